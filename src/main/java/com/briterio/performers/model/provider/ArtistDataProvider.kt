/*
 * Keeps a local database of artists, their performances and artist tag links in step with a paged
 * remote artist feed, and answers screen queries over that data as cursor-backed collections. sync
 * builds a PagedCall whose per-artist callback either stores the artist with its valid
 * performances, filtered tracks and rebuilt tag links, or removes all of these when the artist is
 * deleted or unpublished. When paging completes it sends the ACTION broadcast locally, which
 * reaches receivers added through subscribe, and asks the reminder provider to resync. onCreate
 * must run before anything else, because it sets the lateinit service and favorites provider. The
 * repositories are getter properties, so each use calls getRepository again.
 */
package com.briterio.performers.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Pair

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.query.filter.IFilter
import co.selrania.android.orm.query.filter.InFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.database.DatabaseUtils
import com.briterio.base.model.model.MusicTrack
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.performers.model.api.ArtistService
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.repository.ArtistRepository
import com.briterio.performers.model.database.repository.PerformanceRepository
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository

import java.util.ArrayList
import java.util.Calendar
import java.util.Vector

import retrofit2.Call

class ArtistDataProvider : DBDataProvider() {

	/**
	 * Set in onCreate; sync uses it to bookmark newly stored performances of favorited artists.
	 */
	internal lateinit var favoritesDataProvider: FavoritesDataProvider
	internal lateinit var mArtistService: ArtistService

	private val artistRepository: ArtistRepository
		get() = getRepository(Artist::class.java)

	private val performanceRepository: PerformanceRepository
		get() = getRepository(Performance::class.java)

	private val tagRepo: BaseRepository<Tag>
		get() = getRepository(Tag::class.java)

	private val tagLinkRepo: EntityTagLinkRepository
		get() = getRepository(EntityTagLink::class.java)

	override fun onCreate(context: Context) {
		super.onCreate(context)

		// Both lateinit fields are set here, so calling sync before onCreate throws
		// UninitializedPropertyAccessException.
		this.mArtistService = Api.get(this.context).create(ArtistService::class.java)
		favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
		// Pre-load the repositories
		artistRepository.also { _ ->
			performanceRepository.also { _ ->
				tagRepo.also { _ ->
					tagLinkRepo.also { _ -> }
				}
			}
		}
	}

	fun sync() {
		val festival = Api.festival(context)
		val edition = Api.edition(context)
		val child_edition = Api.childEdition(context)
		// Read once before paging, so a performance counts as new only if it was not stored before
		// this sync; that is why a favorited artist's performance is bookmarked on first arrival
		// and not on every sync.
		val storedPerformanceIds = performanceRepository.getStoredPerformanceIds()

		object : PagedCall<Artist>(context) {

			override val firstPageCall: Call<ApiResult<Artist>> get() {
				return mArtistService.getArtists(festival, edition, child_edition, 50)
			}

			override fun onReceivedObject(artist: Artist, latestLocalChangeDate: Calendar?): Boolean {
				// A null published value counts as published; only an explicit false or a set
				// deleted_at sends the artist to the delete branch.
				if (artist.deleted_at == null && artist.published != false) {
					// this artist is valid

					announceModificationDate(artist.modified_at)

					val isFavoritedArtist = favoritesDataProvider.isFavoritedArtist(artist.id)

					if (artist.performances != null) {
						for (performance in artist.performances!!) {
							// Placeholders and deleted or unpublished performances are removed by
							// id, so an entry that was stored earlier disappears once the feed
							// flags it.
							if (performance.deleted_at == null && performance.published && !performance.is_placeholder) {
								performance.artist_id = artist.getId()
								performanceRepository.addOrUpdate(performance)
								if (isFavoritedArtist && !storedPerformanceIds.contains(performance.getId())) {
									favoritesDataProvider.setBookmarkedPerformance(performance.id, true)
								}
							} else {
								// this performance has been deleted, unpublished or is a placeholder
								performanceRepository.deleteById(performance.id)
							}
							// This check sits outside the valid/invalid branch. Any performance
							// with show_in_intake false clears the artist's flag, even a deleted
							// or placeholder one.
							if (!performance.show_in_intake) {
								artist.show_in_intake = false
							}
						}
					}

					// Only complete tracks are kept. This filtered list, not the raw tracks, is
					// what gets serialised into tracks_json below.
					val track_list = Vector<MusicTrack>()

					if (artist.tracks != null) {
						for (track in artist.tracks!!) {
							if (track.isComplete) {
								track_list.add(track)
							}
						}
					}

					if (artist.links != null) {
						val links = artist.links!!
						if (links.website != null) {
							// Removes embedded newlines, then trims leading and trailing
							// characters up to and including space, which covers control
							// characters as well as blanks.
							links.website = links.website!!.replace("\n", "").trim { it <= ' ' }
						}

						for (track in track_list) {
							track.artist_spotify_id = links.spotifyArtistId
							track.artist_deezer_id = links.deezerArtistId
						}
					}

					// Update artist tags/topics
					tagLinkRepo.deleteTagLinks("artist", artist.getId())

					artist.apiTags?.forEach { tag ->
						var dbTag = tag.asDbTag()
						tagRepo.addOrReplace(dbTag)
						var link = EntityTagLink().also {
							it.artist_id = artist.getId()
							it.itemType = "artist"
							it.tag_id = dbTag.id
							// The id is deterministic. For example, tag "t1" on artist "a9" gives
							// "t1-artist-a9", so re-syncing the same pair replaces the existing
							// row through addOrReplace instead of adding a duplicate.
							it.linkId = "${it.tag_id}-${it.itemType}-${it.artist_id}"
						}
						tagLinkRepo.addOrReplace(link)
					}

					artist.tracks_json = Api.getGson().toJson(track_list)

					// add to repository
					artistRepository.addOrUpdate(artist)

				} else {
					// this artist has been flagged as deleted or unpublished

					if (artist.deleted_at != null) {
						// Announced only when deleted_at is set. An artist that is merely
						// unpublished announces no date.
						announceModificationDate(artist.deleted_at)
					}

					// The artist, its performances and its tag links are all removed together, so
					// no orphaned rows point at a missing artist.
					artistRepository.deleteById(artist.id)
					performanceRepository.deleteByArtistId(artist.getId())
					tagLinkRepo.deleteTagLinks("artist", artist.getId())
				}

				// The date passed on is deleted_at when it is non-empty, otherwise modified_at.
				// The boolean result goes back to PagedCall for this artist.
				return isDateBeforeModifiedDate(
					if (TextUtils.isEmpty(artist.deleted_at)) artist.modified_at else artist.deleted_at!!,
					latestLocalChangeDate
				)
			}

			override fun onFailure(page: Int, error: Exception) {
				super.onFailure(page, error)
				// Runs the base failure handling, then also reports the exception to the crash
				// logging service.
				ServiceProvider.get(CrashLoggingService::class.java).logException(error)
			}

			override fun onCompleted() {
				super.onCompleted()
				// Receivers registered through subscribe match this action, so they learn that
				// artist data has changed.
				val intent = Intent(Companion.ACTION)
				LocalBroadcastManager.getInstance(this@ArtistDataProvider.context).sendBroadcast(intent)
				DataProviders.from(this@ArtistDataProvider.context).get(ReminderDataProvider::class.java).syncRemindersWithData()
			}

		}.start(context, Artist::class.java, "artists")
	}

	fun getAll(): List<Artist> {
		return artistRepository.findAll()
	}

	val totalPerformances: Long
		get() = performanceRepository.countBy(hashMapOf())

	fun find(id: String): Artist? {

		// Unlike getAll and getArtist, this path runs deserialise with the shared Gson before
		// returning.
		val artist = artistRepository.findById(id) ?: return null

		val gson = Api.getGson()
		artist.deserialise(gson)

		return artist
	}

	fun has(id: String): Boolean {
		return artistRepository.exists(id)
	}

	fun findPerformance(id: String): Performance? {
		return performanceRepository.findById(id)
	}

	fun subscribe(receiver: BroadcastReceiver) {
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
	}

	fun unsubscribe(receiver: BroadcastReceiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
	}

	fun getByArtists(vararg artistIds: String): CursorCollection<Performance>? {
		// Empty input returns null rather than an empty collection, so callers must handle null.
		if (artistIds.isEmpty()) {
			return null
		}
		val cursor = performanceRepository.cursorFindPerformancesByArtistId(arrayOf(*artistIds))
		return CursorCollection(performanceRepository, cursor)
	}

	fun getByDay(dayId: Int, tagsFilter: String?, filterMode: String?): CursorCollection<Performance> {
		val cursor = performanceRepository.cursorFindByDay(dayId, tagsFilter, filterMode)
		return CursorCollection(performanceRepository, cursor)
	}

	fun hasLineup(dayId: Int, tagsFilter: String?, filterMode: String?): Boolean {
		val repo = artistRepository
		return performanceRepository.hasLineup(dayId, tagsFilter, filterMode)
	}

	/**
	 * @param dayId
	 * Day Id
	 * @return Cursor Collection containing the lineup performances of the day.
	 */
	fun getLineup(dayId: Int, tagsFilter: String?, filterMode: String?): CursorCollection<Performance> {
		val performances = performanceRepository.cursorFindLineup(dayId, tagsFilter, filterMode)
		return CursorCollection(performanceRepository, performances)
	}

	fun getLineup(dayId: Int, stageId: Int, tagsFilter: String?, filterMode: String?): CursorCollection<Performance> {
		val performances = performanceRepository.cursorFindLineup(dayId, stageId, tagsFilter, filterMode)
		return CursorCollection(performanceRepository, performances)
	}

	fun getArtists(): CursorCollection<Artist> {
		val cursor = artistRepository.cursorFindBy(
			HashMap<String, String>(),
			OrderBy.create("name", Order.ASC)
		)
		return CursorCollection(artistRepository, cursor)
	}

	fun getLineupArtists(tagsFilter: String?, filterMode: String?, favoritesOnly: Boolean): CursorCollection<Artist> {
		// Every query starts by requiring show_in_artists = 1. The tag and favorites conditions
		// are ANDed onto it, and results are ordered by priority, then name.
		var filter: IFilter = EqualsFilter("show_in_artists", "1")
		val priorityOrder = OrderBy.create("priority", Order.ASC)
		val nameOrder = OrderBy.create("name", Order.ASC)
		val orderBys = ArrayList<OrderBy>()
		orderBys.add(priorityOrder)
		orderBys.add(nameOrder)

		val tagFilter = DatabaseUtils.getTagsFilter(tagsFilter, filterMode)
		tagFilter?.let {
			filter = AndFilter(filter, it)
		}

		if (favoritesOnly) {
			// Fetched fresh from the registry here. It shadows the field of the same name.
			val favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
			// The current favorite artist ids become an IN condition on _id.
			filter = AndFilter(filter, InFilter("_id", favoritesDataProvider.getFavoriteArtistIds().toList()))
		}

		val cursor = artistRepository.select()
			.where(filter)
			.orderBy(*orderBys.toTypedArray())
			.cursor()
		return CursorCollection(artistRepository, cursor)
	}


	fun getCalendar(dayId: Int, tagsFilter: String?, filterMode: String?, sortByTime: Boolean): CursorCollection<Performance> {
		val performances = performanceRepository.cursorFindCalendar(dayId, tagsFilter, filterMode, sortByTime)
		return CursorCollection(performanceRepository, performances)
	}

	fun getCalendarStartTimes(dayId: Int, tagsFilter: String?, filterMode: String?): List<String> {
		return performanceRepository.findCalendarStartTimes(dayId, tagsFilter, filterMode)
	}

	fun getSchedule(dayId: Int, tagsFilter: String?, filterMode: String?): CursorCollection<Performance> {
		// Runs the same repository query as getByDay.
		val performancesByDay = performanceRepository.cursorFindByDay(dayId, tagsFilter, filterMode)
		return CursorCollection(performanceRepository, performancesByDay)
	}

	fun search(query: String): CursorCollection<Artist> {
		val cursor = artistRepository.cursorSearch(query)
		return CursorCollection(artistRepository, cursor)
	}

	fun getDayTimewindow(dayId: Int, tagsFilter: String?, filterMode: String?): Pair<Long, Long>? {
		return performanceRepository.findDayWindow(dayId, tagsFilter, filterMode)
	}

	/**
	 * Clears artists, performances and artist tag links. Tag rows themselves are not deleted.
	 */
	fun deleteAll() {
		artistRepository.deleteAll()
		performanceRepository.deleteAll()
		tagLinkRepo.deleteAllTagLinks("artist")
	}

	fun getPerformancesByStage(stageId: String, prioritizeUpcoming: Boolean = false): List<Performance> {
		return performanceRepository.getPerformancesByStage(stageId, prioritizeUpcoming)
			?.let { performanceRepository.getObjectListFromCursor(it) } ?: emptyList()
	}

	fun getArtist(artistId: String): Artist? {
		return artistRepository.select(artistId)
	}

	companion object {

		/**
		 * The action is this class's fully qualified name. INTENT_FILTER matches only that action,
		 * which is the one onCompleted broadcasts.
		 */
		val ACTION: String = ArtistDataProvider::class.java.name
		val INTENT_FILTER = IntentFilter(ACTION)
	}
}
