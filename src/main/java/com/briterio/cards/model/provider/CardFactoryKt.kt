/*
 * Maps an API sub-item onto a new CardSubItem entity, copying its fields one to one and tagging it
 * with the owning card's id supplied by the caller.
 */
@file:JvmName("CardFactoryKt")

package com.briterio.cards.model.provider

import com.briterio.cards.model.api.ApiCard
import com.briterio.cards.model.database.entity.CardSubItem

fun ApiCard.ApiCardSubItem.asCardSubItem(cardId: String): CardSubItem {
    val subItem = CardSubItem()
    subItem._id = id
    subItem.cardId = cardId
    subItem.title = title
    subItem.subtitle = subtitle
    subItem.image = image
    subItem.link = link
    subItem.modifiedAt = modified_at
    return subItem
}
