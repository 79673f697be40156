/*
 * Prefs is a property delegate that reads and writes one Key's value through a Storage. The set
 * operator writes a typed value straight into SharedPreferences and ignores unsupported types.
 */
package com.briterio.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class Prefs(
    private val store: Storage,
    val key: Key,
    val defaultValue: Any? = null
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        // The Storage implementations shown use defaultValue only when it is a String.
        return store.getString(key.value, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        store.store(key.value, value)
    }
}

/**
 * Extension for writing a value of a supported type to SharedPreferences by key.
 */
operator fun SharedPreferences.set(key: String, value: Any?) = when(value) {
    is Int -> edit {
        putInt(key, value)
    }
    is Boolean -> edit {
        putBoolean(key, value)
    }
    is String -> edit {
        putString(key, value)
    }
    is Float -> edit {
        putFloat(key, value)
    }
    is Long -> edit {
        putLong(key, value)
    }
    // SharedPreferences treats a null string as removing the key.
    null -> edit {
        putString(key, null)
    }
    else -> { }
}
