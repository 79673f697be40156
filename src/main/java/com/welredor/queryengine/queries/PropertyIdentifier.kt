package com.welredor.queryengine.queries

/**
 * The path of a property, usable as the path itself.
 */
@JvmInline
public value class PropertyIdentifier(
    public val value: List<String>,
) : List<String> by value
