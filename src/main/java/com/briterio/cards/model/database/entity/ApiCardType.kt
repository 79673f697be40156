/*
 * Maps ApiCard's card_type text to a Card type code. Lowercasing with Locale.ROOT ignores case and
 * device locale, so "NewsPost" gives TYPE_NEWS (14), and null or unknown text gives -1.
 */
package com.briterio.cards.model.database.entity

import com.briterio.cards.model.api.ApiCard
import java.util.Locale

val ApiCard.cardType
    get() = when (card_type?.lowercase(Locale.ROOT)) {
        "info" -> Card.TYPE_INFO
        "warning" -> Card.TYPE_WARNING
        "countdown" -> Card.TYPE_COUNTDOWN
        "social" -> Card.TYPE_SOCIALLINK
        "goodbye" -> Card.TYPE_GOODBYE
        "favreminder" -> Card.TYPE_FAVREMINDER
        "connect" -> Card.TYPE_SOCIALLOGIN
        "instagrampost" -> Card.TYPE_INSTAGRAM
        "newspost" -> Card.TYPE_NEWS
        "carousel" -> Card.TYPE_CAROUSEL
        "promo" -> Card.TYPE_PROMO
        "music" -> Card.TYPE_PLAYLIST
        else -> -1L
    }
