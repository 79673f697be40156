/*
 * Carries player state from the service to receivers inside the app through LocalBroadcastManager.
 * The sending side wraps its state in a PlayerState and broadcasts it under one private action;
 * receivers register through subscribe, and getPlayerState unpacks the extra. Subscribing also
 * sends a broadcast command, so a new receiver gets the current state without waiting for a
 * change.
 */
package com.briterio.musicplayer.player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briterio.base.model.model.MusicTrack;

/** Provides helper methods for obtaining events from the music player service **/
public class MusicPlayerEvents
{
	private static final String ACTION_PLAYER_STATE = "com.briterio.event.player.state";


	private static final String KEY_PLAYER_STATE = "player_state";

	/**
	 * Shared filter matching only the state action, filled once in the static block.
	 */
	private static final IntentFilter INTENT_FILTER = new IntentFilter();
	static {
		INTENT_FILTER.addAction(ACTION_PLAYER_STATE);
	}

	/** Subscribe to events from the player service, which will immediately broadcast the player state */
	public static void subscribe(@NonNull Context context, BroadcastReceiver broadcastReceiver)
	{
		LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, INTENT_FILTER);

		// Runs after registration, so the state broadcast it triggers finds the receiver already
		// in place.
		MusicPlayerCommands.broadcastState(context);
	}

	public static void unsubscribe(@NonNull Context context, BroadcastReceiver broadcastReceiver)
	{
		LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
	}

	public static void sendPlayerState(@NonNull Context context, String pDataId, StreamState streamState, int currentTrackIndex, MusicTrack currentIntrack, boolean isPlaying){
		PlayerState state = new PlayerState(streamState, pDataId, isPlaying,
				currentTrackIndex,
				currentIntrack
				);

		Intent i = new Intent();
		i.setAction(ACTION_PLAYER_STATE);
		i.putExtra(KEY_PLAYER_STATE, state);

		LocalBroadcastManager.getInstance(context).sendBroadcast(i);
	}


	/** Static method used to parse data from the intent */
	public static PlayerState getPlayerState(Intent pIntent)
	{
		// Null when the intent carries no state extra.
		return (PlayerState) pIntent.getParcelableExtra(KEY_PLAYER_STATE);
	}

}
