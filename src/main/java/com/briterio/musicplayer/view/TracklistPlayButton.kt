/*
 * Shows a play/pause button that plays or pauses a set of tracks and keeps its icon and label in
 * step with player state broadcasts. bind stores the tracks and a data id. While the view is
 * attached, the receiver sets isPlaying only when a Playing event carries the same data id. A
 * click uses isPlaying to send a pause or play command and updates the visuals at once, before any
 * broadcast confirms it.
 */
package com.briterio.musicplayer.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.onClick
import com.briterio.base.R
import com.briterio.base.model.model.MusicTrack
import com.briterio.musicplayer.databinding.MusicTracklistButtonBinding
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.musicplayer.player.service.MusicPlayerEvents
import com.briterio.musicplayer.player.service.StreamState
import com.briterio.performers.model.database.entity.Artist

class TracklistPlayButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), IBindableView<Artist> {

    private lateinit var binding: MusicTracklistButtonBinding

    private var isPlaying = false
    private var tracks: Array<MusicTrack> = emptyArray()
    /**
     * Links broadcasts to this button; events for any other id put it back to the play state.
     */
    private var dataId: String = ""

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val playerState = MusicPlayerEvents.getPlayerState(intent)
            // Any state other than Playing, or a Playing event for a different dataId, goes to the
            // else branch, so the button shows play whenever other content starts.
            if (playerState?.state == StreamState.Playing && playerState.dataId == dataId) {
                binding.imgPlay.setImageResource(R.drawable.ico_btn_pause)
                binding.txtTitle.setText(R.string.audioplayer_controls_pause)

                isPlaying = true
            } else {
                binding.imgPlay.setImageResource(R.drawable.ico_btn_play)
                binding.txtTitle.setText(R.string.audioplayer_controls_play)

                isPlaying = false
            }
        }
    }

    init {
        binding = MusicTracklistButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The visuals reset to play on every attach, but isPlaying keeps its last value until the
        // next broadcast arrives.
        binding.imgPlay.setImageResource(R.drawable.ico_btn_play)
        binding.txtTitle.setText(R.string.audioplayer_controls_play)

        // Paired with the unsubscribe in onDetachedFromWindow.
        MusicPlayerEvents.subscribe(context, receiver)

        onClick {
            if (isPlaying) {
                //Pause
                MusicPlayerCommands.pause(context)

                binding.imgPlay.setImageResource(R.drawable.ico_btn_play)
                binding.txtTitle.setText(R.string.audioplayer_controls_play)
            } else {
                //Play
                val streaming_service = tracks.firstOrNull()?.streaming_service ?: "spotify"
                // Playback always starts at index 0.
                MusicPlayerCommands.play(context, tracks, dataId, 0, streaming_service)

                binding.imgPlay.setImageResource(R.drawable.ico_btn_pause)
                binding.txtTitle.setText(R.string.audioplayer_controls_pause)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        MusicPlayerEvents.unsubscribe(context, receiver)
    }

    override fun bind(artist: Artist) {
        artist.tracks?.forEach {
            // Changes the artist's track objects in place, so each one carries the artist name as
            // its playlist name.
            it.playlistName = artist.name
        }
        // For an artist named "Nova" the dataId becomes "artist-radio/Nova"; null tracks give an
        // empty array.
        bind("artist-radio/${artist.name}", artist.tracks?.toTypedArray() ?: emptyArray())
    }

    fun bind(dataId: String, tracks: Array<MusicTrack>) {
        this.dataId = dataId
        this.tracks = tracks

        // With no tracks the button is hidden, so it cannot be clicked with nothing to play.
        visibility = if (tracks.isEmpty()) View.GONE else View.VISIBLE
    }

}
