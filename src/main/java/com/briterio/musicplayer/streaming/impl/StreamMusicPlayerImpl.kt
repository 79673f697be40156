/*
 * Plays a track URI through an Android MediaPlayer that prepares asynchronously and starts once
 * prepared, reporting start, stop and completion to an optional listener. create must run first,
 * because it builds the player and keeps the application context later used to rebuild it. When
 * the player throws IllegalStateException or reports an error, the code recreates or releases it
 * and clears dataSource, keeping the URI in recoverSource so resume can prepare it again.
 * dataSource also lets play ignore a request for the track already loaded.
 */
package com.briterio.musicplayer.streaming.impl

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.model.model.MusicTrack
import com.briterio.musicplayer.player.core.MusicPlayer
import com.briterio.musicplayer.player.service.MusicPlayerImplEvents
import java.io.IOException

class StreamMusicPlayerImpl : MusicPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private var mContext: Context? = null
    /**
     * Length in milliseconds, taken in onPrepared. It stays 0 until then, or when the player
     * reports no positive length, and seekTo ignores requests while it is 0.
     */
    private var duration: Int = 0
    private var dataSource: String? = null
    // the source that a recreated or failed player prepares again on resume
    private var recoverSource: String? = null
    private var mPlayer: MediaPlayer? = null
    private var mListener: MusicPlayerImplEvents? = null

    override fun create(context: Context) {
        mContext = context.applicationContext
        val mp = MediaPlayer()
        mp.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK)
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mp.setOnPreparedListener(this)
        mp.setOnCompletionListener(this)

        mPlayer = mp
    }

    /**
     * Failures of stop and release are swallowed by runCatching. mPlayer still refers to the
     * released player until create replaces it.
     */
    override fun destroy() {
        mPlayer?.let { mp -> mp.runCatching { stop() }; mp.runCatching { release() } }
    }

    /**
     * The track argument is ignored; this returns the length of the stream prepared last.
     */
    override fun getDuration(track: MusicTrack): Int {
        return duration
    }

    override fun play(tracks: Array<MusicTrack>, currentPosition: Int) {
        val musicTrack = tracks[currentPosition]
        // Playing the same URI twice in a row returns here, so the running stream is not
        // restarted.
        if (dataSource != null && dataSource == musicTrack.track_uri) {
            return
        }

        try{
            // reset returns the player to idle so that it accepts a new data source. If reset
            // throws, the player is rebuilt instead.
            mPlayer?.let { mp -> mp.reset() }
        } catch (e: IllegalStateException){
            destroy()
            mContext?.let { context -> create(context) }
        }

        try {
            // On a player error, the URI moves to recoverSource and stop is reported. Returning
            // true marks the error as handled, so MediaPlayer does not also call onCompletion.
            mPlayer?.setOnErrorListener { _, _, _ -> recoverSource = dataSource; dataSource = null; publishStopPlaying(); true }
            mPlayer?.setDataSource(musicTrack.track_uri)
            mPlayer?.prepareAsync()

            // Start is reported before preparation finishes, and onPrepared reports it again.
            publishStartPlaying()

            val path = musicTrack.track_uri
            dataSource = path
        } catch (e: IOException) {
            ServiceProvider.get(LoggingService::class.java).log(this, e)
        } catch (e: IllegalStateException) {
            // dataSource is only set after a successful prepare call, so the same-URI check does
            // not block this retry.
            destroy()
            play(tracks, currentPosition)
        }

    }

    override fun onPrepared(mp: MediaPlayer) {
        // A duration that is not positive is stored as 0, which disables seekTo.
        duration = mPlayer?.duration?.takeIf { it > 0 } ?: 0
        mPlayer?.start()

        publishStartPlaying()
    }

    override fun pause() {
        // Stop is reported first, even when the player is not playing or pausing throws.
        publishStopPlaying()
        try{
            if (mPlayer?.isPlaying() == true) {
                mPlayer?.pause()
            }
        } catch (e: IllegalStateException){
            destroy()
            mContext?.let { context -> create(context) }
            // The rebuilt player has no source, so the URI is kept for resume to prepare.
            recoverSource = dataSource
            dataSource = null
        }

    }

    override fun seekTo(millis: Int) {
        // Seeking before preparation, or on a stream with no known length, does nothing. An
        // IllegalStateException from seekTo is ignored.
        if (duration == 0) {
            return
        }

        try {
            mPlayer?.seekTo(millis)
        } catch (e: IllegalStateException) {
        }
    }

    override fun resume() {
        try{
            // start throws when the player is not prepared, for example after a rebuild. The
            // player is then recreated and prepared with dataSource or recoverSource, and
            // onPrepared starts it.
            mPlayer?.start()
        } catch (e: IllegalStateException){
            destroy()
            mContext?.let { context -> create(context) }
            try {
                (dataSource ?: recoverSource)?.let { path -> mPlayer?.setDataSource(path); mPlayer?.prepareAsync(); dataSource = path }
            } catch (e: IOException) {
                ServiceProvider.get(LoggingService::class.java).log(this, e)
            }
        }
        // Start is reported whether or not playback actually resumed.
        publishStartPlaying()
    }

    override fun setVolume(volume: Float) {
        mPlayer?.let { mp -> mp.runCatching { setVolume(volume, volume) } }
    }

    override fun getProgress(callback: MusicPlayer.OnProgressUpdate){
        try{
            // The position is reported in milliseconds; 1 is reported when there is no player or
            // the call throws.
            callback.onProgressUpdate(mPlayer?.run { currentPosition } ?: 1)
        } catch(e: Exception){
            callback.onProgressUpdate(1)
        }
    }

    override fun setEventListener(eventListener: MusicPlayerImplEvents?) {
        mListener = eventListener
    }

    override fun handleSpecialEvent(key: String) {
    }

    override fun onCompletion(mp: MediaPlayer) {
        publishCompletedPlaying()
    }

    override fun getStreamType(): String {
        return "stream"
    }

    private fun publishStartPlaying() {
        mListener?.onStartPlaying()
    }

    private fun publishStopPlaying() {
        mListener?.onStopPlaying()
    }

    private fun publishCompletedPlaying() {
        mListener?.onCompletedPlaying()
    }
}
