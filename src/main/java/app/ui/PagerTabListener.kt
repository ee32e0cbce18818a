/*
 * Moves a ViewPager2 to the selected tab, using the tab's position as the page index.
 */
package app.ui

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class PagerTabListener(private val pager: ViewPager2) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            pager.currentItem = tab.position
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Reselecting a tab leaves the pager on its page.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
