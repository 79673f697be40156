/*
 * Plays a track's preview URL through an Android MediaPlayer and reports playback to the
 * MusicPlayerImplEvents listener. create must run first, because every call on the player goes
 * through a null check and does nothing without a player. play resets the player, records a
 * loading SpotifyPlayerState and prepares asynchronously. onPrepared then starts playback, and
 * onCompletion or onError end it. The state object is shared by the methods: resume needs it, and
 * getDuration reads its duration.
 */
package com.briterio.spotify.presenter.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.model.model.MusicTrack
import com.briterio.musicplayer.player.core.MusicPlayer
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.musicplayer.player.service.MusicPlayerImplEvents
import com.briterio.spotify.authentication.SpotifyAuthenticatorV2
import java.io.IOException

/**
 * Plays Spotify tracks through their preview urls (full tracks need the Spotify app).
 */
class SpotifyMusicPlayerImpl : MusicPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    companion object {
        /**
         * Fallback duration in milliseconds (30 s) that getDuration returns when the asked track
         * isn't the loaded one or its duration is unknown.
         */
        private const val PREVIEW_DURATION = 30000
    }

    /**
     * Application context kept so play and pause can rebuild the player with create after an
     * IllegalStateException.
     */
    private var context: Context? = null
    /**
     * Null before create and after destroy; every use of this field goes through ?. so calls do
     * nothing then.
     */
    private var player: MediaPlayer? = null
    private var listener: MusicPlayerImplEvents? = null

    // The state of the track being played
    private var state: SpotifyPlayerState? = null

    override fun create(context: Context) {
        this.context = context.applicationContext

        player = MediaPlayer().apply {
            // A partial wake lock keeps the CPU running for playback with the screen off. This
            // object is registered for all three callbacks, so preparation, completion and errors
            // come back to the methods below.
            setWakeMode(context.applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(this@SpotifyMusicPlayerImpl)
            setOnCompletionListener(this@SpotifyMusicPlayerImpl)
            setOnErrorListener(this@SpotifyMusicPlayerImpl)
        }
    }

    override fun destroy() {
        player?.runCatching {
            // The inner runCatching lets release still run when stop throws in a state that
            // doesn't allow stop; the outer one swallows a failing release.
            runCatching { stop() }
            release()
        }
        player = null
        // Clearing state makes resume return early until play runs again.
        state = null
    }

    override fun setVolume(percentage: Float) {
        player?.runCatching { setVolume(percentage, percentage) }
    }

    override fun setEventListener(listener: MusicPlayerImplEvents?) {
        this.listener = listener
    }

    override fun play(trackList: Array<MusicTrack>, trackIndex: Int) {
        // Throws if trackIndex is outside trackList; only that one track is used.
        val track = trackList[trackIndex]
        val preview = track.preview

        if (preview.isNullOrEmpty()) {
            // A track without a preview can't be played here, so the listener is told playback was
            // denied.
            listener?.onPlaybackDenied()
            return
        }

        // Reset can throw, start again from a new player then
        try {
            player?.reset()
        } catch (e: IllegalStateException) {
            // destroy also clears state, which is set again just below.
            destroy()
            context?.let { create(it) }
        }

        // Duration stays null until onPrepared learns it; the track uri lets getDuration tell
        // whether it is asked about this track.
        state = SpotifyPlayerState("loading", 0, null, true, track.artist_name, track.title, track.track_uri, track.image_url)

        try {
            player?.setDataSource(preview)
            // Nothing plays until preparation finishes in onPrepared.
            player?.prepareAsync()
        } catch (e: IOException) {
            ServiceProvider.get(LoggingService::class.java).log(this, e)
            listener?.onPlaybackDenied()
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        // A zero or negative duration from MediaPlayer becomes null, so getDuration falls back to
        // 30000.
        state = state?.copy(type = "playing", duration = mp.duration.takeIf { it > 0 }?.toLong(), paused = false)
        // Errors from start are swallowed, and the listener is notified either way.
        mp.runCatching { start() }
        listener?.onStartPlaying()
    }

    override fun pause() {
        listener?.onStopPlaying()
        state = state?.copy(type = "paused", paused = true)

        try {
            // pause() is only called while playing, since MediaPlayer throws on pause in some
            // states.
            if (player?.isPlaying == true) {
                player?.pause()
            }
        } catch (e: IllegalStateException) {
            // Rebuilding also clears state through destroy, so a later resume returns early.
            destroy()
            context?.let { create(it) }
        }
    }

    override fun resume() {
        // There is no state before play, after destroy or after onError.
        if (state == null) {
            return
        }

        try {
            player?.start()
        } catch (e: IllegalStateException) {
            // State is left unchanged when start is refused.
            listener?.onPlaybackDenied()
            return
        }
        state = state?.copy(type = "playing", paused = false)
        listener?.onStartPlaying()
    }

    override fun seekTo(position: Int) {
        player?.runCatching { seekTo(position) }
    }

    override fun getProgress(cb: MusicPlayer.OnProgressUpdate) {
        // Falls back to 0 without a player or when currentPosition throws; the position is also
        // stored in state.
        val position = player?.runCatching { currentPosition }?.getOrNull() ?: 0
        state = state?.copy(position = position.toLong())
        cb.onProgressUpdate(position)
    }

    override fun getDuration(track: MusicTrack): Int {
        // Example: if onPrepared saw 29500 ms for the loaded track, asking about that track gives
        // 29500; any other track, or an unknown duration, gives 30000.
        return state?.takeIf { it.track_uri == track.track_uri }?.duration?.toInt() ?: PREVIEW_DURATION
    }

    override fun getStreamType(): String? {
        return MusicTrack.STREAMING_SERVICE_SPOTIFY
    }

    override fun handleSpecialEvent(eventType: String) {
        if (eventType == MusicPlayerCommands.ACTION_LOGOUT_SPOTIFY) {
            pause()
            // Playback is paused before the Spotify authentication is dropped.
            context?.let { SpotifyAuthenticatorV2.from(it).unauthenticate() }
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        state = state?.copy(type = "ended", paused = true)
        listener?.onCompletedPlaying()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        state = null
        // Returning true marks the error as handled, so MediaPlayer doesn't also call
        // onCompletion; the cleared state makes resume return early.
        listener?.onPlaybackDenied()
        return true
    }
}
