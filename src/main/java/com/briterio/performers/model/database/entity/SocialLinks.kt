/*
 * Holds social and streaming identifiers as nullable strings, and the SerializedName annotations
 * fix their JSON keys. The nested Serializer lets the ORM store a whole SocialLinks value as one
 * text field by converting it to and from JSON with the shared Api.gson instance, so those keys
 * are also the stored format. asList turns the fields that are set into typed SocialLinkElement
 * entries. Because every field is a mutable var, a list reflects the values at the moment asList
 * is called.
 */
package com.briterio.performers.model.database.entity

import co.selrania.android.orm.serializer.core.SerializableTextFieldType

import com.briterio.base.model.api.Api
import com.google.gson.annotations.SerializedName

/**
 * Wrapper for all the social link data.
 */
data class SocialLinks(

    @SerializedName("website")
    var website: String? = null,

    @SerializedName("facebook_page_id")
    var facebookPageId: String? = null,

    @SerializedName("twitter_user")
    var twitterUser: String? = null,

    @SerializedName("linkedin_user")
    var linkedinUser: String? = null,

    @SerializedName("instagram_user")
    var instagramUser: String? = null,

    @SerializedName("tiktok_user")
    var tiktokUser: String? = null,

    @SerializedName("youtube_channel_id")
    var youtubeChannelId: String? = null,

    @SerializedName("youtube_user")
    var youtubeUserId: String? = null,

    @SerializedName("vimeo_channel_id")
    var vimeoChannelId: String? = null,

    @SerializedName("deezer_artist_id")
    var deezerArtistId: String? = null,

    @SerializedName("spotify_artist_id")
    var spotifyArtistId: String? = null,

    @SerializedName("soundcloud_user")
    var soundcloudUser: String? = null,

    @SerializedName("applemusic_artist_id")
    var applemusicArtistId: String? = null,

    @SerializedName("tidal_artist_id")
    var tidalArtistId: String? = null,

    @SerializedName("reddit_page_id")
    var redditPageId: String? = null,

    @SerializedName("snapchat_user")
    var snapchatUser: String? = null,

    @SerializedName("twitch_user")
    var twitchUser: String? = null,

    @SerializedName("anghami_artist_id")
    var anghamiArtistId: String? = null,

    @SerializedName("resident_advisor_user")
    var residentAdvisorUser: String? = null

) {
    /**
     * Serializer for the ORM's text fields. canSerialize compares for exact class equality, so it
     * accepts only SocialLinks itself.
     */
    class Serializer : SerializableTextFieldType<SocialLinks>() {
        override fun canSerialize(clazz: Class<*>): Boolean {
            return SocialLinks::class.java == clazz
        }

        /**
         * Parses stored JSON through Api.gson. Keys that are missing from the text leave their
         * fields at the null default.
         */
        override fun deserialize(text: String): SocialLinks {
            return Api.gson.fromJson(text, SocialLinks::class.java)
        }

        /**
         * The safe cast turns any value that is not a SocialLinks into null, which Gson writes as
         * the text null instead of throwing.
         */
        override fun serialize(value: Any?): String {
            return Api.gson.toJson(value as? SocialLinks)
        }
    }

    /**
     * Builds a new list on every call and adds one element for each non-null field, in the order
     * of the checks below rather than declaration order. An empty string still counts as present.
     * Example: if only website and spotifyArtistId are set, the result is two elements, WEBSITE
     * and then SPOTIFY_ARTIST, carrying their raw values.
     */
    fun asList(): List<SocialLinkElement> {
        return mutableListOf<SocialLinkElement>().apply {
            // Alias for the list, needed because inside each field's apply block this refers to
            // the field's string.
            val links = this

            // Values are stored exactly as held; no trimming or URL building happens here.
            website?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.WEBSITE))
            }

            facebookPageId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.FACEBOOK_PAGE))
            }

            twitterUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.TWITTER_USER))
            }

            linkedinUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.LINKEDIN_USER))
            }

            instagramUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.INSTAGRAM_USER))
            }

            snapchatUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.INSTAGRAM_USER))
            }

            tiktokUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.TIKTOK_USER))
            }

            youtubeChannelId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.YOUTUBE_CHANNEL))
            }

            youtubeUserId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.YOUTUBE_USER))
            }

            vimeoChannelId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.VIMEO_CHANNEL))
            }

            // Twitch is checked after the video fields and before the music services, so its entry
            // sits between them in the output.
            twitchUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.TWITCH_PROFILE))
            }

            soundcloudUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.SOUNDCLOUD_USER))
            }

            spotifyArtistId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.SPOTIFY_ARTIST))
            }

            deezerArtistId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.DEEZER_ARTIST))
            }

            applemusicArtistId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.APPLEMUSIC_ARTIST))
            }

            tidalArtistId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.TIDAL_ARTIST))
            }

            anghamiArtistId?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.ANGHAMI_PROFILE))
            }

            // Last check, so a resident advisor entry, when present, always ends the list.
            residentAdvisorUser?.apply {
                links.add(SocialLinkElement(this, SocialLinkElement.Type.RESIDENT_ADVISOR_PROFILE))
            }
        }
    }

}
