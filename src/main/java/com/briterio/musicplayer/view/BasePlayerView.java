/*
 * Abstract mini player widget. A subclass supplies the layout through getPlayerLayout,
 * onFinishInflate looks up the child views and wires the buttons and scrubber, and the widget
 * stays hidden until bind receives a track. Callers push state in through bind, setDuration,
 * setProgress and showPlaying. User actions go out through the EventsListener, each preceded by an
 * analytics event whose screen name comes from the hosting Context's class name. Button presses
 * are dropped when there is no listener and answered with a snackbar when the network is down.
 */
package com.briterio.musicplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import co.selrania.android.utils.network.ConnectivityUtils;

import com.briterio.base.analytics.Analytics;
import com.briterio.base.analytics.BriterioAnalytics;
import com.briterio.base.model.model.MusicTrack;
import com.briterio.base.util.StyleUtil;
import com.briterio.base.view.BriterioSnackbar;
import com.briterio.musicplayer.R;
import com.briterio.musicplayer.player.service.MusicPlayerService;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public abstract class BasePlayerView extends FrameLayout implements View.OnClickListener, MusicPlayerControls
{
	ImageView btnPlay;
	ImageView btnPause;
	ImageView btnPrev;
	ImageView btnNext;
	View container;
	TextView txtArtist;
	TextView txtSong;
	TextView txtProgress;
	protected TextView txtDuration;
	LinearLayout playerLinear;
	ImageView imgBackground;
	ImageView imgIcon;
	protected SeekBar scrubber;
	/**
	 * Starts at -1 so the first setProgress(0) is not skipped by the equality check; duration
	 * caches the last value applied to the scrubber and label.
	 */
	private long progress = -1;
	private int duration = 1;
	/**
	 * One of newsfeed, playlist, bio or profile, fixed in init and mapped to analytics screen
	 * names.
	 */
	protected String mTrackingClass;

	protected MusicTrack mCurrentTrack;
	private MusicPlayerControls.EventsListener mListener;
	private TrackListener mTrackListener;
	/**
	 * False while the user drags the scrubber, so playback updates change only the text and not
	 * the thumb under the finger.
	 */
	private boolean mShouldHandleScrubberUpdates = true;

	/**
	 * Called from the constructor through init, before subclass field initializers have run, so it
	 * must not rely on subclass instance fields.
	 */
	protected abstract View getPlayerLayout();
	public abstract String getAnalyticsCategory();

	public BasePlayerView(Context context)
	{
		super(context);
		init(context, null);
	}

	public BasePlayerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs){

		addView(getPlayerLayout());

		//determine screen class
		String className = getContext().getClass().getName().toLowerCase();

		// The full class name, package included, is matched in this order, so a name containing
		// both feed and artist maps to newsfeed. For example, artistactivity becomes bio, and a
		// name matching none becomes profile.
		if (className.contains("feed"))
		{
			mTrackingClass = "newsfeed";
		}
		else if (className.contains("radio"))
		{
			mTrackingClass = "playlist";
		}
		else if (className.contains("artist"))
		{
			mTrackingClass = "bio";
		}
		else
		{
			mTrackingClass = "profile";
		}
    }

	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();

		this.container = ButterKnife.findById(this, R.id.music_container);

		txtArtist = ButterKnife.findById(this, R.id.txt_artist);
		txtSong = ButterKnife.findById(this, R.id.txt_song);
		txtProgress = ButterKnife.findById(this, R.id.txt_progress);
		txtDuration = ButterKnife.findById(this, R.id.txt_duration);
		scrubber = ButterKnife.findById(this, R.id.music_scrubber);
		btnPlay = ButterKnife.findById(this, R.id.btn_play);
		btnPause = ButterKnife.findById(this, R.id.btn_pause);
		btnPrev = ButterKnife.findById(this, R.id.btn_prev);
		btnNext = ButterKnife.findById(this, R.id.btn_next);
		imgIcon = ButterKnife.findById(this, R.id.player_icon);
		imgBackground = ButterKnife.findById(this, R.id.player_background);

		scrubber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				//doesn't do anything here
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				mShouldHandleScrubberUpdates = false;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// Re-enabled before seeking so that later progress updates move the thumb again.
				// The value sent is in scrubber units, which setDuration makes milliseconds.
				mShouldHandleScrubberUpdates = true;

				if(mListener != null)
					mListener.seekTo(seekBar.getProgress());
			}
		});

		btnPlay.setOnClickListener(this);
		btnPause.setOnClickListener(this);
		btnPrev.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		// Makes the root clickable so taps on empty space are absorbed; onClick ignores them.
		setOnClickListener(this);

		// Hidden until bind gets a non-null track.
		this.setVisibility(View.GONE);
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();

		// Resets the label to 00:00 whenever the cached progress is not already 0.
		setProgress(0);
	}

	public void setEventsListener(MusicPlayerControls.EventsListener pListener){
		mListener = pListener;
	}


	public void setTrackListener(TrackListener pListener){
		mTrackListener = pListener;
	}

	@Override
	public void onClick(View v)
	{
		if (v == this)
		{
			return;
		}

		// Without a listener nothing happens, not even analytics.
		if (mListener == null)
			return;

		// When offline, the press only shows a snackbar; no command or analytics event is sent.
		if(!ConnectivityUtils.hasNetworkConnection(getContext())){
			BriterioSnackbar.showInternetSnackBar(this);

			return;
		}

		// Analytics run first, so they read mCurrentTrack before the listener acts on the press.
		if(v == btnPlay){
			trackMusicplayerPlay();
			mListener.onPlay();
		}else if (v == btnPause){
			trackMusicplayerPause();
			mListener.onPause();
		}else if (v == btnPrev){
			trackMusicplayerPrevious();
			mListener.onPrev();
		}else if (v == btnNext){
			trackMusicplayerNext();
			mListener.onNext();
		}


	}

	// INFO: send analytics play event to Tracker
	private void trackMusicplayerPlay()
	{
		// Maps the tracking class to a screen name in two steps. classId 3 and an unmatched -1
		// both fall to the NEWSFEED default, and profile maps to FAVOURITES.
		int classId = -1;

		switch (mTrackingClass)
		{
			case "bio":
				classId = 0;
				break;
			case "profile":
				classId = 1;
				break;
			case "playlist":
				classId = 2;
				break;
			case "newsfeed":
				classId = 3;
				break;
		}

		BriterioAnalytics.MusicplayerPlayScreenName screenName;
		switch (classId)
		{
			case 0:
				screenName = BriterioAnalytics.MusicplayerPlayScreenName.ARTIST_DETAIL;
				break;
			case 1:
				screenName = BriterioAnalytics.MusicplayerPlayScreenName.FAVOURITES;
				break;
			case 2:
				screenName = BriterioAnalytics.MusicplayerPlayScreenName.PLAYLIST;
				break;
			default:
				screenName = BriterioAnalytics.MusicplayerPlayScreenName.NEWSFEED;
				break;
		}

		// Nothing is sent without a bound track.
		if (mCurrentTrack != null)
		{
			Analytics.getAnalytics().trackMusicplayerPlay(screenName, mCurrentTrack.artist_name,
					mCurrentTrack.title);
		}
	}

	// INFO: send analytics pause event to Tracker
	private void trackMusicplayerPause()
	{
		// Track the time spent per song
		int classId = -1;

		switch (mTrackingClass)
		{
			case "bio":
				classId = 0;
				break;
			case "profile":
				classId = 1;
				break;
			case "playlist":
				classId = 2;
				break;
			case "newsfeed":
				classId = 3;
				break;
		}

		BriterioAnalytics.MusicplayerTrackStopScreenName screenName;
		switch (classId)
		{
			case 0:
				screenName = BriterioAnalytics.MusicplayerTrackStopScreenName.ARTIST_DETAIL;
				break;
			case 1:
				screenName = BriterioAnalytics.MusicplayerTrackStopScreenName.FAVOURITES;
				break;
			case 2:
				screenName = BriterioAnalytics.MusicplayerTrackStopScreenName.PLAYLIST;
				break;
			default:
				screenName = BriterioAnalytics.MusicplayerTrackStopScreenName.NEWSFEED;
				break;
		}

		// Reports whole seconds since the service's shared playback start timestamp, truncated: a
		// start 95,500 ms ago gives 95. Resetting it to 0 means a repeated pause reports nothing
		// until the timestamp is positive again.
		if (mCurrentTrack != null && MusicPlayerService.sPlaybackStartedTimestamp > 0)
		{
			int sec = (int) ((System.currentTimeMillis() - MusicPlayerService.sPlaybackStartedTimestamp) / 1000);

			Analytics.getAnalytics()
					.trackMusicplayerTrackStop(screenName, mCurrentTrack.artist_name, mCurrentTrack.title, sec);

			MusicPlayerService.sPlaybackStartedTimestamp = 0;
		}
	}

	// INFO: send analytics next press event to Tracker
	private void trackMusicplayerNext()
	{
		// Same mapping as trackMusicplayerPlay, into the next-press screen names.
		int classId = -1;

		switch (mTrackingClass)
		{
			case "bio":
				classId = 0;
				break;
			case "profile":
				classId = 1;
				break;
			case "playlist":
				classId = 2;
				break;
			case "newsfeed":
				classId = 3;
				break;
		}

		BriterioAnalytics.MusicplayerNextScreenName screenName;
		switch (classId)
		{
			case 0:
				screenName = BriterioAnalytics.MusicplayerNextScreenName.ARTIST_DETAIL;
				break;
			case 1:
				screenName = BriterioAnalytics.MusicplayerNextScreenName.FAVOURITES;
				break;
			case 2:
				screenName = BriterioAnalytics.MusicplayerNextScreenName.PLAYLIST;
				break;
			default:
				screenName = BriterioAnalytics.MusicplayerNextScreenName.NEWSFEED;
				break;
		}

		if (mCurrentTrack != null)
		{
			Analytics.getAnalytics().trackMusicplayerNext(screenName, mCurrentTrack.artist_name,
					mCurrentTrack.title);
		}
	}

	// INFO: send analytics previous press event to Tracker
	private void trackMusicplayerPrevious()
	{
		// Same mapping again, into the previous-press screen names.
		int classId = -1;

		switch (mTrackingClass)
		{
			case "bio":
				classId = 0;
				break;
			case "profile":
				classId = 1;
				break;
			case "playlist":
				classId = 2;
				break;
			case "newsfeed":
				classId = 3;
				break;
		}

		BriterioAnalytics.MusicplayerPreviousScreenName screenName;
		switch (classId)
		{
			case 0:
				screenName = BriterioAnalytics.MusicplayerPreviousScreenName.ARTIST_DETAIL;
				break;
			case 1:
				screenName = BriterioAnalytics.MusicplayerPreviousScreenName.FAVOURITES;
				break;
			case 2:
				screenName = BriterioAnalytics.MusicplayerPreviousScreenName.PLAYLIST;
				break;
			default:
				screenName = BriterioAnalytics.MusicplayerPreviousScreenName.NEWSFEED;
				break;
		}

		if (mCurrentTrack != null)
		{
			Analytics.getAnalytics().trackMusicplayerPrevious(screenName, mCurrentTrack.artist_name,
					mCurrentTrack.title);
		}
	}


	/**
	 * Notifies the TrackListener on every call, including a repeat of the same track and null.
	 */
	public void bind(MusicTrack pTrack){

		// same track as before: only notify the listener, no need to reset the track info
		if(pTrack != null && Objects.equals(mCurrentTrack,pTrack)){

			if(mTrackListener != null)
				mTrackListener.onTrackChanged(pTrack);

			return;
		}

		if(mTrackListener != null)
			mTrackListener.onTrackChanged(pTrack);

		// Null fields leave the previous text in place, and null or empty image URLs keep the
		// previous images.
		if(pTrack != null){

			if(pTrack.artist_name != null)
				txtArtist.setText(pTrack.artist_name);

			if(pTrack.title != null)
				txtSong.setText(pTrack.title);


			if(pTrack.backgroundImage != null && pTrack.backgroundImage.length() != 0)
				setBackgroundImage(pTrack.backgroundImage);

			if(pTrack.playerIcoImage != null && pTrack.playerIcoImage.length() != 0)
				setPlayerIcon(pTrack.playerIcoImage);

			applyStylesForStreamingService(pTrack.streaming_service);

			this.setVisibility(View.VISIBLE);
		}else{
			// A null track clears the text, resets progress and hides the widget. Binding null
			// again repeats this, because the shortcut above requires a non-null track.
			txtArtist.setText("");
			txtSong.setText("");
			setProgress(0);

			this.setVisibility(View.GONE);
		}

		// Stored last, so the next call's equality check compares against this track.
		mCurrentTrack = pTrack;
	}

	protected void applyStylesForStreamingService(@Nullable String streamingService) {
		// Any non-null service name gets the same tint from audio_player_btn_tint; null leaves the
		// current tints.
		if(streamingService == null) return;

		int style = com.briterio.base.R.style.audio_player_btn_tint;

		// Returns if any button is missing, so the tint is applied to all four buttons or to none.
		if (btnPlay == null || btnPause == null || btnNext == null || btnPrev == null)
			return;

		// Set the controller image tint color
		int tintColor = StyleUtil.getColorFromStyle(getContext(), style,
				android.R.attr.background, Color.WHITE);
		btnPlay.setColorFilter(tintColor);
		btnPause.setColorFilter(tintColor);
		btnNext.setColorFilter(tintColor);
		btnPrev.setColorFilter(tintColor);
	}

	public void setHasData(boolean pHasData){

		// INVISIBLE keeps the container's space in the layout, unlike GONE.
		this.container.setVisibility(pHasData ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setDuration(int pDuration)
	{
		// Skips work when the value is unchanged. The scrubber max becomes the duration, so
		// scrubber positions share the milliseconds used by setProgress.
		if (duration == pDuration)
			return;

		duration = pDuration;

		scrubber.setMax(pDuration);
		txtDuration.setText(formatProgress(pDuration));
	}

	@Override
	public void showPlaying(boolean pIsPlaying)
	{
		if (pIsPlaying)
		{
			btnPlay.setVisibility(GONE);
			btnPause.setVisibility(VISIBLE);
		}else{
			btnPlay.setVisibility(VISIBLE);
			btnPause.setVisibility(GONE);
		}
	}

	@Override
	public void setProgress(int pPosition)
	{
		// On a change the label always updates, but the thumb updates only when no drag is in
		// progress; the cache updates either way.
		if (progress == pPosition)
			return;

		txtProgress.setText(formatProgress(pPosition));
		if (mShouldHandleScrubberUpdates)
			setScrubberProgress(pPosition);

		progress = pPosition;
	}

	private void setScrubberProgress(int pPosition)
	{
		scrubber.setProgress(pPosition);
	}

	/**
	 * Turns milliseconds into mm:ss, adding an hh: prefix from one hour up. For example, 3,725,000
	 * ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, so 01:02:05; 65,000 ms gives
	 * 01:05.
	 */
	public static String formatProgress(int pProgress){

		int seconds = pProgress / 1000;
		int hours = seconds / (60 * 60);
		int minutes = (seconds % (60 * 60)) / 60;
		seconds = seconds % 60;

		String msg = "";

		if (hours >= 1)
			msg += String.format("%02d", hours) + ":";

		msg += String.format("%02d:%02d", minutes, seconds);

		return msg;
	}

	private void setPlayerIcon(String url){
		if(url == null) return;
		if(imgIcon == null) return;

		imgIcon.setVisibility(VISIBLE);

		// Loads asynchronously into the icon, which is made visible first.
		Picasso.get().load(url).into(imgIcon);

	}

	private void setBackgroundImage(String url)
	{
		if (url == null || imgBackground == null || container == null)
			return;

		Picasso.get().load(url).into(imgBackground);

		// One-shot layout listener: after the next layout pass it removes itself and sets the
		// background image's height to the container's height.
		ViewTreeObserver vto = container.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			public void onGlobalLayout()
			{
				container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				ViewGroup.LayoutParams pars = imgBackground.getLayoutParams();
				pars.height = container.getHeight();
			}
		});

	}

	/**
	 * Notified from bind with the track being bound, possibly null.
	 */
	public interface TrackListener{
		void onTrackChanged(@Nullable MusicTrack pTrack);
	}
}
