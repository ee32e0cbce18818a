/*
 * Base for commands that switch main-screen tabs. getFragment fetches a live fragment by id, and
 * jump resolves a tab id to its fragment class and then to a tab position.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import com.ellevan.destiny.databean.MainTabBean
import com.ellevan.destiny.ui.main.MainActivity
import app.common2.ActivityNavigator
import app.settings.AppConfig

/**
 * 主页tab的跳转类
 */
abstract class MainTabRouteCommand : Command() {
    @Suppress("UNCHECKED_CAST")
    fun <T> getFragment(id: Int): T? {
        //取当前主页面中对应id的fragment,出错时返回null
        var fragment: T? = null
        try {
            // Returns null when MainActivity, its map or the entry is absent, or when the lookup
            // throws.
            fragment = MainActivity.instance?.get()?.fragmentsById?.get(id) as T?
        } catch (ex: Exception) {
        }
        return fragment
    }

    fun jump(context: Context, id: Int) {
        //获取配置的tab信息
        val config: MainTabBean = AppConfig.tabsById[id] ?: return
        jump(context, config.fragmentClass)
    }

    /**
     * 跳转函数
     */
    private fun jump(context: Context, c: Class<*>) {
        val activity = MainActivity.instance?.get()
        // Stays -1 if the activity is gone or no fragment matches c. MainActivity then keeps its
        // current tab, while other contexts pass -1 to openMainTab.
        var position = -1
        if (activity != null) {
            val fragments = activity.fragments
            for (i in fragments.indices) {
                if (c.isInstance(fragments[i])) {
                    position = i
                    break
                }
            }
        }
        if (context is MainActivity) {
            if (position != -1) context.selectTab(position)
        } else {
            ActivityNavigator.openMainTab(context, position)
        }
    }
}
