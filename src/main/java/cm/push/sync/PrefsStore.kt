/*
 * Reads strings from SharedPreferences, stored under the names of the Key entries.
 */
package cm.push.sync

import android.content.SharedPreferences

class PrefsStore(val sharedPreferences: SharedPreferences) {
    enum class Key {
        INSTALLATION_ID,
        POLL_SETTINGS
    }

    fun get(key: Key): String? = sharedPreferences.getString(key.name, null)

    fun hasInstallationId(): Boolean = sharedPreferences.contains(Key.INSTALLATION_ID.name)

    /**
     * Call this only after hasInstallationId() returns true, because the !! throws when no value
     * is stored.
     */
    fun installationId(): String = get(Key.INSTALLATION_ID)!!
}
