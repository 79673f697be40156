/*
 * Wraps a list of primitive operations in a value class, giving it a distinct type from a plain
 * list.
 */
package com.welredor.queryengine.state

@JvmInline
value class PrimitiveCommands(
    val commands: List<PrimitiveOperation>
)
