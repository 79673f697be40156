/*
 * Keeps the local stage-host table in step with the remote API and answers queries over it.
 * onCreate must run before sync, because it builds the Retrofit service that sync dereferences
 * with !!. sync walks the paged results, stores live published items and deletes removed or
 * unpublished ones. When it finishes it sends ACTION as a local broadcast. Receivers added through
 * subscribe get that broadcast and can then reload via getStageHosts or find.
 */
package com.briterio.stagehosts.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.HigherThanFilter
import co.selrania.android.orm.query.filter.LowerThanFilter
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.stagehosts.api.StageHostService
import com.briterio.stagehosts.entity.StageHost
import com.briterio.stagehosts.repository.StageHostRepository
import retrofit2.Call
import java.util.Calendar

class StageHostDataProvider : DBDataProvider()
{
	private var mDataService: StageHostService? = null
	/**
	 * Looked up from the base provider on every access, not cached.
	 */
	private val stageHostRepository : StageHostRepository
		get() = getRepository(StageHost::class.java) as StageHostRepository


	override
	fun onCreate(context: Context)
	{
		super.onCreate(context)
		mDataService = Api[this.context].create(StageHostService::class.java)
		// Resolve the repository right away
		stageHostRepository
	}


	fun sync()
	{
		val context: Context = this.context
		val festival: String = Api.festival(context)
		val edition: String = Api.edition(context)
		val childEdition: String? = Api.childEdition(context)

		object : PagedCall<StageHost>(context)
		{
			override
			val firstPageCall: Call<ApiResult<StageHost>> get()
			{
				return mDataService!!.getStageHostData(festival, edition, childEdition, 100)
			}

			override
			fun onReceivedObject(item: StageHost,latestLocalChangeDate: Calendar?): Boolean
			{
				// Because published is non-null, "!= false" means true. For example, deleted_at
				// null with published true goes to addOrUpdate. published false goes to deleteById
				// even when deleted_at is null.
				if (item.deleted_at == null && item.published != false)
				{
					announceModificationDate(item.modified_at)

					stageHostRepository.addOrUpdate(item)
				}
				else
				{
					if (item.deleted_at != null)
					{
						// An unpublished item with no deletion time announces no date.
						announceModificationDate(item.deleted_at)
					}

					stageHostRepository.deleteById(item.getId())
				}

				// A non-empty deleted_at takes precedence over modified_at, so a deleted item is
				// dated by its deletion. The result of comparing that date with the newest local
				// change is returned to PagedCall.
				val modifiedDateString = if (!TextUtils.isEmpty(item.deleted_at)) item.deleted_at else item.modified_at

				return isDateBeforeModifiedDate(modifiedDateString,latestLocalChangeDate)
			}

			override
			fun onFailure(page: Int,error: Exception)
			{
				super.onFailure(page, error)

				// After the base failure handling, the error is also reported to crash logging.
				ServiceProvider.get(CrashLoggingService::class.java).logException(error)
			}

			override
			fun onCompleted()
			{
				super.onCompleted()
				// Runs after the base completion. Every receiver registered through subscribe gets
				// this intent.
				LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION))
			}
		}.start(context, StageHost::class.java, "stagehost")
	}


	//region Data

	fun getStageHosts(startDate: String, endDate: String): List<StageHost>
	{
		// Overlap test with strict bounds: a host matches when it starts before endDate and ends
		// after startDate. For example, a 20:00–22:00 host matches a 21:00–23:00 window, but one
		// ending exactly at 21:00 does not.
		return stageHostRepository.select().where(
			AndFilter(LowerThanFilter(StageHost.COLUMN_STARTTIME, endDate),
				HigherThanFilter(StageHost.COLUMN_ENDTIME, startDate))).all()
	}

	fun find(id: String): StageHost?
	{
		return stageHostRepository.findById(id)
	}

	//endregion

	//region Subscriptions

	fun subscribe(receiver: BroadcastReceiver)
	{
		LocalBroadcastManager.getInstance(context)
			.registerReceiver(receiver, INTENT_FILTER)
	}

	fun unsubscribe(receiver: BroadcastReceiver)
	{
		LocalBroadcastManager.getInstance(context)
			.unregisterReceiver(receiver)
	}


	//endregion

	fun deleteAll()
	{
		stageHostRepository.deleteAll()
	}

	companion object
	{
		// Uses the class name as the action, so the broadcast is tied to this provider.
		// INTENT_FILTER matches only this action.
		val ACTION: String = StageHostDataProvider::class.java.name

		val INTENT_FILTER = IntentFilter(ACTION)
	}

}
