/*
 * Pairs a stored link value with its social network kind, where each kind carries a button style
 * resource and a function that opens such a link. Click tracking reads analyticsLink to turn the
 * kind into an analytics value, and launch hands a link string to the kind's open function.
 * Because the analytics mapping is a when expression over every Type constant, adding a constant
 * stops compilation until it gets a branch there.
 */
package com.briterio.performers.model.database.entity

import android.content.Context
import androidx.annotation.StyleRes
import com.briterio.base.R
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.util.SocialLinkUtil

data class SocialLinkElement(
    @JvmField val value: String,
    @JvmField val type: Type
) {

    val analyticsLink: BriterioAnalytics.ArtistClickSocialLinkLink
        get() {
            // The when has no else branch, so it must list every Type constant to compile as an
            // expression.
            return when (type) {
                Type.WEBSITE -> BriterioAnalytics.ArtistClickSocialLinkLink.WEBSITE
                Type.LINKEDIN_USER -> BriterioAnalytics.ArtistClickSocialLinkLink.LINKEDIN
                Type.FACEBOOK_PAGE -> BriterioAnalytics.ArtistClickSocialLinkLink.FACEBOOK
                Type.TWITTER_USER -> BriterioAnalytics.ArtistClickSocialLinkLink.TWITTER
                Type.INSTAGRAM_USER -> BriterioAnalytics.ArtistClickSocialLinkLink.INSTAGRAM
                Type.TIKTOK_USER -> BriterioAnalytics.ArtistClickSocialLinkLink.TIKTOK
                // Both YouTube kinds report the same analytics value, so tracking cannot tell a
                // channel link from a user link.
                Type.YOUTUBE_CHANNEL,
                Type.YOUTUBE_USER -> BriterioAnalytics.ArtistClickSocialLinkLink.YOUTUBE

                Type.VIMEO_CHANNEL -> BriterioAnalytics.ArtistClickSocialLinkLink.VIMEO
                Type.SPOTIFY_ARTIST -> BriterioAnalytics.ArtistClickSocialLinkLink.SPOTIFY
                Type.DEEZER_ARTIST -> BriterioAnalytics.ArtistClickSocialLinkLink.DEEZER
                Type.APPLEMUSIC_ARTIST -> BriterioAnalytics.ArtistClickSocialLinkLink.APPLEMUSIC
                Type.SOUNDCLOUD_USER -> BriterioAnalytics.ArtistClickSocialLinkLink.SOUNDCLOUD
                Type.TIDAL_ARTIST -> BriterioAnalytics.ArtistClickSocialLinkLink.TIDAL
                Type.SNAPCHAT_USER -> BriterioAnalytics.ArtistClickSocialLinkLink.SNAPCHAT
                Type.TWITCH_PROFILE -> BriterioAnalytics.ArtistClickSocialLinkLink.TWITCH
                Type.ANGHAMI_PROFILE -> BriterioAnalytics.ArtistClickSocialLinkLink.ANGHAMI
                Type.RESIDENT_ADVISOR_PROFILE -> BriterioAnalytics.ArtistClickSocialLinkLink.RESIDENTADVISOR
            }
        }

    /**
     * Opens the value argument rather than the stored value field, and discards the Boolean the
     * open function returns.
     */
    fun launch(context: Context, value: String) {
        type.launchFunction(context, value)
    }

    /**
     * style_2 is a style resource for the link's button, and launchFunction takes a Context and a
     * link string and returns a Boolean, so each SocialLinkUtil reference must match that shape.
     */
    enum class Type(@StyleRes @JvmField val style_2: Int, val launchFunction: (Context, String) -> Boolean ) {
        WEBSITE(R.style.impl_artist_detail_btn_website, SocialLinkUtil::openWebsite),
        LINKEDIN_USER(R.style.impl_artist_detail_btn_linkedin, SocialLinkUtil::openLinkedInProfile),
        FACEBOOK_PAGE(R.style.impl_artist_detail_btn_facebook, SocialLinkUtil::openFacebookPage),
        TWITTER_USER(R.style.impl_artist_detail_btn_twitter, SocialLinkUtil::openTwitterProfile),
        INSTAGRAM_USER(R.style.impl_artist_detail_btn_instagram, SocialLinkUtil::openInstagramProfile),

        SNAPCHAT_USER(R.style.impl_artist_detail_btn_snapchat, SocialLinkUtil::openSnapchatProfile),
        TIKTOK_USER(R.style.impl_artist_detail_btn_tiktok, SocialLinkUtil::openTikTokProfile),
        /**
         * YOUTUBE_CHANNEL and YOUTUBE_USER share one button style but open links through different
         * functions.
         */
        YOUTUBE_CHANNEL(R.style.impl_artist_detail_btn_youtube, SocialLinkUtil::openYoutubeChannel),
        YOUTUBE_USER(R.style.impl_artist_detail_btn_youtube, SocialLinkUtil::openYoutubeUser),
        VIMEO_CHANNEL(R.style.impl_artist_detail_btn_vimeo, SocialLinkUtil::openVimeoProfile),

        TWITCH_PROFILE(R.style.impl_artist_detail_btn_twitch, SocialLinkUtil::openTwitchProfile),
        SPOTIFY_ARTIST(R.style.impl_artist_detail_btn_spotify, SocialLinkUtil::openSpotifyArtistPage),
        DEEZER_ARTIST(R.style.impl_artist_detail_btn_deezer, SocialLinkUtil::openDeezerArtistPage),
        APPLEMUSIC_ARTIST(R.style.impl_artist_detail_btn_applemusic, SocialLinkUtil::openAppleMusicArtistPage),
        SOUNDCLOUD_USER(R.style.impl_artist_detail_btn_soundcloud, SocialLinkUtil::openSoundCloudProfile),
        TIDAL_ARTIST(R.style.impl_artist_detail_btn_tidal, SocialLinkUtil::openTidalArtistPage),

        ANGHAMI_PROFILE(R.style.impl_artist_detail_btn_anghami, SocialLinkUtil::openAnghamiProfile),
        RESIDENT_ADVISOR_PROFILE(R.style.impl_artist_detail_btn_resident_advisor, SocialLinkUtil::openResidentAdvisorProfile);
    }
}
