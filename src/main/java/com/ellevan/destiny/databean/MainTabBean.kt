/*
 * Describes one tab: its id, label, normal and selected drawables, and the BaseFragment subclass
 * it shows.
 */
package com.ellevan.destiny.databean

import androidx.annotation.DrawableRes
import com.ellevan.baselibrary.base.BaseFragment

data class MainTabBean(
    val id: Int,
    val name: String,
    @DrawableRes val normalResId: Int,
    @DrawableRes val selectedResId: Int,
    val fragmentClass: Class<out BaseFragment>,
)
