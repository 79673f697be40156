/*
 * A property-bearing object with a name, a Long time, and nullable session and view ids.
 */
package com.welredor.queryengine

interface Event<P> : PropertyObject<P> {
    val name: String
    val time: Long
    val sessionId: String?
    val viewId: String?
}
