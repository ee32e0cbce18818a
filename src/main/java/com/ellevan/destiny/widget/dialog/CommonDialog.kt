/*
 * Builds a confirmation dialog on top of BaseDialog with a title, a styled message, up to two
 * buttons and a close button. Callers set the public properties, usually through the Factory
 * methods, before the view is created. initView then reads them once, hiding any text view whose
 * content is empty, and attaches DialogButtonListener with index 0 for close, 1 for the first
 * button and 2 for the second. The private styling fields use -1 to mean the layout's default.
 */
package com.ellevan.destiny.widget.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.BaseDialog
import com.ellevan.destiny.R
import app.core.AppUtils
import dialog.listener.DialogButtonListener
import me.jessyan.autosize.utils.AutoSizeUtils

class CommonDialog: BaseDialog() {

    /**
     * When true, initImmersionBar hides the system bars instead of using BaseDialog's bar setup,
     * so it must be set before the bars are initialised.
     */
    var immersive = false
    /**
     * Sentinel -1: each of these five values is applied in initView only when it differs from -1.
     */
    private var gravity = -1
    private var textSizeSp = -1
    private var lineSpacingDp = -1
    private var firstButtonBackground = -1
    private var secondButtonBackground = -1
    var title: String? = null
    var msgSpan: SpannableString? = null
    var firstBtnText: String? = null
    var secondBtnText: String? = null
    /**
     * Stored on the instance; initView itself only hands DialogButtonListener the dialog and a
     * button index.
     */
    var firstClickListener: ((CommonDialog)->Unit)? = null
    var secondClickListener: ((CommonDialog)->Unit)? = null

    override fun getLayoutId(): Int = R.layout.guide_dialog_common

    override fun initImmersionBar() {
        if (immersive){
            val bar = ImmersionBar.with(this, true)
            bar.hideBar(BarHide.FLAG_HIDE_BAR)
            bar.init()
        }else{
            super.initImmersionBar()
        }

    }

    override fun initView(view: View) {
        // Every property is read once here, so changing one after the view is built does not
        // update what is shown.
        view.run {
            val tvTitle = findViewById<TextView>(R.id.tv_title)!!
            val tvMessage = findViewById<TextView>(R.id.tv_message)!!
            val tvFirst = findViewById<TextView>(R.id.tv_first)!!
            val tvSecond = findViewById<TextView>(R.id.tv_second)!!

            val closeBtn = findViewById<FrameLayout>(R.id.fl_close)!!
            closeBtn.setOnClickListener(DialogButtonListener(this@CommonDialog,0))
            when{
                // TextUtils.isEmpty treats both null and "" as empty, so either one hides the
                // title.
                TextUtils.isEmpty(title) -> tvTitle.visibility = View.GONE
                else ->{
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = title
                }
            }
            when{
                TextUtils.isEmpty(msgSpan) -> tvMessage.visibility = View.GONE
                else ->{
                    tvMessage.visibility = View.VISIBLE
                    tvMessage.movementMethod = LinkMovementMethod.getInstance()//为了让点击文本中的链接能跳转
                    tvMessage.highlightColor = Color.WHITE// 点击的时候，白色的背景
                    tvMessage.text = msgSpan
                }
            }
            when{
                // A button without text is hidden and the remaining button gets side margins so it
                // does not span the full width; if both texts are empty, both buttons are hidden
                // and the margins have no visible effect.
                TextUtils.isEmpty(firstBtnText)->{
                    tvFirst.visibility = View.GONE
                    applyButtonMargins(tvSecond)
                }
                else ->{
                    tvFirst.visibility = View.VISIBLE
                    tvFirst.text = firstBtnText
                }
            }
            when{
                TextUtils.isEmpty(secondBtnText)->{
                    tvSecond.visibility = View.GONE
                    applyButtonMargins(tvFirst)
                }
                else ->{
                    tvSecond.visibility = View.VISIBLE
                    tvSecond.text = secondBtnText
                }
            }
            if (firstButtonBackground != -1) tvSecond.setBackgroundResource(firstButtonBackground)
            if (secondButtonBackground != -1) tvFirst.setBackgroundResource(secondButtonBackground)
            if (gravity != -1) tvMessage.gravity = gravity
            // The size is converted from sp to pixels with AutoSizeUtils and then set in px units,
            // so AutoSize's screen adaptation decides the final size.
            if (textSizeSp != -1) tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(requireContext(), textSizeSp.toFloat()).toFloat())
            if (lineSpacingDp != -1) {
                // Passing null returns the font's recommended line height in pixels.
                val fontMetricsInt = tvMessage.paint.getFontMetricsInt(null)
                // The extra spacing is the target line height minus the font's own, so each line
                // ends up about lineSpacingDp tall; for example, if dp2px gives 72 and the font
                // height is 57, 15px is added. A target below the font height gives negative
                // spacing and tighter lines.
                tvMessage.setLineSpacing((AutoSizeUtils.dp2px(requireContext(), lineSpacingDp.toFloat()) - fontMetricsInt).toFloat(), 1f)
            }
            tvFirst.setOnClickListener(DialogButtonListener(this@CommonDialog,1))
            tvSecond.setOnClickListener(DialogButtonListener(this@CommonDialog,2))
        }
    }

    // 只剩一个按钮时，给它加上左右边距
    fun applyButtonMargins(view: TextView?) {
        // A null view or non-LinearLayout params leave the layout unchanged.
        val layoutParams = view?.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            // The same pixel margin goes on left and right, with none on top or bottom.
            layoutParams.setMargins(AppUtils.getDimensionPx(38), 0, AppUtils.getDimensionPx(38), 0)
        }
    }

    companion object Factory{

        /**
         * Takes an already styled SpannableString, so callers can include clickable spans that the
         * LinkMovementMethod set in initView lets respond to taps.
         */
        fun create(title:String?,message: SpannableString?,firstButtonText:String?,secondButtonText:String?,
                   firstClickListener: ((CommonDialog) -> Unit)? = null, secondClickListener: ((CommonDialog) -> Unit)? = null,  immersive: Boolean = false):CommonDialog {
          return CommonDialog().apply {
              this.title = title
              this.msgSpan = message
              this.firstBtnText = firstButtonText
              this.secondBtnText = secondButtonText
              this.firstClickListener = firstClickListener
              this.secondClickListener = secondClickListener
              this.immersive = immersive
          }
      }
        fun createWithRawMessage(title:String? = null,message:String? = null,
                                 firstButtonText:String? = null,secondButtonText:String? = null,
                          firstClickListener: ((CommonDialog) -> Unit)? = null,
                          secondClickListener: ((CommonDialog) -> Unit)? = null,
                          immersive: Boolean = false):CommonDialog{
            return CommonDialog().apply {
                this.title = title
                // A null message stays null, so the message view is hidden; non-null text is
                // wrapped without any spans.
                this.msgSpan = message?.let { SpannableString(it) }
                this.firstBtnText = firstButtonText
                this.secondBtnText = secondButtonText
                this.firstClickListener = firstClickListener
                this.secondClickListener = secondClickListener
                this.immersive = immersive
            }
        }
    }
}
