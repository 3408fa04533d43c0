/*
 * Sends debug-level messages to Logcat under the fixed tag akads.
 */
package me.ads.akads

import android.util.Log

object Logger {
    fun log(message: String) {
        Log.d("akads", message)
    }
}
