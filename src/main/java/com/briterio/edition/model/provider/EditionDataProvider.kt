/*
 * Fetches the festival edition from the API, fills unset fields of each active child from the
 * parent, and caches splash, feed and static map images for every edition in the background.
 * sync() is the entry point: it stores the result in EditionStore under a shared lock, then
 * broadcasts ACTION so receivers added through subscribe() can reload. Map downloads finish later
 * and announce themselves with MAP_ACTION instead. onCreate() must run before any other member,
 * because both the store and the service are lateinit and are set only there.
 */
package com.briterio.edition.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.utils.StorageUtils
import com.briterio.base.CoreApp
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.edition.model.api.EditionService
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.edition.model.database.entity.getFeedBgFile
import com.briterio.edition.model.database.entity.getFeedHeroFile
import com.briterio.edition.model.database.entity.getSplashBgFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditionDataProvider : DBDataProvider() {

    /**
     * Holds the fetched parent edition and the user's selected edition, and both getters below
     * read from it.
     */
    lateinit var mEditionStore: EditionStore

    private lateinit var mEditionService: EditionService

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(javaClass.getName(), Context.MODE_PRIVATE)

    val edition: Edition?
        get() = mEditionStore.selectedEdition

    val parentEdition: Edition?
        get() = mEditionStore.editionData

    /**
     * Is true only once a parent edition has been stored and the store no longer asks for a choice
     * to be made.
     */
    fun hasSelectedEdition() = (parentEdition != null && !mEditionStore.shouldSelectEdition)

    override fun onCreate(context: Context) {
        super.onCreate(context)
        mEditionService = Api.get(this.context).create(EditionService::class.java)
        mEditionStore = EditionStore(context)
    }

    /**
     * Updates the in-memory selection and also switches DatabaseStorage to that edition for the
     * app's current locale.
     */
    fun selectEdition(edition: Edition) {
        mEditionStore.selectedEdition = edition
        DatabaseStorage.select(edition, CoreApp.from(context).currentLocale)
    }

    fun subscribeOnMap(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, MAP_INTENT_FILTER)
    }

    fun unsubscribeOnMap(receiver: BroadcastReceiver) {
        // LocalBroadcastManager drops a receiver from every filter it was registered with, so this
        // also removes a registration made through subscribe(), and the reverse is true for
        // unsubscribe().
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    fun subscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /**
     * Runs the network call and file checks on the calling thread, so it should not be called from
     * the main thread.
     */
    fun sync() {
        var parentEdition: Edition? = null
        val festivalRouteIdentifier = Api.festival(context)
        val editionRouteIdentifier = Api.edition(context)
        try {
            val userSegmentToken = Api.userSegmentToken(context)

            val call = mEditionService.edition(festivalRouteIdentifier, editionRouteIdentifier, null, userSegmentToken)
            // If the request throws, the catch below returns before anything is stored or
            // broadcast, so listeners keep the previous edition.
            parentEdition = call.execute().body()
            parentEdition?.let { edition ->

                edition.getActiveChildren(context).filter { it.route_identifier !="maptest2017"}.toMutableList().apply {
                    forEach {
                        // if the parent defines any values and the child does not, inherit the value from the parent
                        if(it.name==null) it.name = edition.name
                        if(it.year==null) it.year = edition.year
                        if(it.start_date==null) it.start_date = edition.start_date
                        if(it.end_date==null) it.end_date = edition.end_date
                        if(it.time_zone==null) it.time_zone = edition.time_zone
                        if(it.partner_uri==null) it.partner_uri = edition.partner_uri
                        if(it.static_map_bg_color==null) it.static_map_bg_color = edition.static_map_bg_color
                        if(it.static_map_image==null) it.static_map_image = edition.static_map_image
                        if(it.playlist_uri==null) it.playlist_uri = edition.playlist_uri
                        if(it.links==null) it.links = edition.links
                        if(it.dates==null) it.dates = edition.dates
                        if(it.edition_alias==null) it.edition_alias = edition.edition_alias
                        if(it.route_identifier==null) it.route_identifier = edition.route_identifier


                        // Runs after the inheritance step so that a child with no images or map of
                        // its own downloads the parent's files under its own route_identifier.
                        syncSplashAndFeedImages(it)
                        try {
                            // A map failure for one child is ignored, so the other children are
                            // still processed.
                            syncMap(it)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return
        }

        // Also covers a response with an empty body.
        parentEdition ?: return

        syncSplashAndFeedImages(parentEdition)
        try {
            syncMap(parentEdition)
        } catch (e: Exception) {
        }

        // The store update, the selection and the broadcast share one lock, so concurrent syncs
        // cannot interleave between storing and announcing.
        synchronized(editionLock) {
            mEditionStore.editionData = parentEdition
            // A null or empty children list means the parent is the only edition, so it is
            // selected automatically; otherwise the selection is left to the user.
            if (parentEdition.children?.isEmpty() ?: true) {
                selectEdition(parentEdition)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION))
        }
    }

    private fun syncSplashAndFeedImages(edition: Edition) {

        // URLs and target files are worked out on the calling thread, and only the downloads run
        // on the new thread.
        val screenWidth = ScreenUtils.getWidthPx(context)
        val splashUrl = edition.splash_image?.getUrl(screenWidth)
        val feedBgUrl = edition.feed_background_image?.getUrl(screenWidth)
        val feedHeroUrl = edition.feed_hero_image?.getUrl(screenWidth)
        val splashBgFile = edition.getSplashBgFile(context, splashUrl)
        val feedBgFile = edition.getFeedBgFile(context, feedBgUrl)
        val feedHeroFile = edition.getFeedHeroFile(context, feedHeroUrl)

        Thread(Runnable {
            // Each file is downloaded only when its URL exists and the file is missing or zero
            // bytes long, so a fully cached image is never fetched again. Any exception ends the
            // remaining downloads silently.
            try {
                if (splashUrl != null && (!splashBgFile!!.exists() || splashBgFile.length() == 0L)) {
                    StorageUtils.download(splashUrl, splashBgFile)
                }

                if (feedBgUrl != null && (!feedBgFile!!.exists() || feedBgFile.length() == 0L)) {
                    StorageUtils.download(feedBgUrl, feedBgFile)
                }

                if (feedHeroUrl != null && (!feedHeroFile!!.exists() || feedHeroFile.length() == 0L)) {
                    StorageUtils.download(feedHeroUrl, feedHeroFile)
                }
            } catch (e: Exception) {
            }
        }).start()
    }

    private fun syncMap(edition: Edition) {
        // Each edition has its own cache file named by its route_identifier. If there is no
        // external cache dir, the `!!` throws, and sync() catches it.
        val file = File(context.externalCacheDir!!.path + "/basic_map_" + edition.route_identifier + ".png")
        val staticMap = edition.static_map_image

        // Without a map the old file is removed, and MAP_ACTION still fires so listeners can clear
        // what they show.
        if (staticMap == null || staticMap.isEmpty()) {
            file.delete()
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(MAP_ACTION))
            return
        }

        // The map is requested at three times the screen width, so a 1080 px screen asks for a
        // 3240 px image.
        val staticMapUrl = staticMap.getUrl(ScreenUtils.getWidthPx(context) * STATIC_MAP_SIZE_MULTIPLIER)
        // the map is only downloaded again when the selected edition's map url differs
        val selectedMap = this.edition?.static_map_image

        // Any one of these triggers a new download: the file is missing, nothing is selected yet,
        // or the selected edition's map URL differs. The same URL with an existing file skips it.
        if (!file.exists() || selectedMap == null || !TextUtils.equals(selectedMap.getUrl(ScreenUtils.getWidthPx(context) * STATIC_MAP_SIZE_MULTIPLIER), staticMapUrl)) {
            CoroutineScope(Dispatchers.IO).launch {
                // MAP_ACTION is sent only when the download reports success.
                if (StorageUtils.download(staticMapUrl!!, file)) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(MAP_ACTION))
                }
            }
        }
    }

    private fun getHasMapKey(): String {
        return HASMAP + "_" + edition?.route_identifier
    }

    /**
     * Searches only the selected edition's dates by comparing each id's string form with the
     * argument, so a null argument or no selection returns null.
     */
    fun findEditionDate(id: String?): EditionDate? {
        val editionDates: List<EditionDate>? = mEditionStore.selectedEdition?.dates
        if (null != editionDates) {
            for (editionDate in editionDates) {
                if (editionDate.id.toString() == id) {
                    return editionDate
                }
            }
        }

        return null
    }

    companion object {

        const val STATIC_MAP_SIZE_MULTIPLIER = 3
        private const val HASMAP = "hasmap"
        val ACTION = EditionDataProvider::class.java.getName()
        val INTENT_FILTER = IntentFilter(ACTION)
        val MAP_ACTION = EditionDataProvider::class.java.getName() + ".MAP"
        val MAP_INTENT_FILTER = IntentFilter(MAP_ACTION)
        /**
         * Shared by every instance through the companion object, so all syncs go through this one
         * lock.
         */
        private val editionLock = Any()

    }

}
