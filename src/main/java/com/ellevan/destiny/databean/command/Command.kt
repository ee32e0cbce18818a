/*
 * Base for navigation commands: subclasses implement execute, and from, action and data carry the
 * routing fields.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import android.content.Intent

abstract class Command {

    /**跳转类型*/
    var from: Int = -1

    var action: String? = null

    /**跳转实际数据*/
    var data: String? = null

    /**
     * Only TYPE_FROM_OTHER maps to FLAG_ACTIVITY_NEW_TASK; any other from, including the default
     * -1, yields 0.
     */
    fun checkFrom(): Int {
        return when (from) {
            TYPE_FROM_OTHER -> {
                return Intent.FLAG_ACTIVITY_NEW_TASK
            }

            else -> 0
        }
    }

    /**
     * @return 如果点击完成则返回true, 否则返回false
     */
    abstract fun execute(context: Context): Boolean



    companion object {
        const val TYPE_FROM_ACTIVITY = 0
        const val TYPE_FROM_OTHER = 1
    }
}
