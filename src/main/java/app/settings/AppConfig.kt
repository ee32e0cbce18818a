/*
 * Holds app-wide settings: cache paths under the app's files and cache directories, the three main
 * tabs with their labels, icons and fragments, a lookup of those tabs by id, and month names. The
 * tab list and map are lazy, so string resources are read on first use.
 */
package app.settings

import app.core.AppUtils
import com.ellevan.destiny.App
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.MainTabBean
import com.ellevan.destiny.ui.community.CommunityFragment
import com.ellevan.destiny.ui.me.MeFragment
import com.ellevan.destiny.ui.reading.ReadingFragment
import java.io.File

/**
 * Application-wide configuration constants and utilities.
 */
object AppConfig {

    /**
     * Both paths end with a separator so file names can be appended directly; they are built when
     * the object first loads, which needs App.instance.
     */
    @JvmField
    val txtBookCacheDir: String = App.instance
        .filesDir
        .absolutePath + File.separator + "txt_book_cache" + File.separator

    val tempCacheDir: String = App.instance
        .cacheDir
        .absolutePath + File.separator + "novel" + File.separator + "temp" + File.separator

    @JvmStatic
    fun checkRelease() { /* release builds have nothing to check */ }

    val mainTabs: List<MainTabBean> by lazy {
        listOf(
            MainTabBean(
                R.id.rb_home,
                AppUtils.getStringRes(R.string.home), R.drawable.ic_home_unselected,
                R.drawable.ic_home_selected, CommunityFragment::class.java
            ),
            MainTabBean(
                R.id.rb_library,
                AppUtils.getStringRes(R.string.library), R.drawable.ic_library_unselected,
                R.drawable.ic_library_selected, ReadingFragment::class.java
            ),
            MainTabBean(
                R.id.rb_mine,
                AppUtils.getStringRes(R.string.mine), R.drawable.ic_mine_unselected,
                R.drawable.ic_mine_selected, MeFragment::class.java
            )
        )
    }

    val tabsById: Map<Int, MainTabBean> by lazy {
        mainTabs.associateBy { it.id }
    }

    /**
     * Key 0 gives a placeholder for an unset month; keys outside 0 to 12 give null.
     */
    val monthNames: Map<Int, String> = mapOf(
        1 to "Jan",
        2 to "Feb",
        3 to "Mar",
        4 to "Apr",
        5 to "May",
        6 to "Jun",
        7 to "July",
        8 to "Aug",
        9 to "Sep",
        10 to "Oct",
        11 to "Nov",
        12 to "Dec",
        0 to "NAN"
    )
}
