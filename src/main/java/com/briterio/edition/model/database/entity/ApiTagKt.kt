/*
 * Copies each ApiTag field onto a new database Tag without conversion.
 */
package com.briterio.edition.model.database.entity

import com.briterio.tags.entity.Tag

fun ApiTag.asDbTag(): Tag {
    val tag = Tag()
    tag.slug = slug
    tag.color = color
    tag.name = name
    tag.filter = filter
    tag.priority = priority
    tag.textColor = textColor
    tag.visible = visible
    return tag
}
