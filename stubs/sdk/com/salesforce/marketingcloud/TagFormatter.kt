// Stand-in for the Marketing Cloud SDK's tag helper (not served here): tags start with "~$" and
// fit Android's 23-character tag limit; errors go to Android's log.
package com.salesforce.marketingcloud

import android.util.Log

object TagFormatter {
    @JvmStatic
    fun formatTag(name: String): String = ("~$" + name).take(23)

    fun error(tag: String, throwable: Throwable, msg: () -> String) {
        Log.e(tag, msg(), throwable)
    }
}
