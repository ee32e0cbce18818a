/*
 * Enables the fragment's swipe refresh only while the app bar offset is 0, meaning fully expanded.
 * Any collapse disables it.
 */
package reader.tasks

import com.google.android.material.appbar.AppBarLayout
import com.ellevan.destiny.ui.reading.text.TxtBookFragment

class AppBarOffsetListener(
    private val fragment: TxtBookFragment
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        fragment.mBinding.swipeRefreshLayout.isEnabled = offset == 0
    }
}
