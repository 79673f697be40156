/*
 * Bundles four caller-supplied arrays as given, without copying them or checking their lengths
 * against each other.
 */
package com.welredor.queryengine.queries

public class FSMIdentifier(
    public val sources: Array<CharArray>,
    public val targets: Array<IntArray>,
    public val suArray: IntArray,
    public val teArray: BooleanArray,
)
