/*
 * Shows book categories as tabs over a pager, with pull-to-refresh and a banner. Each load starts
 * two independent requests: the category request rebuilds the adapter and tabs only when the
 * fetched list differs from the held one, then selects a tab, and the banner request fills or
 * clears the banner. Listeners added in initView keep tab and page selection in step in both
 * directions.
 */
package com.ellevan.destiny.ui.reading.text

import android.view.View
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import com.ellevan.baselibrary.base.binding.BaseBindingFragment
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.AdvertBean
import com.ellevan.destiny.databean.CategoryItem
import com.ellevan.destiny.databean.TextBookCategoryBean
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.widget.TxtClassicTabView
import app.databinding.HomeTabsBinding
import reader.tasks.AppBarOffsetListener
import reader.tasks.TxtBookPagerAdapter
import app.ui.PagerTabListener
import app.ui.TabLayoutPageListener

class TxtBookFragment : BaseBindingFragment<HomeTabsBinding>() {
    private val tag = "TxtBookFragment"
    override fun getLayoutId(): Int = R.layout.fragment_txt_book
    private val tabLayout by lazy { mBinding.tabLayout }
    private val viewPager by lazy { mBinding.viewPager }
    /**
     * Holds the last fetched categories and is compared by equality with each new response, so
     * reloading identical data keeps the existing tabs and adapter.
     */
    val categories = mutableListOf<CategoryItem>()
    /**
     * When set, the tab of the category with this id is selected after each load. When null or
     * unmatched, the first tab is selected.
     */
    var selectedCategoryId: Int? = null

    override fun initData() {
        loadCategories(true)
    }

    override fun initListener() {
        mBinding.swipeRefreshLayout.setOnRefreshListener { loadCategories(true) }
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    override fun initView(view: View) {
        tabLayout.addOnTabSelectedListener(PagerTabListener(viewPager))
        viewPager.registerOnPageChangeCallback(TabLayoutPageListener(tabLayout))
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
    }


    /**
     * Both callers pass true, so the loading state always shows before a fetch.
     */
    private fun loadCategories(showLoading: Boolean) {
        if (showLoading) {
            mBinding.pslState.showLoading()
        }
        RequestLauncher.launchRequest(
            block = {
                val response: TextBookCategoryBean? =
                    ApiServiceFactory.createService().getBookCategories().execute()
                mBinding.pslState.showContent()
                mBinding.swipeRefreshLayout.isRefreshing = false
                val list: List<CategoryItem>? = response?.list
                if (list.isNullOrEmpty()) {
                    // A null or empty response shows the empty state but leaves categories and
                    // tabs as they were, and the selection step below still runs on them.
                    mBinding.pslState.showEmpty()
                } else {
                    // Tabs are only rebuilt when the category list has changed
                    if (list != categories) {
                        categories.clear()
                        categories.addAll(response!!.list!!)
                        viewPager.offscreenPageLimit = 1
                        viewPager.adapter = TxtBookPagerAdapter(this@TxtBookFragment)
                        tabLayout.removeAllTabs()
                        categories.indices.forEach { index ->
                            val tabView = TxtClassicTabView(requireContext(), null)
                            tabView.setTitle(categories[index].book_category)
                            // This only marks the first tab's custom view as selected. The real
                            // selection is made after the loop.
                            tabView.setSelected(index == DEFAULT_TAB_INDEX)
                            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView))
                        }
                    }
                }
                // Select the tab of the requested category, or the first one when none matches
                val tabToSelect = tabLayout.getTabAt(
                    if (selectedCategoryId != null) {
                        // With ids [3, 7, 9], an id of 7 gives index 1, while an id of 5 gives -1
                        // and falls back to index 0.
                        categories.indexOfFirst { it.id == selectedCategoryId }
                            .takeIf { it != -1 } ?: DEFAULT_TAB_INDEX
                    } else {
                        DEFAULT_TAB_INDEX
                    }
                )
                tabLayout.selectTab(tabToSelect)
            },
            onError = {
                mBinding.pslState.showError()
                mBinding.swipeRefreshLayout.isRefreshing = false
            }
        )
        // The banner request runs regardless of the category result. On failure it passes null to
        // clear the banners.
        RequestLauncher.launchRequest(
            block = {
                val response: AdvertBean? = ApiServiceFactory.createService().getAdvert(14).execute()
                mBinding.bannerView.setBanners(response?.advent_list)
            },
            onError = {
                mBinding.bannerView.setBanners(null)
            }
        )
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
