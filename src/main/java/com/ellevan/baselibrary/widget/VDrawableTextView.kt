/*
 * Text view that shows up to three drawables (left, right and top), each with its own size. XML
 * attributes supply the starting drawables and sizes in init, and the setters swap drawables and
 * invalidate. onMeasure sizes each drawable that is present, falling back to the drawable's
 * intrinsic size where a width or height is zero. onDraw then puts the drawables into the compound
 * drawable slots, swapping left and right under right-to-left locales. The bottom slot is always
 * left empty.
 */
package com.ellevan.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ellevan.baselibrary.R
import java.util.Locale

class VDrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VTextView(context, attrs) {

    @JvmField
    var drawableLeft: Drawable? = null

    @JvmField
    var drawableRight: Drawable? = null

    @JvmField
    var drawableTop: Drawable? = null

    /**
     * Size fields stay 0 unless set from XML or code; 0 in either dimension means the drawable's
     * intrinsic size is used for that edge.
     */
    @JvmField
    var drawableLeftWidth = 0

    @JvmField
    var drawableLeftHeight = 0

    @JvmField
    var drawableRightWidth = 0

    @JvmField
    var drawableRightHeight = 0

    @JvmField
    var drawableTopWidth = 0

    @JvmField
    var drawableTopHeight = 0

    fun setDrawableLeft(drawableLeft: Drawable?) {
        this.drawableLeft = drawableLeft
        invalidate()
    }

    fun setDrawableLeftHeight(drawableLeftHeight: Int) {
        this.drawableLeftHeight = drawableLeftHeight
        invalidate()
    }

    fun setDrawableLeftWidth(drawableLeftWidth: Int) {
        this.drawableLeftWidth = drawableLeftWidth
        invalidate()
    }

    fun setDrawableRight(drawableRight: Drawable?) {
        this.drawableRight = drawableRight
        invalidate()
    }

    fun setDrawableTop(drawableTop: Drawable?) {
        this.drawableTop = drawableTop
        invalidate()
    }

    init {
        // Sizes are read in pixels, and only for drawables present in XML; a missing size
        // attribute gives 0.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VDrawableTextView)
        drawableLeft = ta.getDrawable(R.styleable.VDrawableTextView_vdt_left)
        drawableRight = ta.getDrawable(R.styleable.VDrawableTextView_vdt_right)
        drawableTop = ta.getDrawable(R.styleable.VDrawableTextView_vdt_top)
        if (drawableLeft != null) {
            drawableLeftWidth = ta.getDimensionPixelOffset(R.styleable.VDrawableTextView_vdt_left_width, 0
            )
            drawableLeftHeight = ta.getDimensionPixelOffset(
                R.styleable.VDrawableTextView_vdt_left_height,
                0
            )
        }
        if (drawableRight != null) {
            drawableRightWidth = ta.getDimensionPixelOffset(
                R.styleable.VDrawableTextView_vdt_right_width,
                0
            )
            drawableRightHeight = ta.getDimensionPixelOffset(
                R.styleable.VDrawableTextView_vdt_right_height,
                0
            )
        }
        if (drawableTop != null) {
            drawableTopWidth = ta.getDimensionPixelOffset(
                R.styleable.VDrawableTextView_vdt_top_width,
                0
            )
            drawableTopHeight = ta.getDimensionPixelOffset(
                R.styleable.VDrawableTextView_vdt_top_height,
                0
            )
        }
        ta.recycle()
    }

    /**
     * Replaces a zero right or bottom edge with the intrinsic width or height and keeps any
     * nonzero edge; for example, bounds (0,0,0,24) on a 32x32 icon become (0,0,32,24). Throws on
     * null, so callers check first.
     */
    fun applyIntrinsicBounds(mDrawable: Drawable?) {
        val right = mDrawable!!.bounds.right
        val bottom = mDrawable.bounds.bottom
        mDrawable.setBounds(
            0,
            0,
            if (right == 0) mDrawable.intrinsicWidth else right,
            if (bottom == 0) mDrawable.intrinsicHeight else bottom
        )
    }

    /**
     * The slots are reapplied on every draw, so drawable changes made through the setters appear
     * after invalidate. The default locale, not the view's own layout direction, decides whether
     * left and right are swapped.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            setCompoundDrawables(drawableRight, drawableTop, drawableLeft, null)
        } else {
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, null)
        }
    }

    /**
     * Resource-id overloads load the drawable without a theme; the configured sizes are kept.
     */
    fun setDrawableLeft(drawableLeftRes: Int) {
        drawableLeft = ResourcesCompat.getDrawable(context.resources, drawableLeftRes, null)
        invalidate()
    }

    fun setDrawableRight(drawableRightRes: Int) {
        drawableRight = ResourcesCompat.getDrawable(context.resources, drawableRightRes, null)
        invalidate()
    }

    fun setDrawableTop(drawableTopRes: Int) {
        drawableTop = ResourcesCompat.getDrawable(context.resources, drawableTopRes, null)
        invalidate()
    }

    /**
     * Bounds are assigned here after the superclass measures, first from the configured sizes and
     * then with the intrinsic fallback. The setters only invalidate, so a newly set drawable gets
     * its bounds on the next measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (drawableLeft != null) {
            drawableLeft!!.setBounds(0, 0, drawableLeftWidth, drawableLeftHeight)
            applyIntrinsicBounds(drawableLeft)
        }
        if (drawableRight != null) {
            drawableRight!!.setBounds(0, 0, drawableRightWidth, drawableRightHeight)
            applyIntrinsicBounds(drawableRight)
        }
        if (drawableTop != null) {
            drawableTop!!.setBounds(0, 0, drawableTopWidth, drawableTopHeight)
            applyIntrinsicBounds(drawableTop)
        }
    }
}
