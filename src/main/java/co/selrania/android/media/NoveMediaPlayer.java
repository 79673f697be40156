/*
 * Extends the platform media player with a preparation timeout and audio-focus handling. Both
 * listener setters install wrappers that cancel the pending timeout before forwarding.
 * prepareAsync(long) posts a timeout on the main looper that reports an error with codes 0 and 0
 * if preparation has not finished first. setAudioFocusEnabled keeps the AudioManager that release
 * later uses to give focus back.
 */
package co.selrania.android.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Smart MediaPlayer with additional supportability
 * <p>
 * For example: preparing with timeout, audio focus handling
 */

public class NoveMediaPlayer extends MediaPlayer implements AudioManager.OnAudioFocusChangeListener
{
    private boolean mIsPrepared = false;
    /**
     * Fires on the main looper after the delay given to prepareAsync(long). It calls the caller's
     * error listener directly, and does nothing once preparation has succeeded or when no error
     * listener is set.
     */
    private Runnable mTimeoutRunnable = new Runnable()
    {
        public void run()
        {
            if (!mIsPrepared && mErrorListener != null) {
                mErrorListener.onError(NoveMediaPlayer.this, 0, 0);
            }
        }
    };
    private Handler mTimeoutHandler;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mErrorListener;
    private AudioManager mAudioManager;
    /**
     * Set only by the transient focus-loss branch, so regaining focus restarts playback that this
     * class paused, not a pause made by the caller.
     */
    private boolean mIsPaused;

    public NoveMediaPlayer()
    {
        super();
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener)
    {
        // The wrapper reads mErrorListener when an error arrives, so the assignment after this
        // call takes effect; returning false with no listener keeps the platform's default error
        // handling.
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                removeCallback();
                if (mErrorListener != null) {
                    return mErrorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
        mErrorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener)
    {
        mOnPreparedListener = listener;
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                removeCallback();
                mIsPrepared = true;
                mOnPreparedListener.onPrepared(mp);
            }
        });
    }

    public void removeCallback()
    {
        if (mTimeoutHandler != null) {
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    /**
     * super.prepareAsync runs first, so if it throws, no timeout is posted. Any earlier pending
     * timeout is removed so only one is outstanding: calling with 5000 twice leaves one timeout
     * 5000 ms after the second call.
     */
    public void prepareAsync(long mSec) throws IllegalStateException
    {
        super.prepareAsync();
        if (mTimeoutHandler == null) {
            mTimeoutHandler = new Handler(Looper.getMainLooper());
        } else {
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
        }
        mTimeoutHandler.postDelayed(mTimeoutRunnable, mSec);
    }

    @Override
    public void release()
    {
        super.release();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    public void setAudioFocusEnabled(Context context, boolean enabled)
    {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (enabled) {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (isPlaying() || mIsPaused) {
                    setVolume(1.0f, 1.0f);
                    if (mIsPaused) {
                        start();
                        mIsPaused = false;
                    }
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback
                if (isPlaying())
                    stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (isPlaying())
                    setVolume(.6f, .6f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume
                if (isPlaying()) {
                    mIsPaused = true;
                    pause();
                }
                break;
        }
    }
}
