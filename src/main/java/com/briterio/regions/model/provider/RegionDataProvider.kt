/*
 * Keeps the local geo-region table in step with the server and registers device geofences for it.
 * sync() first reschedules the periodic worker and snapshots the currently activated regions, then
 * pages through the regions API. When paging completes, it drops inactive rows, stores the
 * published regions converted by asGeoRegion, and hands the snapshot plus the new list to
 * updateActivatedRegions. That method diffs the two lists, removes and adds geofences through the
 * location services client, marks rows activated only on success, and adjusts SNS topic
 * subscriptions. onCreate must run before any other method, since it assigns the lateinit service,
 * repository and clients.
 */
package com.briterio.regions.model.provider

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.CoreApp
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.regions.model.api.ApiRegion
import com.briterio.regions.model.api.RegionService
import com.briterio.regions.model.entity.GeoRegion
import com.briterio.regions.model.receiver.GeoRegionReceiver
import com.briterio.regions.model.repository.GeoRegionRepository
import com.briterio.regions.model.worker.PeriodicSyncRegionsWorker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.Calendar
import java.util.concurrent.TimeUnit
import retrofit2.Call

/**
 * Maps a server region to a database entity. Plain fields are copied, a null priority keeps the
 * entity's default, and a null published becomes false. The sent-notification flags and
 * isActivated come from the previously activated region with the same id, else false, so a sync
 * does not reset them: if region 7 was activated with hasSentEnterNotification true, the rebuilt
 * region 7 keeps true and a "once" enter message is not shown again.
 */
internal fun ApiRegion.asGeoRegion(activatedRegions: List<GeoRegion>): GeoRegion {
    val activatedRegion = activatedRegions.firstOrNull { it.id == id }

    return GeoRegion().apply {
        this.id = this@asGeoRegion.id
        name = this@asGeoRegion.name
        type = this@asGeoRegion.type
        priority = this@asGeoRegion.priority ?: this.priority
        published = this@asGeoRegion.published ?: false
        startDate = this@asGeoRegion.startDate
        endDate = this@asGeoRegion.endDate
        snsTopic = this@asGeoRegion.snsTopic

        // A missing geofence leaves latitude, longitude and radius null, and
        // updateActivatedRegions force-unwraps these for every region it activates.
        geofenceLat = this@asGeoRegion.geofence?.lat
        geofenceLng = this@asGeoRegion.geofence?.lng
        geofenceRadius = this@asGeoRegion.geofence?.radius

        onEnterMsgFrequency = this@asGeoRegion.onEnterMessage?.frequency
        onEnterMsgTitle = this@asGeoRegion.onEnterMessage?.title
        onEnterMsgBody = this@asGeoRegion.onEnterMessage?.body
        onEnterMsgLink = this@asGeoRegion.onEnterMessage?.link

        onExitMsgFrequency = this@asGeoRegion.onExitMessage?.frequency
        onExitMsgTitle = this@asGeoRegion.onExitMessage?.title
        onExitMsgBody = this@asGeoRegion.onExitMessage?.body
        onExitMsgLink = this@asGeoRegion.onExitMessage?.link

        hasSentEnterNotification = activatedRegion?.hasSentEnterNotification ?: false
        hasSentExitNotification = activatedRegion?.hasSentExitNotification ?: false
        isActivated = activatedRegion?.isActivated ?: false
    }
}

class RegionDataProvider : DBDataProvider() {

    internal lateinit var regionService: RegionService
    internal lateinit var regionRepo: GeoRegionRepository

    private lateinit var geofencingClient: GeofencingClient
    private lateinit var locationProvider: FusedLocationProviderClient

    /**
     * Tag shared by every periodic sync request, so setupPeriodicSync can cancel earlier requests
     * before enqueueing a new one.
     */
    private val tagRegions = "sync_georegions"

    override fun onCreate(context: Context) {
        super.onCreate(context)

        regionService = Api.get(context).create(RegionService::class.java)
        regionRepo = this.getRepository(GeoRegion::class.java) as GeoRegionRepository
        geofencingClient = LocationServices.getGeofencingClient(context)
        locationProvider = LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Returns true when the paged request started without throwing, and false after logging an
     * exception. Activated regions are read before paging, so they still reflect the state before
     * onCompleted deletes and replaces rows; that snapshot drives both the flag carry-over in
     * asGeoRegion and the geofence diff.
     */
    fun sync(): Boolean {
        setupPeriodicSync()

        val festivalId = Api.festival(context)
        val editionId = Api.edition(context)

        val activatedRegions = regionRepo.getActivatedRegions()

        try {
            val apiRegions = ArrayList<ApiRegion>()
            object : PagedCall<ApiRegion>(context) {
                override val firstPageCall: Call<ApiResult<ApiRegion>> get() {
                    // Requests pages of 50 regions for the current festival and edition ids.
                    return regionService.getRegions(festivalId, editionId, 50)
                }

                override fun onReceivedObject(
                        playlist: ApiRegion,
                        latestLocalChangeDate: Calendar?
                ): Boolean {
                    // A region equal to one already collected is not added twice and yields true;
                    // a new one is appended and yields false.
                    if (apiRegions.contains(playlist)) return true

                    apiRegions.add(playlist)
                    return false
                }

                override fun onFailure(page: Int, error: Exception) {
                    super.onFailure(page, error)
                    ServiceProvider.get(CrashLoggingService::class.java).logException(error)
                    // If onCompleted runs after this, apiGeoRegions is empty, so nothing is stored
                    // and updateActivatedRegions finds every activated region absent and removes
                    // its geofence.
                    apiRegions.clear()
                }

                override fun onCompleted() {
                    super.onCompleted()

                    // Delete all inactive geofences from the database
                    regionRepo.deleteInactiveRegions()

                    // Unpublished regions, including those with a null published flag, are neither
                    // stored nor considered for geofencing.
                    val apiPublishedGeoRegions = apiRegions.filter { it.published == true }
                    val apiGeoRegions = apiPublishedGeoRegions.map {
                        it.asGeoRegion(activatedRegions)
                    }

                    // addOrReplace overwrites any existing row for the same region, so the flags
                    // carried over by asGeoRegion are what persist.
                    for (apiGeoRegion in apiGeoRegions) {
                        regionRepo.addOrReplace(apiGeoRegion)
                    }

                    // Check if the geofences need to update
                    updateActivatedRegions(activatedRegions, apiGeoRegions)
                }
            }.start(context, ApiRegion::class.java, "regions")

            return true

        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        }

        return false
    }

    /**
     * Always cancels the tagged work first, so repeated sync calls never stack workers, and a
     * missing module or permission leaves none scheduled. Work is enqueued only on Android 10 or
     * later with both fine and background location granted. It then runs every 18 hours within a
     * 6-hour flex window, first after a 6-hour delay, and only on a connected network with battery
     * not low.
     */
    private fun setupPeriodicSync() {
        val appModules = CoreApp.from(context)
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()
        val manager = WorkManager.getInstance(context)

        // Remove existing sync work
        manager.cancelAllWorkByTag(tagRegions)

        if (!appModules.hasModule("com.briterio.georegions")) return

        // Check for FINE_LOCATION
        val fineLocation = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Check for BACKGROUND_LOCATION
        val backgroundLocation = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        // Only when Android 10 is available
        val backgroundAccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        // Location permissions are needed
        if (fineLocation == PackageManager.PERMISSION_GRANTED) {
            // Only when Android 10 is available
            if (backgroundAccess && backgroundLocation == PackageManager.PERMISSION_GRANTED) {
                // Start periodic sync
                manager.enqueue(
                        PeriodicWorkRequest.Builder(
                                PeriodicSyncRegionsWorker::class.java,
                                18,
                                TimeUnit.HOURS,
                                6,
                                TimeUnit.HOURS
                        )
                                .setConstraints(constraints)
                                .setInitialDelay(6, TimeUnit.HOURS)
                                .addTag(tagRegions)
                                .build()
                )
            }
        }
    }

    /**
     * Diffs the previously activated regions against the new list and applies the changes to the
     * geofencing client. It does nothing without the georegions module, fine location, or Android
     * 10 with background location. Database activation flags change only in the success listeners,
     * so a failed removal or addition leaves the rows as they were.
     */
    internal fun updateActivatedRegions(
            activatedRegions: List<GeoRegion>,
            apiGeoRegions: List<GeoRegion>
    ) {
        val appModules = CoreApp.from(context)

        if (!appModules.hasModule("com.briterio.georegions")) return

        // Check for FINE_LOCATION
        val fineLocation = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Check for BACKGROUND_LOCATION
        val backgroundLocation = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        // Only when Android 10 is available
        val backgroundAccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        // Location permissions are needed
        if (fineLocation == PackageManager.PERMISSION_GRANTED) {
            // Only when Android 10 is available
            if (backgroundAccess && backgroundLocation == PackageManager.PERMISSION_GRANTED) {
                // Removal of active geofences which aren't present in the new list of regions
                val geofencesToRemove =
                        activatedRegions.filter { active ->
                            !apiGeoRegions.any { it.isGeofenceEquals(active) }
                        }

                // Subscriptions are listed once, before the removal callback runs, and looked up
                // by topic there; without an SNS manager the list is empty and nothing is
                // unsubscribed.
                val snsManager = appModules.amazonSnsManager
                val subscriptions = snsManager?.listSubscriptions() ?: emptyList()

                if (geofencesToRemove.isNotEmpty()) {
                    // Geofences are removed by the same getGmsId request ids used when they were
                    // added.
                    geofencingClient.removeGeofences(geofencesToRemove.map { it.getGmsId() })
                            .addOnSuccessListener {
                                regionRepo.setActivated(geofencesToRemove, false)
                                for (geofence in geofencesToRemove) {
                                    // Get the subscription having the topic ARN
                                    subscriptions.firstOrNull {
                                        it.topicArn == geofence.snsTopic
                                    }?.let {
                                        // Unsubscribe from the topic using the subscription ARN
                                        snsManager?.unsubscribeSingle(it.subscriptionArn)
                                    }
                                }
                            }.addOnFailureListener {
                            }
                }

                // Add active geofences which aren't present in the list of activated geofences
                val regionsToActivate = apiGeoRegions.filter {
                    // A region is added only if shouldBeActivated holds and no already activated
                    // region has an equal geofence, so unchanged regions are not registered twice.
                    it.shouldBeActivated() &&
                            activatedRegions.none { active ->
                                active.isGeofenceEquals(it)
                            }
                }
                // Each geofence is a circle from the region's lat, lng and radius, which must be
                // non-null here, and fires on both enter and exit. Expiration is the time left
                // until endDate in milliseconds: an endDate two hours ahead gives 7,200,000, and
                // no endDate gives NEVER_EXPIRE.
                val geofencesToAdd = regionsToActivate.map { apiGeoRegion ->
                    Geofence.Builder().setRequestId(apiGeoRegion.getGmsId())
                            .setCircularRegion(
                                    apiGeoRegion.geofenceLat!!,
                                    apiGeoRegion.geofenceLng!!,
                                    apiGeoRegion.geofenceRadius!!.toFloat()
                            )
                            .setTransitionTypes(
                                    Geofence.GEOFENCE_TRANSITION_ENTER
                                            or Geofence.GEOFENCE_TRANSITION_EXIT
                            )
                            .setExpirationDuration(
                                    apiGeoRegion.endDate?.let { ISO8601Date.ISO8601.toCalendar(it).timeInMillis }
                                            ?.minus(System.currentTimeMillis()) ?: Geofence.NEVER_EXPIRE
                            )
                            .build()
                }

                // GeoRegionReceiver maps the event's request ids back to regions, so it relies on
                // getGmsId matching the ids set here.
                val intent = Intent(context, GeoRegionReceiver::class.java)

                // From Android 12, a PendingIntent must state its mutability. It is mutable so
                // location services can add the event data to the intent. FLAG_UPDATE_CURRENT with
                // request code 0 keeps one shared PendingIntent for this receiver.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_MUTABLE
                        } else {
                            0
                        }

                val geofencePendingIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        flags
                )

                if (regionsToActivate.isNotEmpty()) {
                    // INITIAL_TRIGGER_ENTER makes a newly added geofence report an enter at once
                    // when the device is already inside it.
                    val geofenceRequest =
                            GeofencingRequest.Builder().setInitialTrigger(
                                    GeofencingRequest.INITIAL_TRIGGER_ENTER
                            ).addGeofences(geofencesToAdd).build()

                    geofencingClient.addGeofences(geofenceRequest, geofencePendingIntent)
                            .addOnSuccessListener {
                                regionRepo.setActivated(regionsToActivate, true)
                            }
                            .addOnFailureListener {
                            }
                }

                if (snsManager != null) {
                    // Takes one current location and lets
                    // RegionDataProviderUpdateActivatedRegionsClosure6 subscribe to the topics of
                    // regions whose centre lies within their radius and unsubscribe from the
                    // others. It is given the previously activated list, so regions activated in
                    // this call are not checked, and with an empty previous list nothing is
                    // checked.
                    locationProvider.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, CancellationTokenSource().token)
                        .addOnSuccessListener(RegionDataProviderUpdateActivatedRegionsClosure6(activatedRegions, snsManager)::invoke)
                        .addOnFailureListener { }
                }
            }
        }
    }

    /**
     * Passing an empty previous list means no geofence is removed, and each stored activated
     * region that passes shouldBeActivated is added again.
     */
    fun registerGeofencesAfterReboot() {
        val activatedRegions = regionRepo.getActivatedRegions()
        updateActivatedRegions(emptyList(), activatedRegions)
    }

    /**
     * Clears only the stored regions; registered geofences and topic subscriptions are left as
     * they are.
     */
    fun deleteAll() {
        regionRepo.deleteAll()
    }
}
