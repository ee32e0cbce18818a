package com.ellevan.destiny.databean.command

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web page in the outside browser. */
class H5OpenOutside : Command() {

    var url: String? = null

    override fun execute(context: Context): Boolean {
        val link = url
        // A null or empty url returns false and starts nothing. Otherwise the intent carries
        // checkFrom's flags, and true is returned after startActivity.
        if (link.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(checkFrom())
        context.startActivity(intent)
        return true
    }
}
