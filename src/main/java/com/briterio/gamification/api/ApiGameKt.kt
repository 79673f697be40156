/*
 * Turns API payloads into model objects. toGame builds a new Game by copying the game's id, name,
 * modification time, scan flag and type. toBadge creates a Badge, sets its id and then hands the
 * payload to mergeApiData. mergeApiData can also update an existing badge: it stamps the game id
 * and replaces a field only when the payload value is non-null.
 */
@file:JvmName("ApiGameKt")

package com.briterio.gamification.api

import com.briterio.gamification.model.Badge
import com.briterio.gamification.model.Game

fun ApiGame.toGame(): Game {
    return Game().also {
        it.id = this.id
        it.name = this.name
        it.modifiedAt = this.modified_at
        it.showScan = this.show_scan
        it.type = this.type
    }
}

/**
 * The gameId is always overwritten, but id is never touched, so an existing badge keeps its
 * identity.
 */
fun Badge.mergeApiData(apiBadge: ApiBadge, gameId: String) {
    this.gameId = gameId
    // For example, a stored true stays when the payload sends null, while an explicit false
    // replaces it.
    this.published = apiBadge.published ?: this.published
    this.trigger = apiBadge.trigger ?: this.trigger
    this.requiresValidation = apiBadge.requires_validation ?: this.requiresValidation
    this.priority = apiBadge.priority ?: this.priority

    this.modifiedAt = apiBadge.modified_at ?: this.modifiedAt

    this.lockedName = apiBadge.locked_name ?: this.lockedName
    this.lockedIconImage = apiBadge.locked_icon_image ?: this.lockedIconImage
    this.lockedDetailImage = apiBadge.locked_detail_image ?: this.lockedDetailImage
    this.lockedSummary = apiBadge.locked_summary ?: this.lockedSummary
    this.lockedDescription = apiBadge.locked_description ?: this.lockedDescription

    this.unlockedName = apiBadge.unlocked_name ?: this.unlockedName
    this.unlockedIconImage = apiBadge.unlocked_icon_image ?: this.unlockedIconImage
    this.unlockedDetailImage = apiBadge.unlocked_detail_image ?: this.unlockedDetailImage
    this.unlockedSummary = apiBadge.unlocked_summary ?: this.unlockedSummary
    this.unlockedDescription = apiBadge.unlocked_description ?: this.unlockedDescription

    this.eventIdentifier = apiBadge.event_identifier ?: this.eventIdentifier
    this.showScan = apiBadge.show_scan ?: this.showScan
}

fun ApiBadge.toBadge(gameId: String): Badge {
    return Badge().also {
        // The id is set here because mergeApiData never assigns it.
        it.id = this.id
        it.mergeApiData(this, gameId)
    }
}
