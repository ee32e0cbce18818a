/*
 * Opens the Facebook page named by page_id and returns true, or returns false without navigating
 * when page_id is null.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import app.common2.ActivityNavigator

class FacebookPageCommand : Command() {
    var page_id: String? = null

    override fun execute(context: Context): Boolean {
        page_id?.let {
            ActivityNavigator.openFacebookPage(context, it)
            return true
        }
        return false
    }
}
