@file:JvmName("BriterioAppKt")

package com.briterio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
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
import com.briterio.albums.model.provider.AlbumDataProvider
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.consent.ConsentManager
import com.briterio.dataconnector.DataConnectorManager
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.fullmap.model.provider.MapOptionsProvider
import com.briterio.gamification.provider.GamesDataProvider
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.notification.provider.PushNotificationDataProvider
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.playlist.model.provider.PlaylistDataProvider
import com.briterio.pois.model.provider.PoiDataProvider
import com.briterio.practical.model.provider.PracticalDataProvider
import com.briterio.sponsors.model.provider.SponsorsDataProvider
import com.briterio.stagehosts.provider.StageHostDataProvider
import com.briterio.tickettypes.provider.TicketTypesDataProvider
import com.briterio.toa.TranslationsOverAirService
import java.util.UUID

private const val PREF_OLD_MAJOR_VERSION = "oldMajorVersion.v7"

/**
 * The festival app: its settings (res/values), its modules (BuildConfig.EXPLICIT_MODULES) and the routing of
 * deep links to them.
 */
class BriterioApp : CoreApp() {

	private val appPrefs get() = getSharedPreferences("app", Context.MODE_PRIVATE)

	override fun onCreate() {
		// CoreApp.onCreate already reports the locale to the analytics
		analyticsEnvironment = BriterioAnalyticsEnvironment(this, isDebuggable)
		super.onCreate()
		IdentityProviderManager.initialize(this)
		ConsentManager.getInstance(this)
			.registerConsentCallback(ConsentManager.SDK_FIREBASE_CRASHLYTICS, BriterioAppRegisterConsentCallbacksClosure1x2)
		modules().forEach { it.onCreate(this) }
	}

	override fun onCreateWithUi() {
		super.onCreateWithUi()
		modules().forEach { it.onCreateWithUi(this) }
	}

	override fun onAppEnterForeground() {
		super.onAppEnterForeground()
		modules().forEach { it.onAppEnterForeground(this) }
		refresh(false)
	}

	override fun onAppLeaveForeground() {
		super.onAppLeaveForeground()
		modules().forEach { it.onAppLeaveForeground(this) }
		analyticsEnvironment.onAppLeaveForeground()
	}

	// Keeps the major version the app is upgraded from; a new major version syncs all data again
	override fun onUpgrade(oldVersion: Int, newVersion: Int) {
		super.onUpgrade(oldVersion, newVersion)
		val oldMajor = oldVersion / 1_000_000
		if (oldVersion >= 0 && oldMajor != newVersion / 1_000_000) {
			appPrefs.edit().putInt(PREF_OLD_MAJOR_VERSION, oldMajor).apply()
			refresh(true)
		}
	}

	private fun modules(): List<IModule> =
		Modules.ENABLED_MODULES.filter { hasModule(it) }.mapNotNull { getModuleFeature(it, IModule::class.java) }

	override fun hasModule(identifier: String): Boolean = BuildConfig.EXPLICIT_MODULES.contains(identifier)

	/**
	 * Opens a deep link: a module's screen in the home activity, else a module's own navigation,
	 * else an identity provider or data connector that handles it.
	 */
	override fun open(context: Context, uri: Uri, options: Bundle?): Boolean {
		val target = if (UriUtils.isDeeplinkUri(uri, context)) UriUtils.parseDeeplinkUri(uri, context) else uri

		for (module in Modules.ENABLED_MODULES.filter { hasModule(it) }) {
			val fragment = getModuleFeature(module, IModule::class.java)?.open(context, target, options) ?: continue
			val home = context as? MainActivity ?: currentActivity as? MainActivity
			if (home != null) {
				home.open(fragment, target)
			} else {
				context.startActivity(homeIntent(context, target, options))
			}
			return true
		}
		for (module in Modules.ENABLED_MODULES.filter { hasModule(it) }) {
			if (getModuleFeature(module, INavigationManager::class.java)?.handle(context, target, options) == true) {
				return true
			}
		}
		if (IdentityProviderManager.instance.identityProviders.any { it.canHandleDeepLink(context, target, options) }) {
			return true
		}
		return DataConnectorManager.initialize(context).dataConnectors.any { it.canHandleDeepLink(context, target, options) }
	}

	override fun getIntent(context: Context, uri: Uri, options: Bundle?): Intent? {
		for (module in Modules.ENABLED_MODULES.filter { hasModule(it) }) {
			getModuleFeature(module, INavigationManager::class.java)?.getIntent(context, uri, options)?.let { return it }
		}
		// the home activity opens the module's screen of its data
		return homeIntent(context, uri, options)
	}

	private fun homeIntent(context: Context, uri: Uri, options: Bundle?) = Intent(context, homeActivityClass).apply {
		data = uri
		options?.let { putExtras(it) }
		if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	}

	/**
	 * Syncs the edition, then the data of the modules, and the translations, in the background.
	 */
	override fun refresh(update: Boolean) {
		Thread {
			val providers = DataProviders.from(this)
			providers[EditionDataProvider::class.java].sync()
			providers[ArtistDataProvider::class.java].sync()
			providers[StageDataProvider::class.java].sync()
			providers[StageHostDataProvider::class.java].sync()
			providers[CardDataProvider::class.java].sync(update)
			providers[PoiDataProvider::class.java].sync()
			providers[MapOptionsProvider::class.java].sync()
			providers[PracticalDataProvider::class.java].sync()
			providers[SponsorsDataProvider::class.java].sync()
			providers[AlbumDataProvider::class.java].sync()
			providers[PlaylistDataProvider::class.java].sync()
			providers[TicketTypesDataProvider::class.java].sync()
			providers[PushNotificationDataProvider::class.java].sync()
			providers[GamesDataProvider::class.java].sync()
			TranslationsOverAirService.refresh()
		}.start()
	}

	override fun handleSilentSync(notificationId: String, source: String?, silentData: String?) {
		refresh(true)
	}

	override val apiUrl: String
		get() = getString(R.string.api_url_v6)

	override val functionApiUrl: String
		get() = getString(R.string.api_function_url)

	override val identityProviders: Array<String>
		get() = BuildConfig.IDENTITY_PROVIDERS

	override val dataConnectors: Array<String>
		get() = BuildConfig.DATA_CONNECTORS.filter { it.isNotEmpty() }.toTypedArray()

	override val appVersion: String
		get() = BuildConfig.VERSION_NAME

	override val batteryLevel: Int
		get() = (getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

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

	// A random id of this install, kept
	override val generatedUUID: String
		get() = synchronized(this) {
			appPrefs.getString(PREF_UUID, null) ?: UUID.randomUUID().toString().also {
				appPrefs.edit().putString(PREF_UUID, it).apply()
			}
		}

	override val homeActivityClass: Class<out CoreActivity>
		get() = MainActivity::class.java

	override fun hasHeatmap(): Boolean = getString(R.string.hasHeatmap).toBoolean()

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

	private companion object {
		const val PREF_UUID = "generatedUUID"
	}
}
