/*
 * Keeps a local database of maps, their categories and their floors in step with a remote map
 * service, and tells listeners when a sync has run. onCreate must run first, because it builds the
 * Retrofit service that sync dereferences. sync walks the paged API results and stores or deletes
 * each map. It also passes the map's nested categories and floors into their own repositories,
 * tagged with the map id. After every sync attempt, successful or not, a local broadcast on ACTION
 * goes to receivers registered through subscribe, and the remaining methods read, query or wipe
 * the stored data.
 */
package com.briterio.fullmap.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.fullmap.model.api.MapService
import com.briterio.fullmap.model.pojo.ApiMap
import com.briterio.fullmap.model.preferences.MapOptionsPreferences
import com.briterio.fullmap.model.repository.DynamicMap
import com.briterio.fullmap.model.repository.MapRepository
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.database.entity.Floor
import com.briterio.pois.model.database.repository.CategoryRepository
import com.briterio.pois.model.database.repository.FloorRepository

import java.util.Calendar

import retrofit2.Call

class MapOptionsProvider : DBDataProvider() {

    companion object {
        /**
         * The broadcast action is the class's fully qualified name, so it stays distinct among the
         * app's local broadcasts.
         */
        val ACTION: String = MapOptionsProvider::class.java.name
        val INTENT_FILTER: IntentFilter = IntentFilter(ACTION)
    }

    /**
     * Null until onCreate runs; sync asserts it is non-null, so calling sync earlier throws.
     */
    private var mMapService: MapService? = null

    override fun onCreate(context: Context) {
        super.onCreate(context)

        mMapService = Api.get(this.context).create(MapService::class.java)

        // The returned repositories are discarded; only the lookups themselves are performed here.
        getMapRepository()
        getCategoryRepository()
        getFloorRepository()
    }

    /**
     * Each getter looks the repository up by entity class and casts it to its concrete type, so
     * the cast fails if another repository type is registered for that entity.
     */
    private fun getMapRepository(): MapRepository = getRepository(DynamicMap::class.java) as MapRepository
    private fun getCategoryRepository(): CategoryRepository = getRepository(Category::class.java) as CategoryRepository
    private fun getFloorRepository(): FloorRepository = getRepository(Floor::class.java) as FloorRepository

    /**
     * Options come from saved preferences, not from the repositories that sync fills.
     */
    fun getMapOptions() = MapOptionsPreferences.loadMapOptions(context, Api.getGson())

    fun sync() {
        // These three values scope the request and are read once, so every page of one sync uses
        // the same ones.
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        try {
            (object: PagedCall<ApiMap>(context) {
                override val firstPageCall: Call<ApiResult<ApiMap>>
                    get() = mMapService!!.getMapOptions(festival, edition, childEdition, 50)

                // Called for each received map: a map without a deletion date is saved or replaced
                // along with its categories and floors, while one with a deletion date is removed
                // by id; either way the matching date goes to announceModificationDate.
                override fun onReceivedObject(apiMap: ApiMap, latestLocalChangeDate: Calendar?): Boolean {
                    if (apiMap.deletedAt == null) {
                        announceModificationDate(apiMap.modifiedAt)
                        val map = apiMap.asDynamicMap()
                        getMapRepository().addOrReplace(map)

                        storeCategories(apiMap.id, apiMap.categories)
                        storeFloors(apiMap.id, apiMap.floors)

                    } else {
                        announceModificationDate(apiMap.deletedAt)
                        getMapRepository().deleteById(apiMap.id.toString())
                    }

                    apiMap.deletedAt ?: apiMap.modifiedAt
                    return false
                }
            }).start(context, ApiMap::class.java, "dynamicap")
        } catch (e: Exception) {
            // Any failure during paging is only logged, and the broadcast below still runs.
            ServiceProvider.get(LoggingService::class.java).log(this, e)
        }

        // Listeners are notified on every call, including after a failed sync, so they should
        // reread data rather than assume it changed.
        val intentBroadcast = Intent(ACTION)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast)
    }

    /**
     * Categories carrying a deletion date are removed by id. The rest get a normalised fill
     * colour, a derived darker stroke colour and the owning map id before being saved, and a null
     * list does nothing.
     */
    private fun storeCategories(mapId: Int?, categories: List<Category>?) {
        categories?.forEach { category ->
            if (category.deletedAt == null) {
                if (!TextUtils.isEmpty(category.color)) {
                    // Strips leading and trailing whitespace and control characters, then adds a
                    // leading hash if missing so Color.parseColor accepts bare hex.
                    category.color = category.color!!.trim { it <= ' ' }

                    if (!category.color!!.startsWith("#")) {
                        category.color = "#" + category.color
                    }

                    try {
                        val mainColor = Color.parseColor(category.color)
                        val hsv = FloatArray(3)
                        Color.colorToHSV(mainColor, hsv)
                        // The stroke keeps hue and saturation but scales brightness to 80%: for
                        // example "ff0000" becomes "#ff0000", its HSV value 1.0 drops to 0.8, and
                        // the stroke is "#CC0000".
                        hsv[2] = hsv[2] * 0.8f
                        // Alpha is masked off so the formatted string always has exactly six hex
                        // digits.
                        val rgb = Color.HSVToColor(hsv) and 0x00ffffff
                        val strokeColor = String.format("#%06X", 0xffffff and rgb)

                        category.strokeColor = strokeColor
                    } catch (e: Exception) {
                        // An unparseable colour clears both colours, but the category is still
                        // saved below.
                        category.color = null
                        category.strokeColor = null
                    }

                } else {
                    category.color = null
                    category.strokeColor = null
                }

                // The map id is stored as text, converted from the Int? passed in.
                category.mapId = mapId.toString()
                getCategoryRepository().addOrReplace(category)
            } else {
                getCategoryRepository().deleteById(category.id)
            }
        }
    }

    /**
     * Same rule as for categories: deleted floors are removed by id, and the rest are tagged with
     * the map id and saved.
     */
    private fun storeFloors(mapId: Int?, floors: List<Floor>?) {
        floors?.forEach { floor ->
            if (floor.deletedAt == null) {
                floor.mapId = mapId.toString()
                getFloorRepository().addOrReplace(floor)
            } else {
                getFloorRepository().deleteById(floor.id)
            }
        }
    }

    /**
     * Receivers get the ACTION broadcast sent at the end of each sync; pair every subscribe with
     * unsubscribe.
     */
    fun subscribe(receiver: BroadcastReceiver) = LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)

    fun unsubscribe(receiver: BroadcastReceiver) = LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

    /**
     * A null id returns null without touching the repository.
     */
    fun getMap(mapId: String?): DynamicMap? {
        return mapId?.let { getMapRepository().select(it) }
    }

    /**
     * True when at least one stored map has its published column equal to "1".
     */
    val isAnyMapPublished: Boolean
        get() = getMapRepository().select().where(EqualsFilter("published", "1")).count() > 0

    /**
     * Clears maps, categories and floors; the preferences read by getMapOptions are left alone.
     */
    fun deleteAll() {
        getMapRepository().deleteAll()
        getCategoryRepository().deleteAll()
        getFloorRepository().deleteAll()
    }

}
