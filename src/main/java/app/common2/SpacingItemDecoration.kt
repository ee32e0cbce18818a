/*
 * Gives every item the same pixel offsets on each side, so neighbours add up: a bottom of 8 and a
 * top of 8 leave 16 px between rows.
 */
package app.common2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 列表项四周的间距 (px) */
class SpacingItemDecoration(
    private val left: Int,
    private val right: Int,
    private val top: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
