/*
 * A started, unbound service that plays a track list with one MusicPlayer at a time, a stream
 * player or another one, chosen per track. Commands arrive as intents in onStartCommand. The
 * player reports back through the MusicPlayerImplEvents callbacks, which set mState and run a
 * progress poll on the main looper once a second. Every change is sent out through broadcastState.
 * Audio focus is requested before playback and given up on stop and destroy.
 */
package com.briterio.musicplayer.player.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.briterio.base.model.model.MusicTrack;
import com.briterio.musicplayer.MusicPlayerFactory;
import com.briterio.musicplayer.MusicPlayerStreamFactory;
import com.briterio.musicplayer.player.core.MusicPlayer;
import com.briterio.musicplayer.player.impl.PreviewMusicPlayerImpl;
import com.briterio.musicplayer.view.MusicPlayerNotification;

/** Plays the tracks it gets through MusicPlayerCommands and broadcasts its state through MusicPlayerEvents **/
public class MusicPlayerService extends Service implements MusicPlayerImplEvents, AudioManager.OnAudioFocusChangeListener
{
	/** When the current track started playing (0: not playing), read by the players' analytics */
	public static long sPlaybackStartedTimestamp = 0;

	/**
	 * The poll period is in milliseconds, while mProgress holds seconds.
	 */
	private static final int PROGRESS_INTERVAL = 1000;
	private static final float DUCK_VOLUME = 0.2f;

	private MusicPlayer mPlayer;
	private boolean mPlayerIsStream;

	private MusicTrack[] mData;
	private String mDataId;
	private int mTrackIndex = 0;
	/**
	 * play and resume never set Playing themselves; the state changes only when the player calls
	 * onStartPlaying.
	 */
	private StreamState mState = StreamState.None;
	private int mProgress = 0; // seconds

	private MusicPlayerNotification mNotification;
	private AudioManager mAudioManager;
	private Handler mHandler;

	private final Runnable mProgressUpdate = new Runnable()
	{
		@Override
		public void run()
		{
			// Each run posts the next one only while the state is Playing, so the loop ends by
			// itself. Example: 83500 ms becomes 83.
			if (mPlayer != null && mState == StreamState.Playing)
			{
				mPlayer.getProgress(progress -> {
					mProgress = progress / 1000;
					broadcastState();
				});
				mHandler.postDelayed(this, PROGRESS_INTERVAL);
			}
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();

		mHandler = new Handler(Looper.getMainLooper());
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mNotification = new MusicPlayerNotification(this);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String action = intent != null ? intent.getAction() : null;

		// An intent without an action only re-sends the current state.
		if (action == null)
		{
			broadcastState();
			return START_NOT_STICKY;
		}

		switch (action)
		{
			case MusicPlayerCommands.ACTION_PREPARE_PLAYER:
				// The player is created ahead of playback; if the requested kind differs, the
				// current player is replaced.
				getPlayer(MusicPlayerCommands.getIsStream(intent));
				break;
			case MusicPlayerCommands.ACTION_PLAY:
				play(MusicPlayerCommands.getData(intent), MusicPlayerCommands.getDataId(intent),
						MusicPlayerCommands.getTrackIndex(intent));
				break;
			case MusicPlayerCommands.ACTION_PAUSE:
				pause();
				break;
			case MusicPlayerCommands.ACTION_NEXT:
				skip(MusicPlayerCommands.getData(intent), MusicPlayerCommands.getDataId(intent), 1);
				break;
			case MusicPlayerCommands.ACTION_PREV:
				skip(MusicPlayerCommands.getData(intent), MusicPlayerCommands.getDataId(intent), -1);
				break;
			case MusicPlayerCommands.ACTION_SEEK:
				seekTo(MusicPlayerCommands.getSeekData(intent));
				break;
			case MusicPlayerCommands.ACTION_UPDATEDATA:
				updateData(MusicPlayerCommands.getData(intent), MusicPlayerCommands.getDataId(intent));
				break;
			case MusicPlayerCommands.ACTION_STOP:
				stop();
				break;
			// stop leaves Paused; setting None afterwards tells listeners that no player is left,
			// and then the notification is removed and the service stops.
			case MusicPlayerCommands.ACTION_KILL:
				stop();
				mState = StreamState.None;
				broadcastState();
				stopForeground(true);
				stopSelf();
				break;
			case MusicPlayerCommands.ACTION_BROADCAST:
				broadcastState();
				break;
			default:
				// Commands of one player (e.g. the Spotify logout)
				if (mPlayer != null)
				{
					// Actions that are not handled here go to the current player; with no player
					// they are dropped.
					mPlayer.handleSpecialEvent(action);
				}
				break;
		}

		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy()
	{
		// The poll is removed before the player is released, so that no pending run reaches a
		// destroyed player.
		mHandler.removeCallbacks(mProgressUpdate);
		releasePlayer();
		mAudioManager.abandonAudioFocus(this);
		mNotification.destroy();

		super.onDestroy();
	}

	/** Plays the track of the list (a new list, or the current one when data is null); index -1 resumes or starts the list */
	private void play(MusicTrack[] data, String dataId, int trackIndex)
	{
		// A list counts as the same when no new list came or the ids are equal; TextUtils.equals
		// also treats two null ids as equal.
		boolean sameData = data == null || TextUtils.equals(dataId, mDataId);

		if (data != null)
		{
			mData = data;
			mDataId = dataId;
		}

		if (mData == null || mData.length == 0)
		{
			broadcastState();
			return;
		}

		if (trackIndex < 0)
		{
			// Resuming requests focus first and broadcasts nothing here; the broadcast follows
			// from onStartPlaying.
			if (sameData && mPlayer != null && mState == StreamState.Paused)
			{
				requestAudioFocus();
				mPlayer.resume();
				return;
			}
			if (sameData && mState == StreamState.Playing)
			{
				broadcastState();
				return;
			}
			// Example: a new list starts at 0, while the same list that is not playing and not
			// paused restarts at mTrackIndex.
			trackIndex = sameData ? mTrackIndex : 0;
		}

		// Example: in a 5-track list, index 9 is clamped to 4, and if track 4 is not playable, the
		// result is -1, which goes to endOfList.
		playTrack(findPlayable(Math.min(trackIndex, mData.length - 1), 1));
	}

	// Moves through the list by direction, to a new list from its start
	private void skip(MusicTrack[] data, String dataId, int direction)
	{
		// A different list always starts from its first playable track, whatever the direction.
		if (data != null && !TextUtils.equals(dataId, mDataId))
		{
			play(data, dataId, 0);
			return;
		}

		if (mData == null || mData.length == 0)
		{
			return;
		}

		// Example: at index 2 going back, with tracks 0 and 1 not playable, the result is -1, so
		// track 2 plays again.
		int index = findPlayable(mTrackIndex + direction, direction);
		if (index >= 0)
		{
			playTrack(index);
		}
		else if (direction < 0)
		{
			// Before the first track: play the current one again
			playTrack(mTrackIndex);
		}
		else
		{
			endOfList();
		}
	}

	// The first playable track from the index on, in the direction; -1 if none
	private int findPlayable(int index, int direction)
	{
		// The loop steps by the given direction and stops at either end of the list or when there
		// is no list.
		for (int i = index; mData != null && i >= 0 && i < mData.length; i += direction)
		{
			if (isPlayable(mData[i]))
			{
				return i;
			}
		}
		return -1;
	}

	// Streams play their uri, the other players a preview
	private static boolean isPlayable(MusicTrack track)
	{
		if (track == null)
		{
			return false;
		}
		if (MusicTrack.STREAMING_SERVICE_STREAM.equals(track.streaming_service))
		{
			return !TextUtils.isEmpty(track.track_uri);
		}
		return track.isComplete();
	}

	private void playTrack(int index)
	{
		if (index < 0)
		{
			endOfList();
			return;
		}

		MusicTrack track = mData[index];
		// Changing between stream and other tracks replaces the player.
		MusicPlayer player = getPlayer(MusicTrack.STREAMING_SERVICE_STREAM.equals(track.streaming_service));
		if (player == null)
		{
			return;
		}

		mTrackIndex = index;
		mProgress = 0;
		// The start time is reset so that the next onStartPlaying records it again.
		sPlaybackStartedTimestamp = 0;

		requestAudioFocus();
		// The player gets the whole list and may move on by itself, reporting through
		// onTrackItemChanged.
		player.play(mData, index);
		broadcastState();
	}

	// After the last track: stop on it
	private void endOfList()
	{
		if (mPlayer != null)
		{
			mPlayer.pause();
		}
		mProgress = 0;
		// The state becomes Paused while a list is loaded and None without one.
		mState = mData == null ? StreamState.None : StreamState.Paused;
		broadcastState();
	}

	private void pause()
	{
		// Pausing acts only on Playing; the state flips when the player calls onStopPlaying.
		if (mPlayer != null && mState == StreamState.Playing)
		{
			mPlayer.pause();
		}
	}

	private void stop()
	{
		if (mPlayer != null)
		{
			mPlayer.pause();
			mPlayer.seekTo(0);
		}
		mHandler.removeCallbacks(mProgressUpdate);
		mProgress = 0;
		sPlaybackStartedTimestamp = 0;
		mAudioManager.abandonAudioFocus(this);
		// A stop never moves the state from None to Paused.
		if (mState != StreamState.None)
		{
			mState = StreamState.Paused;
		}
		broadcastState();
	}

	private void seekTo(int position)
	{
		if (mPlayer != null)
		{
			mPlayer.seekTo(position);
			// The position is in milliseconds: 45000 shows 45 seconds.
			mProgress = position / 1000;
			broadcastState();
		}
	}

	// The list changed: keep playing the current track where it is now
	private void updateData(MusicTrack[] data, String dataId)
	{
		// An update for another list id is ignored. The current track keeps its place by equals;
		// if it is gone, the index falls back to 0. Nothing is broadcast.
		if (data == null || !TextUtils.equals(dataId, mDataId))
		{
			return;
		}

		MusicTrack current = getCurrentTrack();
		mData = data;
		mTrackIndex = 0;
		for (int i = 0; i < data.length; i++)
		{
			if (data[i].equals(current))
			{
				mTrackIndex = i;
				break;
			}
		}
	}

	// The player for streams or for the other tracks (the implemented module's, else previews)
	private MusicPlayer getPlayer(boolean isStream)
	{
		// The player is reused for the same kind. The old player is destroyed before the new one
		// is created.
		if (mPlayer != null && mPlayerIsStream == isStream)
		{
			return mPlayer;
		}

		releasePlayer();

		MusicPlayer player = isStream
				? new MusicPlayerStreamFactory().getMusicPlayer(this)
				: new MusicPlayerFactory().getMusicPlayer(this);
		if (player == null)
		{
			// When the factory supplies no player, previews are played.
			player = new PreviewMusicPlayerImpl();
		}

		player.create(this);
		player.setEventListener(this);

		mPlayer = player;
		mPlayerIsStream = isStream;
		return player;
	}

	private void releasePlayer()
	{
		if (mPlayer != null)
		{
			// The listener is cleared first, so that late callbacks from the old player cannot
			// change the state.
			mPlayer.setEventListener(null);
			mPlayer.destroy();
			mPlayer = null;
		}
	}

	private void requestAudioFocus()
	{
		if (mPlayer != null && mPlayer.shouldRequestAudioFocus())
		{
			// A player can keep focus out of its playback by returning false from
			// shouldRequestAudioFocus.
			mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	private MusicTrack getCurrentTrack()
	{
		if (mData == null || mTrackIndex < 0 || mTrackIndex >= mData.length)
		{
			return null;
		}
		return mData[mTrackIndex];
	}

	// PlayerState's position is the progress in seconds; only tracks with a length can be seeked
	private void broadcastState()
	{
		MusicTrack track = getCurrentTrack();
		// A track whose duration is 0 or less is reported as not seekable.
		boolean seekable = track != null && mPlayer != null && mPlayer.getDuration(track) > 0;

		MusicPlayerEvents.sendPlayerState(this, mDataId != null ? mDataId : "", mState, mProgress, track, seekable);
	}

	/* MusicPlayerImplEvents */

	@Override
	public void onStartPlaying()
	{
		mState = StreamState.Playing;
		// The first start is kept across pause and resume; only playTrack and stop reset it.
		if (sPlaybackStartedTimestamp == 0)
		{
			sPlaybackStartedTimestamp = System.currentTimeMillis();
		}

		// The pending poll is removed before posting, so only one poll chain runs at a time.
		mHandler.removeCallbacks(mProgressUpdate);
		mHandler.postDelayed(mProgressUpdate, PROGRESS_INTERVAL);
		broadcastState();
	}

	@Override
	public void onStopPlaying()
	{
		mState = StreamState.Paused;
		mHandler.removeCallbacks(mProgressUpdate);
		broadcastState();
	}

	@Override
	public void onCompletedPlaying()
	{
		// A finished track moves to the next one in the current list; after the last track,
		// endOfList pauses.
		skip(null, mDataId, 1);
	}

	@Override
	public void onTrackItemChanged(int index)
	{
		// An index outside the list makes getCurrentTrack return null, so the broadcast then
		// carries no track.
		mTrackIndex = index;
		mProgress = 0;
		broadcastState();
	}

	@Override
	public void onPlaybackDenied()
	{
		mState = StreamState.Paused;
		mHandler.removeCallbacks(mProgressUpdate);
		broadcastState();
	}

	/* AudioManager.OnAudioFocusChangeListener */

	@Override
	public void onAudioFocusChange(int focusChange)
	{
		if (mPlayer == null)
		{
			return;
		}

		switch (focusChange)
		{
			case AudioManager.AUDIOFOCUS_LOSS:
			// Losing focus pauses playback, and ducking lowers the volume. Gaining focus restores
			// the volume but does not resume.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				pause();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				mPlayer.setVolume(DUCK_VOLUME);
				break;
			case AudioManager.AUDIOFOCUS_GAIN:
				mPlayer.setVolume(1f);
				break;
		}
	}
}
