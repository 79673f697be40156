@file:JvmName("TagKt")

package com.briterio.tags.entity

/**
 * Retrieve a list of tags from this list of entity tag links. Nulls are filtered out.
 */
fun List<EntityTagLink>?.asTagList() : List<Tag>
{
    // A null list gives an empty list, and links without a resolved tag are dropped.
    return this?.mapNotNull { it.tag?.get() } ?: emptyList()
}
