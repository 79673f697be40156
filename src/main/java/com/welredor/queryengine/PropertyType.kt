/*
 * Operations on raw values of type P: looking up a path, indexing an array and reading its length,
 * and converting to a string, number, boolean, time or property object. Each operation returns a
 * nullable result.
 */
package com.welredor.queryengine

@Suppress("TooManyFunctions")
interface PropertyType<P> {
    fun getProperty(value: P, path: List<String>): P?
    fun arrayIndex(value: P, index: Int): P?
    fun asString(value: P): String?
    fun asNumber(value: P): Double?
    fun asBoolean(value: P): Boolean?
    fun asTime(value: P): Long?
    fun arrayLength(value: P): Int?
    fun asPropertyObject(value: P): PropertyObject<P>?
}
