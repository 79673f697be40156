/*
 * Lets an Activity subclass declare properties whose values live in its launch Intent's extras,
 * keyed by the property's name. Reading looks the name up in the extras. Writing picks the
 * putExtra overload that matches the value's runtime type. Because it writes into whatever Intent
 * the activity currently holds, it also works on an instance that exists only to fill an Intent
 * before launch, as the start helpers do.
 */
package co.selrania.android.navigation.kotlin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ActivityExtras<T : Activity, U> : ReadWriteProperty<T, U> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): U {
        // Yields null when the activity has no intent or no extras. The cast is unchecked, so a
        // stored value of a different type is not caught at this point.
        return thisRef.intent?.extras?.get(property.name) as U
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: U) {
        // With no intent the whole assignment is skipped. Otherwise a null value matches no branch
        // and throws IllegalArgumentException.
        thisRef.intent?.apply {
            val propertyName = property.name

            // Branch order matters. String and the primitive arrays are Serializable, and Bundle
            // is Parcelable, so each must be tried before the broader Parcelable and Serializable
            // branches. An object that is both Parcelable and Serializable is stored as
            // Parcelable.
            when (value) {
                is String -> putExtra(propertyName, value)
                is Int -> putExtra(propertyName, value)
                is Long -> putExtra(propertyName, value)
                is Short -> putExtra(propertyName, value)
                is Float -> putExtra(propertyName, value)
                is Double -> putExtra(propertyName, value)
                is Byte -> putExtra(propertyName, value)
                is Char -> putExtra(propertyName, value)
                is Boolean -> putExtra(propertyName, value)
                is Bundle -> putExtra(propertyName, value)
                is IntArray -> putExtra(propertyName, value)
                is LongArray -> putExtra(propertyName, value)
                is ShortArray -> putExtra(propertyName, value)
                is FloatArray -> putExtra(propertyName, value)
                is ByteArray -> putExtra(propertyName, value)
                is CharArray -> putExtra(propertyName, value)
                is BooleanArray -> putExtra(propertyName, value)
                is Parcelable -> putExtra(propertyName, value)
                is Serializable -> putExtra(propertyName, value)
                is ArrayList<*> -> {
                    when (value.getOrNull(0)) {
                        is String -> {
                            @Suppress("UNCHECKED_CAST")
                            putStringArrayListExtra(propertyName, value as ArrayList<String>)
                        }
                        is Int -> {
                            @Suppress("UNCHECKED_CAST")
                            putIntegerArrayListExtra(propertyName, value as ArrayList<Int>)
                        }
                        is CharSequence -> {
                            @Suppress("UNCHECKED_CAST")
                            putCharSequenceArrayListExtra(
                                    propertyName,
                                    value as ArrayList<CharSequence>
                            )
                        }
                        is Parcelable -> {
                            @Suppress("UNCHECKED_CAST")
                            putParcelableArrayListExtra(propertyName, value as ArrayList<Parcelable>)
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
