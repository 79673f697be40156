package com.briterio.core

/**
 * The default "Storage" abstraction level of the application,
 * used for storing small string values by key.
 */
interface Storage {
    fun store(key: String, value: String?)
    fun remove(key: String)
    fun contains(key: String): Boolean
    fun clear()
    /**
     * Implementations use the default only when it is a String.
     */
    fun getString(key: String, defaultValue: Any? = null): String?
}
