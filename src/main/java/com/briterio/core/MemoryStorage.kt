/*
 * Implements Storage over a plain map, one map operation per method.
 */
package com.briterio.core

// In-memory data storage, so that data is not persisted.
class MemoryStorage: Storage {
    private val storage = mutableMapOf<String, String?>()

    override fun contains(key: String): Boolean {
        return storage.containsKey(key)
    }

    override fun store(key: String, value: String?) {
        storage[key] = value
    }

    override fun remove(key: String) {
        storage.remove(key)
    }

    override fun getString(key: String, defaultValue: Any?): String? {
        // A missing key or a stored null both yield defaultValue, but only if it is a String, so
        // getString("k", 5) returns null.
        return storage[key] ?: defaultValue as? String
    }

    override fun clear() {
        storage.clear()
    }

}
