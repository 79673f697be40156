/*
 * A value whose nested properties are read by a list of path keys, each read giving a nullable P.
 */
package com.welredor.queryengine

interface PropertyObject<P> {
    fun getProperty(path: List<String>): P?

    fun getProperty_(path: List<String>): P?
}
