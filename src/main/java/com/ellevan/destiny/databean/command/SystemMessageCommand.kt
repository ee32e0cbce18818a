/*
 * Always opens the system message screen and returns true, so the command counts as handled.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import app.common2.ActivityNavigator

/**
 * 系统消息(挂件)
 */
class SystemMessageCommand : Command() {
    override fun execute(context: Context): Boolean {
        ActivityNavigator.openSystemMessage(context)
        return true
    }
}
