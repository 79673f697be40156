/*
 * Handles geofence transition broadcasts by loading the triggered regions from the database. For
 * each region it shows the enter or exit message when its frequency allows, persists the sent
 * flag, and subscribes to or leaves the region's SNS topic along with an analytics event. Regions
 * are found by geofence request ids, so they match only while the provider registers geofences
 * under getGmsId.
 */
package com.briterio.regions.model.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.Html

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.AppNotificationManager
import com.briterio.base.CoreApp
import com.briterio.base.analytics.analytics
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.regions.model.entity.GeoRegion
import com.briterio.regions.model.repository.GeoRegionRepository
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import dev.b3nedikt.restring.Restring

class GeoRegionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val regionRepository = DatabaseStorage.get(context).getRepository(GeoRegion::class.java) as GeoRegionRepository

        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // A missing event, an error, or a transition of -1 is logged with the error code, and
        // nothing else happens.
        if (geofencingEvent == null || geofencingEvent.hasError() || geofencingEvent.geofenceTransition == -1) {
            val appLogger = ServiceProvider.get(CrashLoggingService::class.java)
            appLogger.log("GeofencingEvent error: ${geofencingEvent?.errorCode}")
            return
        }

        // Null triggering geofences yield an empty list, so no region is handled.
        val triggeredRegions = geofencingEvent.triggeringGeofences?.let { geofences ->
            val ids = geofences.map { it.requestId }
            regionRepository.findRegionsByGmsIds(ids)
        } ?: emptyList()

        // The provider registers only enter and exit transitions, so each else branch below picks
        // the exit values.
        val onEnter = geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
        val onExit = geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT

        val amazonSnsManager = CoreApp.from(context).amazonSnsManager

        triggeredRegions.forEach { region ->
            if (!region.isWithinTimeConstraints()) {
                return@forEach
            }

            val msgFrequency = if (onEnter) {
                region.onEnterMsgFrequency
            } else {
                region.onExitMsgFrequency
            }

            val msgTitle = if (onEnter) {
                region.onEnterMsgTitle
            } else {
                region.onExitMsgTitle
            }

            val msgBody = if (onEnter) {
                region.onEnterMsgBody
            } else {
                region.onExitMsgBody
            }

            val msgLink = if (onEnter) {
                region.onEnterMsgLink
            } else {
                region.onExitMsgLink
            }

            // Decide whether a push notification has to be shown
            val shouldNotify = when (msgFrequency) {
                "always" -> true

                "once" -> {
                    // With "once", the flag for this transition decides: a region whose
                    // hasSentEnterNotification is true shows nothing on a later enter but can
                    // still show its exit message once.
                    val hasSentNotification = if (onEnter) {
                        region.hasSentEnterNotification
                    } else {
                        region.hasSentExitNotification
                    }

                    !hasSentNotification
                }
                else -> {
                    // Don't send a push for any other frequency
                    false
                }
            }

            if (shouldNotify) {
                // Show push notification now we know we have to send one.
                val notificationManager = AppNotificationManager(Restring.wrapContext(context))
                // A blank body becomes null and any other body is rendered as HTML; the link is
                // serialized to JSON with the app's Gson.
                notificationManager.showPushNotification(
                    id = region.getId(),
                    pushTitle = msgTitle,
                    body = msgBody?.takeIf { it.isNotBlank() }?.run(Html::fromHtml),
                    link = msgLink?.run(Api.getGson()::toJson),
                    attachment = null,
                    source = "Notification.Source.Region",
                    name = region.name,
                    isEnterRegion = onEnter
                )


                // Set the flag to the corresponding type of the notification,
                // so we know not to send it a second time.
                if (onEnter) {
                    region.hasSentEnterNotification = true
                } else if (onExit){
                    region.hasSentExitNotification = true
                }

                // Saving the flag matters because sync rebuilds regions from the server and copies
                // these flags only from activated regions.
                regionRepository.addOrReplace(region)
            }


            /** Subscribe to SNS topic on enter. **/
            if (onEnter) {
                region.snsTopic?.run {
                    // onReceive runs on the main thread, so the subscribe call is made on a new
                    // thread; a null topic or SNS manager skips it.
                    Thread { amazonSnsManager?.subscribe(this) }.start()
                }
                analytics.trackRegionOnEnter(region.getId(), region.name ?: "")
            }
            /** Unsubscribe from SNS topic on leave. **/
            else if (onExit) {
                region.snsTopic?.run {
                    // Listing subscriptions runs on this thread. Only the unsubscribe call goes to
                    // a new thread, and only when a subscription for the topic has an ARN.
                    amazonSnsManager?.listSubscriptions()
                        ?.firstOrNull { it.topicArn == this }?.run {
                            subscriptionArn?.run {
                                Thread { amazonSnsManager?.unsubscribeSingle(this) }.start()
                            }
                        }
                }
                analytics.trackRegionOnExit(region.getId(), region.name ?: "")
            }
        }
    }
}
