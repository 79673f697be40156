/*
 * Supplies the Spotify player implementation, its display title and its analytics prefix. No
 * method uses the context argument, and each getMusicPlayer call creates a new player.
 */
package com.briterio.spotify;

import android.content.Context;

import com.briterio.musicplayer.MusicPlayerFactoryInterface;
import com.briterio.musicplayer.player.core.MusicPlayer;
import com.briterio.spotify.presenter.player.SpotifyMusicPlayerImpl;

/**
 * Creates the Spotify music player.
 */
public class MusicPlayerFactory implements MusicPlayerFactoryInterface {
	@Override
	public MusicPlayer getMusicPlayer(Context context) {
		return new SpotifyMusicPlayerImpl();
	}

	@Override
	public String getTitle(Context context) {
		return "Spotify";
	}

	@Override
	public String getAnalyticsPrefix(Context context) {
		return "spotify";
	}
}
