/*
 * Shows a fullscreen player that redraws itself from broadcast player state and sends the user's
 * taps back as playback commands. After inflation it binds its child views, fetches the playlist
 * provider and wires the buttons and seek bar to MusicPlayerCommands. While attached to a window
 * it listens to MusicPlayerEvents, and each PlayerState received goes through bind. bind keeps the
 * last state in currentState for the button handlers and caches the playlist in currentPlaylist.
 * onFinishInflate must run before bind, since bind uses the lateinit binding and
 * playlistDataProvider.
 */
package com.briterio.musicplayer.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.activity
import co.selrania.android.ui.util.onClick
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.base.model.provider.DataProviders
import com.briterio.musicplayer.databinding.PlayerFullscreenViewBinding
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.musicplayer.player.service.MusicPlayerEvents
import com.briterio.musicplayer.player.service.PlayerState
import com.briterio.musicplayer.player.service.StreamState
import com.briterio.playlist.model.provider.PlaylistDataProvider
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation

class FullscreenPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Broadcasts without a player state are ignored, so bind only ever sees a non-null
            // state.
            val playerState = MusicPlayerEvents.getPlayerState(intent) ?: return
            bind(playerState)
        }
    }

    /**
     * Stays null until the first bind; until then the play/pause tap does nothing and no skip
     * analytics are sent.
     */
    private var currentState: PlayerState? = null
    private lateinit var binding: PlayerFullscreenViewBinding
    private lateinit var playlistDataProvider: PlaylistDataProvider
    /**
     * Compared by id in bind so the playlist lookup and sponsor image loads run only when the
     * playlist changes.
     */
    private var currentPlaylist: MusicPlaylist? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout preview this returns early, so binding, the provider and every click
        // handler are left unset there.
        if (isInEditMode) {
            return
        }

        binding = PlayerFullscreenViewBinding.bind(this)
        playlistDataProvider =  DataProviders.from(context).get(PlaylistDataProvider::class.java)

        binding.btnPlayPause.onClick {
            // The action follows the last known stream state, not the icon shown; any state other
            // than Playing or Paused ignores the tap.
            when(currentState?.state) {
                StreamState.Playing -> {
                    MusicPlayerCommands.pause(context)
                }
                StreamState.Paused -> {
                    MusicPlayerCommands.play(context, null, null, -1, null)
                }
                else -> {
                }
            }
        }

        binding.btnPrevious.onClick {
            MusicPlayerCommands.prev(context, null, null)

            // Track previous
            currentState?.track?.let {
                Analytics.getAnalytics()
                    .trackMusicplayerPrevious(
                        BriterioAnalytics.MusicplayerPreviousScreenName.PLAYLIST,
                        currentState?.track?.artist_name ?: "",currentState?.track?.title ?: ""
                    )
            }
        }

        binding.btnNext.onClick {
            MusicPlayerCommands.next(context, null, null)

            // Track next
            currentState?.track?.let {
                Analytics.getAnalytics()
                    .trackMusicplayerNext(
                        BriterioAnalytics.MusicplayerNextScreenName.PLAYLIST,
                        currentState?.track?.artist_name ?: "",currentState?.track?.title ?: ""
                    )
            }
        }

        binding.seekTrackProgress.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }

            override fun onStopTrackingTouch(seekBar: SeekBar?) { }

            // Only drags by the user send a seek; the progress that bind sets from code arrives
            // with fromUser false and so never loops back as a command.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    MusicPlayerCommands.seekTo(context, progress)
                }
            }
        })

        binding.btnClose.onClick {
            activity?.finish()
        }
    }

    /**
     * Every part of the screen is redrawn from this one state, and the state is stored first so
     * the click handlers read the same one.
     */
    fun bind(playerState: PlayerState) {
        currentState = playerState

        val track = playerState.track

        track?.let { trackData ->

            trackData.image_url?.let {
                Picasso.get()
                        .load(trackData.image_url)
                        .into(binding.imgAlbumArt)

                // The same artwork is loaded a second time and blurred with a radius of 8dp
                // converted to pixels, falling back to the default fullscreen background if the
                // load fails.
                Picasso.get()
                        .load(trackData.image_url)
                        .error(R.drawable.bg_musicplayer_full)
                        .transform(BlurTransformation(context, ScreenUtils.dp2px(context, 8f).toInt()))
                        .into(binding.imgBackground)
            }

            binding.txtTrackTitle.text = trackData.title
            binding.txtTrackArtist.text = trackData.artist_name

            // The position is scaled by 1000 to share units with duration; for example, position
            // 42 gives progress 42000, and that same value is formatted for the position label.
            binding.seekTrackProgress.progress = playerState.currentPosition * 1000
            binding.seekTrackProgress.max = trackData.duration
            binding.txtTrackPosition.text = BasePlayerView.formatProgress(playerState.currentPosition * 1000)
            // A duration of 0 is shown as the live label instead of a formatted time.
            if (trackData.duration == 0) {
                binding.txtTrackDuration.setText(R.string.audioplayer_duration_live)
            } else {
                binding.txtTrackDuration.text = BasePlayerView.formatProgress(trackData.duration)
            }
        }

        // Previous, next and seeking all depend on the same isSeekable flag.
        binding.btnPrevious.visibility = if (playerState.isSeekable) View.VISIBLE else View.GONE
        binding.btnNext.visibility = if (playerState.isSeekable) View.VISIBLE else View.GONE
        binding.seekTrackProgress.isEnabled = playerState.isSeekable

        // Any other state leaves the icon as it was last set.
        when(playerState.state) {
            StreamState.Playing -> {
                binding.btnPlayPause.setImageResource(R.drawable.btn_musicplayer_full_pause)
            }
            StreamState.Paused -> {
                binding.btnPlayPause.setImageResource(R.drawable.btn_musicplayer_full_play)
            }
            else -> {
                // No play, no pause
            }
        }

        if (track?.playlistId != null) {
            val playlistId = track.playlistId!!

            // Lookup the playlist if it differs from the current one.
            if (playlistId != currentPlaylist?.id) {
                // If the search returns null, the title is cleared, both sponsor images are hidden
                // and the next bind searches again because no id is cached.
                currentPlaylist = playlistDataProvider.searchPlaylistById(playlistId)

                // Bind the title text
                binding.txtPlaylistTitle.text = currentPlaylist?.title

                currentPlaylist?.fullPlayerBackgroundImage?.let {
                    binding.imgBackgroundSponsor.visibility = View.VISIBLE
                    Picasso.get()
                            .load(it.getUrl(ScreenUtils.getWidthPx(context)))
                            .into(binding.imgBackgroundSponsor)
                } ?: run { binding.imgBackgroundSponsor.visibility = View.GONE }

                currentPlaylist?.fullPlayerSponsorImage?.let {
                    binding.imgSponsor.visibility = View.VISIBLE
                    Picasso.get()
                            .load(it.getUrl(ScreenUtils.getWidthPx(context)))
                            .into(binding.imgSponsor)
                } ?: run { binding.imgSponsor.visibility = View.GONE }
            }
        } else {
            // The cache is cleared so that a later track with a playlist id always triggers a
            // fresh lookup; the title comes from the track itself, or is null with no track.
            currentPlaylist = null
            binding.imgBackgroundSponsor.visibility = View.GONE
            binding.imgSponsor.visibility = View.GONE
            binding.txtPlaylistTitle.text = track?.playlistName
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscribing on attach and unsubscribing on detach ties the receiver's lifetime to the
        // view being on screen.
        MusicPlayerEvents.subscribe(context, receiver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        MusicPlayerEvents.unsubscribe(context, receiver)
    }

}
