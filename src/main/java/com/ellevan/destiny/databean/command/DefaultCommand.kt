/*
 * Fallback command that shows a not-supported toast and always returns false, so callers see it as
 * unhandled.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import android.widget.Toast
import com.ellevan.destiny.App
import com.ellevan.destiny.R
import app.core.AppUtils

class DefaultCommand : Command() {
    override fun execute(context: Context): Boolean {
        val message = AppUtils.getStringRes(R.string.function_not_support)
        // The toast uses App.instance rather than the passed context.
        try {
            //toast显示失败时直接忽略
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT)?.show()
        } catch (e: Exception) {
            e.message
        }
        return false
    }
}
