/*
 * Re-registers the region geofences after the device boots, when the app includes the georegions
 * module.
 */
package com.briterio.regions.model.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.regions.model.provider.RegionDataProvider

/**
 * Geofences don't survive a reboot: registers the activated regions again.
 */
class RegionsBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other broadcasts are ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        if (!CoreApp.from(context).hasModule("com.briterio.georegions")) return

        // goAsync keeps the broadcast alive while the registration runs on a new thread; finish in
        // the finally block ends it even if registration throws.
        val pendingResult = goAsync()
        Thread {
            try {
                DataProviders.from(context).get(RegionDataProvider::class.java).registerGeofencesAfterReboot()
            } finally {
                pendingResult.finish()
            }
        }.start()
    }
}
