/*
 * Builds view intents for a web address or for a social, video or music profile, and hands them to
 * one launcher that tries them in turn. Each public open method places the given id or handle into
 * a platform URI. Several also build a second, https intent for when the app-scheme intent fails.
 * startActivitySafely starts the first intent that launches without throwing, logs each failure
 * and reports whether any intent launched. Calls share no state beyond the tag and scheme
 * constants.
 */
package com.briterio.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

object SocialLinkUtil {
    /**
     * Tag passed with every failure message that startActivitySafely logs.
     */
    private const val TAG = "SocialLinkUtil"

    /**
     * Scheme of every web intent built here, fallbacks included.
     */
    private const val HTTPS = "https"

    @JvmStatic
    fun openWebsite(context: Context, url: Uri): Boolean {
        val browserIntent = Intent(Intent.ACTION_VIEW, url)
        return startActivitySafely(context, browserIntent)
    }

    @JvmStatic
    fun openWebsite(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        return openWebsite(context, uri)
    }

    @JvmStatic
    fun openFacebookPage(context: Context, pageId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme("fb")
            .authority("page")
            .path(pageId)
            .build())

        // Used only when the app intent throws, for example when no installed app handles the fb
        // scheme.
        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("facebook.com")
            .path(pageId)
            .build())

        return startActivitySafely(context, intent, fallbackIntent)
    }

    @JvmStatic
    fun openTwitterProfile(context: Context, userHandle: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme("twitter")
            .authority("user")
            .appendQueryParameter("screen_name", userHandle)
            .build())

        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("twitter.com")
            .path(userHandle)
            .build())

        return startActivitySafely(context, intent, fallbackIntent)
    }

    @JvmStatic
    fun openLinkedInProfile(context: Context, profileId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("linkedin.com")
            .path("in/$profileId")
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openInstagramProfile(context: Context, profileId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("instagram.com")
            .path(profileId)
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openYoutubeChannel(context: Context, channelId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("youtube.com")
            .path("channel/$channelId")
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openYoutubeUser(context: Context, userId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("youtube.com")
            .path("user/$userId")
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openVimeoProfile(context: Context, userId: String): Boolean {
        // The app intent puts the id under users/, while the web fallback below uses the bare id.
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme("vimeo")
            .authority("app.vimeo.com")
            .path("users/$userId")
            .build())

        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("vimeo.com")
            .path(userId)
            .build())

        return startActivitySafely(context, intent, fallbackIntent)
    }

    @JvmStatic
    fun openTikTokProfile(context: Context, userId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("tiktok.com")
            .path(userId)
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openSoundCloudProfile(context: Context, userId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("soundcloud.com")
            .path(userId)
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openSpotifyArtistPage(context: Context, artistId: String): Boolean {
        // The URI is parsed as an opaque string, so artistId is inserted without encoding. The
        // referrer extra names this app's package as an android-app URI for the receiving app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("spotify:artist:$artistId"))
            .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${context.packageName}"))

        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("open.spotify.com")
            .path("artist/$artistId")
            .build())

        return startActivitySafely(context, intent, fallbackIntent)
    }

    @JvmStatic
    fun openDeezerArtistPage(context: Context, artistId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("deezer.com")
            .path("artist/$artistId")
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openAppleMusicArtistPage(context: Context, artistId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("music.apple.com")
            .path("artist/$artistId")
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openTidalArtistPage(context: Context, artistId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("listen.tidal.com")
            .path("artist/$artistId")
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openSnapchatProfile(context: Context, profileId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme("snapchat")
            .authority("add")
            .path(profileId)
            .build())

        // The leading slash here is given explicitly, so both intents end in the same /add/<id>
        // shape.
        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("snapchat.com")
            .path("/add/$profileId")
            .build())

        return startActivitySafely(context, intent, fallbackIntent)
    }

    @JvmStatic
    fun openRedditPage(context: Context, pageId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("reddit.com")
            .path("r/$pageId")
            .build())

        return startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openTwitchProfile(context: Context, profileId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme("twitch")
            .authority(profileId)
            .build())

        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("twitch.tv")
            .path(profileId)
            .build())

        return startActivitySafely(context, intent, fallbackIntent)
    }

    @JvmStatic
    fun openAnghamiProfile(context: Context, profileId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme("anghami")
            .authority("artist")
            .path(profileId)
            .build())

        // The fallback adds an artist/ prefix that the app intent carries in its authority
        // instead.
        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("play.anghami.com")
            .path("artist/$profileId")
            .build())

        return startActivitySafely(context, intent, fallbackIntent)
    }

    @JvmStatic
    fun openResidentAdvisorProfile(context: Context, profileId: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme(HTTPS)
            .authority("ra.co")
            .path("dj/$profileId")
            .build())

        return startActivitySafely(context, intent)
    }

    /**
     * Tries the intents in the order given and stops at the first whose startActivity call does
     * not throw. Later intents therefore only act as fallbacks. Every exception, such as
     * ActivityNotFoundException when nothing handles the URI, is caught and logged, and the loop
     * moves on. Returns false when all intents fail or when none were passed.
     */
    private fun startActivitySafely(context: Context, vararg intents: Intent): Boolean {
        intents.forEach { intent ->
            try {
                context.startActivity(intent)
                // This return leaves the whole function from inside the inline forEach lambda, so
                // the remaining fallbacks are skipped.
                return true
            } catch (e: Exception) {
                // Log Error
                ServiceProvider.get(LoggingService::class.java).log(TAG, "link couldn't be opened - $e")
            }
        }
        return false
    }
}
