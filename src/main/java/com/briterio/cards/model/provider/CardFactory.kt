/*
 * Turns a server card record into a Card entity ready for display, or returns null when the card
 * should not be shown. from runs the shared gates first (active flag, Android flag, app version
 * window), then copies the fields and resolves colors in three layers. It then hands off to
 * applyTypeSpecificFields, which checks the card's condition, sets its type and applies per-type
 * rules or rejections. Most rejections are logged through LoggingService under the "Card" tag.
 */
package com.briterio.cards.model.provider

import android.content.Context
import android.graphics.Color
import android.text.TextUtils

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.isConditionMet
import com.briterio.base.util.VersionComparator
import com.briterio.cards.model.api.ApiCard
import com.briterio.cards.model.database.entity.cardType
import com.briterio.cards.model.database.entity.Card
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.squareup.picasso.Picasso

class CardFactory {

    /**
     * Updates convertCard in place when given, otherwise fills a fresh Card. The active and
     * version gates run before any field is copied, so a rejection there leaves convertCard
     * untouched. Rejections later in applyTypeSpecificFields happen after it has already been
     * modified.
     */
    fun from(context: Context, editionState: Edition.State, serverCard: ApiCard, convertCard: Card?): Card? {
        val card = convertCard ?: Card()

        if (!serverCard.isActive || !serverCard.android_enabled == true) {
            ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because !isActive() ${serverCard.isActive} or !android_enabled: ${serverCard.android_enabled}")
            return null
        }

        // If the package lookup fails, the version becomes an empty string, and that string is
        // still passed to VersionComparator below.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: Exception) {
            ""
        }
        // The installed version is the second argument here and the first in the max check below.
        // A null bound skips its check.
        if (serverCard.android_min_version != null && !VersionComparator.isRequirementMet(serverCard.android_min_version!!, version)) {
            ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because the min/max version doesn't match")
            return null
        }
        if (serverCard.android_max_version != null && !VersionComparator.isRequirementMet(version, serverCard.android_max_version!!)) {
            ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because the min/max version doesn't match")
            return null
        }

        card.priority = serverCard.priority
        card.start_date = serverCard.start_date
        card.end_date = serverCard.end_date

        card.android_enabled = serverCard.android_enabled
        card.android_max_version = serverCard.android_max_version
        card.android_min_version = serverCard.android_min_version

        card.modified_at = serverCard.modified_at

        card.condition = serverCard.condition
        card.serverId = serverCard.id.toString()

        card.title = serverCard.title
        card.body = serverCard.body
        card.article_body = serverCard.article_body

        card.author = serverCard.author
        card.practical_id = serverCard.practical_id
        card.artist_id = serverCard.artist_id

        // A link is kept only if it has an actionType; otherwise the card ends up with no link.
        card.link = if (serverCard.link != null && serverCard.link!!.actionType != null) serverCard.link else null
        card.avatar = serverCard.avatar
        card.social_link_name = serverCard.social_link_name
        // The legacy color fields map crosswise: title_font_color feeds font_color and font_color
        // feeds body_color. Blank or invalid values become null here.
        card.bg_color = getAsValidColor(serverCard.bg_color)
        card.font_color = getAsValidColor(serverCard.title_font_color)
        card.body_color = getAsValidColor(serverCard.font_color)
        card.card_overview_image = serverCard.card_overview_image
        card.card_background_image = serverCard.card_background_image
        card.card_image_alignment = serverCard.card_image_alignment
        card.tag = serverCard.tag
        card.action_tag = serverCard.action_tag
        card.info_state = serverCard.info_state

        card.card_detail_image = serverCard.card_detail_image
        card.instagram_code = serverCard.instagram_code
        card.instagram_id = serverCard.instagram_id
        card.instagram_likes = serverCard.instagram_likes
        card.instagram_type = serverCard.instagram_type
        card.instagram_video_uri = serverCard.instagram_video_uri

        // Second color layer: a valid flat styling_* color overrides the value just set, while an
        // invalid or missing one keeps it.
        card.bg_color = getAsValidColor(serverCard.styling_bg_color) ?: card.bg_color
        card.font_color = getAsValidColor(serverCard.styling_title_color) ?: card.font_color
        card.body_color = getAsValidColor(serverCard.styling_body_color) ?: card.body_color

        card.apiTags = serverCard.tags
        card.apiItems = serverCard.items
        card.snapItems = serverCard.items_snap
        card.itemsVisibleOnScreen = serverCard.items_visible
        card.itemHeightAspectRatio = serverCard.item_height_ratio

        if (serverCard.instagram_dimensions != null) {
            // Stored as height divided by width, e.g. 1350 high by 1080 wide gives 1.25. For
            // Instagram-type cards, applyTypeSpecificFields later replaces this value.
            card.instagram_aspectratio = serverCard.instagram_dimensions!!.height.toFloat() / serverCard.instagram_dimensions!!.width
        }

        // Third and last color layer: the styling object's colors win when non-null, and unlike
        // the earlier layers they are not passed through getAsValidColor. image_alignment is
        // copied even when null, replacing the value taken from card_image_alignment.
        if (serverCard.styling != null) {
            val style = serverCard.styling!!

            card.bg_color = style.background_color ?: card.bg_color
            card.body_color = style.body_color ?: card.body_color
            card.font_color = style.title_color ?: card.font_color
            card.card_image_alignment = style.image_alignment
        }

        // Type-specific rules run last so they can use the fully populated card, such as
        // card_detail_image and social_link_name.
        return applyTypeSpecificFields(context = context, card = card, serverCard = serverCard)
    }

    /**
     * Returns the same card or null. The card's condition is evaluated before the type is
     * assigned, and a type matching none of the branches below yields null.
     */
    private fun applyTypeSpecificFields(context: Context, card: Card, serverCard: ApiCard?): Card? {
        if (!TextUtils.isEmpty(card.condition) && !card.condition.isConditionMet(context)) {
            return null
        }
        if (serverCard != null) {
            // card_type is only refreshed from a non-null server card; otherwise the value already
            // on the card decides the branch.
            card.card_type = serverCard.cardType
        }
        if (card.card_type == Card.TYPE_INFO) {
            return card
        } else if (card.card_type == Card.TYPE_INSTAGRAM) {
            // A zero server ratio falls back to a square 1:1 layout, so the ratio computed from
            // instagram_dimensions is not kept.
            if (serverCard != null && serverCard.instagram_aspectratio != 0f) {
                card.instagram_aspectratio = serverCard.instagram_aspectratio
            } else {
                card.instagram_aspectratio = 1f
            }

            return card
        } else if (card.card_type == Card.TYPE_NEWS) {
            if (serverCard != null && !TextUtils.isEmpty(serverCard.news_feed_external_url)) {
                // A non-empty external feed URL replaces any link copied from the server card.
                card.link = ItemLink("link", serverCard.news_feed_external_url, null, null, null, null, false)
            }
            return card
        } else if (card.card_type == Card.TYPE_SOCIALLINK) {
            return card
        } else if (card.card_type == Card.TYPE_WARNING) {
            return card
        } else if (card.card_type == Card.TYPE_PROMO) {
            // Prefetch the detail image so it is cached before the card is opened
            if (card.card_detail_image != null) {
                // The image variant is picked by the screen width in pixels. fetch only warms
                // Picasso's cache and binds the image to no view.
                val url = card.card_detail_image!!.getUrl(ScreenUtils.getWidthPx(context))
                if (url != null) {
                    Picasso.get()
                        .load(url)
                        .fetch()
                }
            }
            return card
        } else if (card.card_type == Card.TYPE_FAVREMINDER) {
            val favIds = DataProviders.from(context).get(FavoritesDataProvider::class.java).getBookmarkedPerformanceIds()
            val amountAllPerformances = DataProviders.from(context).get(ArtistDataProvider::class.java).totalPerformances

            // The reminder is dropped once the user has 8 favorites, or has bookmarked as many
            // performances as exist. For example, 3 favorites out of 3 performances also drops it,
            // as does a total of 0 performances.
            if (favIds.size >= 8 || favIds.size >= amountAllPerformances) {
                ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because the user has already enough favorites")
                return null
            }
            return card
        } else if (card.card_type == Card.TYPE_COUNTDOWN) {
            return card
        } else if (card.card_type == Card.TYPE_GOODBYE) {
            return card
        } else if (card.card_type == Card.TYPE_PRACTICAL) {
            return card
        } else if (card.card_type == Card.TYPE_SOCIALLOGIN) {
            // The checks run in order and the first match rejects: Facebook always, then any
            // provider when the musicplayer module is absent, then Spotify or Deezer when the user
            // is already logged in there.
            if ("facebook" == card.social_link_name) {
                ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because Facebook is no longer supported")
                return null
            } else if (!CoreApp.from(context).hasModule("com.briterio.musicplayer")) {
                ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because the musicplayer is disabled")
                return null
            } else if ("spotify" == card.social_link_name && UserPreferences.isSpotifyLoggedIn(context)) {
                ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because user is logged in with Spotify")
                return null
            } else if ("deezer" == card.social_link_name) {
                val module = CoreApp.from(context).getModuleFeature("com.briterio.musicplayer", IModule::class.java)!!
                // The module reports Deezer login status as a nullable Boolean. Null counts as not
                // logged in, so the card stays.
                val isLoggedInToDeezer = module.getData(context, "musicloginstatus") as Boolean?

                if (isLoggedInToDeezer != null && isLoggedInToDeezer) {
                    ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because user is logged in with Deezer")
                    return null
                }
            }
            // Surviving social login cards always point to the internal settings screen,
            // overriding any link from the server.
            card.link = ItemLink("internal_link", null, CoreApp.from(context).uriBuilder.setPath("settings").build().toString(), null, null, null, false)
            return card
        } else if (card.card_type == Card.TYPE_PLAYLIST) {
            return card
        } else if (card.card_type == Card.TYPE_CAROUSEL) {
            return card
        }

        ServiceProvider.get(LoggingService::class.java).log("Card", "Skipping because no type could be matched")
        return null
    }

    companion object {

        /**
         * Strips leading and trailing whitespace and control characters, adds a leading # when
         * missing, and returns the string only if Color.parseColor accepts it. For example, "
         * ff0000 " becomes "#ff0000", while "blue" becomes "#blue" and is rejected. Null, empty or
         * unparseable input returns null.
         */
        private fun getAsValidColor(color: String?): String? {
            if (!TextUtils.isEmpty(color)) {
                try {
                    val trimmedColor = color!!.trim { it <= ' ' }
                    val realColor = if (trimmedColor.startsWith("#")) trimmedColor else "#$trimmedColor"
                    Color.parseColor(realColor)
                    return realColor
                } catch (ex: Exception) {
                    // continue
                }
            }

            return null
        }
    }
}
