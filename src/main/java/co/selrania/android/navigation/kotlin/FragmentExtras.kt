/*
 * Lets a Fragment subclass declare properties stored in its arguments Bundle under the property's
 * name. Reading fetches the entry by name. Writing first makes sure a Bundle exists, then calls
 * the Bundle setter that matches the value's runtime type. The fragment open helpers rely on this
 * to gather arguments on a scratch fragment before handing the Bundle to the one they show.
 */
package co.selrania.android.navigation.kotlin

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentExtras<T : Fragment, U> : ReadWriteProperty<T, U> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): U {
        // Null when no arguments were set yet or the name is absent. The unchecked cast lets a
        // mismatched stored type through here.
        return thisRef.arguments?.get(property.name) as U
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: U) {
        // Creating the Bundle on the first write means no setup is needed beforehand, and every
        // later write adds to that same Bundle.
        if (thisRef.arguments == null) thisRef.arguments = Bundle()

        thisRef.arguments?.apply {
            val propertyName = property.name

            // Order matters as in the activity version. String and the primitive arrays are
            // Serializable, and Bundle is Parcelable, so they come before the broader branches. A
            // null value matches nothing and throws IllegalArgumentException, though the empty
            // Bundle created above stays attached.
            when (value) {
                is String -> putString(propertyName, value)
                is Int -> putInt(propertyName, value)
                is Long -> putLong(propertyName, value)
                is Short -> putShort(propertyName, value)
                is Float -> putFloat(propertyName, value)
                is Double -> putDouble(propertyName, value)
                is Byte -> putByte(propertyName, value)
                is Char -> putChar(propertyName, value)
                is Boolean -> putBoolean(propertyName, value)
                is Bundle -> putBundle(propertyName, value)
                is IntArray -> putIntArray(propertyName, value)
                is LongArray -> putLongArray(propertyName, value)
                is ShortArray -> putShortArray(propertyName, value)
                is FloatArray -> putFloatArray(propertyName, value)
                is ByteArray -> putByteArray(propertyName, value)
                is CharArray -> putCharArray(propertyName, value)
                is BooleanArray -> putBooleanArray(propertyName, value)
                is Parcelable -> putParcelable(propertyName, value)
                is Serializable -> putSerializable(propertyName, value)
                is ArrayList<*> -> {
                    when (value.getOrNull(0)) {
                        is String -> {
                            @Suppress("UNCHECKED_CAST")
                            putStringArrayList(propertyName, value as ArrayList<String>)
                        }
                        is Int -> {
                            @Suppress("UNCHECKED_CAST")
                            putIntegerArrayList(propertyName, value as ArrayList<Int>)
                        }
                        is CharSequence -> {
                            @Suppress("UNCHECKED_CAST")
                            putCharSequenceArrayList(propertyName, value as ArrayList<CharSequence>)
                        }
                        is Parcelable -> {
                            @Suppress("UNCHECKED_CAST")
                            putParcelableArrayList(propertyName, value as ArrayList<Parcelable>)
                        }
                        else -> throw IllegalArgumentException(
                                "$propertyName is an invalid parameter type, was: $value"
                        )
                    }
                }

                else -> throw IllegalArgumentException(
                        "$propertyName is an invalid parameter type, was: $value"
                )
            }
        }
    }
}
