/*
 * Implements Storage over the app's default SharedPreferences, which are opened lazily on first
 * use. Writes go through the set extension and are committed asynchronously with apply.
 */
package com.briterio.core

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Storage implementation using SharedPreferences
 */
class PrefsStorage(val context: Context) : Storage {
    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun store(key: String, value: String?) {
        // Because value is String?, set takes only its String or null branch.
        prefs.set(key, value)
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    override fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    override fun getString(key: String, defaultValue: Any?): String? {
        // A non-String defaultValue becomes null.
        return prefs.getString(key, defaultValue as? String)
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }
}
