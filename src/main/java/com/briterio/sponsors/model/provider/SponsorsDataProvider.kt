/*
 * Keeps a local database copy of sponsors in step with the remote API and serves reads from it.
 * sync() walks the API result page by page. Each sponsor that is deleted or unpublished is removed
 * together with its tag links. Every other sponsor is upserted along with its tags and
 * sponsor-to-tag links. When paging completes, a local broadcast with ACTION is sent, and
 * receivers registered through subscribe() can react to it. onCreate must run before sync(),
 * because it creates the service that sync() uses.
 */
package com.briterio.sponsors.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.orm.base.BaseRepository

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.sponsors.model.api.SponsorsService
import com.briterio.sponsors.model.entity.Sponsors
import com.briterio.sponsors.model.repository.SponsorsRepository
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository

import java.util.Calendar

import retrofit2.Call

class SponsorsDataProvider : DBDataProvider() {

    /**
     * Stays null until onCreate assigns it; the first-page call dereferences it with !!, so
     * calling sync() earlier throws.
     */
    private var mDataService: SponsorsService? = null

    // repository
    private val sponsorsRepository: SponsorsRepository
        get() = getRepository(Sponsors::class.java) as SponsorsRepository

    /**
     * Looked up through getRepository on every access instead of being cached in a field.
     */
    private val tagRepo: BaseRepository<Tag>
        get() = getRepository(Tag::class.java)

    private val tagLinkRepo: EntityTagLinkRepository
        get() = getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    override fun onCreate(context: Context) {
        super.onCreate(context)

        mDataService = Api.get(this.context).create(SponsorsService::class.java)
        val repo: SponsorsRepository = sponsorsRepository
    }

    fun sync() {
        val context: Context = context
        // Read once when sync() starts and captured by the paged call, so a change made during a
        // running sync does not affect it.
        val festival: String = Api.festival(context)
        val edition: String = Api.edition(context)
        val childEdition: String? = Api.childEdition(context)

        object : PagedCall<Sponsors>(context) {
            override val firstPageCall: Call<ApiResult<Sponsors>> get() {
                return mDataService!!.getSponsorsData(festival, edition, childEdition, 100)
            }

            // The return value decides whether paging goes on; the date compared is deleted_at
            // when it is non-empty, otherwise modified_at.
            override fun onReceivedObject(sponsor: Sponsors, latestLocalChangeDate: Calendar?): Boolean {
                // Deleted and unpublished sponsors are handled the same way, but only a deletion
                // carries a date to announce.
                if (sponsor.deleted_at != null || !sponsor.published) {
                    if (sponsor.deleted_at != null) announceModificationDate(sponsor.deleted_at)

                    sponsorsRepository.deleteById(sponsor.id)
                    // The "sponsor" item type here matches the itemType written on links below, so
                    // only this sponsor's links are removed.
                    tagLinkRepo.deleteTagLinks("sponsor", sponsor.getId())
                } else {
                    announceModificationDate(sponsor.modified_at)

                    sponsorsRepository.addOrUpdate(sponsor)

                    // When apiTags is null, no tags or links are written for this sponsor.
                    sponsor.apiTags?.forEach { apiTag ->
                        val tag = apiTag.asDbTag()
                        tagRepo.addOrReplace(tag)
                        val link = EntityTagLink()
                        link.sponsor_id = sponsor.getId()
                        link.itemType = "sponsor"
                        link.tag_id = tag.id
                        // Gives a stable composite key; for example, tag "t1" and sponsor "s9"
                        // give "t1-sponsor-s9", so a re-sync replaces the link instead of adding a
                        // duplicate.
                        link.linkId = "${link.tag_id}-${link.itemType}-${link.sponsor_id}"
                        tagLinkRepo.addOrReplace(link)
                    }
                }

                // if latest local change date was before last remote change date, continue synchronizing
                return isDateBeforeModifiedDate(
                    if (TextUtils.isEmpty(sponsor.deleted_at))
                        sponsor.modified_at else sponsor.deleted_at,
                    latestLocalChangeDate
                )
            }

            override fun onFailure(page: Int, error: Exception) {
                super.onFailure(page, error)
                // After the base handling, the failed page's exception is also reported to the
                // crash logging service.
                ServiceProvider.get(CrashLoggingService::class.java).logException(error)
            }

            override fun onCompleted() {
                super.onCompleted()
                // Receivers registered through subscribe() get this intent once the paged sync
                // finishes.
                val intent = Intent(ACTION)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }.start(context, Sponsors::class.java, "sponsors")
    }

    fun getSponsors(tagsFilter: String?, filterMode: String?): List<Sponsors> {
        return sponsorsRepository.getOrderedSponsors(tagsFilter, filterMode)
    }

    fun getSponsorBanner(bannerId: String, editionDateId: Int? = null): Sponsors? {
        return sponsorsRepository.getSponsorBanner(bannerId, editionDateId)
    }

    fun find(id: String): Sponsors? {
        return sponsorsRepository.findById(id)
    }

    fun subscribe(receiver: BroadcastReceiver) {
        // INTENT_FILTER matches only ACTION, so the receiver hears sync completions from this
        // provider alone.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    fun deleteAll() {
        sponsorsRepository.deleteAll()
        // Clears sponsor rows and sponsor tag links; Tag rows themselves are kept.
        tagLinkRepo.deleteAllTagLinks("sponsor")
    }

    companion object {
        /**
         * The class's fully qualified name serves as the action string, so it cannot collide with
         * actions named after other classes.
         */
        val ACTION: String = SponsorsDataProvider::class.java.name
        val INTENT_FILTER = IntentFilter(ACTION)
    }
}
