/*
 * Builds explicit Intents aimed at MusicPlayerService and delivers them with startService. Each
 * command method is a thin wrapper over a matching intent builder, and the static getters at the
 * end read the same extras back on the receiving side. Sender and reader stay in step only through
 * the shared action and key constants. KEY_DATA carries a MusicTrack array for play, prev, next
 * and update, but an int position for seek, so a reader must pick the getter that matches the
 * intent's action.
 */
package com.briterio.musicplayer.player.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;

import com.briterio.base.model.model.MusicTrack;

import java.util.Arrays;

/** Provides helper methods for sending music commands to the player **/
public class MusicPlayerCommands
{
	/**
	 * Action strings; each builder below sets exactly one of them.
	 */
	public static final String ACTION_PREPARE_PLAYER = "com.briterio.command.prepare";
	public static final String ACTION_PLAY = "com.briterio.command.play";
	public static final String ACTION_LOGOUT_SPOTIFY = "com.briterio.command.logout_spotify";
	public static final String ACTION_PAUSE = "com.briterio.command.pause";
	public static final String ACTION_PREV = "com.briterio.command.prev";
	public static final String ACTION_NEXT = "com.briterio.command.next";
	public static final String ACTION_STOP = "com.briterio.command.stop";
	public static final String ACTION_KILL = "com.briterio.command.kill";
	public static final String ACTION_BROADCAST = "com.briterio.command.broadcast";
	public static final String ACTION_UPDATEDATA = "com.briterio.command.update";
	public static final String ACTION_SEEK = "com.briterio.command.seek";


	public static final String KEY_TRACKINDEX = "trackindex";
	public static final String KEY_DATA = "data";
	public static final String KEY_DATAID = "dataid";
	/**
	 * Holds the same string as KEY_TRACKINDEX, so the stream flag and the track index share one
	 * extra name. They are written by different actions: the flag by prepare, the index by play.
	 */
	public static final String KEY_IS_STREAM = "trackindex";
	public static final String KEY_STREAMSERVICE = "streamservice";

	public static void preparePlayer(Context context, boolean pStream)
	{
		Intent intent = preparePlayerIntent(context,  pStream);

		context.startService(intent);
	}

	/** Use this command to replace the current playlist and start playback */
	public static void play(Context context, @NonNull MusicTrack[] data, String dataId, int trackIndex, String streamService)
    {
		Intent intent = playIntent(context, data, dataId, trackIndex, streamService);

		context.startService(intent);
	}

	/**
	 * Returns the Intent without starting anything, so it can be used wherever an Intent is
	 * needed. trackIndex is read back by getTrackIndex, which gives -1 when it is absent.
	 */
	public static Intent playIntent(Context context, @NonNull MusicTrack[] data, String dataId, int trackIndex, String streamService){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_PLAY);
		intent.putExtra(KEY_DATA, data);
		intent.putExtra(KEY_DATAID, dataId);
		intent.putExtra(KEY_TRACKINDEX, trackIndex);
		intent.putExtra(KEY_STREAMSERVICE, streamService);

		return intent;
	}

	public static void logoutSpotify(Context context)
	{
		Intent intent = logoutIntent(context);

		context.startService(intent);
	}

	private static Intent logoutIntent(Context context){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_LOGOUT_SPOTIFY);

		return intent;
	}

	public static void seekTo(Context pContext, int pPosition)
	{
		Intent intent = seekIntent(pContext, pPosition);

		pContext.startService(intent);
	}

	private static Intent seekIntent(Context pContext, int pPosition){
		Intent intent = new Intent(pContext, MusicPlayerService.class);
		intent.setAction(ACTION_SEEK);
		// The position reuses KEY_DATA as an int. getSeekData reads it, while getData would return
		// null for this intent because an int is not an array.
		intent.putExtra(KEY_DATA, pPosition);

		return intent;
	}

	public static void pause(Context context)
	{
		Intent intent = pauseIntent(context);
		context.startService(intent);
	}

	public static Intent pauseIntent(Context context){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_PAUSE);

		return intent;
	}

	/** optional, use this to move to the previous track */
	public static void prev(Context context, @NonNull MusicTrack[] data, String pDataId)
	{
		Intent intent = prevIntent(context, data, pDataId);

		context.startService(intent);
	}

	public static Intent prevIntent(Context context, @NonNull MusicTrack[] data, String pDataId){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_PREV);
		intent.putExtra(KEY_DATA, data);
		intent.putExtra(KEY_DATAID, pDataId);

		return intent;
	}

	/** optional, use this to move to the next track */
	public static void next(Context context, @NonNull MusicTrack[] data, String pDataId)
	{
		Intent intent = nextIntent(context, data, pDataId);

		context.startService(intent);
	}

	public static Intent nextIntent(Context context, @NonNull MusicTrack[] data, String pDataId){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_NEXT);
		intent.putExtra(KEY_DATA, data);
		intent.putExtra(KEY_DATAID, pDataId);

		return intent;
	}

	public static void stop(Context context)
	{
		Intent intent = stopIntent(context);
		context.startService(intent);
	}

	public static Intent stopIntent(Context context){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_STOP);

		return intent;
	}

	public static void kill(Context context)
	{
		Intent intent = killIntent(context);
		context.startService(intent);
	}

	public static Intent killIntent(Context context){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_KILL);

		return intent;
	}

	public static Intent preparePlayerIntent(Context context, boolean pIsStream)
	{
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_PREPARE_PLAYER);
		intent.putExtra(KEY_IS_STREAM, pIsStream);

		return intent;
	}

	/**
	 * Asks the service to send out its current state; subscribe relies on this. Like updateData,
	 * and unlike the other commands, a failing startService is logged to the crash logging service
	 * instead of propagating.
	 */
	public static void broadcastState(Context context){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_BROADCAST);

		try
		{
			context.startService(intent);
		}
		catch (Exception e)
		{
			ServiceProvider.get(CrashLoggingService.class).logException(e);
		}
	}

	/**
	 * Sends a new track list and id without a track index; startService failures are caught and
	 * logged as in broadcastState.
	 */
	public static void updateData(Context context, @NonNull MusicTrack[] data, String dataId){
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.setAction(ACTION_UPDATEDATA);
		intent.putExtra(KEY_DATA, data);
		intent.putExtra(KEY_DATAID, dataId);

		try
		{
			context.startService(intent);
		}
		catch (Exception e)
		{
			ServiceProvider.get(CrashLoggingService.class).logException(e);
		}
	}

	/* static methods to parse data from the intent */

	public static boolean getIsStream(Intent intent)
	{
		// Reads the "trackindex" key, the string KEY_IS_STREAM also holds, so it pairs with
		// preparePlayerIntent. Returns false when the extra is absent.
		return intent.getBooleanExtra(KEY_TRACKINDEX, false);
	}

	public static MusicTrack[] getData(Intent intent)
	{
		try{
			// Throws if the extra is absent (null has no length) or is not an array, such as a
			// seek position; the catch below turns both cases into a null result.
			Object[] dataArray = (Object[]) intent.getSerializableExtra(KEY_DATA);

			// Copies into an array whose runtime type is MusicTrack[], whatever array type the
			// extra comes back as. A non-MusicTrack element throws ArrayStoreException, which also
			// ends in null.
			return Arrays.copyOf(dataArray, dataArray.length, MusicTrack[].class);
		}
		catch (Exception e)
		{

		}

		return null;
	}

	public static String getDataId(Intent intent){
		return intent.getStringExtra(KEY_DATAID);
	}

	public static int getTrackIndex(Intent intent)
	{
		// -1 marks a missing index.
		return intent.getIntExtra(KEY_TRACKINDEX, -1);
	}

	public static int getSeekData(Intent pIntent)
	{
		// 0 when no position was sent.
		return pIntent.getIntExtra(KEY_DATA, 0);
	}

    @Nullable
    public static String getStreamService(Intent pIntent) {
		return pIntent.getStringExtra(KEY_STREAMSERVICE);
    }
}
