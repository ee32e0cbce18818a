/*
 * Hosts a two-page pager, with a visual book page at position 0 and a text book page at position
 * 1, linked to a tab layout. Swiping is turned off, so the page changes only through the tabs or
 * selectPage. selectPage can run before the view exists. It stores the request in pendingPage, and
 * a coroutine started in initView applies it after a short delay.
 */
package com.ellevan.destiny.ui.reading

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.TabPagerBinding
import app.ui.getStringArrayRes
import app.ui.launchInLifecycle
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.destiny.ui.reading.text.TxtBookFragment
import com.ellevan.destiny.ui.reading.visual.VisualBookFragment
import kotlinx.coroutines.delay
import com.ellevan.destiny.R

class ReadingFragment : BaseVMBindingFragment<ReadingViewModel, TabPagerBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_reading
    override fun getViewModelClass() = ReadingViewModel::class.java

    /**
     * These are set only when the adapter creates that page, so they stay null until then. Each
     * later createFragment call replaces them.
     */
    private var visualFragment: VisualBookFragment? = null
    private var txtFragment: TxtBookFragment? = null
    /**
     * The last valid page passed to selectPage, or 0 if it was never called.
     */
    private var pendingPage: Int = 0

    override fun initView(view: View) {
        // With only two pages, a limit of 1 keeps the page that is not shown alive as well.
        mBinding.vpReading.offscreenPageLimit = 1
        mBinding.vpReading.isUserInputEnabled = false
        mBinding.vpReading.adapter = object : FragmentStateAdapter(this@ReadingFragment) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    visualFragment = VisualBookFragment()
                    visualFragment!!
                } else {
                    txtFragment = TxtBookFragment()
                    txtFragment!!
                }
            }
        }
        mBinding.tabLayout.setupWithViewPager(mBinding.vpReading, getStringArrayRes(R.array.reading_tab_title, requireContext()))
        // Apply the page requested before the view was ready
        launchInLifecycle {
            // For example, if selectPage(1) ran before the view was created, nothing was applied
            // then, and after 100 ms this line shows page 1.
            delay(100)
            mBinding.vpReading.currentItem = pendingPage
        }
    }

    fun selectPage(page: Int) {
        // Out-of-range values such as -1 or 2 are ignored without any change.
        if (page in 0..<2) {
            // also kept for the delayed first selection, which must not undo this one
            pendingPage = page
            if (isViewCreated) {
                mBinding.vpReading.currentItem = page
            }
        }
    }
}
