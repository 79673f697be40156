/*
 * Keeps the local ticket type table in step with the server. sync pages through the endpoint and
 * applies each record as a delete or an upsert. It then broadcasts ACTION so listeners can reload.
 * onCreate must run before sync, because it creates the service that the first page call uses. The
 * repository is looked up from DatabaseStorage on every access.
 */
package com.briterio.tickettypes.provider

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.orm.query.filter.EqualsFilter
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DataProvider
import com.briterio.tickettypes.api.TicketTypesService
import com.briterio.tickettypes.entity.TicketType
import com.briterio.tickettypes.entity.TicketTypeRepository
import retrofit2.Call
import java.util.Calendar

class TicketTypesDataProvider : DataProvider() {

	companion object {
		/**
		 * Intent action broadcast locally once a sync completes.
		 */
		val ACTION = TicketTypesDataProvider::class.java.name
	}

	private lateinit var ticketTypesService: TicketTypesService

	override fun onCreate(context: Context) {
		super.onCreate(context)

		ticketTypesService = Api.get(this.context).create(TicketTypesService::class.java)
	}

	private val ticketTypesRepository : TicketTypeRepository
		get(){
			return DatabaseStorage.get(context).getRepository(TicketType::class.java) as TicketTypeRepository
		}

	/**
	 * Festival, edition and child edition are read once and captured for the page call, with pages
	 * of 50.
	 */
	fun sync() {
		val festival = Api.festival(context)
		val edition = Api.edition(context)
		val childEdition = Api.childEdition(context)
		object : PagedCall<TicketType>(context!!) {
			override val firstPageCall: Call<ApiResult<TicketType>> get() {
				return ticketTypesService.getTicketTypes(festival, edition, childEdition, 50)
			}

			override fun onReceivedObject(obj: TicketType, latestLocalChangeDate: Calendar?): Boolean {
				// styling is not a stored column, so its colors are copied to the flat fields
				// before saving.
				obj.list_title_color = obj.styling?.list_title_color
				obj.list_value_color = obj.styling?.list_value_color

				// A non-null deleted_at marks a removed record, which is deleted by id instead of
				// stored.
				if (obj.deleted_at != null) {
					announceModificationDate(obj.deleted_at)
					ticketTypesRepository.deleteById(obj.getId())
				}
				else{
					announceModificationDate(obj.modified_at)
					ticketTypesRepository.addOrUpdate(obj)
				}

				// Compares the record's change date with latestLocalChangeDate and hands the
				// result back to PagedCall. The date is deleted_at when it is non-empty, otherwise
				// modified_at.
				return isDateBeforeModifiedDate(if (TextUtils.isEmpty(obj.deleted_at)) obj.modified_at else obj.deleted_at, latestLocalChangeDate)
			}

			override fun onCompleted() {
				super.onCompleted()
				LocalBroadcastManager.getInstance(this@TicketTypesDataProvider.context).sendBroadcast(Intent(ACTION))
			}
		}.start(context, TicketType::class.java, "tickettype")
	}

	/**
	 * Returns the first row whose identifier column equals the argument, or null when none match.
	 */
	fun getTicketType(identifier: String): TicketType? = ticketTypesRepository.select()
			.where(EqualsFilter(TicketType.COLUMN_IDENTIFIER, identifier)).first()

	fun deleteAll() {
		ticketTypesRepository.deleteAll()
	}
}
