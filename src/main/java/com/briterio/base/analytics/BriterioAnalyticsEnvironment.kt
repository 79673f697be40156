/*
 * Builds the analytics environment: it collects device, locale, network, carrier, permission and
 * screen details, and it sets up each configured tracker. The constructor reads the device facts
 * once. initializeTrackers reads a comma-separated list of service IDs and checks SDK consent,
 * then fills mTrackers under fixed keys. onAppLeaveForeground gathers the same permissions again,
 * along with the user's favorites. It sends one profile_update event through the CmCdpAnalytics
 * tracker, but only when consent is given and the profile has changed since the last send.
 */
package com.briterio.base.analytics

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.telephony.TelephonyManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import co.selrania.android.analytics.AnalyticsLogger
import co.selrania.android.analytics.Tracker
import co.selrania.android.analytics.cmcdp.CmCdpAnalytics
import co.selrania.android.analytics.firebase.AnalyticsFirebase

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProviders
import com.briterio.consent.ConsentManager
import com.briterio.dataconnector.DataConnectorManager
import com.briterio.performers.model.provider.FavoritesDataProvider

import java.util.Locale

/**
 * The same context serves the init block, the preference store and the foreground-leave snapshot,
 * so it must stay valid for as long as the environment does.
 */
class BriterioAnalyticsEnvironment(private val context: Context, debuggable: Boolean) : AnalyticsEnvironment(context, debuggable) {
    companion object {
        /**
         * This key stores the hash of the last profile_update payload that was sent, which lets
         * onAppLeaveForeground skip sends that repeat an unchanged profile.
         */
        private const val PREF_PROFILE_HASH = "Cdp.Hash"
    }


    /**
     * The getter calls getSharedPreferences on every access rather than keeping one instance.
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("briterio_analytics", Context.MODE_PRIVATE)

    /**
     * Nothing in this class sets this value; whatever outside code assigns is sent as
     * push_cm_installation_id in the profile payload.
     */
    var cmPushInstallationId: String? = null

    /**
     * This stays null unless "cmcdp_1" is in the tracker list, because only that branch creates
     * and syncs it.
     */
    private var eventFilter: BriterioEventFilter? = null

    init {
        setFestivalCode(context.getString(R.string.googleAnalyticsDimension))
        setEventRouteIdentifier(context.getString(R.string.festivalRouteIdentifier))
        setEditionRouteIdentifier(context.getString(R.string.editionRouteIdentifier))

        // The device language comes from the default JVM locale, while the language code set below
        // comes from the app's current locale, so the two can differ.
        setDeviceLanguageCode(Locale.getDefault().language)
        setDeviceType(getDeviceInfo())

        setLanguageCode(CoreApp.from(context).currentLocale)
        setPlatform(Platform.ANDROID)
        setConnectionStatus(getConnectionStatus())

        // The carrier is looked up only on devices with telephony radio access, and any failure
        // there leaves the carrier unset.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_RADIO_ACCESS)) {
            try {
                val tm: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                setDeviceCarrier((tm?.networkOperatorName))
            } catch (_: Exception) { }
        }

        val appManagedNotificationPermissionGranted = NotificationManagerCompat.from(this.context).areNotificationsEnabled()
        var appManagedLocationPermissionGranted =
            ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        var appManagedBackgroundLocationPermissionGranted = appManagedLocationPermissionGranted
        // Background location became a separate permission in Android 10 (Q); on older versions it
        // takes the same value as fine location.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            appManagedBackgroundLocationPermissionGranted =
                ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
        setPermissionNotification(if (appManagedNotificationPermissionGranted) PermissionNotification.ALLOWED else PermissionNotification.DECLINED)
        // Background location wins, then fine location. For example, on Android 10 with fine
        // location granted and background denied, the result is INAPP.
        setPermissionLocation(
            if (appManagedBackgroundLocationPermissionGranted) PermissionLocation.ALWAYS
            else if (appManagedLocationPermissionGranted) PermissionLocation.INAPP
            else PermissionLocation.DECLINED)


        // Resources.getSystem() gives the whole display's metrics, so the value is formatted like
        // "1080x2340".
        val dm = Resources.getSystem().displayMetrics
        setDeviceScreenResolution("${dm.widthPixels}x${dm.heightPixels}")
    }

    /**
     * The service IDs are split on commas, trimmed, and stripped of blanks, so " firebase_1,
     * cmcdp_1," becomes firebase_1 and cmcdp_1. Each key gets a real tracker when it is listed,
     * plus consent where that is checked; otherwise it gets a DummyTracker.
     */
    override fun initializeTrackers(context: Context, debuggable: Boolean, logger: AnalyticsLogger?) {

        // Get the tracker IDs
        val trackerIds = context.getString(R.string.analyticsServices)
                    .split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }

        // Firebase
        if(trackerIds.contains("firebase_1")) {
            val firebase = AnalyticsFirebase(context, false)
            // Automatic screen tracking is turned off for Firebase.
            firebase.setConfigProperty("account_track_screens_automatically", false)
            // Every real tracker's setLogger call uses the non-null assertion, so these branches
            // need a non-null logger.
            firebase.setLogger(logger!!)
            mTrackers["firebase_1"] = firebase
        } else {
            mTrackers["firebase_1"] = DummyTracker()
        }

        // Tealium
        val consentManager = ConsentManager.getInstance(context)
        // Consent is checked before the tracker is created, so without it the module is never set
        // up.
        val tealiumConsent = consentManager.hasSDKConsent("SDK.Tealium.Analytics")
        if(trackerIds.contains("mdlbeast_tealium") && tealiumConsent) {
            // The tracker comes from an optional module feature; if the module is absent, tealium
            // is null and null is stored under the key.
            val tealium = CoreApp.from(context).getModuleFeature("com.briterio.tealium", IModuleTracker::class.java)?.also{
                it.setup(context, debuggable)
            } as Tracker?
            tealium?.apply {
                setConfigProperty("account", "example-account")
                setConfigProperty("profile", "example-account-android")
                setConfigProperty("instance", "TEALIUM_INSTANCE")
                setLogger(logger!!)
            }
            mTrackers["mdlbeast_tealium"] = tealium
        } else {
            mTrackers["mdlbeast_tealium"] = DummyTracker()
        }

        // CMCDP
        if(trackerIds.contains("cmcdp_1")) {
            val cmcdp = CmCdpAnalytics(context, debuggable)
            cmcdp.setConfigProperty("tenantId", context.getString(R.string.cdpTenantId))
            cmcdp.setConfigProperty("productToken", context.getString(R.string.cdpProductToken))
            // With trackInstantly off, the event in onAppLeaveForeground is followed by an
            // explicit sendEvents call.
            cmcdp.setConfigProperty("trackInstantly", false)
            cmcdp.setConfigProperty("okHttpClient", Api.getOkHttpClient(context))

            mTrackers["cmcdp_1"] = cmcdp

            // Sync the filter
            eventFilter = BriterioEventFilter(context).also {
                it.syncFilter(cmcdp)
            }

        } else {
            mTrackers["cmcdp_1"] = DummyTracker()
        }

        // Welredor
        val welredorConsent = ConsentManager.getInstance(context).hasSDKConsent("SDK.Welredor.Analytics")
        // This follows the same consent-then-module pattern as the earlier tracker, but uses its
        // own consent key and configuration.
        if(trackerIds.contains("welredor_1") && welredorConsent) {
            val welredor  = CoreApp.from(context).getModuleFeature("com.briterio.welredor", IModuleTracker::class.java)?.also {
                it.setup(context, debuggable)
            } as Tracker?

            welredor?.apply {
                setConfigProperty("apiKey", context.getString(R.string.welredorApiKey))
                setConfigProperty("workspaceId", context.getString(R.string.welredorOrganisationId))
                setLogger(logger!!)
            }
            mTrackers["welredor_1"] = welredor
        } else {
            mTrackers["welredor_1"] = DummyTracker()
        }

        // No service ID or consent gates the gamification tracker; it depends only on whether the
        // module feature is present.
        val gamification = CoreApp.from(context).getModuleFeature("com.briterio.gamification", IModuleTracker::class.java)?.also {
            it.setup(context, debuggable)
        }

        (gamification as Tracker?)?.let {
            (it as IModuleTracker).setLogger(logger!!)
            mTrackers["briterio_gamification"] = it
        } ?: run {
            mTrackers["briterio_gamification"] = DummyTracker()
        }

        // The data connector tracker is always registered, with no list or consent check.
        val briterioTracker = DataConnectorManager.initialize(context)
        mTrackers["briterio_1"] = briterioTracker


    }

    /**
     * This maps the network name from getNetworkConnectivityName onto the enum. GPRS and EDGE both
     * become EDGE, UNKNOWN and NONE both become NONE, and any other name uses the parent class's
     * result.
     */
    override fun getConnectionStatus(): ConnectionStatus {
        val networkType = getNetworkConnectivityName()
        return when (networkType) {
            "3G" -> ConnectionStatus._3G
            "4G" -> ConnectionStatus._4G
            "5G" -> ConnectionStatus._5G
            "GPRS"         -> ConnectionStatus.EDGE
            "EDGE" -> ConnectionStatus.EDGE
            "WIFI"       -> ConnectionStatus.WIFI
            "UNKNOWN"    -> ConnectionStatus.NONE
            "NONE"    -> ConnectionStatus.NONE
            else -> super.getConnectionStatus()
        }
    }

    /**
     * The permission state is read again here because the user may have changed it in system
     * settings while the app was open.
     */
    fun onAppLeaveForeground() {
        val appManagedNotificationPermissionGranted = NotificationManagerCompat.from(context).areNotificationsEnabled()
        var appManagedLocationPermissionGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        var appManagedBackgroundLocationPermissionGranted = appManagedLocationPermissionGranted
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            appManagedBackgroundLocationPermissionGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        }

        // The favorites are flattened into lists of plain maps so they can be part of the payload
        // and its hash.
        val favoritesProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
        val favoriteArtists = favoritesProvider.getFavoriteArtists().map {
            mapOf(
                "artist_id" to it.id,
                "artist_name" to it.name
            )
        }

        val bookmarkedPois = favoritesProvider.getBookmarkedPois().map {
            mapOf(
                "poi_id" to it.id,
                "poi_name" to it.name,
            )
        }

        val performanceReminders = favoritesProvider.getBookmarkedPerformances().map {
            // When a performance has no artist reference, or it resolves to null, the artist
            // fields are null.
            val artist = it.artist?.get()
            mapOf(
                "performance_id" to it.id,
                "performance_name" to it.name,
                "artist_id" to artist?.id,
                "artist_name" to artist?.name,
            )
        }

        // The profile is sent only when a real CmCdpAnalytics tracker is registered and CM CDP
        // consent is granted. A DummyTracker fails the cast, so nothing is sent.
        val cmTracker = mTrackers["cmcdp_1"] as? CmCdpAnalytics
        if (cmTracker != null && ConsentManager.getInstance(context).hasSDKConsent("SDK.CM.CDP")) {
            // Entries whose value is null are kept in this map, so they still count toward the
            // hash below.
            val data = mutableMapOf<String, Any?>(
                "event_type_id" to "289fbb80-b04a-4991-a070-07587d7f4e11",  // "Profile update"
                "type" to "profile_update",
                "current_edition" to Api.edition(context),
                "selected_edition" to (Api.childEdition(context) ?: Api.edition(context)),
                "app_user_id" to getAppUserId()?.lowercase(Locale.getDefault()),
                "account_user_id" to getAccountUserId(),
                "account_user_email" to getAccountUserEmailAddress(),
                "locale" to getLanguageCode()?.lowercase(Locale.getDefault()),
                "push_token" to getPushToken(),
                "push_arn" to getPushArn(),
                "push_cm_installation_id" to cmPushInstallationId,
                "app_version" to getAppVersion(),
                "device_type" to getDeviceType(),
                "device_resolution" to getDeviceScreenResolution()?.lowercase(Locale.getDefault()),
                "platform" to getPlatform().value
            )

            try {
                data["has_push_permission"] = appManagedNotificationPermissionGranted.toString()
            } catch (_: Exception) { }

            try {
                data["has_location_permission"] = appManagedLocationPermissionGranted.toString()
            } catch (_: Exception) { }

            try {
                data["has_background_location_permission"] =
                    appManagedBackgroundLocationPermissionGranted.toString()
            } catch (_: Exception) { }

            // Custom user fields
            run {
                data["account_user_first_name"] = getAccountUserFirstName()
                data["account_user_last_name"] = getAccountUserLastName()
                data["account_user_phone_number"] = getAccountUserPhoneNumber()
                data["account_user_email_opt_in"] = getAccountUserEmailOptIn()?.value
                data["account_user_phone_opt_in"] = getAccountUserPhoneOptIn()?.value
                data["account_user_nationality"] = getAccountUserNationality()
                data["account_login_provider"] = getAccountLoginProvider()
            }

            data["favorite_artists"] = favoriteArtists
            data["favorite_locations"] = bookmarkedPois
            data["performance_reminders"] = performanceReminders

            // Only send the event if the profile data has changed
            val hash = data.hashCode()
            // On a first run there is no stored hash, so getInt returns -2, and the event is sent
            // unless the hash happens to equal -2.
            if (hash != sharedPreferences.getInt(PREF_PROFILE_HASH, -2)) {
                // Null values are removed only from the map that is sent; the hash is taken from
                // the full map.
                cmTracker.trackAny(
                    "profile_update",
                    "cdp_event",
                    data.filterValues { it != null } as Map<String, Any>
                )
                // The hash is stored only after a send, so an unchanged profile stays suppressed
                // on later calls.
                sharedPreferences.edit().putInt(PREF_PROFILE_HASH, hash).apply()
            }
            // This runs whether or not a new profile_update was queued.
            cmTracker.sendEvents()
        }
    }
}
