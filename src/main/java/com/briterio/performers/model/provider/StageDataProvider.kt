/*
 * Serves festival stages from the local database and keeps them in step with the remote API. Read
 * methods fetch a cursor from StageRepository for a day, a set of favourites, a tag filter or a
 * search. Some of them then pass the result through sort, which applies the stage order and hidden
 * stages saved in UserPreferences. sync pages through the remote stage list, saving or deleting
 * each stage and its tag links, then sends a local broadcast that subscribed receivers get.
 * onCreate must run before sync, because sync uses the service it creates.
 */
package com.briterio.performers.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.performers.model.api.StageService
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.entity.Stage
import com.briterio.performers.model.database.repository.StageRepository
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository
import java.util.Calendar
import java.util.Vector
import retrofit2.Call

class StageDataProvider : DBDataProvider() {
    val tagRepo: BaseRepository<Tag>
        get() = getRepository(Tag::class.java)

    val tagLinkRepo: EntityTagLinkRepository
        get() = getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    val stageRepository: StageRepository
        get() = getRepository(Stage::class.java) as StageRepository

    /**
     * Set in onCreate and dereferenced with !! in sync, so calling sync earlier throws.
     */
    internal var mStageService: StageService? = null


    override fun onCreate(context: Context) {
        super.onCreate(context)

        mStageService = Api[this.context].create(StageService::class.java)
        initTables()
    }

    /**
     * Each repository is requested only for the side effects of getRepository; the returned values
     * are discarded.
     */
    private fun initTables() {
        stageRepository
        getRepository<BaseRepository<Performance>>(Performance::class.java)
        getRepository<BaseRepository<Artist>>(Artist::class.java)
    }

    fun findAllWithPerformanceForDay(
        dayId: Int,
        tagsFilter: String?,
        filterMode: String?,
        includeHidden: Boolean
    ): List<Stage> {
        // Repeats initTables so the performance and artist repositories have been requested before
        // the joined cursor query runs.
        initTables()
        val onlyStagesWithPerformance =
            stageRepository.cursorFindAllWithPerformanceForDay(dayId, tagsFilter, filterMode)
        val stages = stageRepository.getObjectListFromCursor(onlyStagesWithPerformance)
        return sort(stages, includeHidden)
    }

    /**
     * Copies the cursor's rows into a list and applies sort with includeHidden set to false, so
     * the hidden stages in the preferences are always dropped here.
     */
    private fun sort(stagesCursorCollection: CursorCollection<Stage>): List<Stage> {
        val list = Vector<Stage>(stagesCursorCollection.size())
        for (stage in stagesCursorCollection) {
            list.add(stage)
        }
        return sort(list, false)
    }

    /**
     * Hidden stages are removed unless includeHidden is set. The rest are ordered by their index
     * in the saved order list. A stage missing from that list gets index -1 and so sorts ahead of
     * every listed stage. With order [b, a] and stages a, c, b, the result is c, b, a. sortedBy is
     * stable, so unlisted stages keep their cursor order.
     */
    private fun sort(
        stages: List<Stage>,
        includeHidden: Boolean
    ): List<Stage> {
        val order = UserPreferences.getOrderedScheduleStages(context!!)
        val hideStages = UserPreferences.getExcludedScheduleStages(context!!)

        var sortedStages: List<Stage> = stages
        if (!includeHidden) {
            sortedStages = sortedStages.filter { !hideStages.contains(it.getId()) }
        }

        sortedStages = sortedStages.sortedBy { order.indexOf(it.getId()) }

        return sortedStages
    }

    fun find(id: String): Stage = stageRepository.findById(id)

    fun getStagesForDay(
        dateId: Int,
        tagsFilter: String?,
        filterMode: String?
    ): List<Stage> =
        sort(
            CursorCollection(stageRepository, stageRepository.cursorFindForDay(dateId, tagsFilter, filterMode))
        )

    fun getFavoriteStagesForDay(
        dateId: Int,
        favorites: Set<String>,
        tagsFilter: String?,
        filterMode: String?
    ): List<Stage> =
        sort(
            CursorCollection(
                stageRepository,
                stageRepository.cursorFindFavoritesForDay(dateId, favorites, tagsFilter, filterMode)
            )
        )

    /**
     * Unlike findAllWithPerformanceForDay, this returns stages in cursor order, with no preference
     * ordering or hiding.
     */
    fun getAllStagesForDay(dateId: Int, tagsFilter: String?, filterMode: String?): List<Stage> {
        initTables()
        val cursor = stageRepository.cursorFindAllForDay(dateId, tagsFilter, filterMode)
        return stageRepository.getObjectListFromCursor(cursor)
    }

    fun getAllStages(tagsFilter: String?, filterMode: String?): List<Stage> {
        val cursor = stageRepository.cursorFindAll(tagsFilter, filterMode)
        return stageRepository.getObjectListFromCursor(cursor)
    }

    /**
     * Receivers are registered for ACTION, which sync's onCompleted broadcasts once paging ends.
     */
    fun subscribe(receiver: BroadcastReceiver) =
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)

    fun unsubscribe(receiver: BroadcastReceiver) =
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

    fun sync() {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        object : PagedCall<Stage>(context!!) {
            override val firstPageCall: Call<ApiResult<Stage>>
                get() = mStageService!!.getStages(
                    festival,
                    edition,
                    childEdition,
                    100
                )

            // A stage that is published and not deleted is stored. Any other stage is deleted,
            // together with its stage tag links.
            override fun onReceivedObject(stage: Stage, latestLocalChangeDate: Calendar?): Boolean {
                if (stage.deleted_at == null && stage.published) {
                    announceModificationDate(stage.modified_at)

                    // The colour is trimmed and given a leading '#'. It is then checked with
                    // Color.parseColor, which throws on text it cannot read, and such a colour
                    // becomes null. For example, " ff0000 " becomes "#ff0000", while "zz" becomes
                    // "#zz", fails to parse, and is stored as null.
                    if (!TextUtils.isEmpty(stage.color)) {
                        stage.color = stage.color!!.trim { it <= ' ' }
                        if (!stage.color!!.startsWith("#")) {
                            stage.color = "#" + stage.color
                        }

                        try {
                            Color.parseColor(stage.color)
                        } catch (e: Exception) {
                            stage.color = null
                        }
                    } else {
                        stage.color = null
                    }

                    // The stage is written before its tags are linked, so that the links refer to
                    // a stored stage.
                    stageRepository.addOrUpdate(stage)

                    //Tags
                    val tags = stage.apiTags

                    if (tags != null) {
                        tags.forEach { tag ->
                            val dbTag = tag.asDbTag()
                            tagRepo.addOrReplace(dbTag)

                            val link = EntityTagLink()
                            link.stage_id = stage.getId()
                            link.itemType = "stage"
                            link.tag_id = dbTag.id
                            // The link id is built from the tag, the item type and the stage, so
                            // the same pairing always gives the same id. Tag t1 on stage s9 gives
                            // "t1-stage-s9".
                            link.linkId = "${link.tag_id}-${link.itemType}-${link.stage_id}"
                            tagLinkRepo.addOrReplace(link)
                        }
                    }
                } else {
                    if (stage.deleted_at != null) {
                        announceModificationDate(stage.deleted_at)
                    }

                    stageRepository.deleteById(stage.id)
                    tagLinkRepo.deleteTagLinks("stage", stage.getId())
                }

                // The deletion date is compared when one is present, otherwise the modification
                // date. The result is passed back to PagedCall.
                return isDateBeforeModifiedDate(
                    if (TextUtils.isEmpty(stage.deleted_at)) stage.modified_at else stage.deleted_at,
                    latestLocalChangeDate
                )
            }

            // Runs the base failure handling first, then reports the error to the crash logging
            // service.
            override fun onFailure(page: Int, error: Exception) {
                super.onFailure(page, error)
                ServiceProvider.get(CrashLoggingService::class.java).logException(error)
            }

            // The broadcast reaches every receiver that was registered through subscribe with
            // INTENT_FILTER.
            override fun onCompleted() {
                super.onCompleted()

                val intent = Intent(ACTION)
                LocalBroadcastManager.getInstance(this@StageDataProvider.context).sendBroadcast(intent)
            }
        }
            .start(context!!, Stage::class.java, "stages")
    }

    fun searchStages(query: String): CursorCollection<Stage> =
        CursorCollection(stageRepository, stageRepository.cursorSearch(query))

    fun findPerformancesForStage(stageId: String): List<Performance> {
        stageRepository.cursorFindPerformances(stageId)
        return emptyList()
    }

    /**
     * Clears the stages and also their "stage" tag links, so that no links are left pointing at
     * removed stages.
     */
    fun deleteAll() {
        stageRepository.deleteAll()
        tagLinkRepo.deleteAllTagLinks("stage")
    }

    companion object {
        /**
         * Uses the class's fully qualified name as the action string, and the filter below matches
         * on it.
         */
        val ACTION: String = StageDataProvider::class.java.name
        val INTENT_FILTER = IntentFilter(ACTION)
    }
}
