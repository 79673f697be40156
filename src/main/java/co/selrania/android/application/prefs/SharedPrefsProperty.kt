/*
 * Property delegate keeping a value in SharedPreferences under the given key or
 * "ClassSimpleName.propertyName", in the named file or the default preferences. Reads cast
 * whatever the preferences map holds to U; writes choose the put method by runtime type, and any
 * other value, null included, removes the key. The Context comes from the constructor or from the
 * owning object.
 */
package co.selrania.android.application.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPrefsProperty<T : Any, U>(
    private val key: String? = null,
    private val prefsFile: String? = null,
    context: Context? = null
) : ReadWriteProperty<T, U> {

    private val appContext = context?.applicationContext

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): U {
        return getPrefs(thisRef).run {
            // Reading through the all map means a key that is absent returns null instead of a
            // typed default.
            all[getKey(thisRef, property)] as U
        }
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: U) {
        getPrefs(thisRef).edit().run {
            val key = getKey(thisRef, property)

            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Set<*> -> {
                    // The element type is erased, so this cast is unchecked
                    @Suppress("UNCHECKED_CAST")
                    putStringSet(key, value as Set<String>)
                }
                else -> remove(key)
            }

            // apply updates the in-memory map at once and writes to disk in the background.
            apply()
        }
    }

    /**
     * Without a key, property count in class Foo is stored as "Foo.count".
     */
    private fun getKey(thisRef: T, property: KProperty<*>) = key ?: "${thisRef::class.java.simpleName}.${property.name}"

    private fun getPrefs(thisRef: T): SharedPreferences {
        // The constructor context takes precedence; otherwise thisRef must be a Context, or each
        // access throws.
        val context = appContext ?: (thisRef as? Context) ?: throw IllegalArgumentException(
            "No Context found. Pass one via constructor or use this property class within a subclass of Context."
        )

        return prefsFile?.let {
            context.getSharedPreferences(it, Context.MODE_PRIVATE)
        } ?: PreferenceManager.getDefaultSharedPreferences(context)
    }

}
