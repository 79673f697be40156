package com.briterio.musicplayer.player.core

import android.content.Context
import com.briterio.base.model.model.MusicTrack
import com.briterio.musicplayer.player.service.MusicPlayerImplEvents

/**
 * Playback backend driven by the player service; events go to the listener given to
 * setEventListener, which may be null.
 */
interface MusicPlayer {

    fun create(context: Context)

    fun destroy()

    fun setVolume(percentage: Float)

    fun setEventListener(listener: MusicPlayerImplEvents?)

    /**
     * Play from current position.
     */
    fun resume()

    /**
     * Pause player.
     */
    fun pause()

    /**
     * Play `trackList` and start from `trackIndex`.
     * @param trackList List of tracks.
     * @param trackIndex Track index.
     */
    fun play(trackList: Array<MusicTrack>, trackIndex: Int)

    /**
     * Seek
     * @param position position in millis (non zero based)
     */
    fun seekTo(position: Int)

    /**
     * Progress is delivered through the callback, not returned.
     */
    fun getProgress(cb: OnProgressUpdate)

    fun getDuration(track: MusicTrack): Int

    fun getStreamType() :String?

    fun shouldRequestAudioFocus(): Boolean {
        // Backends request audio focus unless they override this.
        return true
    }

    fun handleSpecialEvent(eventType: String)

    interface OnProgressUpdate {
        fun onProgressUpdate(progress: Int)
    }
}
