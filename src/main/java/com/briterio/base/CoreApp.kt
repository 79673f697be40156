package com.briterio.base

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.multidex.MultiDex

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.pushes.MSPushes
import co.selrania.android.mssns.AmazonSnsManager
import co.selrania.android.mssns.clients.IAmazonSnsManager
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.pnssdk.PnsListener
import co.selrania.android.pnssdk.PnsMessage
import co.selrania.android.pnssdk.msfcm.PnsMessagingService
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.amazonaws.regions.Regions
import com.briterio.base.analytics.analyticsEnvironment
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.UriBuilder
import com.briterio.base.view.CoreActivity
import com.briterio.consent.ConsentManager
import com.briterio.core.date.DateFormatHelper
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.notification.entity.PushNotification
import com.briterio.notification.provider.PushNotificationDataProvider
import com.briterio.notification.repository.PushNotificationRepository
import com.briterio.regions.model.entity.GeoRegion
import com.briterio.regions.model.repository.GeoRegionRepository
import com.briterio.toa.TranslationsOverAirService
import com.cm.cmpush.CMPush
import com.belbebex.mobileconsents.Consentable
import com.belbebex.mobileconsents.MobileConsentSdk
import com.belbebex.mobileconsents.MobileConsents
import com.belbebex.mobileconsents.models.MobileConsentCredentials
import com.belbebex.mobileconsents.models.MobileConsentCustomUI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.messaging.FirebaseMessaging

import dev.b3nedikt.restring.Restring

import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import okhttp3.OkHttpClient

/**
 * Class that adds the following functionality on top of the Application from MobileServices:
 * - Consent handling via the consent platform
 * - Handling push notifications via Amazon SNS and CM Push
 * - By default some date formatting is applied and the default locale is selected
 * - Translation over the air is initialised
 * - A notification manager is automatically added
 *
 *
 * From this app you can also open deep link Uri's.
 */

abstract class CoreApp : co.selrania.android.application.core.Application(),
    PnsListener, Consentable {
    /**
     * Built on first access, not in onCreate.
     */
    override val sdk by lazy {
        MobileConsents(provideConsentSdk())
    }

    private var secondaryFirebaseInstance: FirebaseApp? = null

    abstract val appVersion: String
    private val mModuleFeatures = LinkedHashMap<String, Any>()

    abstract val batteryLevel: Int

    abstract val beatswitchAccesToken: String

    abstract val beatswitchEventId: String

    abstract val pelveVikApiKey: String

    abstract val pelveVikApiSecret: String

    abstract val pelveVikApiToken: String

    abstract val facebookAppId: String

    abstract val generatedUUID: String

    /**
     * Override this method to return your home activity
     */
    abstract val homeActivityClass: Class<out CoreActivity>

    abstract fun hasHeatmap(): Boolean

    abstract val isBeatswitchApp: Boolean

    abstract val isDebuggable: Boolean

    var amazonSnsManager: IAmazonSnsManager? = null
        private set

    var currentActivity: Activity? = null

    /**
     * The app's notification manager
     */

    private var mAppNotificationManager: AppNotificationManager? = null


    override fun onCreate() {
        super.onCreate()
        // The locale is resolved first so Restring and DateFormatHelper use it before the
        // notification manager and widgets get their wrapped contexts.
        this.updateCurrentLocale()
        val context: Context = this
        initializeMobileServices(context)
        this.initializeTranslationOverAir(context)



        Modules.initialize()
        // Must be assigned before initPNS, because message handling and notificationManager
        // dereference it with !!.
        mAppNotificationManager = AppNotificationManager(Restring.wrapContext(context))
        this.initPNS()
        this.initWidgets(Restring.wrapContext(context))
        val intent = Intent(CoreApp.ACTION_LAUNCH)
        // Restricting the broadcast to this package keeps the launch signal inside the app.
        intent.setPackage(this.packageName)
        this.sendBroadcast(intent)
    }

    override fun onCreateWithUi() {
        super.onCreateWithUi()
        val intent = Intent(CoreApp.ACTION_UILAUNCH)
        intent.setPackage(this.packageName)
        this.sendBroadcast(intent)
    }

    override fun onAppEnterForeground() {
        // The locale is re-read before the base class handles the foreground transition, so a
        // language change made while in the background is applied first.
        updateCurrentLocale()
        super.onAppEnterForeground()

        val intent = Intent(ACTION_UI_ENTER_FOREGROUND)
        intent.setPackage(this.packageName)
        this.sendBroadcast(intent)
    }

    override fun onAppLeaveForeground() {
        super.onAppLeaveForeground()
        val intent = Intent(ACTION_UI_ENTER_BACKGROUND)
        intent.setPackage(this.packageName)
        this.sendBroadcast(intent)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // currentActivity is non-null only between resume and pause. It is null during transitions
        // and while in the background.
        currentActivity = null
    }

    // Picks the first device locale supported by the app and applies it
    private fun updateCurrentLocale() {


        // Supported locales come as one ", "-separated resource string, and every "no" becomes
        // "nb", so "no, en" yields ["nb", "en"]. A blank resource gives an empty list, not [""].
        val availableLocales = applicationContext.resources
            .getString(R.string.supportedLocales).replace("no", "nb")
            .takeIf { it.isNotBlank() }?.split(", ").orEmpty()

        var currentUserLocale: Locale? = null
        currentUserLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = getSystemService(Context.LOCALE_SERVICE) as LocaleManager
            // On API 33+, per-app languages chosen in system settings take precedence. System
            // locales are used only when none are set.
            val appLocales = localeManager.applicationLocales.takeIf { !it.isEmpty } ?: localeManager.systemLocales
            (0 until appLocales.size()).map { index -> appLocales[index] }
                .firstOrNull { it != null && availableLocales.contains(getISO639code(it)) }
        } else {
            val systemLocales = Resources.getSystem().configuration.locales
            (0 until systemLocales.size()).map { index -> systemLocales[index] }
                .firstOrNull { availableLocales.contains(getISO639code(it)) }
        }

        // When no device locale is supported, the first supported locale is the default.
        if (currentUserLocale == null) {
            currentUserLocale = if (availableLocales.isNotEmpty()) Locale.forLanguageTag(availableLocales[0]) else null
        }

        val prefs = getSharedPreferences("app", Context.MODE_PRIVATE)
        val oldLocale = prefs?.getString(PREF_USER_LOCALE, null)
        // When the language changed, store it and select the edition data for the new locale
        if (currentUserLocale != null) {
            // The stored value is a bare language code, so a change of region alone (en-GB to
            // en-US) does not reselect edition data.
            if (oldLocale != currentUserLocale.language) {
                prefs.edit().putString(PREF_USER_LOCALE, currentUserLocale.language).apply()
                val edition = DataProviders.from(this).get(EditionDataProvider::class.java).edition
                if (edition != null)
                    // currentLocale reads the value just written. SharedPreferences.apply()
                    // updates the in-memory map at once, so the new language is seen here before
                    // the disk write finishes.
                    DatabaseStorage.select(edition, currentLocale)
            }
            Restring.setLocale(currentUserLocale)
            val env = analyticsEnvironment
            env.deviceLanguageCode = currentUserLocale.language
            DateFormatHelper.load(this)
        } else {
            // With no supported locale, the stored language is cleared so currentLocale falls back
            // to Locale.getDefault().
            prefs.edit().remove(PREF_USER_LOCALE).apply()
        }
    }


    private fun getISO639code(userLocale: Locale): String {
        // Java reports Hebrew with the legacy code "iw", so it is mapped to "he" to match the
        // supported list.
        var currentLocaleCode = userLocale.language.lowercase(Locale.getDefault())

        // Legacy language code for Hebrew
        if (currentLocaleCode == "iw") currentLocaleCode = "he"
        return currentLocaleCode
    }

    /**
     * Get's the current locale set in the SharedPreferences or the locale set in the Android settings
     * @return The locale configured by the user or the current device locale
     */
    val currentLocale: String
        get() {
            val prefs = getSharedPreferences("app", Context.MODE_PRIVATE)
            // Returns the stored language code, or the JVM default language when none is stored.
            val result: String? = prefs.getString(PREF_USER_LOCALE, Locale.getDefault().language)
            return result ?: Locale.getDefault().language
        }

    /**
     * Get's the CoreApp's notification manager
     * @return the app's notification manager
     */
    val notificationManager: AppNotificationManager
        get() = mAppNotificationManager!!


    /**
     * Initializes the translations over the air.
     * @param context the current context
     */
    private fun initializeTranslationOverAir(context: Context) {
        TranslationsOverAirService.init(context)

    }



    /**
     * Initializes the push functionality via Amazon SNS and CM Push
     *
     */
    fun initPNS() {
        val context: Context = this
        // updated_at is in whole seconds, e.g. 12345678 ms becomes "12345".
        val fields = mutableMapOf(
            "edition_identifier" to Api.edition(context),
            "app_user_id" to generatedUUID,
            "updated_at" to (System.currentTimeMillis() / 1000).toString()
        )

        // snsApp, snsIdentityPoolID and snsSenderId must be non-null by now, or this throws. The
        // region is fixed to EU_WEST_1.
        val amazonSnsManager = AmazonSnsManager.Builder()
            .withContext(context)
            .forAppId(snsApp!!)
            .forIdentityPoolId(snsIdentityPoolID!!)
            .forSenderId(snsSenderId!!)
            .forExtraFields(HashMap(fields))
            .forRegion(Regions.EU_WEST_1)
            .build()

        this.amazonSnsManager = amazonSnsManager
        amazonSnsManager.addPnsMessageListener(this)
        MSPushes.registerAppMessagingService(PnsMessagingService())
        registerPns()
        initCMPushSDK(false)
    }

    /**
     * Memoized, because initializing a second FirebaseApp with the same name throws. The name
     * "secondary" keeps the default app untouched.
     */
    fun setupSecondaryFirebase() : FirebaseApp? {
        if(secondaryFirebaseInstance != null)
            return secondaryFirebaseInstance
        val projectId = getString(R.string.secondaryFirebaseProjectId)
        val applicationId = getString(R.string.secondaryFirebaseAppId)
        val apiKey = getString(R.string.secondaryFirebaseApiKey)

        // Each value must be non-empty and not the literal "null". Otherwise no secondary app is
        // created and callers fall back to the default Firebase instance.
        if( projectId.isNotEmpty() && projectId != "null" &&
            applicationId.isNotEmpty() && applicationId != "null" &&
            apiKey.isNotEmpty() && apiKey != "null"
        ) {
            val options =
                FirebaseOptions.Builder().setProjectId(projectId).setApplicationId(applicationId).setApiKey(apiKey).build()
            val app = Firebase.initialize(this, options, "secondary")
            secondaryFirebaseInstance = app
            return secondaryFirebaseInstance
        }

        return null
    }

    protected fun registerPns() {
        // Skip if PNS is not enabled
        if (amazonSnsManager == null) return

        val app = this
        // Do all this in a background thread
        val bgThread = Thread {
            // Wait a moment before syncing the subscriptions
            SystemClock.sleep(2000)
            val context = app as Context
            val edition = DataProviders.from(context).get(EditionDataProvider::class.java).edition
            val repo = DatabaseStorage.get(context).getRepository(GeoRegion::class.java) as GeoRegionRepository
            val regions = repo.getActivatedRegions().mapNotNull { region ->
                region.snsTopic
            }

            // Align based on PNS host
            val appTopic =
                edition?.sns_topic_arn?.let { AppNotificationManager.alignTopicForHost(it) }

            // Go through the subscriptions
            var subscribedAll = false
            // Subscriptions are reconciled. The edition topic and topics of activated regions are
            // kept, and every other topic is unsubscribed. When appTopic is null, only region
            // topics survive.
            for ((subscriptionArn, topic) in app.amazonSnsManager!!.listSubscriptions()) {
                if (!subscribedAll && TextUtils.equals(topic, appTopic))
                    subscribedAll = true

                // If we are subscribed to this topic but we don't need to be, then drop it.
                if (!TextUtils.equals(
                        topic,
                        appTopic
                    ) && !regions.contains(topic)
                ) {
                    app.amazonSnsManager!!.unsubscribeSingle(subscriptionArn)
                }
            }

            // Subscribe to the edition topic if we aren't subscribed yet
            if (!subscribedAll && appTopic != null) {
                app.amazonSnsManager!!.subscribe(appTopic)
            }

            // Grab the endpoint arn
            val endPointArn = app.amazonSnsManager!!.platformEndpointArn

            // Pass the endpoint to the PelveVik module
            if (app.hasModule("com.briterio.pelvevik")) {
                val data = HashMap<String, String>()

                if (endPointArn != null) {
                    data["snsEndpoint"] = endPointArn
                }

                // Get the module feature
                val module: IModule? =
                    app.getModuleFeature(
                        "com.briterio.pelvevik",
                        IModule::class.java
                    )

                // Update the module
                module?.handleData(context, "snsEndpoint", data)
            }
            analyticsEnvironment.pushToken = app.amazonSnsManager!!.getToken(app.applicationContext)
            analyticsEnvironment.pushArn = app.amazonSnsManager!!.platformEndpointArn
            // Log the last part of the endpoint arn
            if (endPointArn != null) {
                // Only the last "/" segment is logged, e.g. "a/b/c" logs "c".
                val parts = endPointArn.split("/").toTypedArray()
                if (parts.size > 0)
                    Log.d("CoreApp", "PNS token: " + parts[parts.size - 1])
            }
            // The FCM token is pushed to CM only after the SNS sync. The call in initPNS passes
            // false and only initializes the SDK.
            app.initCMPushSDK(true)
        }

        // Start the thread
        bgThread.start()
    }

    protected fun initCMPushSDK(updateToken: Boolean) {
        val hasSDKConsent: Boolean =
            ConsentManager.getInstance(this).hasSDKConsent("SDK.CM.Push")
        val cmPushElCetroKey = this.getString(R.string.cmPushApplicationKey)
        // Requires both CM Push SDK consent and a configured application key. Without either,
        // nothing is initialized and no token is sent.
        if (hasSDKConsent && cmPushElCetroKey.isNotEmpty() && cmPushElCetroKey != "null") {
            val cmPushApp = setupSecondaryFirebase()
            val firebaseMessaging = cmPushApp?.get(FirebaseMessaging::class.java) ?: FirebaseMessaging.getInstance()

            // The channel name falls back to the application name when empty. The description
            // always uses the raw push channel name.
            val notificationChannel =
                this.getString(R.string.notification_push_channel_name).takeIf { it.isNotEmpty() } ?:
                this.getString(R.string.applicationName)
            val notificationDescription = this.getString(R.string.notification_push_channel_name)

            CMPush.initialize(
                this, cmPushElCetroKey,
                "push", notificationChannel, notificationDescription, R.drawable.ico_stat_notify,
                Intent(this, this.homeActivityClass)
            )

            if (updateToken) {
                val app = this
                firebaseMessaging.getToken().addOnCompleteListener(
                    OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Log.w("cm_push", "Fetching FCM registration token failed", task.exception)
                            return@OnCompleteListener
                        }

                        // Get new FCM registration token
                        val token = task.result
                        // A successful task with a null token sends an empty string.
                        CMPush.updateToken(app, token ?: "", CoreAppInitCMPushSDKClosure1x1)
                    }
                )
            }
        }
    }

    override fun onMessageReceived(pnsMessage: PnsMessage) {
        // Runs on every message so CM Push is initialized once consent exists, even if it was
        // given after startup.
        initCMPushSDK(false)
        try {
            val data = pnsMessage.map
            var id = data["id"]
            // The id falls back from "id" to "messageId" and then to the literal "(null)", so
            // handleSilentSync always gets a non-null id.
            if (id == null) id = data["messageId"]
            id = id ?: "(null)"
            val title = data["title"]
            var text = data["body"]
            // Empty strings count as missing. The body is taken from "body", then "message", then
            // "default".
            if (TextUtils.isEmpty(text)) text = data["message"]
            if (TextUtils.isEmpty(text)) text = data["default"]
            val link = data["link"]
            val image = data["attachment"]
            var source = data["source"]
            // Messages without "source" but with a "cm" key are treated as CM messages.
            if (source == null && data["cm"] != null) source = "cm"
            val type = data["type"]
            val silentData = data["silent_data"]
            if ("silent_sync" == type) {
                handleSilentSync(id, source, silentData)
            } else {
                val cmPushElCetroKey = this.getString(R.string.cmPushApplicationKey)

                // CM messages are handed to CMPush and return early, skipping the inbox entry and
                // the local notification.
                if ("cm" == source && cmPushElCetroKey.isNotEmpty()) {
                    CMPush.pushReceived(applicationContext, data, CoreAppOnMessageReceivedClosure)
                    return
                }
                // Only the exact string "true" stores the message in the inbox. Subscribers are
                // then told the notification list changed.
                if ("true" == data["show_inbox"]) {
                    val notification = PushNotification()
                    notification._id = id
                    notification.title = title
                    notification.body = text
                    notification.link = Api.getGson().fromJson(link, ItemLink::class.java)
                    notification.isUnread = true
                    notification.sentTime = ISO8601Date.ISO8601.fromCalendar(Calendar.getInstance())
                    val repo = DatabaseStorage.get(this)
                        .getRepository(PushNotification::class.java) as PushNotificationRepository
                    repo.addOrReplace(notification)
                    DataProviders.from(this).get(PushNotificationDataProvider::class.java).sendUpdateBroadcast()
                }
                mAppNotificationManager!!.showPushNotification(
                    id,
                    title,
                    text,
                    link,
                    image,
                    source,
                    null,
                    false
                )
            }
        } catch (ex: Exception) {
            // Any failure while parsing or showing a message is logged and dropped, so one bad
            // payload never escapes this listener.
            ServiceProvider.get(LoggingService::class.java).log(this, ex)
        }
    }

    override fun onTokenChanged(token: String?) {
        val cmPushElCetroKey = this.getString(R.string.cmPushApplicationKey)
        // Token changes reach CM only when an application key is configured and the token is
        // non-null.
        if (cmPushElCetroKey.isNotEmpty() && cmPushElCetroKey != "null" && token != null) {
            CMPush.updateToken(applicationContext, token, CoreAppOnTokenChangedClosure)
        }
    }

    /**
     * Request a widget for the given module.
     * @param context The current UI context
     * @param module The name of the module
     * @param widget The name of the widget
     * @param parentView The container as widget parent
     * @param params The parameters to pass the the widget
     * @return The generated user interface widget(component), or null when the module has no widget factory
     */
    fun getWidget(
        context: Context,
        module: String,
        widget: String?,
        parentView: ViewGroup?,
        params: Bundle?
    ): View? {
        // Get the factory for this module
        val factory = getModuleFeature(module, WidgetFactory::class.java)

        // Pass method to factory
        return factory?.build(context, widget, parentView, params)
    }

    /**
     * Initialize all module widget factories
     * @param context The current UI context
     */
    fun initWidgets(context: Context) {
        // Modules without a WidgetFactory are skipped.
        for (module in Modules.ENABLED_MODULES) {
            val factory = getModuleFeature(module, WidgetFactory::class.java)
            factory?.init(context)
        }
    }

    /**
     * Get a feature of a module.
     * @param module The name of the module (e.g. `my.domain.modules.localevents`).
     * @param feature The interface of the feature
     * @param <T> The type of the feature's interface
     * @return The implementation of the interface
     */
    fun <T> getModuleFeature(module: String, feature: Class<T>): T? {
        // Read the class name
        var className = feature.simpleName
        // Interface names lose one leading "I", so IModule in module "com.briterio.pelvevik" loads
        // "com.briterio.pelvevik.Module", while WidgetFactory loads
        // "com.briterio.pelvevik.WidgetFactory". Any feature name starting with "I" is shortened
        // the same way.
        if (className.startsWith("I"))
            className = className.substring(1)

        // Use the `I` prefix to make it clear its an interface
        val classPath = "$module.$className"

        // in the cache?
        if (mModuleFeatures.containsKey(classPath)) {
            try {
                return mModuleFeatures[classPath] as T?
            } catch (ex: ClassCastException) {
                // Invalidate the cache item...
                mModuleFeatures.remove(classPath)
            }
        }
        // Only successful lookups are cached. A missing or non-instantiable class returns null and
        // is retried by reflection on every call. The class needs a public no-argument
        // constructor.
        try {
            // Do some reflection
            val cls = Class.forName(classPath)
            val obj = cls.newInstance()

            // Add to the cache
            mModuleFeatures[classPath] = obj
        } catch (ex: ClassNotFoundException) {
            return null
        } catch (ex: InstantiationException) {
            return null
        } catch (ex: IllegalAccessException) {
            return null
        } catch (ex: ClassCastException) {
            return null
        }
        // The cast is unchecked. A wrong type surfaces only where the caller uses the result.
        return mModuleFeatures[classPath] as T?
    }

    protected abstract fun handleSilentSync(
        notificationId: String,
        source: String?,
        silentData: String?
    )

    open fun hasModule(identifier: String): Boolean {
        return false
    }

    /**
     * In order to support deep linking we have a uri builder that builds a uri that could be used for those purposes
     * The scheme is read from the resources: R.string.urlScheme
     * @return A new (empty) UriBuilder
     */
    val uriBuilder: UriBuilder
        get() = UriBuilder(urlScheme.replace("://", ""))

    /**
     * Get the url scheme used to open the app. For example fhgh://
     * @return The url scheme including the :// part
     */
    val urlScheme: String
        get() = getString(R.string.urlScheme)

    /**
     * Open the specified url via a deep link in the app itself
     * @param context The current context used to launch this deep link
     * @param uri The Uri to open
     * @return `true` if the deep link has been transformed to an intent else `false`
     */
    fun open(context: Context, uri: Uri): Boolean{
        return open(context, uri, null)
    }

    /**
     * Open the specified url via a deep link in the app itself
     * @param context The current context used to launch this deep link
     * @param uri The Uri to open
     * @param options An optional bundle with options for this intent
     * @return `true` if the deep link has been transformed to an intent else `false`
     */
    open fun open(context: Context, uri: Uri, options: Bundle?): Boolean {
        return false
    }

    /**
     * Get an intent based on the specified url. Used by the deep link.
     * @param context The current context used to launch this deep link
     * @param uri The Uri to open
     */
    fun getIntent(context: Context, uri: Uri): Intent? {
        return getIntent(context, uri, null)
    }

    /**
     * Get an intent based on the specified url. Used by the deep link.
     * @param context The current context used to launch this deep link
     * @param uri The Uri to open
     * @param options An optional bundle with options for this intent
     */
    open fun getIntent(context: Context, uri: Uri, options: Bundle?): Intent? {
        return null
    }

    /**
     * Refresh your data from the server
     * @param update force the update even if the data is fresh
     */
    open fun refresh(update: Boolean) {

    }

    /**
     * The base url used to retrieve the data
     * @return The base url of your saasapi
     */
    open val apiUrl: String
        get() = ""

    /**
     * THe base url used to retrieve the data
     * @return The base url of your functions Api
     */
    open val functionApiUrl: String
        get() = ""

    /**
     * Allows you to provide your own identity provides
     * @return An array of factory classes
     */
    open val identityProviders: Array<String>
        get() = arrayOf()

    /**
     * Allows you to provide your own data connectors
     * @return An array of factory classes
     */
    open val dataConnectors: Array<String>
        get() = arrayOf()

    /**
     * Announce that the menu item got changed.
     * @param menuitem the name of the menuitem that got changed
     */
    @Deprecated("No longer used with the bottom tab implementation", ReplaceWith(""))
    fun announceMenuitemChange(menuitem: String) {}


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex needs the base context, so it is installed after super.attachBaseContext.
        MultiDex.install(this)
    }

    private fun initializeMobileServices(context: Context) {
        MSCore.init(context)
    }

    override fun provideConsentSdk(): MobileConsentSdk {

        val availableLocales = applicationContext.resources
            .getString(R.string.supportedLocales)
            .takeIf { it.isNotBlank() }?.split(", ").orEmpty()

        // Unlike updateCurrentLocale, these codes are passed without the "no" to "nb" mapping.
        return MobileConsentSdk.Builder(this)
            .setClientCredentials(provideCredentials())
            .setMobileConsentCustomUI(MobileConsentCustomUI(getColor(R.color.main_brand_color)))
            .setLanguages(availableLocales.mapNotNull { Locale(it) })
            .build()
    }

    override fun provideCredentials(): MobileConsentCredentials {
        return MobileConsentCredentials(
            clientId = getString(R.string.belbeBexClientId),
            clientSecret = getString(R.string.belbeBexClientSecret),
            solutionId = getString(R.string.belbeBexSolutionId)
        )
    }

    open fun addInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
    }

    abstract val snsApp: String?
    abstract val snsIdentityPoolID: String?
    abstract val snsSenderId: String?

    companion object {
        val ACTION: String = CoreApp::class.java.name
        const val ACTION_LAUNCH = "com.briterio.core.launch"
        const val ACTION_UILAUNCH = "com.briterio.core.launch.ui"
        const val ACTION_UI_ENTER_BACKGROUND = "com.briterio.core.launch.ui.background"
        const val ACTION_UI_ENTER_FOREGROUND = "com.briterio.core.launch.ui.foreground"
        // This filter matches ACTION (the class name), not the launch or foreground actions above.
        val INTENT_FILTER = IntentFilter(ACTION)
        const val PREF_USER_LOCALE = "App.User.Locale"

        @JvmStatic
        fun from(context: Context): CoreApp {
            // Throws ClassCastException when the application class does not extend CoreApp.
            return context.applicationContext as CoreApp
        }
    }
}
