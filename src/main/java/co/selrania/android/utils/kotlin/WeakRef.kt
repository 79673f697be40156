/*
 * Property delegate that keeps the assigned object only weakly. Reads give null once the object is
 * collected or after null is assigned. thisRef and property are ignored, so each property needs
 * its own delegate.
 */
package co.selrania.android.utils.kotlin

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakRef<T: Any> : ReadWriteProperty<Any, T?> {

    private var value: WeakReference<T>? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T? = value?.get()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        this.value = value?.let { WeakReference<T>(it) }
    }
}
