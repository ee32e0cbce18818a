/*
 * Selects the TabLayout tab matching the page the ViewPager2 lands on.
 */
package app.ui

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class TabLayoutPageListener(private val tabLayout: TabLayout) :
        ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Skips a tab that is already selected and any page without a matching tab.
        if (tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(position)
            tab?.select()
        }
    }
}
