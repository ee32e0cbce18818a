/*
 * Click listener bound to a fixed tab index; clicking selects that tab in the layout.
 */
package app.ui.support

import android.view.View
import com.ellevan.destiny.widget.VTabLayout

class VTabClickListener(
    private val tabLayout: VTabLayout,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        tabLayout.selectTab(position, true)
    }
}
