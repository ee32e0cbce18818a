/*
 * Styles each carousel page by its offset from the centre page. The focused page is full size,
 * opaque and raised, and shows its description text. Pages more than 0.5 away drop to half alpha,
 * lose elevation and hide that text. Side pages shrink toward 0.8 scale about their inner edge and
 * slide toward the centre by 72dp per page of offset.
 */
package app.bookcatalog

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.dpFloatToPx
import app.ui.setVisibleOrGone
import com.ellevan.destiny.App
import com.ellevan.destiny.R

/**
 * Carousel transformer for banner pages
 */
class CarouselPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        var pos = position
        // Clamping stops the scale at 0.8 for pages two or more away; e.g. pos 0.5 gives (1 - 0.5)
        // * 0.2 + 0.8 = 0.9.
        if (pos > 1) pos = 1f
        else if (pos < -1) pos = -1f

        val minScaleFactor = 0.8f

        //Scale
        val scale = (1 - kotlin.math.abs(pos)) * 0.2f + minScaleFactor

        //X and Y
        page.pivotX = if (pos == 0.0f) {
            page.width.toFloat() / 2
        } else if (pos > 0.0f) {
            // Pages right of centre scale about their left edge and pages on the left about their
            // right edge, so both shrink toward the focused page.
            0.0f
        } else {
            page.width.toFloat()
        }
        page.pivotY = page.height.toFloat() / 2
        page.scaleX = scale
        page.scaleY = scale

        val minAlphaFactor = 0.5f
        val maxAlphaFactor = 1f

        //Alpha is clearer
        page.alpha = if (kotlin.math.abs(pos) <= 0.5) {
            maxAlphaFactor
        } else {
            minAlphaFactor
        }

        val maxTranslateOffsetX = dpFloatToPx(72f, App.instance)
        // Throws unless the page sits in the RecyclerView held directly by a ViewPager2.
        val recyclerView = (page.parent as? RecyclerView)
            ?: throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        val viewPager = (recyclerView.parent as? ViewPager2)
            ?: throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        //Translation uses the unclamped position
        val offsetX = maxTranslateOffsetX * position
        val rtl = viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if(viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL){
            // A page at position 1 moves 72dp toward the centre in left-to-right layout; in
            // right-to-left layout the sign flips.
            page.translationX = if (rtl) offsetX else -offsetX
        }else{
            page.translationY = offsetX
        }

        //Elevation
        val maxElevationFactor = 1f
        val minElevationFactor = 0f
        ViewCompat.setElevation(page, if (kotlin.math.abs(pos) <= 0.5) maxElevationFactor else minElevationFactor)

        //Update text
        val descriptionText = page.findViewById<View>(R.id.descriptionText)!!
        descriptionText?.let {
            it.setVisibleOrGone(kotlin.math.abs(pos) <= 0.5)
        }
    }

}
