/*
 * Routes app URIs by host to playlist fragments or to direct audio playback, and forwards data
 * lookups to another registered module. open builds fragments for the "playlists", "radio" and
 * "audioradio" hosts, and starts playback for "playaudio". Every other host goes to the IModule
 * default.
 */
package com.briterio.musicplayer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.model.model.MusicTrack
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.musicplayer.view.radio.PlaylistDetailFragment
import com.briterio.musicplayer.view.radio.PlaylistOverviewFragment
import com.briterio.playlist.model.provider.PlaylistDataProvider

class Module : IModule {

    /**
     * Returns null when no module feature is registered under the chosen name; otherwise it passes
     * on the delegate's result.
     */
    override fun <T : Any?> getData(context: Context, key: String): T? {
        val module : IModule? = CoreApp
            .from(context)
            .getModuleFeature(getImplementedModule(context), IModule::class.java)

        return module?.getData(context, key)
    }

    /**
     * Gives an empty string when the spotify module is absent, so getData then looks up that empty
     * name.
     */
    private fun getImplementedModule(context: Context) :String {
        return if (CoreApp.from(context).hasModule("com.briterio.spotify")) {
            "com.briterio.spotify"
        } else {
            ""
        }
    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        // Read once up front. It may be null, and is then stored as a null string in the detail
        // fragments' arguments.
        val nav_title = uri.getQueryParameter("nav_title")

        if (uri.host == "playlists"){
            // Example: "playlists?x=1" has no path segments and gets the overview with every query
            // param as an argument. "playlists/abc" opens the detail for id "abc".
            if (uri.pathSegments.size == 0) {
                return PlaylistOverviewFragment().apply {
                    arguments = Bundle().also {
                        it.loadUriQueryParams(uri)
                    }
                }
            } else {
                val playlistId = uri.pathSegments[0]
                return PlaylistDetailFragment.createForPlaylist(playlistId).apply {
                    (arguments ?: Bundle()).let {
                        it.putString("nav_title", nav_title)
                        arguments = it
                    }
                }
            }
        } else if (uri.host == "radio" ||
            uri.host == "audioradio"){
            val provider = DataProviders.from(context).get(PlaylistDataProvider::class.java)
            return PlaylistDetailFragment.createForFeaturedPlaylist(context).apply {
                (arguments ?: Bundle()).let {
                    it.putString("nav_title", nav_title)
                    arguments = it
                }
            }
        } else if(uri.host == "playaudio") {
            val streamService = uri.getQueryParameter("service") ?: "default"
            val streamId = uri.getQueryParameter("uri")
            val track = MusicTrack()
            track.title = uri.getQueryParameter("title")
            track.artist_name = uri.getQueryParameter("artist")
            track.image_url = uri.getQueryParameter("image")
            track.streaming_service = streamService
            track.track_uri = streamId

            MusicPlayerCommands.play(context, arrayOf(track), streamId, 0, streamService)
        }
        // Reached by "playaudio" after playback starts, and by any unmatched host.
        return super.open(context, uri, options)
    }
}
