/*
 * Keeps the local store of practical pages in step with the API and serves queries over it. sync
 * pages through the remote list and changes the database for each item received. Published,
 * undeleted items are upserted and their tag links rebuilt, and every other item is removed along
 * with its links. When the paged call completes, a local broadcast with ACTION goes out, and
 * subscribe and unsubscribe register receivers for it. The read methods wrap repository queries or
 * cursors. onCreate must run before sync, because it creates the REST service that sync relies on.
 */
package com.briterio.practical.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.practical.model.entity.Practical
import com.briterio.practical.model.repository.PracticalRepository
import com.briterio.practical.model.rest.PracticalService
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository

import java.util.Calendar
import java.util.HashMap
import java.util.Vector

import retrofit2.Call

class PracticalDataProvider : DBDataProvider() {

    /**
     * Set in onCreate; sync dereferences it with !!, so calling sync before onCreate throws.
     */
    internal var mDataService: PracticalService? = null


    override fun onCreate(context: Context) {
        super.onCreate(context)

        mDataService = Api.get(this.context).create(PracticalService::class.java)
    }

    /**
     * Looked up from the base provider on each access rather than cached.
     */
    internal val tagRepo: BaseRepository<Tag>
        get() = getRepository(Tag::class.java)

    internal val tagLinkRepo: EntityTagLinkRepository
        get() = getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    internal val practicalRepository: PracticalRepository
        get() = getRepository(Practical::class.java) as PracticalRepository


    /**
     * Requests pages of 50 items for the current festival, edition and child edition, and starts
     * the paged call with the "practicals" key.
     */
    fun sync() {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        object : PagedCall<Practical>(context) {

            override val firstPageCall: Call<ApiResult<Practical>> get() {
                return mDataService!!.getPracticalData(
                    festival,
                    edition,
                    childEdition,
                    50
                )
            }

            // Returns the result of isDateBeforeModifiedDate, passing deleted_at when it is
            // non-empty and modified_at otherwise, together with the latest local change date.
            override fun onReceivedObject(obj: Practical, latestLocalChangeDate: Calendar?): Boolean {
                if (obj.deleted_at == null && obj.published) {
                    announceModificationDate(obj.modified_at)

                    practicalRepository.addOrUpdate(obj)

                    // Old links are cleared first, so tags dropped by the API do not linger; each
                    // API tag is then saved and linked again.
                    tagLinkRepo.deleteTagLinks("practical", obj.getId())
                    obj.apiTags?.forEach { apiTag ->
                        apiTag.asDbTag().let { tag ->
                            tagRepo.addOrReplace(tag)
                            val link = EntityTagLink()
                            link.practical_id = obj.getId()
                            link.itemType = "practical"
                            link.tag_id = tag.getId()
                            // The link key combines the tag, the item type and the practical id,
                            // e.g. tag 7 and practical 12 give "7-practical-12", so saving the
                            // same pair twice replaces a single row.
                            link.linkId = "${link.tag_id}-${link.itemType}-${link.practical_id}"
                            tagLinkRepo.addOrReplace(link)
                        }
                    }
                } else {
                    // This branch also handles items that are unpublished but not deleted; in that
                    // case the announced deleted_at may be null.
                    announceModificationDate(obj.deleted_at)

                    practicalRepository.deleteById(obj.getId())

                    tagLinkRepo.deleteTagLinks("practical", obj.getId())
                }

                return isDateBeforeModifiedDate(
                    if (TextUtils.isEmpty(obj.deleted_at)) {
                        obj.modified_at
                    } else {
                        obj.deleted_at
                    },
                    latestLocalChangeDate
                )
            }

            override fun onFailure(page: Int, error: Exception) {
                super.onFailure(page, error)
                // Errors are sent to the crash logging service after the base failure handling has
                // run.
                ServiceProvider.get(CrashLoggingService::class.java).logException(error)
            }

            /**
             * When completed, we send a local broadcast
             */
            override fun onCompleted() {
                super.onCompleted()
                val intent = Intent(ACTION)
                // Sends the broadcast that receivers registered through subscribe listen for.
                LocalBroadcastManager.getInstance(this@PracticalDataProvider.context).sendBroadcast(intent)
            }
        }.start(context, Practical::class.java, "practicals")

    }

    val all: List<Practical>
        get() = practicalRepository.findAll()

    fun find(id: String): Practical? {
        return practicalRepository.findById(id)
    }

    /**
     * Children are the rows whose parent_id equals id, sorted by priority and then by title.
     */
    fun getChildren(id: Int): CursorCollection<Practical> {
        val filters = HashMap<String, String>()
        filters.put("parent_id", id.toString())

        val order = Vector<OrderBy>()
            .apply {
                this.add(OrderBy.create("priority", Order.ASC))
                this.add(OrderBy.create("title", Order.ASC))
            }
        return CursorCollection(practicalRepository, practicalRepository.cursorFindBy(filters, order))
    }

    fun getDefault(): CursorCollection<Practical> {
        // Picks the first row flagged with is_default_info = 1; when none exists, the children of
        // -1 are returned.
        val defaultParent = practicalRepository.select()
            .where(EqualsFilter("is_default_info", "1"))
            .first() as Practical?

        return getChildren(defaultParent?.id ?: -1)
    }


    /**
     * Subscribe to Practical Changes
     *
     * @param receiver
     */
    fun subscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    /**
     * Unsubscribe from practical changes
     * @param receiver
     */
    fun unsubscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    fun search(query: String): CursorCollection<Practical> {
        return CursorCollection(
            practicalRepository, practicalRepository.cursorSearch(query)
        )
    }

    fun deleteAll() {
        practicalRepository.deleteAll()
    }

    companion object {
        /**
         * ACTION is this class's fully qualified name, and both the completion broadcast and
         * INTENT_FILTER use it, so they always match.
         */
        val ACTION = PracticalDataProvider::class.java.name
        val INTENT_FILTER = IntentFilter(ACTION)
    }
}
