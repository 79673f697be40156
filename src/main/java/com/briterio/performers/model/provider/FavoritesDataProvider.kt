/*
 * Keeps the user's favorite artists, bookmarked performances and bookmarked POIs as sets of string
 * IDs, loaded from per-edition SharedPreferences and written back after every change. Each setter
 * updates its in-memory set, sends a local broadcast so receivers registered through the subscribe
 * methods can refresh, then rewrites the matching preference key. Artist favorites and performance
 * bookmarks are linked in both directions, and performance bookmarks also create or remove
 * reminders through ReminderDataProvider. Because of that, onCreate must run before any setter or
 * getter. Read methods turn the ID sets into cursor-backed collections from the repositories.
 */
package com.briterio.performers.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.Cursor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.collections.collections.observable.CursorCollection
import com.briterio.base.CoreApp
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.model.MusicTrack
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.fullmap.model.repository.DynamicMap
import com.briterio.fullmap.model.repository.MapRepository
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.repository.ArtistRepository
import com.briterio.performers.model.database.repository.PerformanceRepository
import com.briterio.pois.model.database.entity.Poi
import com.briterio.pois.model.database.repository.PoiRepository
import java.util.Vector

class FavoritesDataProvider : DBDataProvider() {
    /**
     * Each access calls getRepository again and casts the result to the concrete repository type.
     */
    private val artistRepository: ArtistRepository
        get() = getRepository(Artist::class.java) as ArtistRepository
    private val performanceRepository: PerformanceRepository
        get() = getRepository(Performance::class.java) as PerformanceRepository

    private val poiRepository: PoiRepository
        get() = getRepository(Poi::class.java) as PoiRepository

    private val mapRepository: MapRepository
        get() = getRepository(DynamicMap::class.java) as MapRepository

    /**
     * Integer IDs stored as strings; these are lateinit and filled by loadFavorites, so touching
     * them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var favoriteArtistIds: MutableSet<String>
    private lateinit var bookmarkedPerformanceIds: MutableSet<String>
    private lateinit var bookmarkedPoiIds: MutableSet<String>
    lateinit var reminderDataProvider: ReminderDataProvider

    override fun onCreate(context: Context) {
        super.onCreate(context)

        loadFavorites()

        reminderDataProvider = DataProviders.from(context)[ReminderDataProvider::class.java]

        // Access the repositories so they are created up front
        artistRepository
        poiRepository
        performanceRepository
        mapRepository
    }

    fun loadFavorites() {
        // The file is chosen by the current child edition, so calling this again after the edition
        // changes reloads that edition's sets; a missing key yields an empty HashSet.
        favoriteArtistIds = getPrefs(Api.childEdition(context)).getStringSet(KEY_ARTISTS, null) ?: HashSet<String>()
        bookmarkedPerformanceIds = getPrefs(Api.childEdition(context)).getStringSet(KEY_PERFORMANCES, null) ?: HashSet<String>()
        bookmarkedPoiIds = getPrefs(Api.childEdition(context)).getStringSet(KEY_POIS, null) ?: HashSet<String>()
    }

    fun isBookmarkedPerformance(id: Int): Boolean {
        return bookmarkedPerformanceIds.contains(id.toString())
    }

    fun isBookmarkedPoi(id: Int): Boolean {
        return bookmarkedPoiIds.contains(id.toString())
    }

    fun setBookmarkedPerformance(id: Int, isBookmarked: Boolean) {

        storeBookmarkedPerformance(id, isBookmarked)

        //Also set this artist as a favorite!
        val performance = performanceRepository.select(id.toString())
        val artist = performance?.artist?.get()
        if (artist != null) {
            val alreadyBookmarked = this.favoriteArtistIds.contains(artist.getId())
            // Bookmarking always makes sure the artist is a favorite. Unbookmarking re-checks
            // every performance of the artist before deciding whether to drop the artist.
            if (isBookmarked) {
                if (!alreadyBookmarked) {
                    storeFavoritedArtist(true, artist.id)
                }
            } else {
                // Example: an artist has performances 5 and 9, both bookmarked; unbookmarking 5
                // leaves 9 in the set, the filtered list is not empty, and the artist stays a
                // favorite.
                val cursor = performanceRepository.cursorFindPerformancesByArtistId(arrayOf<String>(artist.id.toString()))
                val perfomances = performanceRepository.getObjectListFromCursor(cursor!!)
                // This reads bookmarkedPerformanceIds after storeBookmarkedPerformance has already
                // changed it, so the performance just removed is not counted.
                val finalPerfomances = perfomances.filter {isBookmarkedPerformance(it.id) } //keep only bookmarked performances
                if (finalPerfomances.isEmpty()) {
                    //No performances from this artist are favorites, so remove the artist
                    storeFavoritedArtist(false, artist.id)
                } else {
                    if (!alreadyBookmarked) {
                        storeFavoritedArtist(true, artist.id)
                    }
                }
            }
        }
    }

    /**
     * Returns the value it was given, not whether the set actually changed.
     */
    private fun storeBookmarkedPerformance(id: Int, value: Boolean): Boolean {
        if (value) {
            bookmarkedPerformanceIds.add(id.toString())
        } else {
            bookmarkedPerformanceIds.remove(id.toString())
        }

        // The broadcast goes out before the preferences are written, but the in-memory set is
        // already updated, so receivers reading getBookmarkedPerformanceIds see the new state.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_PERFORMANCES))

        // The key is removed and then put again as two separate edits, each applied
        // asynchronously.
        getPrefs(Api.childEdition(context)).edit().remove(KEY_PERFORMANCES).apply()
        getPrefs(Api.childEdition(context)).edit().putStringSet(KEY_PERFORMANCES, bookmarkedPerformanceIds).apply()

        //create in storage reminders
        if (value) {
            // Reminders follow the bookmark state of the same performance ID.
            reminderDataProvider.createReminders(id)
        } else {
            reminderDataProvider.removeReminders(id)
        }
        return value
    }

    fun isFavoritedArtist(id: Int): Boolean {
        return favoriteArtistIds.contains(id.toString())
    }

    /**
     * Stores the artist first, then gives each of the artist's performances the same flag. Each
     * performance therefore sends its own broadcast and makes its own reminder call, and
     * unfavoriting clears the bookmarks of all the artist's performances.
     */
    fun setFavoritedArtist(id: Int, isFavorited: Boolean, childEdition: String? = Api.childEdition(context)): Boolean {
        storeFavoritedArtist(isFavorited, id)

        //also bookmark the artist's performances!
        val cursor = performanceRepository.cursorFindPerformancesByArtistId(arrayOf<String>(id.toString()))
        val perfomances = performanceRepository.getObjectListFromCursor(cursor!!)
        for (performance in perfomances) {
            storeBookmarkedPerformance(performance.id, isFavorited)
        }
        return isFavorited
    }

    /**
     * The parameter order is value then id, the reverse of the public setters.
     */
    private fun storeFavoritedArtist(value: Boolean, id: Int) {
        if (value) {
            favoriteArtistIds.add(id.toString())
        } else {
            favoriteArtistIds.remove(id.toString())
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_ARTISTS))

        getPrefs(Api.childEdition(context)).edit().remove(KEY_ARTISTS).apply()
        getPrefs(Api.childEdition(context)).edit().putStringSet(KEY_ARTISTS, favoriteArtistIds).apply()
    }

    /**
     * Reads IDs from the given edition's preferences and database rather than from the in-memory
     * set; a null cursor gives an empty list.
     */
    fun getFavoriteArtistsForEdition(childEdition: String): List<Artist> {
        val favoriteArtistIds = getPrefs(childEdition).getStringSet(KEY_ARTISTS, null) ?: setOf()

        val factory =
            DatabaseStorage.getDatabase(context, childEdition, CoreApp.from(context).currentLocale).getRepository(Artist::class.java)

        val repository = factory as ArtistRepository
        val cursor = repository.cursorFindByArtistId(favoriteArtistIds.toTypedArray())
        val items = if (cursor != null) repository.getObjectListFromCursor(cursor) else null
        return items ?: listOf()
    }

    /**
     * Same update, broadcast and persist sequence as the other setters, but with no reminders and
     * no link to other favorites.
     */
    fun setFavoritedPoi(id: Int, value: Boolean): Boolean {
        if (value) {
            bookmarkedPoiIds.add(id.toString())
        } else {
            bookmarkedPoiIds.remove(id.toString())
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_POIS))

        getPrefs(Api.childEdition(context)).edit().remove(KEY_POIS).apply()
        getPrefs(Api.childEdition(context)).edit().putStringSet(KEY_POIS, bookmarkedPoiIds).apply()
        return value
    }


    fun getFavoritePerformancesForEdition(edition: String?): Set<String> {
        // A missing key falls back to the empty HashSet default.
        return getPrefs(edition).getStringSet(KEY_PERFORMANCES, HashSet())!!
    }

    /**
     * Returns the live set typed as read-only, so later changes show through.
     */
    fun getBookmarkedPerformanceIds(): Set<String> {
        return bookmarkedPerformanceIds
    }

    fun getBookmarkedPoiIds(): Set<String> {
        return bookmarkedPoiIds
    }

    fun getBookmarkedPerformances(): CursorCollection<Performance> {
        // The cursor holds only the performances whose IDs are in the bookmarked set at call time.
        val cursor = performanceRepository.cursorFindPerformancesById(bookmarkedPerformanceIds.toTypedArray<String>())
        return CursorCollection(performanceRepository, cursor)
    }

    fun getBookmarkedPois(): CursorCollection<Poi> {
        // Evaluating the property only runs its getter, which calls getRepository for DynamicMap;
        // the result is discarded.
        this.mapRepository
        val cursor = poiRepository.cursorFindAvailableBy(bookmarkedPoiIds.toTypedArray<String>())
        return CursorCollection(poiRepository, cursor)
    }

    fun getFavoriteArtistIds(): Set<String> {
        return favoriteArtistIds
    }

    fun getFavoriteArtists(): CursorCollection<Artist> {
        val cursor = artistRepository.cursorFindByArtistId(favoriteArtistIds.toTypedArray<String?>())
        return CursorCollection(artistRepository, cursor)
    }

    /**
     * Gathers the tracks of every favorite artist after deserialising each one, clears
     * artist_spotify_id on every track, and returns them in shuffled order; with no favorites it
     * returns an empty list.
     */
    fun getFavoriteArtistsTracks(): List<MusicTrack> {
        val favoriteArtists = getFavoriteArtists()
        if (favoriteArtists.size() != 0) {
            val gson = Api.getGson()
            val tracks: MutableList<MusicTrack> = Vector()

            //deserialise tracks
            for (artist in favoriteArtists) {
                artist.deserialise(gson)
                if (artist.tracks != null) {
                    tracks.addAll(artist.tracks!!)
                }
            }

            for (track in tracks) {
                track.artist_spotify_id = null
            }

            return tracks.shuffled()
        } else {
            return listOf<MusicTrack>()
        }
    }

    /**
     * Clears only performance bookmarks; artists and POIs are untouched, no broadcast is sent, and
     * no reminders are removed.
     */
    fun clearFavorites() {
        bookmarkedPerformanceIds.clear()
        getPrefs(Api.childEdition(context)).edit().remove(KEY_PERFORMANCES).apply()
    }

    /**
     * One file per edition: edition "x" uses "allfavorites-x", and a null edition interpolates to
     * "allfavorites-null".
     */
    private fun getPrefs(edition: String?): SharedPreferences {
        return context.getSharedPreferences("allfavorites-$edition", Context.MODE_PRIVATE)
    }

    /**
     * Registered receivers stay attached until passed to unsubscribe.
     */
    fun subscribeOnArtists(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER_ARTISTS)
    }

    fun subscribeOnPerformances(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER_PERFORMANCES)
    }

    fun subscribeOnPois(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER_POIS)
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    companion object {
        private const val KEY_ARTISTS: String = "artists"
        private const val KEY_PERFORMANCES: String = "performances"
        private const val KEY_POIS: String = "pois"
        /**
         * Action names are prefixed with the class name so they match only the filters below.
         */
        val ACTION_ARTISTS: String = FavoritesDataProvider::class.java.name + ".artist"
        val ACTION_PERFORMANCES: String = FavoritesDataProvider::class.java.name + ".performance"
        val ACTION_POIS: String = FavoritesDataProvider::class.java.name + ".poi"
        val INTENT_FILTER_ARTISTS: IntentFilter = IntentFilter(ACTION_ARTISTS)
        val INTENT_FILTER_PERFORMANCES: IntentFilter = IntentFilter(ACTION_PERFORMANCES)
        val INTENT_FILTER_POIS: IntentFilter = IntentFilter(ACTION_POIS)
    }
}
