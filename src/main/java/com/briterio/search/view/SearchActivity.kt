/*
 * Shows a search screen that can open with a circular reveal from a point given in the launching
 * intent and close with the matching circular hide. Text typed in the toolbar SearchView goes to a
 * presenter held in the companion object, so every instance shares it. The public add...Results
 * methods feed cursors into one SearchAdapter, and each call re-checks the empty state. mCX and
 * mCY keep the reveal origin, and -1 in either means no hide animation. The adapter is closed and
 * rebuilt by clearResults, and closed in onDestroy after the presenter is detached.
 */
package com.briterio.search.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.selrania.android.collections.collections.observable.CursorCollection

import com.briterio.albums.model.entity.Album
import com.briterio.base.R
import com.briterio.base.analytics.analytics
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.base.util.StyleUtil
import com.briterio.base.view.CoreActivity
import com.briterio.base.view.TagsFlowLayout
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Stage
import com.briterio.pois.model.database.entity.Poi
import com.briterio.practical.model.entity.Practical
import com.briterio.search.adapter.SearchAdapter
import com.briterio.search.presenter.SearchPresenter
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.TagRepository

import kotlin.math.max

/**
 * Up and back both close through the same check on the saved reveal origin.
 */
class SearchActivity : CoreActivity() {

    private lateinit var mRootView: View
    /**
     * Reveal origin in root-view pixels, set by circularRevealActivity and reset to -1 when the
     * hide starts and when it ends.
     */
    private var mCX = -1
    private var mCY = -1

    private var mSearchView: SearchView? = null
    private var mAdapter: SearchAdapter? = null

    private lateinit var mTxtEmptyTitle: TextView
    private lateinit var mTxtEmptyDescription: TextView

    /**
     * Views looked up in onCreate, nullable because the layout may lack them.
     */
    private var listResults: RecyclerView? = null
    private var emptyContainer: View? = null
    private var searchResultsTitleContainer: ViewGroup? = null
    private var mTagsFlowLayout: TagsFlowLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.search_activity_search)
        // Run the circular hide animation on back press.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        injectViews()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ico_back_bidirection))

        mRootView = ButterKnife.findById(this, R.id.root_view)

        intent.apply {
            extras?.let { extras: Bundle ->
                if (extras.containsKey("cx") && extras.containsKey("cy")) {
                    // Hidden first so the full screen does not flash before the reveal; post waits
                    // for layout so width and height are non-zero when the radius is taken.
                    mRootView.visibility = View.INVISIBLE

                    mRootView.post {
                        circularRevealActivity(
                            extras.getInt("cx"),
                            extras.getInt("cy")
                        )
                    }
                }
            }
        }

        listResults = findViewById(R.id.list_results)
        emptyContainer = findViewById(R.id.emptyContainer)
        mTxtEmptyTitle = findViewById(R.id.txtEmptyTitle)
        mTxtEmptyDescription = findViewById(R.id.txtEmptyDescription)
        mTagsFlowLayout = findViewById(R.id.searchTags)
        searchResultsTitleContainer =
                findViewById<ViewGroup>(R.id.search_results_title_container)

        listResults?.layoutManager = LinearLayoutManager(this)

        // The presenter lives in the companion object and outlives this activity, so it is
        // detached again in onDestroy.
        mSearchPresenter.attachView(this)

        // The options menu is not built yet, so mSearchView is null and this only creates an empty
        // adapter; the visibility changes are skipped.
        clearResults()
        analytics.trackSearchView()

        loadSearchTags()

        // With an empty adapter and no search view, this shows the default empty texts.
        checkEmptyState()

        // Do handle possible "autosearch" event.
        intent.getStringExtra(EXTRA_QUERY)?.let { query ->
            mSearchPresenter.onQueryChanged(query, true)
        }
    }

    private fun circularRevealActivity(cx: Int, cy: Int) {
        mCX = cx
        mCY = cy

        // The larger side is the radius; for a 1080x1920 root it is 1920 px.
        val radius = max(mRootView.width, mRootView.height).toFloat()
        val circularReveal = ViewAnimationUtils.createCircularReveal(mRootView, cx, cy, 0f, radius)
        circularReveal.duration = 400

        mRootView.visibility = View.VISIBLE

        circularReveal.start()
    }

    /**
     * Shrinks the root from the full radius to 0, then finishes with no window transition.
     */
    private fun circularHideAcitivy(cx: Int, cy: Int) {
        val radius = max(mRootView.width, mRootView.height).toFloat()
        val circularHide = ViewAnimationUtils.createCircularReveal(mRootView, cx, cy, radius, 0f)

        // Cleared before the animation runs, so a second up press while hiding falls through to
        // default handling.
        mCX = -1
        mCY = -1

        circularHide.duration = 400
        circularHide.start()

        // End and cancel both finish the activity, so an interrupted hide still closes the screen.
        circularHide.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                mRootView.visibility = View.GONE
                mCX = -1
                mCY = -1

                finish()
                overridePendingTransition(0, 0)
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)

                mRootView.visibility = View.GONE
                mCX = -1
                mCY = -1

                finish()
                overridePendingTransition(0, 0)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_activity_menu, menu)
        mSearchView =
            menu.findItem(R.id.action_search).actionView as SearchView
        mSearchView?.let { searchView ->
            searchView.queryHint = getString(R.string.search_title)
            // Opens the field expanded instead of as an icon.
            searchView.isIconified = false

            // Text and close-button colours come from the style's textColor, with white when it
            // has none.
            val textColor = StyleUtil.getColorFromStyle(
                this, R.style.search_searchfield_title, android.R.attr.textColor, Color.WHITE
            )
            (searchView.findViewById(androidx.appcompat.R.id.search_src_text) as EditText?)?.setTextColor(
                textColor
            )
            (searchView.findViewById(androidx.appcompat.R.id.search_close_btn) as ImageView?)?.setColorFilter(
                textColor
            )

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Only tracks analytics; returning false leaves SearchView's default submit
                // handling in place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    analytics.trackSearchStart(query)
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // The raw, untrimmed text is kept; the presenter gets it trimmed of spaces and
                    // control characters, so "  rock\n" becomes "rock".
                    searchQuery = newText

                    mSearchPresenter?.onQueryChanged(newText.trim { it <= ' ' })

                    return true
                }
            })

            // Returning false keeps SearchView's own close handling after the results are reset.
            searchView.setOnCloseListener {
                clearResults()
                false
            }
        }

        // Shows the launch query in the field without submitting it.
        intent.getStringExtra(EXTRA_QUERY)?.let {
            mSearchView?.setQuery(it, false)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Only a screen opened with reveal coordinates closes by animation; otherwise up
                // is handled by the default path.
                if (mCX != -1 && mCY != -1) {
                    circularHideAcitivy(mCX, mCY)
                    return true
                }

                return super.onOptionsItemSelected(item)
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Detached first so the shared presenter stops referring to this activity before the
        // adapter is released.
        mSearchPresenter.attachView(null)

        closeAdapter()

        super.onDestroy()
    }

    /**
     * Creates the adapter only if none exists, tags it with the launch context and installs it in
     * the list.
     */
    private fun ensureAdapterCreated() {
        // Avoid recreation.
        mAdapter?.let { return }

        mAdapter = SearchAdapter()

        // Reads the key that EXTRA_CONTEXT names; a missing or unknown value maps to -1, and "poi"
        // maps to 1.
        val searchExtra = intent.getStringExtra("context")

        // Adapter context id for the screen the search was started from.
        val m = when (searchExtra) {
            CONTEXT_ARTIST -> 0
            CONTEXT_STAGE -> 5
            CONTEXT_ALBUM -> 4
            CONTEXT_PLAYLIST -> 3
            CONTEXT_POI -> 1
            CONTEXT_PRACTICAL -> 2
            CONTEXT_CARD -> 6
            CONTEXT_NOTIFICIATION -> 7
            else -> -1
        }

        mAdapter?.let {
            it.setContext(m)
            // Swapping with false leaves the list's current item views to be reused by the new
            // adapter.
            listResults?.swapAdapter(it, false)
        }
    }

    /**
     * Nulling the field lets the next ensureAdapterCreated build a fresh adapter.
     */
    private fun closeAdapter() {
        mAdapter?.let {
            it.close()
            mAdapter = null
        }
    }

    /**
     * Replaces the results with an empty adapter; the visibility reset runs only once the menu has
     * created the search view.
     */
    fun clearResults() {
        closeAdapter()
        ensureAdapterCreated()

        mSearchView?.let {
            emptyContainer?.visibility = View.VISIBLE
            listResults?.visibility = View.GONE
            searchResultsTitleContainer?.visibility = View.GONE

            checkEmptyState()
        }
    }

    /**
     * Non-empty results show the list and title; with none, the texts depend on whether a query
     * was typed. Does nothing while the adapter is null.
     */
    private fun checkEmptyState() {
        mAdapter?.let {
            if (it.itemCount == 0) {
                mSearchView?.let {
                    // An empty result for a non-empty query shows the no-results texts and returns
                    // before the default texts are set.
                    if (it.query.toString().length > 0) {
                        mTxtEmptyTitle.setText(R.string.search_results_empty_title)
                        mTxtEmptyDescription.setText(R.string.search_results_empty_body)
                        listResults?.visibility = View.GONE
                        searchResultsTitleContainer?.visibility = View.GONE
                        return
                    }
                }

                // Reached with no query typed or before the search view exists.
                mTxtEmptyTitle.setText(R.string.search_empty_title)
                mTxtEmptyDescription.setText(R.string.search_empty_body)
                listResults?.visibility = View.GONE
                searchResultsTitleContainer?.visibility = View.GONE
            } else {
                emptyContainer?.visibility = View.GONE
                listResults?.visibility = View.VISIBLE
                searchResultsTitleContainer?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each add method rebuilds the adapter if it was closed, appends the cursor, then updates the
     * empty state.
     */
    fun addArtistResults(results: CursorCollection<Artist>) {
        ensureAdapterCreated()
        mAdapter?.addArtistResults(results)
        checkEmptyState()
    }

    fun addPoiResults(results: CursorCollection<Poi>) {
        ensureAdapterCreated()
        mAdapter?.addPoiResults(results)
        checkEmptyState()
    }

    fun addPracticalResults(results: CursorCollection<Practical>) {
        ensureAdapterCreated()
        mAdapter?.addPracticalResults(results)
        checkEmptyState()
    }

    fun addPlaylistsResult(playLists: CursorCollection<MusicPlaylist>) {
        ensureAdapterCreated()
        mAdapter?.addPlaylistResults(playLists)
        checkEmptyState()
    }

    fun addAlbumsResult(albums: CursorCollection<Album>) {
        ensureAdapterCreated()
        mAdapter?.addAlbumResults(albums)
        checkEmptyState()
    }

    fun addStagesResult(stages: CursorCollection<Stage>) {
        ensureAdapterCreated()
        mAdapter?.addStageResults(stages)
        checkEmptyState()
    }

    /**
     * Binds the active tags into the flow layout and turns a tap on a tag into a search.
     */
    private fun loadSearchTags() {
        val db = DatabaseStorage.get(this)
        val searchTags = db.getRepository(Tag::class.java) as TagRepository
        val entityrepository = db.getRepository(EntityTagLink::class.java)
        val cursorCollection = searchTags.findActiveTags()

        mTagsFlowLayout?.onClick = { item ->
            analytics.trackSearchStart( item.name ?: "")
            mSearchView?.setQuery(item.name, true)
        }

        mTagsFlowLayout?.bind(cursorCollection, true)
    }

    companion object {
        /**
         * One presenter for all instances; only the attached activity should receive its updates.
         */
        protected val mSearchPresenter = SearchPresenter()

        const val EXTRA_CONTEXT = "context"
        /**
         * When present, the query runs in onCreate and is also put in the field once the menu
         * exists.
         */
        const val EXTRA_QUERY = "term"
        const val CONTEXT_ARTIST = "artist"
        const val CONTEXT_ALBUM = "album"
        const val CONTEXT_STAGE = "stage"
        const val CONTEXT_POI = "poi"
        const val CONTEXT_PRACTICAL = "practical"
        const val CONTEXT_PLAYLIST = "playlist"
        const val CONTEXT_CARD = "card"
        const val CONTEXT_NOTIFICIATION = "notification"

        /**
         * Last raw query text, shared across instances through the companion object.
         */
        internal var searchQuery: String? = null
    }

    private val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                // With a reveal origin the hide animation closes the screen; otherwise the
                // callback disables itself and dispatches back again.
                override fun handleOnBackPressed() {
                    if (mCX != -1 && mCY != -1) {
                        circularHideAcitivy(mCX, mCY)
                        // Disabled so further back presses during the hide skip this callback.
                        isEnabled = false
                    } else {
                        // Disabling must come first, or the dispatch would call this handler again
                        // instead of the default back handling.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
}
