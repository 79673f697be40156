/*
 * A vertical RecyclerView of playlists that slides new items in from above. Both constructors
 * share init to set the layout manager and animator.
 */
package com.briterio.musicplayer.view.radio

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.musicplayer.view.radio.adapter.PlaylistListAdapter
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

class PlaylistListView : RecyclerView {

	private var mLayoutManager: LinearLayoutManager? = null

	private var mItems: List<MusicPlaylist>? = null

	constructor(context: Context) : super(context) {
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(context, attrs)
	}

	private fun init(context: Context, attrs: AttributeSet?) {
		mLayoutManager = LinearLayoutManager(context)
		layoutManager = mLayoutManager
		itemAnimator = SlideInDownAnimator()

	}

	/**
	 * Each call builds a fresh adapter instead of updating the existing one.
	 */
	fun setData(items: List<MusicPlaylist>, hasArtistsWithTracks: Boolean) {
		mItems = items
		adapter = PlaylistListAdapter(items, hasArtistsWithTracks)
	}

}
