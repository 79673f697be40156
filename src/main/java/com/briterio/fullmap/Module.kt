/*
 * Turns deep-link URIs whose host is "dynamicmap" or "interactivemap" into a MapSelectorFragment,
 * copying path segments into its argument bundle. The first segment becomes the map id. A "poi"
 * second segment selects a POI. "add" stores a user POI from query parameters through the lazily
 * loaded PoiDataProvider and passes its id. Any other value passes a numeric POI id. onCreate must
 * run before open reaches the add branch, because the provider reads the context field.
 */
package com.briterio.fullmap

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.fullmap.view.MapSelectorFragment
import com.briterio.pois.model.provider.PoiDataProvider
import com.google.android.gms.maps.model.LatLng

class Module : IModule {

	/**
	 * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var context: Context

	private val poiDataProvider by lazy {
		DataProviders.from(context).get(PoiDataProvider::class.java)
	}

	override fun onCreate(context: Context) {
		super.onCreate(context)
		this.context = context
	}

	override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
		// Any other host returns null, leaving the URI unhandled here.
		if (uri.host != "dynamicmap" && uri.host != "interactivemap") {
			return null
		}

		val args = Bundle()

		val mapId = uri.pathSegments?.getOrNull(0)

		if (mapId != null) {
			args.putString("Arguments.MapID", mapId)
		}

		if (uri.pathSegments?.getOrNull(1) == "poi" &&
				uri.pathSegments.size > 2) {

			when (val poiId = uri.pathSegments?.getOrNull(2) ?: "-1") {
				"add" -> {
					// Add custom POI

					val categoryId = uri.getQueryParameter("category")

					val lat = uri.getQueryParameter("lat")?.toDoubleOrNull()
					val lon = uri.getQueryParameter("lon")?.toDoubleOrNull()

					val title = uri.getQueryParameter("name")

					// Without a uuid the whole URI string is the key, so opening the same link
					// twice replaces the earlier POI instead of adding a second one.
					val uniqueId = uri.getQueryParameter("uuid") ?: uri.toString()

					val category = categoryId?.let {
						poiDataProvider.findCategoryById(it)
					}

					// An unknown category or a missing or unparsable lat or lon stores nothing and
					// sets no UserPoiID, but the fragment still opens.
					if (category != null &&
							lat != null &&
							lon != null) {

						// Replace any previously stored POI with the same unique id
						val oldPoi = poiDataProvider.findUserPoiByUniqueId(uniqueId)

						if (oldPoi != null) {
							poiDataProvider.deleteUserPoi(oldPoi.id)
						}

						val newPoi = poiDataProvider.storeUserPoi(category, LatLng(lat, lon), title, uniqueId)

						args.putString("Arguments.UserPoiID", newPoi.id)
					}
				}
				else -> {
					// Existing POI by id

					poiId.toIntOrNull(10)?.let { args.putInt("Arguments.PoiID", it) }
				}
			}
		}

		val fragment = MapSelectorFragment()
		fragment.arguments = args
		return fragment
	}
}
