/*
 * Overlays two maps into a new map, with entries from the argument replacing the receiver's.
 */
@file:JvmName("QueryWorkerKt")

package com.welredor.queryengine.queries

infix fun <T, U> Map<T, U>.merge(with: Map<T, U>): Map<T, U> = mutableMapOf<T, U>().apply {
    putAll(this@merge)
    putAll(with)
}
