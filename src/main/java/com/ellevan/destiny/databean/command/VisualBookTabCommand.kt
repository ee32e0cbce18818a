/*
 * Selects page index in the library tab's ReadingFragment when that fragment exists, then switches
 * to that tab, returning true in every case.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import com.ellevan.destiny.R
import com.ellevan.destiny.ui.reading.ReadingFragment

/**
 * 跳转到阅读tab并选中对应页
 */
class VisualBookTabCommand : MainTabRouteCommand() {
    var index: Int = 0

    override fun execute(context: Context): Boolean {
        //页面显示
        val fragment = getFragment<ReadingFragment>(R.id.rb_library)
        fragment?.selectPage(index)
        //跳转
        jump(context, R.id.rb_library)
        return true
    }
}
