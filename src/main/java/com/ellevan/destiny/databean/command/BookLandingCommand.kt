/*
 * Opens a book by book_id, returning false without navigating when book_id is null.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import app.common2.ActivityNavigator

/**
 * 跳文/图书详情
 */
class BookLandingCommand : Command() {
    //跳转的id
    var book_id: Int? = null
    override fun execute(context: Context): Boolean {
        ActivityNavigator.openBook(context, book_id ?: return false)
        return true
    }
}
