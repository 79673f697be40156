/*
 * A game row that the ORM stores through GamesRepository and that Gson fills from JSON, where
 * showScan comes from "show_scan".
 */
package com.briterio.gamification.model

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity

import com.briterio.gamification.repository.GamesRepository
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = GamesRepository::class)
class Game : BaseEntity {

    // The getter is renamed so it does not clash with BaseEntity.getId()
    @Column
    @PrimaryKey
    @get:JvmName("getId_2")
    var id: Int? = null

    @Column
    var name: String? = null

    @Column
    var modifiedAt: String? = null

    @Column
    @SerializedName("show_scan")
    var showScan: Boolean? = false

    @Column
    var type: String? = null

    /**
     * The key is the numeric id as text; a null id gives the string "null".
     */
    override fun getId(): String {
        return id.toString()
    }

}
