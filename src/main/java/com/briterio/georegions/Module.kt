package com.briterio.georegions

import android.content.Context
import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.regions.model.provider.RegionDataProvider

/**
 * Geo-regions: syncs the regions, which registers their geofences and the periodic sync.
 */
class Module : IModule {

	override fun onAppEnterForeground(context: Context) {
		Thread {
			DataProviders.from(context).get(RegionDataProvider::class.java).sync()
		}.start()
	}
}
