/*
 * Gives event identifiers their own type, stored at runtime as a plain String.
 */
package com.welredor.queryengine.queries

@JvmInline
public value class EventIdentifier(
    public val value: String,
)
