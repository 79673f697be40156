/*
 * Contract for a player view: the owner pushes track, play state, progress and duration in, and
 * user requests come back through EventsListener.
 */
package com.briterio.musicplayer.view;

import com.briterio.base.model.model.MusicTrack;

public interface MusicPlayerControls {

    void bind(MusicTrack track);
    void showPlaying(boolean playing);

    void setProgress(int progress);
    void setDuration(int duration);

    interface EventsListener {

        void onPlay();
        void onPause();
        void onNext();
        void onPrev();

        void seekTo(int time);
    }

    void setEventsListener(EventsListener listener);
}
