/*
 * Hosts the player view found under the id player and drives it with an
 * ArtistMusicPlayerServicePresenter built from the artist id, name and autoplay flag. The
 * presenter is created on the first attach to a window, so setParams must run before that; later
 * parameter changes do not reach an existing presenter. Each attach re-runs onCreate, onTakeView
 * and reloadData, and each detach calls onStop.
 */
package com.briterio.musicplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.briterio.musicplayer.R;
import com.briterio.musicplayer.player.presenters.ArtistMusicPlayerServicePresenter;

public class ArtistWidgetView extends FrameLayout
{
	private ArtistMusicPlayerServicePresenter mArtistMusicPlayerPresenter;
	private BasePlayerView mView;
	/**
	 * Defaults kept when setParams gets null or the bundle lacks a key.
	 */
	private String mArtistId = "-1";
	private String mArtistName = "?";
	private boolean mAutoplay;

	public ArtistWidgetView(Context context)
	{
		super(context);
		init(context, null);
	}

	public ArtistWidgetView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public void setParams(Bundle params){

		if(params == null) {
			return;
		}

		mArtistId = params.getString("artistId", "-1");
		mArtistName = params.getString("artistName", "?");
		mAutoplay = params.getBoolean("autoplay", false);
	}

	private void init(Context context, AttributeSet attrs)
   	{
	}

	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();

		mView = ButterKnife.findById(this, R.id.player);
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();

		startUpPresenter();
	}

	private void startUpPresenter(){
		// The presenter is reused across detach and reattach instead of being rebuilt.
		if(mArtistMusicPlayerPresenter == null){
			mArtistMusicPlayerPresenter = new ArtistMusicPlayerServicePresenter(mArtistId, mArtistName, mAutoplay);
		}

		mArtistMusicPlayerPresenter.onCreate(getContext());
		mArtistMusicPlayerPresenter.onTakeView(mView);
		mArtistMusicPlayerPresenter.reloadData();
	}

	@Override
	protected void onDetachedFromWindow(){
		// Non-null here, because onAttachedToWindow creates the presenter before any detach.
		mArtistMusicPlayerPresenter.onStop();

		super.onDetachedFromWindow();
	}

   	@Override
   	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
   	{
	   	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
   	}
}
