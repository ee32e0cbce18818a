/*
 * Switches to the rb_home tab and selects page index in its CommunityFragment pager, returning
 * true even when nothing changes.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import com.ellevan.destiny.R
import com.ellevan.destiny.ui.community.CommunityFragment

/**
 * api跳转 到任务(打开任务页面对应标签)
 */
class OpenTaskFragment : MainTabRouteCommand() {
    var index: Int = 0
    override fun execute(context: Context): Boolean {
        //页面显示
        val fragment = getFragment<CommunityFragment>(R.id.rb_home)
        if (fragment != null) {
            // Only indexes 0 and 1 are applied. Before the view exists the page is stored as
            // initialPage; after that the pager moves directly.
            if (index >= 0 && index < 2) {
                if (fragment.isViewCreated) {
                    fragment.mBinding.viewPager.currentItem = index
                } else {
                    fragment.initialPage = index
                }
            }
        }
        //跳转
        jump(context, R.id.rb_home)
        return true
    }
}
