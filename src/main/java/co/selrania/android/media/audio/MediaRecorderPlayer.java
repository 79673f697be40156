/*
 * Records microphone audio to a file with a maximum length and plays audio files back through one
 * MediaRecorder and one MediaPlayer owned by the instance. mCurrentState drives the playback and
 * recording flow, while mRecorderState alone answers isRecording. Starting playback or recording
 * also starts or wakes a single background thread. That thread polls elapsed and total time every
 * 30 ms, pushes percent progress to an optional SeekBar on the UI thread and to a progress
 * listener, and stops a recording once it reaches its cap. The path last recorded or loaded is
 * kept so startPlaying from IDLE can reload it.
 */
package co.selrania.android.media.audio;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaRecorder;
import android.media.MediaRecorder.OnErrorListener;
import android.media.MediaRecorder.OnInfoListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaRecorderPlayer implements OnInfoListener
{
    /**
     * Pause in milliseconds between progress updates of the polling thread while recording or
     * playing.
     */
    private static final int mediaPollerSleep = 30;
    private String TAG = "appstrakt_media";
    private Activity mAct;
    private MediaPlayer mPlayer;
    private MediaRecorder mRecorder;
    private File mPlayFile;
    private State mCurrentState = State.IDLE;
    private RecorderState mRecorderState = RecorderState.IDLE;
    private long mStartRecord;
    //Compare to mRecorder
    private int msMaxLength = 0;
    private SeekBar mSeek;
    private Thread mPollThread;
    private boolean mHideUpdateSeekBar = false;
    /**
     * Position in ms that resumePlaying seeks to; set by pausePlaying and by user drags on the
     * seek bar.
     */
    private int mPausePosition = 0;
    private ProgressUpdateListener mProgressUpdateListener;
    private ErrorListener mErrorListener;
    private OnCompletionListener mOnCompleteListener;
    private OnSeekCompleteListener mSeekCompletedListener;
    /**
     * Duration cached by loadAudioFile, so getTotalDurationMs still reports the file's length
     * after playback completes and the state is back to IDLE.
     */
    private long mPlayerTotalDurationComplete = 0;

    public MediaRecorderPlayer(Activity act)
    {
        mAct = act;
        mRecorder = new MediaRecorder();
        mPlayer = new MediaPlayer();
        loadListeners();
    }

    private void loadListeners()
    {
        mPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener()
        {
            public void onSeekComplete(MediaPlayer mp)
            {
                fireOnSeekCompleteListener(mp);
            }
        });

        mPlayer.setOnCompletionListener(new OnCompletionListener()
        {
            public void onCompletion(MediaPlayer mp)
            {
                // Only a completion while in PLAYING resets the state to IDLE and notifies the
                // caller.
                if (mCurrentState == State.PLAYING) {
                    mCurrentState = State.IDLE;
                    fireCompletedListener(mp);
                }
            }
        });

        // These recorder listeners stop the recording on any info or error event. startRecording
        // later replaces the info listener with this object's own onInfo.
        mRecorder.setOnInfoListener(new OnInfoListener()
        {
            public void onInfo(MediaRecorder mr, int what, int extra)
            {
                stopRecording();
            }
        });

        mRecorder.setOnErrorListener(new OnErrorListener()
        {
            public void onError(MediaRecorder mr, int what, int extra)
            {
                stopRecording();
            }
        });

    }

    public enum State
    {
        IDLE,
        RECORDING,
        PLAYING,
        PLAY_READY,
        PAUSED
    }

    private enum RecorderState
    {
        IDLE,
        RECORDING
    }

    public State getState()
    {
        return mCurrentState;
    }

    /**
     * Installed as the recorder's info listener by startRecording and does nothing. Reaching msMax
     * during recording is acted on by the check in fireProgressUpdatedListener instead.
     */
    public void onInfo(MediaRecorder mr, int what, int extra)
    {

    }

    /**
     * Interrupts the polling thread so its loop ends, then stops and releases both platform
     * objects, which are never recreated here. The listener fields are cleared so callers get no
     * further callbacks through them.
     */
    public void destroy()
    {
        if (mPollThread != null) {
            mPollThread.interrupt();
        }
        stopPlaying();
        stopRecording();
        mPlayer.release();
        mRecorder.release();
        mSeekCompletedListener = null;
        mOnCompleteListener = null;
        mProgressUpdateListener = null;
        mErrorListener = null;
    }

    /**
     * Starts a recording in either .3gpp or .mp4 formats only. Use
     * MediaRecorder.OutputFormat.DEFAULT, THREE_GPP or MPEG_4
     *
     * @return - true on successful recording start
     */
    public boolean startRecording(int format, String path, int msMax)
    {
        // Any running playback or recording is stopped first. The state check below then fails
        // only in cases such as stopRecording throwing and leaving the state at RECORDING.
        if (isPlaying() || isRecording()) {
            if (isPlaying()) {
                stopPlaying();
            }
            stopRecording();
        }

        if (mCurrentState != State.PLAY_READY && mCurrentState != State.IDLE && mCurrentState != State.PAUSED) {
            ServiceProvider.get(LoggingService.class).log(TAG, "Can't record, not idle: " + mCurrentState.name());
            return false;
        }

        msMaxLength = msMax;
        // reset returns the recorder to its initial state, so source, output format, output file
        // and encoder must be set again in this order.
        mRecorder.reset(); // You can reuse the object by going back to setAudioSource() step

        //TODO: Set according to file type
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(format);
        mRecorder.setOutputFile(path);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOnInfoListener(this);

        // Any failure while preparing or starting returns false without touching either state
        // field.
        try {
            mRecorder.setMaxDuration(msMax);
            mRecorder.prepare();
            // The output path becomes the playback file, so a later startPlaying from IDLE plays
            // this recording.
            mPlayFile = new File(path);
            mRecorder.start();
            // Wall-clock start time; while recording, elapsed time is computed from it rather than
            // queried from the recorder.
            mStartRecord = System.currentTimeMillis();
            mRecorderState = RecorderState.RECORDING;
            mCurrentState = State.RECORDING;
            if (mSeek != null) {
                mSeek.setProgress(0);
            }
            startTracking();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setSeekBar(SeekBar bar)
    {
        mSeek = bar;
        if (mSeek == null) {
            return;
        }
        // Touching the bar sets mHideUpdateSeekBar, which stops the polling thread from moving the
        // bar and lets onProgressChanged seek the player; releasing the bar hands control back.
        mSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
        {
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                mHideUpdateSeekBar = false;
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                mHideUpdateSeekBar = true;
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (mHideUpdateSeekBar) {
                    // Integer division comes first: with a 10550 ms file and a bar max of 100,
                    // progress 50 gives 10550 / 100 = 105, times 50 = 5250 ms. The position is
                    // also stored as the resume point.
                    int selected = (mPlayer.getDuration() / mSeek.getMax()) * seekBar.getProgress();
                    mPlayer.seekTo(selected);
                    mPausePosition = selected;
                    fireProgressUpdatedListener(getProgress(), getCurrentDurationMs(), getTotalDurationMs());
                }
            }
        });
    }

    public boolean loadAudioFile(File file, int audioStream)
    {
        if (file != null && file.exists()) {
            if (isPlaying()) {
                stopPlaying();
            }

            try {
                // The player reads through the stream's file descriptor. prepare runs
                // synchronously, so the duration can be read right after it.
                FileInputStream fd1 = new FileInputStream(file);
                mPlayer.reset();
                mPlayer.setDataSource(fd1.getFD());
                mPlayer.setAudioStreamType(audioStream);
                mPlayer.prepare();
                mPlayFile = file;
                // A successful load leaves the player in PLAY_READY, which startPlaying needs
                // before it starts playback.
                mCurrentState = State.PLAY_READY;
                mRecorderState = RecorderState.IDLE;
                mPlayerTotalDurationComplete = mPlayer.getDuration();
                return true;
            } catch (FileNotFoundException e) {
                ServiceProvider.get(LoggingService.class).log(TAG, e.getMessage());
                fireErrorListener(Error.FILE_NOT_FOUND);
            } catch (IOException e) {
                ServiceProvider.get(LoggingService.class).log(TAG, e.getMessage());
                fireErrorListener(Error.IO);
            }
        }
        // A null or missing file, or a load that threw, ends here: both states become IDLE and
        // false is returned. The error listener is notified only for the two caught exceptions.
        mRecorderState = RecorderState.IDLE;
        mCurrentState = State.IDLE;
        return false;
    }

    public long getCurrentDurationMs()
    {
        if (isPlaying()) {
            return mPlayer.getCurrentPosition();
        } else if (isRecording()) {
            // While recording, this is elapsed wall-clock time since startRecording, e.g. 4200 ms
            // after the start.
            return System.currentTimeMillis() - mStartRecord;
        } else if (isPaused()) {
            return mPlayer.getCurrentPosition();
        }
        // IDLE and PLAY_READY report 0.
        return 0;
    }

    public long getTotalDurationMs()
    {
        if (isPlaying()) {
            return mPlayer.getDuration();
        } else if (isRecording()) {
            // While recording, the total is the msMax cap passed to startRecording, so progress
            // measures how much of the cap is used.
            return msMaxLength;
        } else if (mCurrentState == State.PLAY_READY) {
            return mPlayer.getDuration();
        } else if (isPaused()) {
            return mPlayer.getDuration();
        }
        // Fallback for IDLE, e.g. after playback has completed.
        return mPlayerTotalDurationComplete;
    }

    public void stopPlaying()
    {
        // After stop, the platform player needs a new prepare before playing. Setting IDLE makes
        // startPlaying reload the file through loadAudioFile.
        mPlayer.stop();
        mCurrentState = State.IDLE;
    }

    public void pausePlaying()
    {
        mPlayer.pause();
        mPausePosition = mPlayer.getCurrentPosition();
        mCurrentState = State.PAUSED;
    }

    public void resumePlaying()
    {
        // Seeking to the stored position also applies drags made on the seek bar while paused.
        // startTracking then wakes the polling thread.
        mPlayer.seekTo(mPausePosition);
        mPlayer.start();
        mCurrentState = State.PLAYING;
        startTracking();
    }

    public void startPlaying(int audioStream)
    {
        if (isRecording()) {
            stopRecording();
        }

        if (isPlaying()) {
            stopPlaying();
        }

        // After the stops above, IDLE means the player needs preparing, so the last loaded or
        // recorded file is loaded again. If that fails the state stays IDLE and nothing starts;
        // from PAUSED neither step runs.
        if (mCurrentState == State.IDLE) {
            loadAudioFile(mPlayFile, audioStream);
        }

        if (!isRecording() && mCurrentState == State.PLAY_READY) {
            if (mSeek != null) {
                mSeek.setProgress(0);
            }

            mPlayer.start();
            mCurrentState = State.PLAYING;
            startTracking();
        }
    }

    public void stopRecording()
    {
        try {
            // stop throws when the recorder is not running. The exception is logged and both
            // states keep their values, while reset below always runs so the recorder can be
            // configured again.
            mRecorder.stop();
            mCurrentState = State.IDLE;
            mRecorderState = RecorderState.IDLE;
            ServiceProvider.get(LoggingService.class).log(TAG, "Stopped recording");
        } catch (Exception e) {
            ServiceProvider.get(LoggingService.class).log(TAG, e.getMessage());
        }
        mRecorder.reset();
    }

    public boolean isPlaying()
    {
        try {
            // The platform isPlaying throws IllegalStateException in some player states, such as
            // after release; that is reported as not playing.
            return mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPaused()
    {
        return mCurrentState == State.PAUSED;
    }

    public boolean isRecording()
    {
        return mRecorderState == RecorderState.RECORDING;
    }

    private void startTracking()
    {
        // Only one polling thread is created per instance; later calls wake it from its wait
        // instead of starting another.
        if (mPollThread == null) {
            mPollThread = new Thread(new Runnable()
            {
                public void run()
                {
                    // I'm not very proud of this...
                    while (mAct != null && !Thread.currentThread().isInterrupted()) {
                        final long cur = getCurrentDurationMs();
                        final long tot = getTotalDurationMs();
                        final int prg = getProgress();

                        // Skips the iteration when both values are 0, as in IDLE or PLAY_READY.
                        if (cur == 0 && tot == 0) {
                            continue;
                        }

                        // Updates are pushed only while recording or playing and while the user is
                        // not dragging the bar.
                        if (!mHideUpdateSeekBar && (mCurrentState == State.RECORDING || mCurrentState == State.PLAYING)) {
                            if (mSeek != null) {
                                mAct.runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        // The poller only moves the bar forward, so an update
                                        // posted late cannot pull it back behind a newer value.
                                        if (prg > mSeek.getProgress()) {
                                            mSeek.setProgress(prg);
                                        }
                                    }
                                });
                            }
                            // Called on the polling thread, so progress listeners are invoked off
                            // the UI thread here.
                            fireProgressUpdatedListener(prg, cur, tot);

                            try {
                                Thread.sleep(mediaPollerSleep);
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag so the loop condition ends the
                                // thread, which destroy relies on.
                                Thread.currentThread().interrupt();
                            }

                            // Once playback or recording has ended, the thread blocks on its own
                            // monitor until startTracking calls notifyAll.
                            if (mCurrentState != State.RECORDING && mCurrentState != State.PLAYING) {
                                try {
                                    synchronized (mPollThread) {
                                        mPollThread.wait();
                                    }
                                } catch (InterruptedException e) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    }
                }
            });
            mPollThread.start();

        } else {
            synchronized (mPollThread) {
                // Holds the same monitor the poller waits on, and notifies only when the thread is
                // actually waiting.
                if (mPollThread.getState() == Thread.State.WAITING) {
                    mPollThread.notifyAll();
                }
            }
        }
    }

    private void updateSeekBar()
    {
        if (mSeek != null) {
            mSeek.setProgress(getProgress());
        }
    }

    private int getProgress()
    {
        if (isPlaying()) {
            // Percent from 0 to 100, e.g. position 2500 of 10000 ms gives 25.
            return (int) ((float) mPlayer.getCurrentPosition() / (float) mPlayer.getDuration() * 100);
        } else if (isRecording()) {
            // Recording progress is elapsed time against the cap, e.g. 3000 of 12000 ms gives 25.
            return (int) ((float) getCurrentDurationMs() / (float) msMaxLength * 100);
        } else if (isPaused()) {
            return (int) ((float) mPlayer.getCurrentPosition() / (float) mPlayer.getDuration() * 100);
        }
        return 0;
    }

    private void fireOnSeekCompleteListener(MediaPlayer mp)
    {
        if (mSeekCompletedListener != null) {
            mSeekCompletedListener.onSeekComplete(mp);
        }
    }

    private void fireCompletedListener(MediaPlayer mp)
    {
        if (mOnCompleteListener != null) {
            mOnCompleteListener.onCompletion(mp);
        }
    }

    private void fireErrorListener(Error error)
    {
        if (mErrorListener != null) {
            mErrorListener.onError(error);
        }
    }

    private void fireProgressUpdatedListener(int percent, long currentDurationMs, long totalDurationMs)
    {
        // Reaching the cap while recording stops the recorder and reports completion through the
        // same listener as playback, passing the player object.
        if (currentDurationMs >= totalDurationMs && isRecording()) {
            stopRecording();
            fireCompletedListener(mPlayer);
        }
        if (mProgressUpdateListener != null) {
            mProgressUpdateListener.onProgressUpdated(percent, currentDurationMs, totalDurationMs);
        }
    }

    public void setSeekCompletedListener(OnSeekCompleteListener listener)
    {
        mSeekCompletedListener = listener;
    }

    public void setOnCompleteListener(OnCompletionListener listener)
    {
        mOnCompleteListener = listener;
    }

    public void setProgressUpdateListener(ProgressUpdateListener listener)
    {
        mProgressUpdateListener = listener;
    }

    public interface ProgressUpdateListener
    {
        /**
         * @param percent            0 - 100%
         * @param currentDurationMs  in milliseconds
         * @param declaredDurationMs in milliseconds
         */
        void onProgressUpdated(int percent, long currentDurationMs, long declaredDurationMs);
    }

    public interface ErrorListener
    {
        void onError(Error e);
    }

    public enum Error
    {
        FILE_NOT_FOUND,
        IO
    }
}
