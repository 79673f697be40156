/*
 * VideoView that reports start and pause calls to an optional listener, so other code can follow
 * playback changes made through these two methods.
 */
package co.selrania.android.media.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AppstraktVideoView extends VideoView {

    /**
     * Null until setPlayPauseListener is called; while null, start and pause behave like a plain
     * VideoView.
     */
    private PlayPauseListener mPlayPauseListener;

    public AppstraktVideoView(Context context) {
        super(context);
    }

    public AppstraktVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppstraktVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setPlayPauseListener(PlayPauseListener listener) {
        mPlayPauseListener = listener;
    }

    @Override
    public void start() {
        // The listener is told only after the superclass has handled the call.
        super.start();

        if (mPlayPauseListener != null) {
            mPlayPauseListener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();

        if (mPlayPauseListener != null) {
            mPlayPauseListener.onPause();
        }
    }

    public interface PlayPauseListener {

        void onStart();

        void onPause();
    }
}
