/*
 * Supplies ViewPager2 pages for the host fragment, with one page per entry in its categories list.
 */
package reader.tasks

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellevan.destiny.databean.CategoryItem
import com.ellevan.destiny.ui.reading.text.TxtBookFragment
import com.ellevan.destiny.ui.reading.text.TxtClassicFragment
import com.ellevan.destiny.ui.reading.text.TxtCategoryFragment

class TxtBookPagerAdapter(
    private val fragment: TxtBookFragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragment.categories.size

    override fun createFragment(position: Int): Fragment {
        // Page 0 is always the classic fragment, so categories[0] is never read. Every other
        // position builds a category fragment. For example, position 2 takes book_category from
        // categories[2].
        return if (position == 0) {
            TxtClassicFragment()
        } else {
            TxtCategoryFragment().apply {
                // The category is assigned inside apply, so it is set before the pager attaches
                // the fragment.
                bookCategory = (fragment.categories[position] as CategoryItem).book_category
            }
        }
    }
}
