/*
 * Describes one slide action taken from the emergency actions reply.
 */
package com.briterio.emergencybutton.service

import co.selrania.android.orm.type.ImageSet
import com.briterio.edition.model.database.entity.ItemLink

/**
 * Only color is non-nullable; number, prefill and link default to null when the class is
 * constructed directly in code.
 */
data class SlideAction(
    val type: String?,
    val title: String?,
    val color: String,
    val icon: ImageSet?,
    val number: String? = null,
    val prefill: String? = null,
    val link: ItemLink? = null
)
