/*
 * Holds one game as the API sends it, with its badges nested as ApiBadge entries.
 */
package com.briterio.gamification.api

data class ApiGame(
    val id: Int,
    val published: Boolean?,
    val name: String?,
    val modified_at: String?,
    val deleted_at: String?,
    val show_scan: Boolean?,
    val type: String?,
    val badges: List<ApiBadge>?
)
