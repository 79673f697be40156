/*
 * Fetches heat-map points through a Retrofit service that is built lazily on first use. That
 * service reuses the shared OkHttp client from Api, adding an x-protect header to every request.
 * Its base URL comes from manifest meta-data when present and from a built-in default otherwise.
 * getHeatMap runs on the IO dispatcher and fills the festival, edition and child edition from Api.
 * It returns the parsed body, or null if the call throws, after logging the error.
 */
package com.briterio.fullmap.model.manager

import android.content.pm.PackageManager

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.fullmap.R
import com.briterio.fullmap.model.api.IHeatMapService
import com.briterio.fullmap.model.model.HeatMapPoints
import com.briterio.fullmap.model.pojo.ApiMap
import com.briterio.fullmap.model.provider.MapOptionsProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HeatMapManager : DataProvider() {

	private val editionDataProvider: EditionDataProvider by lazy {
		DataProviders.from(context).get(EditionDataProvider::class.java)
	}

	private val pelveVikSurface: String by lazy {
		context.getString(R.string.pelveVikSurface).ifEmpty { "" }
	}

	private val mapOptions: ApiMap by lazy {
		DataProviders.from(context).get(MapOptionsProvider::class.java).getMapOptions()
	}

	/**
	 * Built on the first getHeatMap call, so context must be available by then.
	 */
	private val heatMapService: IHeatMapService by lazy {
		// newBuilder copies the shared client's setup, so the added interceptor applies only to
		// this service's requests.
		val client: OkHttpClient = Api
			.getOkHttpClient(context)
			.newBuilder()
			.addInterceptor { chain ->
				val request = chain.request().newBuilder().addHeader(
					"x-protect",
					context.getString(com.briterio.base.R.string.x_Protect)
				).build()
				chain.proceed(request)
			}
			.build()

		// A missing metaData bundle or key falls back to BASE_URL; Retrofit rejects a base URL
		// that does not end in "/".
		val retrofit = Retrofit.Builder()
			.baseUrl(context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(BASE_URL_KEY) ?: BASE_URL)
			.client(client)
			.addConverterFactory(GsonConverterFactory.create(Api.getGson()))
			.build()

		retrofit.create(IHeatMapService::class.java)
	}

	suspend fun getHeatMap(): HeatMapPoints? {
		return withContext(Dispatchers.IO) {
			try {
				// body() is null for a non-2xx response, so HTTP errors also give null but are not
				// logged.
				heatMapService.getHeatMap(
					Api.festival(context),
					Api.edition(context),
					Api.childEdition(context)
				).body()
			}
			catch (e: Exception) {
				ServiceProvider.get(LoggingService::class.java).log(this, e)
				null
			}
		}
	}

	companion object {
		private const val BASE_URL = "https://api.mapservice.example/function/"
		// Manifest meta-data that points at another heat-map host
		private const val BASE_URL_KEY = "com.briterio.fullmap.HEATMAP_URL"
	}

}
