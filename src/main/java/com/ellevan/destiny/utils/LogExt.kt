/*
 * Logs the receiver at error level, as in "failed".logE("Net").
 */
package com.ellevan.destiny.utils

import android.util.Log

fun String.logE(tag: String) {
    Log.e(tag, this)
}
