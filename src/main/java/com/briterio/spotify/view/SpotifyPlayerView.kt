/*
 * Extends the base player view with a button that opens the current item in Spotify.
 * onFinishInflate finds the button, shows it and routes its clicks to this view's onClick. That
 * method handles the button itself and passes every other click to the base class. Style setup
 * tints the button with the background colour of a shared button style, with Color.WHITE as the
 * fallback.
 */
package com.briterio.spotify.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.briterio.base.util.openApp
import com.briterio.base.util.StyleUtil
import com.briterio.musicplayer.view.BasePlayerView
import com.briterio.spotify.R

class SpotifyPlayerView : BasePlayerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    protected var btnOpenInSpotify: ImageView? = null
    
    override fun getAnalyticsCategory(): String =
        "spotify player"

    override fun getPlayerLayout(): View =
        LayoutInflater.from(context).inflate(R.layout.spotify_view_layout, this, false)

    override fun onFinishInflate() {
        super.onFinishInflate()

        btnOpenInSpotify = findViewById(R.id.btn_open_in_spotify)
        btnOpenInSpotify?.visibility = View.VISIBLE
        // Without this listener, the identity check in onClick would never see the button.
        btnOpenInSpotify?.setOnClickListener(this)
    }

    override fun applyStylesForStreamingService(streamingService: String?) {
        super.applyStylesForStreamingService(streamingService)
        
        val style = com.briterio.base.R.style.audio_player_btn_tint
        val secondaryColor = StyleUtil.getColorFromStyle(context, style, android.R.attr.background, Color.WHITE)

        btnOpenInSpotify?.setColorFilter(secondaryColor)
    }

    override fun onClick(v: View) {
        if (v === btnOpenInSpotify) {
            // The target is chosen in order: artist id, then playlist id, then track URI. For
            // example, a track with both an artist id and a playlist id opens the artist.
            if (mCurrentTrack != null) {
                if (mCurrentTrack.artist_spotify_id != null) {
                    openInSpotify("artist", mCurrentTrack.artist_spotify_id ?: "")
                } else if (mCurrentTrack.externalPlaylistId != null) {
                    openInSpotify("playlist", mCurrentTrack.externalPlaylistId ?: "")
                } else {
                    openInSpotify("track", mCurrentTrack.track_uri ?: "")
                }
            }
        } else {
            super.onClick(v)
        }
    }

    private fun openInSpotify(type: String, spotifyId: String) {
        openApp(
                context,
                "com.spotify.music",
                "spotify:$type:$spotifyId",
                "https://open.spotify.com/$type/$spotifyId"
        )
    }
}
