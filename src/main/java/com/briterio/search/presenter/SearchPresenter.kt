/*
 * Searches six content providers as the user types and pushes each category's results to the
 * attached SearchActivity. onViewAttached creates the Handler and looks up the providers, so it
 * must run before onQueryChanged, which dereferences them with !!. onQueryChanged either searches
 * at once or re-arms a 500 ms delayed runnable that searches the latest query.
 */
package com.briterio.search.presenter

import android.os.Handler
import android.text.TextUtils
import com.briterio.albums.model.provider.AlbumDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.presenter.Presenter
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.playlist.model.provider.PlaylistDataProvider
import com.briterio.pois.model.provider.PoiDataProvider
import com.briterio.practical.model.provider.PracticalDataProvider
import com.briterio.search.view.SearchActivity

class SearchPresenter : Presenter<SearchActivity>() {
    /**
     * Read by the runnable when it fires, so a delayed search uses the newest text rather than the
     * text that scheduled it.
     */
    private var mLatestQuery: String? = null
    private var mHandler: Handler? = null

    // Runs the delayed search for queries of at least two characters
    private val mThrottleRunnable = Runnable {
        // If the view detached during the delay, the pending search is dropped.
        view ?: return@Runnable
        val query = mLatestQuery
        if (!TextUtils.isEmpty(query) && query!!.length >= 2) {
            performSearch(query)
        }
    }

    private var mArtistDataProvider: ArtistDataProvider? = null
    private var mPoiDataProvider: PoiDataProvider? = null
    private var mPracticalDataProvider: PracticalDataProvider? = null
    private var mPlaylistDataProvider: PlaylistDataProvider? = null
    private var mAlbumDataProvider: AlbumDataProvider? = null
    private var mStageDataProvider: StageDataProvider? = null

    override fun onViewAttached(view: SearchActivity) {
        super.onViewAttached(view)

        // A no-argument Handler binds to the calling thread's Looper, so delayed searches run on
        // that thread.
        mHandler = Handler()

        mArtistDataProvider = DataProviders.from(view).get(ArtistDataProvider::class.java)
        mPoiDataProvider = DataProviders.from(view).get(PoiDataProvider::class.java)
        mPracticalDataProvider = DataProviders.from(view).get(PracticalDataProvider::class.java)
        mPlaylistDataProvider = DataProviders.from(view).get(PlaylistDataProvider::class.java)
        mAlbumDataProvider = DataProviders.from(view).get(AlbumDataProvider::class.java)
        mStageDataProvider = DataProviders.from(view).get(StageDataProvider::class.java)
    }

    fun onQueryChanged(query: String, instantSearch: Boolean = false) {
        mLatestQuery = query

        // Cancelling first collapses bursts: typing "ab", then "abc" 200 ms later, cancels the
        // first post and searches only "abc" 500 ms after the last change.
        mHandler!!.removeCallbacks(mThrottleRunnable)
        if(instantSearch){
            // The instant path skips the two-character minimum, so even an empty query is
            // searched.
            performSearch(mLatestQuery!!)
        }else{
            mHandler!!.postDelayed(mThrottleRunnable, 500)
        }
    }

    private fun performSearch(query: String) {
        val view = this.view ?: return
        // Results are cleared, then added per category in fixed order: artists, POIs, practical,
        // playlists, albums, stages.
        view.clearResults()

        val artistResults = mArtistDataProvider!!.search(query)
        view.addArtistResults(artistResults)

        val poiResults = mPoiDataProvider!!.search(query)
        view.addPoiResults(poiResults)

        val practicalResults = mPracticalDataProvider!!.search(query)
        view.addPracticalResults(practicalResults)


        val playlistsResult = mPlaylistDataProvider!!.searchPlaylist(query)
        view.addPlaylistsResult(playlistsResult)

        val albumsResult = mAlbumDataProvider!!.searchAlbums(query)
        view.addAlbumsResult(albumsResult)

        val stagesResult = mStageDataProvider!!.searchStages(query)
        view.addStagesResult(stagesResult)
    }
}
