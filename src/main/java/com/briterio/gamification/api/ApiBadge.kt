/*
 * Holds one badge as the API sends it, with snake_case fields named after the payload keys.
 */
package com.briterio.gamification.api

import co.selrania.android.orm.type.ImageSet

/**
 * Only id is required; a null field means the payload left it out, and mergeApiData then keeps the
 * badge's existing value.
 */
data class ApiBadge(
    val id: Int,
    val published: Boolean?,
    val trigger: String?,
    val requires_validation: Boolean?,
    val priority: Int?,
    val locked_name: String?,
    val locked_icon_image: ImageSet?,
    val locked_detail_image: ImageSet?,
    val locked_summary: String?,
    val locked_description: String?,
    val unlocked_name: String?,
    val unlocked_icon_image: ImageSet?,
    val unlocked_detail_image: ImageSet?,
    val unlocked_summary: String?,
    val unlocked_description: String?,
    val modified_at: String?,
    val deleted_at: String?,
    val event_identifier: String?,
    val show_scan: Boolean?
)
