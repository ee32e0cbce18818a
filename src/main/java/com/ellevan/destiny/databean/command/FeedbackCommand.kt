/*
 * Always opens the feedback page in the web view through a relative path tagged link_from=app,
 * then returns true.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import app.common2.ActivityNavigator

/**
 * 意见反馈
 */
class FeedbackCommand : Command() {
    override fun execute(context: Context): Boolean {
        ActivityNavigator.openWebUrl(context, "feedback?link_from=app")
        return true
    }
}
