/*
 * Wraps a nullable string as its own type, so null is a valid value.
 */
package com.welredor.queryengine.queries

@JvmInline
public value class LiteralIdentifier(
    public val value: String?,
)
