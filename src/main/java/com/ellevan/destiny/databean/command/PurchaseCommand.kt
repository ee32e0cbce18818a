/*
 * Always opens the purchase screen and reports the command as handled by returning true.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import app.common2.ActivityNavigator

class PurchaseCommand : Command() {
    override fun execute(context: Context): Boolean {
        ActivityNavigator.openPurchase(context)
        return true
    }
}
