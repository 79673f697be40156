/*
 * Plays a track's preview URL through one Android MediaPlayer and reports start, stop and
 * completion to an optional event listener. create must run before any other call, since every
 * method uses the player and context it sets up. play saves the track list and position, resets
 * the player and prepares it asynchronously; onPrepared then starts playback. When the player
 * throws IllegalStateException, several methods release it and build a new one from the saved
 * context, and resume prepares the saved track again on that new player. The reported duration is
 * a fixed 30000 ms.
 */
package com.briterio.musicplayer.player.impl;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import com.briterio.base.model.model.MusicTrack;
import com.briterio.musicplayer.player.core.MusicPlayer;
import com.briterio.musicplayer.player.service.MusicPlayerImplEvents;

import java.io.IOException;

public class PreviewMusicPlayerImpl implements MusicPlayer,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private Context mContext;
    private MediaPlayer mPlayer;
    private MusicPlayerImplEvents mListener;
    // the track that a recreated player prepares again on resume
    private MusicTrack[] mTracks;
    private int mPosition;

    @Override
    public void create(Context context) {
        // The application context is kept because the recovery paths call create again with this
        // stored value.
        mContext = context.getApplicationContext();

        mPlayer = new MediaPlayer();

        // The partial wake lock keeps the CPU running during playback while the screen is off.
        mPlayer.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Both listeners are this object, so the end of preparation and the end of a track come
        // back to onPrepared and onCompletion.
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
    }

    @Override
    public void destroy() {
        // If somehow we are shutting down without pausing we stop first
        try {
            mPlayer.stop();
        } catch (Exception e) {
            // Nothing
        }
        // Each step has its own try, so a failing stop still lets release run.
        try {
            mPlayer.release();
        } catch (Exception e) {
            // Nothing
        }
    }

    @Override
    public void play(MusicTrack[] track, int position) {
        // The track is read before any state changes, so an out-of-range position throws before
        // mTracks or mPosition are overwritten.
        MusicTrack item = track[position];
        mTracks = track;
        mPosition = position;

        // Reset can throw a runtime exception, so recreate the player
        // from scratch if this happens
        try {
            mPlayer.reset();
        } catch (IllegalStateException e) {
            destroy();
            create(mContext);
        }

        try {
            // The preview field is the data source; prepareAsync returns at once and playback
            // begins later in onPrepared.
            mPlayer.setDataSource(item.preview);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            // An unreadable source is only logged; no start event is published and the player
            // stays unprepared.
            ServiceProvider.get(LoggingService.class).log(this, e);
        } catch (IllegalStateException e) {
            // A state error here releases the player and calls play again with the same arguments
            // to start over.
            destroy();
            play(track, position);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mPlayer.start();
        } catch (IllegalStateException e) {
            // Ignore
        }

        // The start event is published even when start threw.
        publishStartPlaying();
    }

    @Override
    public void pause() {
        // The stop event goes out first, so listeners see the pause even if the player has to be
        // recreated below.
        publishStopPlaying();

        try {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } catch (IllegalStateException e) {
            destroy();
            // Recreating leaves a new idle player; the saved track is prepared again only when
            // resume runs.
            create(mContext);
        }
    }

    @Override
    public void seekTo(int milis) {
        try {
            // Seeking on a player that is not in a seekable state is silently ignored.
            mPlayer.seekTo(milis);
        } catch (IllegalStateException e) {
            // Ignore
        }
    }

    @Override
    public void handleSpecialEvent(String type) {

    }

    @Override
    public void resume() {
        try {
            mPlayer.start();
        } catch (IllegalStateException e) {
            // If start fails, the player is rebuilt and the saved track prepared again; that path
            // publishes its start event later from onPrepared, hence the early return.
            destroy();
            create(mContext);
            if (mTracks != null) {
                play(mTracks, mPosition);
            }
            return;
        }

        publishStartPlaying();
    }

    @Override
    public void setVolume(float volume) {
        try {
            mPlayer.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            // Ignore
        }
    }

    @Override
    public boolean shouldRequestAudioFocus() {
        return true;
    }

    @Override
    public void getProgress(OnProgressUpdate listener) {
        try {
            // Any failure while reading the position reports 0 instead of propagating.
            listener.onProgressUpdate(mPlayer.getCurrentPosition());
        } catch (Exception e) {
            listener.onProgressUpdate(0);
        }
    }

    @Override
    public String getStreamType() {
        return "default";
    }

    @Override
    public void setEventListener(MusicPlayerImplEvents listener) {
        mListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        publishCompletedPlaying();
    }


    @Override
    public int getDuration(MusicTrack currentTrack) {
        // The length is fixed at 30000 ms for every track; the argument is not read.
        return 30000;
    }

    /**
     * Each publish helper does nothing until setEventListener has supplied a listener.
     */
    private void publishStartPlaying() {
        if (mListener != null) {
            mListener.onStartPlaying();
        }
    }

    private void publishStopPlaying() {
        if (mListener != null) {
            mListener.onStopPlaying();
        }
    }

    private void publishCompletedPlaying() {
        if (mListener != null) {
            mListener.onCompletedPlaying();
        }
    }
}
