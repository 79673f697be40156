/*
 * Keeps a local copy of albums, their items and their album tag links in step with the remote
 * album API, and serves that copy to callers. sync pages through the API and collects distinct
 * albums. When the paging completes, it wipes the stored albums, items and album tag links,
 * rewrites them from the published, undeleted subset, and then sends a local broadcast to the
 * receivers added through subscribe. sync relies on albumService, which onCreate sets. Reads go
 * straight to the repositories: an ordered, tag-filtered list, one album with its items, or a
 * cursor-backed search.
 */
package com.briterio.albums.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.albums.model.api.AlbumService
import com.briterio.albums.model.entity.Album
import com.briterio.albums.model.entity.AlbumItem
import com.briterio.albums.model.repository.AlbumItemRepository
import com.briterio.albums.model.repository.AlbumRepository
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository

import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call

class AlbumDataProvider : DBDataProvider() {

    /**
     * Set only in onCreate; as a lateinit, reading it before then throws.
     */
    lateinit var albumService : AlbumService

    private fun getAlbumRepository(): AlbumRepository {
        return super.getRepository(Album::class.java) as AlbumRepository
    }

    private fun getAlbumItemRepository(): AlbumItemRepository {
        return super.getRepository(AlbumItem::class.java) as AlbumItemRepository
    }

    /**
     * Both getters look the repository up again on every access rather than caching it.
     */
    private val tagRepo : BaseRepository<Tag> get() = super.getRepository(Tag::class.java)
    private val tagLinkRepo : EntityTagLinkRepository get() = super.getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    override fun onCreate(context: Context) {
        super.onCreate(context)

        albumService = Api.get(context).create(AlbumService::class.java)
    }

    fun subscribe(receiver: BroadcastReceiver) {
        // The receiver hears the ACTION broadcast that is sent after each completed sync.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    fun sync() {

        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        try {

            val objects = ArrayList<Album>()

            // Albums build up in objects across all pages, and nothing is written to the database
            // until onCompleted runs.
            val pagedCall = object : PagedCall<Album>(
                context
            ) {
                override val firstPageCall: Call<ApiResult<Album>>
                    get() = albumService.getAlbums(festival, edition, childEdition, 50)

                // Returns true when an equal album is already in the list, and false after adding
                // a new one, so a repeated album is stored once.
                override fun onReceivedObject(obj: Album, latestLocalChange: Calendar?): Boolean {
                    return if (objects.contains(obj)) {
                        true
                    } else {
                        objects.add(obj)
                        false
                    }
                }

                override fun onFailure(page: Int, error: Exception) {
                    super.onFailure(page, error)
                    ServiceProvider.get(CrashLoggingService::class.java).logException(error)
                    // Drops everything gathered so far once the error is logged.
                    objects.clear()
                }

                override fun onCompleted() {
                    super.onCompleted()


                    // delete the existing albums and its content
                    getAlbumRepository().deleteAll()
                    // Items are cleared too because each kept album re-adds its filtered items
                    // below.
                    getAlbumItemRepository().deleteAll()
                    // Only links of the "album" type are removed; the tags themselves stay and are
                    // re-added with addOrReplace.
                    tagLinkRepo.deleteAllTagLinks("album")


                    // save the fetched albums
                    objects.filter { album -> album.published && album.deleted_at.isNullOrEmpty() }
                        .forEach { album ->
                            val filteredItems = album.items?.filter { item -> item.published && item.deleted_at.isNullOrEmpty()  }

                            // Counts only published, undeleted items; for example, five items with
                            // one unpublished and one deleted give 3, and a null item list gives
                            // 0.
                            album.itemCount = filteredItems?.size ?: 0

                            // Stored even when it has no items, and before its tag links and
                            // items.
                            getAlbumRepository().addOrReplace(album)

                            // save tags for quick filter
                            album.apiTags?.forEach {

                                // Tags are written with addOrReplace, so a tag on several albums
                                // is written again for each one.
                                val tag = it.asDbTag()
                                tagRepo.addOrReplace(tag)

                                val link = EntityTagLink()
                                link.album_id = album.id
                                link.itemType = "album"
                                link.tag_id= tag.id
                                // A composite key such as "7-album-12" for tag 7 on album 12, so
                                // the same pair always maps to the same link row.
                                link.linkId = "${link.tag_id}-${link.itemType}-${link.album_id}"

                                tagLinkRepo.addOrReplace(link)
                            }

                            filteredItems?.forEach {
                                // Stamping the parent id is what lets findByAlbum return these
                                // items later.
                                it.albumId = album.id
                                getAlbumItemRepository().addOrReplace(it)
                            }
                        }

                    // notify the listeners
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION))
                }
            }
            // Errors thrown while starting are caught and logged below; page failures go to
            // onFailure instead.
            pagedCall.start(context, Album::class.java, "albums")

        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        }
    }

    fun getAll(tagsFilter: String?, filterMode: String?): List<Album> {
        return getAlbumRepository().getAllOrdered(tagsFilter, filterMode)
    }

    /**
     * A null albumId becomes the text "null" in both lookups, and the items are attached only when
     * the album row exists.
     */
    fun getAlbum(albumId: Int?): Album? {


        return getAlbumRepository().select(albumId.toString())?.also {

            it.items = getAlbumItemRepository().findByAlbum(
                albumId.toString()
            )
        }
    }

    fun searchAlbums(query: String): CursorCollection<Album>
    {
        // Wraps the raw search cursor, which is null when the database is unavailable.
        return CursorCollection(getAlbumRepository(), getAlbumRepository().cursorSearch(query))
    }

    /**
     * Leaves stored album items and tag rows untouched and sends no broadcast.
     */
    fun deleteAll() {
        getAlbumRepository().deleteAll()

        tagLinkRepo.deleteAllTagLinks("album")
    }

    companion object {

        /**
         * The fully qualified class name serves as both the sent action and the filter that
         * subscribers register with.
         */
        val ACTION = AlbumDataProvider::class.java.name
        val INTENT_FILTER = IntentFilter(ACTION)
    }
}
