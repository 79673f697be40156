/*
 * Application class that gives CoreApp its settings from string resources and BuildConfig. It
 * forwards create, UI-create, foreground and background events to the IModule feature of each
 * enabled module, and to the identity providers. It routes uris through module screens, module
 * navigation managers, identity providers and data connectors, in that order. On coming to the
 * foreground, on a major upgrade and on a silent push, it starts the background data sync. The
 * "app" preferences hold the generated installation id and the old major version.
 */
@file:JvmName("BriterioAppKt")

package com.briterio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.albums.model.provider.AlbumDataProvider
import com.briterio.app.AppExtensions
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.INavigationManager
import com.briterio.base.Modules
import com.briterio.base.analytics.BriterioAnalyticsEnvironment
import com.briterio.base.analytics.analyticsEnvironment
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.MainActivity
import com.briterio.base.util.UriUtils
import com.briterio.base.view.CoreActivity
import com.briterio.consent.ConsentManager
import com.briterio.dataconnector.DataConnectorManager
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.fullmap.model.provider.MapOptionsProvider
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.notification.provider.PushNotificationDataProvider
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.playlist.model.provider.PlaylistDataProvider
import com.briterio.pois.model.provider.PoiDataProvider
import com.briterio.practical.model.provider.PracticalDataProvider
import com.briterio.regions.model.provider.RegionDataProvider
import com.briterio.sponsors.model.provider.SponsorsDataProvider
import com.briterio.stagehosts.provider.StageHostDataProvider
import com.briterio.tickettypes.provider.TicketTypesDataProvider
import com.briterio.toa.TranslationsOverAirService

import java.util.UUID

/**
 * Key in the "app" preferences where onUpgrade stores the major version the app was upgraded from.
 */
private const val PREF_OLD_MAJOR_VERSION = "oldMajorVersion.v7"

/**
 * The festival app: its configuration from the resources and BuildConfig, the modules it is built with,
 * the deep link router and the sync of the festival data.
 */
class BriterioApp : CoreApp() {

    override val appVersion: String
        get() = BuildConfig.VERSION_NAME

    /**
     * BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
     */
    override val batteryLevel: Int
        get() = (getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    /**
     * These credentials are read from string resources on every access. Nothing is cached, so each
     * read follows the current resource configuration.
     */
    override val beatswitchAccesToken: String
        get() = getString(R.string.beatswitchAccessToken)

    override val beatswitchEventId: String
        get() = getString(R.string.beatswitchEventId)

    override val pelveVikApiKey: String
        get() = getString(R.string.pelveVikKey)

    override val pelveVikApiSecret: String
        get() = getString(R.string.pelveVikSecret)

    override val pelveVikApiToken: String
        get() = getString(R.string.pelveVikToken)

    override val facebookAppId: String
        get() = getString(R.string.facebookAppId)

    // A random id of this installation, made once
    override val generatedUUID: String
        get() = synchronized(this) {
            // The lock makes two concurrent first reads agree on one id instead of each storing
            // its own. apply() updates the in-memory preferences at once, so later reads in the
            // process see the id even before it reaches disk.
            val prefs = getSharedPreferences("app", Context.MODE_PRIVATE)
            prefs.getString(PREF_GENERATED_UUID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(PREF_GENERATED_UUID, it).apply()
            }
        }

    override val homeActivityClass: Class<out CoreActivity>
        get() = MainActivity::class.java

    /**
     * Only the exact text "true" enables the heatmap; "True" or "1" give false.
     */
    override fun hasHeatmap(): Boolean = getString(R.string.hasHeatmap) == "true"

    override val isBeatswitchApp: Boolean
        get() = false

    override val isDebuggable: Boolean
        get() = BuildConfig.DEBUG

    override val snsApp: String?
        get() = getString(R.string.gcmApplication)

    override val snsIdentityPoolID: String?
        get() = getString(R.string.sns_identity_pool_id)

    override val snsSenderId: String?
        get() = getString(R.string.gcm_defaultSenderId)

    override val apiUrl: String
        get() = getString(R.string.api_url_v6)

    override val functionApiUrl: String
        get() = getString(R.string.api_function_url)

    override val identityProviders: Array<String>
        get() = BuildConfig.IDENTITY_PROVIDERS

    /**
     * Empty entries are dropped, so a build listing only blank names yields an empty array. open()
     * then skips data connectors entirely.
     */
    override val dataConnectors: Array<String>
        get() = BuildConfig.DATA_CONNECTORS.filter { it.isNotEmpty() }.toTypedArray()

    override fun onCreate() {
        // CoreApp.onCreate reads the analytics environment and the identities
        analyticsEnvironment = BriterioAnalyticsEnvironment(this, isDebuggable)
        IdentityProviderManager.initialize(this)
        super.onCreate()
        // AppExtensions and the consent callbacks are set up after CoreApp's own creation. Modules
        // are notified last, in the order of Modules.ENABLED_MODULES.
        AppExtensions.init(this)
        registerConsentCallbacks()
        for (module in Modules.ENABLED_MODULES) {
            // A module without an IModule feature yields null and is skipped.
            getModuleFeature(module, IModule::class.java)?.onCreate(this)
        }
    }

    override fun onCreateWithUi() {
        super.onCreateWithUi()
        for (module in Modules.ENABLED_MODULES) {
            getModuleFeature(module, IModule::class.java)?.onCreateWithUi(this)
        }
    }

    override fun onAppEnterForeground() {
        super.onAppEnterForeground()
        for (module in Modules.ENABLED_MODULES) {
            getModuleFeature(module, IModule::class.java)?.onAppEnterForeground(this)
        }
        // Identity providers hear of the foreground after every module has.
        IdentityProviderManager.instance.identityProviders.forEach { it.onAppEnterForeground() }
        // Fresh data each time the app comes to the foreground
        refresh(false)
    }

    override fun onAppLeaveForeground() {
        super.onAppLeaveForeground()
        for (module in Modules.ENABLED_MODULES) {
            getModuleFeature(module, IModule::class.java)?.onAppLeaveForeground(this)
        }
        IdentityProviderManager.instance.identityProviders.forEach { it.onAppLeaveForeground() }
        // Analytics is told about leaving the foreground last. The foreground path makes no
        // matching analytics call.
        analyticsEnvironment.onAppLeaveForeground()
    }

    // Keeps the major version the app is upgraded from; a new major version syncs all data again
    override fun onUpgrade(oldVersion: Int, newVersion: Int) {
        super.onUpgrade(oldVersion, newVersion)
        // Version codes are split by millions. For example, old 7_003_002 and new 8_000_100 give
        // majors 7 and 8, so 7 is stored and a sync starts. Old 7_003_002 and new 7_004_000 share
        // major 7, and nothing happens. A negative oldVersion is skipped.
        val oldMajor = oldVersion / 1_000_000
        if (oldVersion >= 0 && oldMajor != newVersion / 1_000_000) {
            getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt(PREF_OLD_MAJOR_VERSION, oldMajor).apply()
            refresh(true)
        }
    }

    private fun registerConsentCallbacks() {
        // Crashlytics collection is switched on or off whenever consent for the Crashlytics SDK
        // changes.
        ConsentManager.getInstance(this)
            .registerConsentCallback(ConsentManager.SDK_FIREBASE_CRASHLYTICS, BriterioAppRegisterConsentCallbacksClosure1x2)
    }

    /**
     * Membership is an exact string match against the enabled module identifiers.
     */
    override fun hasModule(identifier: String): Boolean = identifier in Modules.ENABLED_MODULES

    /**
     * Opens the uri: the screen of the first module that opens it (shown in the home activity),
     * else the navigation of a module, an identity provider or a data connector that handles it.
     */
    override fun open(context: Context, uri: Uri, options: Bundle?): Boolean {
        // App links of the edition are opened as the app's own links
        val link = if (UriUtils.isDeeplinkUri(uri, this)) UriUtils.parseDeeplinkUri(uri, this) else uri

        for (module in Modules.ENABLED_MODULES) {
            // The first module that returns a fragment wins. Modules returning null, or having no
            // IModule feature, are passed over.
            val fragment = getModuleFeature(module, IModule::class.java)?.open(context, link, options) ?: continue
            val activity = context.findActivity()
            // Inside MainActivity the fragment is shown in place. Any other context, including a
            // non-activity one, starts the home activity with the link instead.
            if (activity is MainActivity) {
                activity.open(fragment, link)
            } else {
                // The home activity opens its intent's link when it starts
                context.startActivity(homeIntent(context, link, options))
            }
            return true
        }
        // A second pass asks each module's navigation manager, and the first one that reports
        // handling the link ends the search.
        for (module in Modules.ENABLED_MODULES) {
            if (getModuleFeature(module, INavigationManager::class.java)?.handle(context, link, options) == true)
                return true
        }
        if (IdentityProviderManager.instance.identityProviders.any { it.canHandleDeepLink(context, link, options) })
            return true
        // DataConnectorManager is only touched when the build lists at least one connector. If no
        // connector handles the link either, open reports false.
        return dataConnectors.isNotEmpty() &&
                DataConnectorManager.initialize(this).dataConnectors.any { it.canHandleDeepLink(context, link, options) }
    }

    /**
     * The intent that opens the uri: a module's own, else the home activity, which opens its intent's link.
     */
    override fun getIntent(context: Context, uri: Uri, options: Bundle?): Intent? {
        // Unlike open, this uses the uri as given, without parsing deep links. The first module
        // whose navigation manager returns an intent wins.
        for (module in Modules.ENABLED_MODULES) {
            getModuleFeature(module, INavigationManager::class.java)?.getIntent(context, uri, options)?.let { return it }
        }
        return homeIntent(context, uri, options)
    }

    private fun homeIntent(context: Context, uri: Uri, options: Bundle?): Intent =
        Intent(context, homeActivityClass).setData(uri).apply {
            options?.let { putExtras(it) }
            // Starting an activity from a context with no Activity in its wrapper chain, such as
            // the application itself, needs a new task.
            if (context.findActivity() == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    /**
     * Walks down the ContextWrapper chain through baseContext until an Activity is found. It
     * returns null once a context that is not a wrapper is reached.
     */
    private fun Context.findActivity(): Activity? {
        var context: Context? = this
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /**
     * Syncs the edition first (the other data depends on the selected edition), then the data of the
     * edition and the translations, in the background.
     */
    override fun refresh(update: Boolean) {
        // Providers are looked up on the calling thread, and the syncs then run in order on a
        // fresh thread per call. Nothing here serialises two calls, so a foreground and a silent
        // push can sync at the same time.
        val providers = DataProviders.from(this)
        Thread {
            try {
                providers.get(EditionDataProvider::class.java).sync()
                providers.get(ArtistDataProvider::class.java).sync()
                providers.get(StageDataProvider::class.java).sync()
                providers.get(StageHostDataProvider::class.java).sync()
                providers.get(MapOptionsProvider::class.java).sync()
                providers.get(PoiDataProvider::class.java).sync()
                providers.get(PracticalDataProvider::class.java).sync()
                providers.get(SponsorsDataProvider::class.java).sync()
                providers.get(AlbumDataProvider::class.java).sync()
                providers.get(PlaylistDataProvider::class.java).sync()
                providers.get(PushNotificationDataProvider::class.java).sync()
                providers.get(TicketTypesDataProvider::class.java).sync()
                // Regions sync only when the georegions module is enabled.
                if (hasModule("com.briterio.georegions")) providers.get(RegionDataProvider::class.java).sync()
                TranslationsOverAirService.refresh()
            } catch (e: Exception) {
                // Any exception stops the remaining syncs and the translations refresh. It is
                // logged, and the thread ends.
                ServiceProvider.get(LoggingService::class.java).log(this, e)
            }
        }.start()
    }

    // A silent push asks for fresh data
    override fun handleSilentSync(notificationId: String, source: String?, silentData: String?) {
        refresh(true)
    }

    companion object {
        /**
         * Key in the "app" preferences holding the generated installation id.
         */
        private const val PREF_GENERATED_UUID = "generatedUUID"
    }
}
