/*
 * A compact player bar that mirrors the music service's broadcast state and sends playback
 * commands back to it. While the view is attached to a window, a receiver turns each player event
 * into a PlayerState and passes it to bind. bind stores that state as currentState, fills the
 * thumbnail, texts and progress bar, shows or hides the parent view and swaps the play/pause icon.
 * Taps and swipes read currentState to pick a command, so they act on the last state bound. bind
 * needs the binding and preferences that onFinishInflate sets up, so inflation must finish before
 * the first bind.
 */
package com.briterio.musicplayer.view

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.selrania.android.ui.util.getParentView
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.view.OnSwipeTouchListener
import com.briterio.musicplayer.databinding.PlayerMiniplayerViewBinding
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.musicplayer.player.service.MusicPlayerEvents
import com.briterio.musicplayer.player.service.PlayerState
import com.briterio.musicplayer.player.service.StreamState
import com.squareup.picasso.Picasso

class MiniPlayerView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the last state given to bind. While it is null, the play/pause tap does nothing and
     * swipes send no analytics.
     */
    private var currentState: PlayerState? = null

    private lateinit var binding: PlayerMiniplayerViewBinding
    private lateinit var sharedPreferences: SharedPreferences

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            MusicPlayerEvents.getPlayerState(intent)?.let {
                bind(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PlayerMiniplayerViewBinding.bind(this)
        sharedPreferences = context.getSharedPreferences("music_settings", Context.MODE_PRIVATE)

        // Only Playing and Paused map to a command. Any other state, including None, makes the tap
        // a no-op.
        binding.btnPlayPause.onClick {
            when (currentState?.state) {
                StreamState.Playing -> MusicPlayerCommands.pause(this.context)
                StreamState.Paused -> MusicPlayerCommands.play(this.context, null, null, -1, null)
                else -> {}
            }
        }

        binding.root.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSwipeLeft() {
                MusicPlayerCommands.next(context, null, null)
                // The analytics event is sent only when a track is known. A null artist or title
                // is logged as an empty string.
                currentState?.track?.let {
                    Analytics.getAnalytics().trackMusicplayerNext(BriterioAnalytics.MusicplayerNextScreenName.PLAYLIST, currentState?.track?.artist_name ?: "", currentState?.track?.title ?: "")
                }
            }

            override fun onSwipeRight() {
                MusicPlayerCommands.prev(context, null, null)
                currentState?.track?.let {
                    Analytics.getAnalytics().trackMusicplayerPrevious(BriterioAnalytics.MusicplayerPreviousScreenName.PLAYLIST, currentState?.track?.artist_name ?: "", currentState?.track?.title ?: "")
                }
            }

            override fun onSwipeDown(): Boolean {
                // The bar hides only when its parent is shown and playback is not Playing, so a
                // paused bar can be swiped away but a playing one stays.
                val isMiniPlayerVisible = this@MiniPlayerView.getParentView()?.visibility == VISIBLE
                val isPlaying = currentState?.state == StreamState.Playing

                if (isMiniPlayerVisible && !isPlaying) {
                    hidePlayer()
                }

                return super.onSwipeDown()
            }

            override fun onSingleTap() {
                context.startActivity(Intent(context, FullscreenPlayerActivity::class.java))
            }
        })
    }

    private fun hidePlayer() {
        // The parent is hidden before the service is told to stop. A later broadcast with a state
        // other than None would show it again through bind.
        this@MiniPlayerView.getParentView()?.apply { visibility = GONE }
        // re-apply window insets on the root view after the visibility change
        this@MiniPlayerView.getParentView()?.rootView?.requestApplyInsets()
        MusicPlayerCommands.kill(context)
    }

    fun bind(playerState: PlayerState) {
        currentState = playerState
        playerState.track?.let { track ->
            if (track.image_url != null) {
                Picasso.get().load(track.image_url).into(binding.imgThumbnail)
            } else {
                // Clear the thumbnail instead of showing a placeholder image
                Picasso.get().cancelRequest(binding.imgThumbnail)
                binding.imgThumbnail.setImageResource(0)
            }

            binding.txtTrackTitle.text = track.title
            binding.txtTrackArtist.text = track.artist_name

            // The position is scaled by 1000 against the track's duration. For example, position
            // 30 sets progress to 30000 out of track.duration.
            binding.progressTrack.progress = playerState.currentPosition * 1000
            binding.progressTrack.max = track.duration

            binding.progressTrack.isVisible = playerState.isSeekable
        }

        // The parent is visible for every state except None. The None state bound on attach keeps
        // it hidden until the service reports otherwise.
        this.getParentView()?.isVisible = playerState.state != StreamState.None
        // re-apply window insets on the root view after the visibility change
        this.getParentView()?.rootView?.requestApplyInsets()

        when (playerState.state) {
            StreamState.Playing -> {
                binding.btnPlayPause.setImageResource(R.drawable.btn_musicplayer_mini_pause)
            }
            StreamState.Paused -> {
                binding.btnPlayPause.setImageResource(R.drawable.btn_musicplayer_mini_play)
            }
            else -> {

            }
        }

        checkSpotifyLoginAlert(playerState)
    }

    // shows the music popup once when a spotify track plays and the user is not logged in
    private fun checkSpotifyLoginAlert(state: PlayerState) {
        // Nothing happens until the position exceeds 5. The flag defaults to true and is cleared
        // before the login check, so the popup is tried at most once per preference store, whether
        // or not the user turns out to be logged in.
        if (state.currentPosition > 5) {
            state.track?.let { track ->
                if ("spotify" == track.streaming_service) {

                    if (sharedPreferences.getBoolean("shouldShowMusicPopup", true)) {

                        sharedPreferences.edit().putBoolean("shouldShowMusicPopup", false).apply()

                        // The !! throws if the app returns no module feature for this name.
                        val isLoggedIn = CoreApp.from(context).getModuleFeature("com.briterio.musicplayer", IModule::class.java)!!.getData(context, "musicloginstatus") as Boolean?

                        if (isLoggedIn != true) {
                            CoreApp.from(context).getWidget(context,
                                    "com.briterio.musicplayer",
                                    "musicpopup",
                                    null,
                                    Bundle().apply {
                                        putString("trackId", track.track_uri)
                                    })
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding a None state with no track hides the parent and makes currentState non-null
        // before the first broadcast arrives.
        bind(PlayerState(StreamState.None, "", false, 0, null))
        MusicPlayerEvents.subscribe(context, receiver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the subscribe in onAttachedToWindow, so the receiver is registered only
        // while the view is attached.
        MusicPlayerEvents.unsubscribe(context, receiver)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // When the window becomes visible, the service is asked to rebroadcast its state, so the
        // receiver can refresh the bar.
        if (visibility == View.VISIBLE) {
            MusicPlayerCommands.broadcastState(context)
        }
    }
}
