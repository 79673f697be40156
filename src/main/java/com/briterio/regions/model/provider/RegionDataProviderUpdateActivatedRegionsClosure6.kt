package com.briterio.regions.model.provider

import android.location.Location

import co.selrania.android.mssns.clients.IAmazonSnsManager

import com.briterio.regions.model.entity.GeoRegion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for any activated regions with an SNS topic subscription,
 * that listens to all location updates to subscribe/unsubscribe to those
 * SNS topics when a user crosses a region bounds.
 */
internal class RegionDataProviderUpdateActivatedRegionsClosure6(
    private val activatedRegions: List<GeoRegion>,
    private val amazonSnsManager: IAmazonSnsManager
) : ((Location?) -> Unit) {
    /**
     * Without a location fix nothing changes. A region counts as inside when the distance to its
     * centre is at most its radius in metres. For example, 150 m from a 200 m region is inside.
     */
    override fun invoke(location: Location?) {
        if(location == null) {
            return
        }

        activatedRegions.forEach { activatedRegion ->
            // Check if user is inside this region or not
            val location2 = Location("").apply {
                // These assertions throw for a region stored without geofence coordinates.
                latitude = activatedRegion.geofenceLat!!
                longitude = activatedRegion.geofenceLng!!
            }
            val insideRegion = location.distanceTo(location2) <= activatedRegion.geofenceRadius!!

            // If user inside region, subscribe to SNS topic.
            // Else, unsubscribe if subscribed.
            if(insideRegion) {
                activatedRegion.snsTopic?.run {
                    // Runs on the IO dispatcher so the network call stays off the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        RegionDataProviderUpdateActivatedRegionsClosure6x1x1(amazonSnsManager, this@run).invoke(this)
                    }
                }
            } else {
                activatedRegion.snsTopic?.run {
                    // The topic's subscription is looked up to get the subscription ARN that
                    // unsubscribe needs. If no subscription exists, nothing is done.
                    val subscription = amazonSnsManager.listSubscriptions()
                            .firstOrNull { it.topicArn == this@run }
                    val arn = subscription?.subscriptionArn
                    if(arn != null) {
                        CoroutineScope(Dispatchers.IO).launch {
                            amazonSnsManager.unsubscribeSingle(arn)
                        }
                    }
                }
            }
        }
    }
}
