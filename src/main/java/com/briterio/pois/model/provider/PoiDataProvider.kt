package com.briterio.pois.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteException
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.android.utils.StorageUtils

import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.pois.model.api.PoiService
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.database.entity.Floor
import com.briterio.pois.model.database.entity.Poi
import com.briterio.pois.model.database.entity.UserPoi
import com.briterio.pois.model.database.repository.CategoryRepository
import com.briterio.pois.model.database.repository.FloorRepository
import com.briterio.pois.model.database.repository.PoiRepository
import com.briterio.pois.model.database.repository.UserPoiRepository
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository
import com.google.android.gms.maps.model.LatLng

import java.util.Calendar
import java.util.UUID
import java.util.Vector

import retrofit2.Call

/**
 * Gives access to poi, category, floor and user poi data
 */
class PoiDataProvider : DBDataProvider() {

    private var mPoiService: PoiService? = null

    private val poiRepository: PoiRepository
        get() = getRepository(Poi::class.java) as PoiRepository

    private val userPoiRepository: UserPoiRepository
        get() = getRepository(UserPoi::class.java) as UserPoiRepository

    private val categoryRepository: CategoryRepository
        get() = getRepository(Category::class.java) as CategoryRepository

    private val tagRepo: BaseRepository<Tag>
        get() = getRepository(Tag::class.java)

    private val tagLinkRepo: EntityTagLinkRepository
        get() = getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    private val floorRepository: FloorRepository
        get() = getRepository(Floor::class.java) as FloorRepository

    override fun onCreate(context: Context) {
        super.onCreate(context)

        // Init api service
        mPoiService = Api.get(context).create(PoiService::class.java)

        // Get repositories
        poiRepository
        tagRepo
        tagLinkRepo
    }



    fun sync() {
        val festival_id: String = Api.festival(context)
        val edition_id: String = Api.edition(context)
        val child_edition_id = Api.childEdition(context)

        object : PagedCall<Poi>(context!!) {

            override val firstPageCall: Call<ApiResult<Poi>> get() {
                // POIs are requested 50 per page for the current festival, edition and child
                // edition.
                return mPoiService!!.getPois(festival_id, edition_id, child_edition_id, 50)
            }

            override fun onReceivedObject(poi: Poi, latestLocalChangeDate: Calendar?): Boolean {

                parsePoi(poi)

                // The date compared is deleted_at for deleted POIs and modified_at otherwise; the
                // result goes back to PagedCall.
                return isDateBeforeModifiedDate(
                    if (TextUtils.isEmpty(poi.deleted_at)) poi.modified_at else poi.deleted_at,
                    latestLocalChangeDate
                )
            }
            /**
             * serialize coordinates for map usage
             * download marker and overlay images to cache files for later loading
             */
            private fun parsePoi( poi: Poi) {
                val markerFile = poi.getCacheFile(this@PoiDataProvider.context, "marker")
                val overlayFile = poi.getCacheFile(this@PoiDataProvider.context, "overlay")

                if (poi.deleted_at != null) {
                    announceModificationDate(poi.deleted_at)

                    // A deleted POI also loses its cached marker and overlay files and its tag
                    // links.
                    poiRepository.deleteById(poi.getId())

                    // Delete cached icons
                    if (markerFile != null && markerFile.exists()) {
                        markerFile.delete()
                    }
                    if (overlayFile != null && overlayFile.exists()) {
                        overlayFile.delete()
                    }

                    tagLinkRepo.deleteTagLinks("poi", poi.getId())

                } else {
                    announceModificationDate(poi.modified_at)

                    val coordinates = Vector<LatLng>()
                    poi.coordinatesList?.let { coords ->
                        coordinates.addAll(coords)
                    }

                    // A null coordinatesList is stored as "[]", never as null.
                    poi.serializedCoordinates = Api.getGson().toJson(coordinates)

                    if( poi.arMarker != null){
                        poi.serializedArMarker = Api.getGson().toJson(poi.arMarker)
                    }
                    // Download marker image as file
                    val markerImage = poi.map_marker_image
                    if (markerImage != null && markerImage.size != 0) {
                        // Delete existing first
                        if (markerFile != null && markerFile.exists()) {
                            markerFile.delete()
                        }
                        // Download image
                        val markerUrl = markerImage.getUrl(-1)
                        // Throws if the image gives no URL or the POI has no cache file.
                        StorageUtils.downloadAsync(markerUrl!!, markerFile!!)
                    }

                    // Download overlay image as file
                    val overlayImg = poi.map_overlay_image
                    if (overlayImg != null && overlayImg.size != 0) {
                        // Delete existing first
                        if (overlayFile != null && overlayFile.exists()) {
                            overlayFile.delete()
                        }
                        // Download image
                        val markerUrl = overlayImg.getUrl(-1)
                        StorageUtils.downloadAsync(markerUrl!!, overlayFile!!)
                    }

                    // The POI row is written before its tag links are rebuilt.
                    poiRepository.addOrUpdate(poi)

                    // remove tag connections & re-add new ones
                    tagLinkRepo.deleteTagLinks("poi", poi.getId())
                    poi.apiTags?.let{ apiTags->
                        for(apiTag in apiTags){
                            val tag:Tag = apiTag.asDbTag()
                            // The tag is stored before the link that refers to it.
                            tagRepo.addOrReplace(tag)
                            //link it to current Poi added
                            val entityTagLink = EntityTagLink()
                            entityTagLink.poi_id = poi.getId()
                            entityTagLink.itemType = "poi"
                            entityTagLink.tag_id = tag.getId()
                            // One link per tag and poi, e.g. tag "7" on poi "42" gives "7-poi-42",
                            // so addOrReplace keeps a repeated tag only once.
                            entityTagLink.linkId = entityTagLink.tag_id + "-" + entityTagLink.itemType + "-" + entityTagLink.poi_id
                            tagLinkRepo.addOrReplace(entityTagLink)
                        }
                    }
                }

            }

            override fun onFailure(pageIndex: Int, error: Exception) {
                super.onFailure(pageIndex, error)
                // Failures are logged after the base handling of the failed page.
                ServiceProvider.get(LoggingService::class.java).log(this@PoiDataProvider, error)
            }

            override fun onCompleted() {
                super.onCompleted()

                // Sent when PagedCall completes; receivers registered through subscribe get it.
                val intent = Intent(ACTION)
                LocalBroadcastManager.getInstance(this@PoiDataProvider.context).sendBroadcast(intent)
            }
        }.start(context, Poi::class.java, "pois")
    }

    /**
     * Gets the POI with the given ID
     *
     * @param id The ID of the POI
     * @return The POI or null if not found
     */
    fun find(id: String): Poi? {
        val poi = poiRepository.findById(id) ?: return null

        // Coordinates are stored as JSON and must be deserialized before coordinatesList is read.
        poi.deserializeCoordinates(Api.getGson())
        return poi
    }

    /**
     * @return The list of categories that can be displayed in the list (are tied to Poi records)
     */
    fun getNonEmptyCategories(mapId: String?): List<Category> {
        // Touches poiRepository before the category query, whose subquery reads the Poi table.
        poiRepository
        val cursor = categoryRepository.cursorFindNonEmpty(mapId)
        val items = categoryRepository.getObjectListFromCursor(cursor)
        cursor.close()
        return items
    }

    /**
     * @return The list of categories that can be displayed in the filterable list (are tied to Poi records)
     */
    fun getFilterableCategories(mapId: String?): List<Category> {
        // Touches poiRepository before the category query, whose subquery reads the Poi table.
        poiRepository
        val cursor = categoryRepository.cursorFindFilterable(mapId)
        val items = categoryRepository.getObjectListFromCursor(cursor)
        cursor.close()
        return items
    }

    /**
     * @return The list of all categories, of the given map if any, ordered by priority and name
     */
    fun getAllCategories(mapId: String?): List<Category> {
        var query = categoryRepository.select()

        // Filter for map category
        if (mapId != null) {
            query = query.where(EqualsFilter("mapId", mapId))
        }

        // Sorted by priority, ties by name; a null mapId lists categories of every map.
        query.orderBy(OrderBy.create("priority", Order.ASC), OrderBy.create("name", Order.ASC))

        return query.all()
    }


    /**
     * @return The list of floors, if any
     */
    fun getAllFloors(mapId: String?): List<Floor> {
        val query = floorRepository
            .select()

        // Floors are sorted by number, highest first, only when a map is given; without one no
        // order is requested.
        return if (mapId != null) {
            // Filter for map floor
            query.where(EqualsFilter("mapId", mapId))
                .orderBy(OrderBy.create("number", Order.DESC))
                .all()
        } else {

            query.all()
        }
    }

    /**
     * Gets the floor record belonging to the given ID
     *
     * @param id The floor ID
     * @return The floor record or null if not found
     */
    fun findFloorById(id: String): Floor? {
        return floorRepository.findById(id)
    }

    /**
     * Gets the category record belonging to the given ID
     *
     * @param id The category ID
     * @return The category record or null if not found
     */
    fun findCategoryById(id: String): Category? {
        return categoryRepository.findById(id)
    }

    /**
     * Gets the "friend" category record of the given map
     *
     * @return The category record or null if not found
     */
    fun findFriendCategory(mapId: String?): Category? {
        // A null mapId returns null without querying; with several friend categories only the
        // first is returned.
        if (mapId == null) {
            return null
        }
        val query = categoryRepository.select().where(AndFilter(EqualsFilter("type", "friend"),
                EqualsFilter("mapId", mapId)))
        return query.first()
    }

    /**
     * Creates a collection for all pois in the given category
     *
     * @param category_id The category ID
     * @return The collection with pois (cursor)
     */
    fun getByCategory(category_id: Int): CursorCollection<Poi> {
        return CursorCollection(poiRepository, poiRepository.cursorFindByCategory(category_id))
    }

    /**
     * Binds a local receiver that listens to notifications for sync update
     */
    fun subscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    /**
     * Un-registers a local receiver
     */
    fun unsubscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /**
     *  returns true if there are Poi's (synced) available
     */
    fun hasData(): Boolean {
        // Only calls getRepository for Category; the value is not used.
        categoryRepository
        val c = poiRepository.cursorFindForList()
        try {
            // The cursor is closed even if count throws.
            return c.count != 0
        } finally {
            c.close()
        }
    }


    /**
     * Returns the pois of the given map that have coordinates and a category
     */
    fun getPoisForMap(mapId: String?): List<Poi> {
        val coll = CursorCollection(poiRepository, poiRepository.cursorFindForMap(mapId))
        val count = coll.size()
        val pois = Vector<Poi>(count)
        val gson = Api.getGson()
        for (i in 0 until count) {
            // Null rows, POIs without coordinates and POIs with an empty category_id are left out.
            var poi: Poi? = coll.getItem(i) as Poi?
            if (poi != null) {
                poi.deserializeCoordinates(gson)
            }

            // Check coordinates
            val coords = poi?.coordinatesList
            // Discard if no coordinates
            if (poi == null || coords == null || coords.size <= 0){
                continue
            }

            // Discard if no category
            if(TextUtils.isEmpty(poi.category_id)) continue


            pois.add(poi)
        }

        coll.close()
        return pois
    }

    /**
     * Searches in poi's table
     *
     */
    fun search(query: String): CursorCollection<Poi> {
        try {
            return CursorCollection(poiRepository, poiRepository.cursorSearch(query))
        } catch (se: SQLiteException) {
            // The error is logged and an empty collection over a null cursor is returned instead
            // of throwing.
            ServiceProvider.get(CrashLoggingService::class.java).logException(se)
            // return an empty collection
            return CursorCollection(poiRepository, null)
        }

    }

    /**
     * Deletes all pois, categories and poi tag links
     */
    fun deleteAll() {
        // Floors, user POIs and Tag rows are kept; only tag links of item type "poi" are removed.
        poiRepository.deleteAll()
        categoryRepository.deleteAll()

        tagLinkRepo.deleteAllTagLinks("poi")
    }

    /**
     * @param category Category with which a new poi will be created
     * @return The newly created UserPoi
     */
    fun storeUserPoi(
        category: Category,
        location: LatLng,
        name: String? = null,
        uniqueId: String? = null
    ): UserPoi {

        val data = UserPoi()

        // A fresh random id per call; uniqueId falls back to it when none is given.
        data._id = UUID.randomUUID().toString()
        data.categoryId = category.id.toString()
        data.mapId = category.mapId
        data.locationLatitude = location.latitude
        data.locationLongitude = location.longitude
        // pass name to poi or use category name as default
        data.name = name ?: category.name
        data.uniqueId = uniqueId ?: data._id

        // Images are taken from the category when the user POI is created.
        data.markerImage = category.mapMarkerImage
        data.backgroundImage = category.listBackgroundImage
        data.listImage = category.listIconImage
        data.overlayImage = category.mapOverlayImage

        userPoiRepository.add(data)

        return data

    }

    fun findUserPoiByUniqueId(uniqueId: String): UserPoi? {
        return userPoiRepository
            .select()
            .where(EqualsFilter("uniqueId", uniqueId))
            .first()
    }

    /**
     * Updates user poi in storage
     * @param poiId ID of the POI
     * @param newLocation New absolute coordinate values of the POI
     * @param newTitle New textual name of the POI
     * @return UserPoi either updated or null when no POI with the ID was found
     */
    fun updateUserPoi(
        poiId: String,
        newLocation: LatLng? = null,
        newTitle: String? = null
    ): UserPoi? {
        val userPoi = userPoiRepository.findById(poiId)
        if(userPoi == null){
            //Poi not found with current id
            return null
        }
        // Null arguments leave the stored values as they are, but the record is still written.
        newLocation?.let{
            userPoi.locationLatitude = it.latitude
            userPoi.locationLongitude = it.longitude
        }
        if( newTitle != null) userPoi.name = newTitle

        userPoiRepository.update(userPoi)
        return userPoi
    }

    /**
     * deletes given user created poi
     */
    fun deleteUserPoi(poiId: String) {
        userPoiRepository.deleteById(poiId)
    }


    /**
     * Lists user - created pois by map ID
      */
    fun listUserPoisForMap(mapId:String?): List<UserPoi> {
        return if (mapId != null) {
            userPoiRepository
                .select()
                .where(EqualsFilter("mapId", mapId))
                .all()!!
        } else {
            // Throws if the repository returns null instead of a list.
            userPoiRepository.findAll()!!
        }
    }

    /**
     * Gets the user poi record belonging to the given ID
     * @return Named userpoi or null when not found
     */
    fun findUserPoi(id: String): UserPoi? {
        return userPoiRepository.select(id)
    }



    companion object {
        /**
         * The class name serves as the broadcast action, shared by sync and INTENT_FILTER.
         */
        val ACTION: String = PoiDataProvider::class.java.name
        val INTENT_FILTER = IntentFilter(ACTION)
    }
}
