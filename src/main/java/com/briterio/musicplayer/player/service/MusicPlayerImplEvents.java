/*
 * Callbacks through which a player implementation reports playback changes.
 */
package com.briterio.musicplayer.player.service;

public interface MusicPlayerImplEvents {
    void onCompletedPlaying();
    void onStartPlaying();
    void onStopPlaying();
    void onTrackItemChanged(int index);
    void onPlaybackDenied();
}
