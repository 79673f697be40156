/*
 * Database entity for one sub-item of a card, keyed by a string id and linked to its owning card
 * through cardId; CardSubItemRepository handles its storage.
 */
package com.briterio.cards.model.database.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet

import com.briterio.cards.model.database.repository.CardSubItemRepository
import com.briterio.edition.model.database.entity.ItemLink
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = CardSubItemRepository::class)
class CardSubItem : BaseEntity
{
    @Column @PrimaryKey
    var _id: String? = null

    // Uses `!!`, so asking for the id before _id is set throws a NullPointerException.
    override fun getId() = _id!!

    // The owning card's id is kept in column "card_id", unlike the other columns here.
    @Column(name = "card_id")
    var cardId: String? = null

    @Column
    var modifiedAt: String? = null

    @Column
    var title: String? = null

    @Column
    var subtitle: String? = null

    // The Gson name ties this field to the "image" JSON key.
    @Column @SerializedName("image")
    var image: ImageSet? = null

    @Column
    var link: ItemLink? = null
}
