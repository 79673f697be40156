/*
 * Wraps the private com.cm.cmpush preferences in a fresh PrefsStore on each call.
 */
package cm.push.sync

import android.content.Context

internal fun Context.sharedPrefs(): PrefsStore {
    val prefs = this.getSharedPreferences("com.cm.cmpush", Context.MODE_PRIVATE)
    return PrefsStore(prefs)
}
