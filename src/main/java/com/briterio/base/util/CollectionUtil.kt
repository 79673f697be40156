/*
 * Copies a LazyList into a plain list by reading each index and returns any other list as it is;
 * also concatenates nested lists in order.
 */
package com.briterio.base.util

import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyList

@Suppress("UNCHECKED_CAST")
fun <T : BaseEntity> List<T>.unpackLazyList(): List<T> {
    if (this !is LazyList<*>) return this

    // unpack the lazylist
    val list = arrayListOf<T>()
    val count = this.size
    for (i in 0 until count) {
        list.add(this[i] as T)
    }
    return list
}

fun <T> List<List<T>>.flattenList(): List<T> {
    val result = mutableListOf<T>()

    for (l in this) {
        result.addAll(l)
    }

    return result
}
