/*
 * Holds a game badge both as an object parsed by Gson and as an ORM row handled by
 * BadgeRepository. Each text and image has a locked and an unlocked variant. The computed name,
 * summary, description, iconImage and detailImage return one variant or the other depending on
 * isUnlocked, so setting that one flag switches every one of these values at once.
 */
package com.briterio.gamification.model

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet

import com.briterio.gamification.repository.BadgeRepository
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = BadgeRepository::class)
class Badge : BaseEntity {
    /**
     * Column names that match the properties below, and the three known values for trigger.
     */
    companion object {
        var COLUMN_ID: String = "_id"
        var COLUMN_GAME_ID: String = "gameId"
        var COLUMN_PRIORITY: String = "priority"
        var COLUMN_IS_UNLOCKED: String = "isUnlocked"
        var COLUMN_TRIGGER: String = "trigger"
        val TRIGGER_LINK = "link"
        val TRIGGER_GAME_COMPLETED = "game_completed"
        val TRIGGER_APP_EVENT = "app_event"
    }

    // The getter is renamed so it does not clash with BaseEntity.getId()
    @Column
    @PrimaryKey
    @get:JvmName("getId_2")
    var id: Int? = null


    @Column
    var gameId: String? = null

    @Column
    var modifiedAt: String? = null

    @Column
    @SerializedName("event_identifier")
    var eventIdentifier: String? = null

    @Column
    var unlockedName: String? = null

    @Column
    var unlockedSummary: String? = null

    @Column
    var unlockedDescription: String? = null

    @Column
    var unlockedIconImage: ImageSet? = null

    @Column
    var unlockedDetailImage: ImageSet? = null

    @Column
    var lockedName: String? = null

    @Column
    var lockedSummary: String? = null

    @Column
    var lockedDescription: String? = null

    @Column
    var lockedIconImage: ImageSet? = null

    @Column
    var lockedDetailImage: ImageSet? = null

    @Column
    var priority: Int? = null

    @Column
    var requiresValidation: Boolean = false

    @Column
    var isUnlocked: Boolean = false

    @Column
    var trigger: String? = null

    @Column
    var published: Boolean = true

    /**
     * Unlike the other flags, this one is nullable, so a null parsed from the API stays null.
     */
    @Column
    @SerializedName("show_scan")
    var showScan: Boolean? = false

    /**
     * Satisfies BaseEntity by returning the numeric key as text. A null id yields the string
     * "null".
     */
    override fun getId(): String {
        return id.toString()
    }

    /**
     * Picks the unlocked or locked variant based on isUnlocked. The four getters below follow the
     * same rule, and each returns null when the chosen variant is unset.
     */
    val name: String?
        get() = if (isUnlocked) unlockedName else lockedName


    val summary: String?
        get() = if (isUnlocked) unlockedSummary else lockedSummary


    val description: String?
        get() = if (isUnlocked) unlockedDescription else lockedDescription


    val iconImage: ImageSet?
        get() = if (isUnlocked) unlockedIconImage else lockedIconImage


    val detailImage: ImageSet?
        get() = if (isUnlocked) unlockedDetailImage else lockedDetailImage

}
