package com.briterio.consent

import android.annotation.SuppressLint
import android.content.Context

import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.R

/**
 * SDKs and services that support specific user consent to comply with
 * privacy regulations.
 *
 * Each service should have an entry here that defines a unique SDK_NAME
 * to use as a unique identifier for the SDK.
 *
 * When a service implements a consent callback, it should be registered
 * with registerConsentCallback(), using the unique SDK_NAME identifier.
 */
class ConsentManager private constructor(private val context: Context) {

    companion object {
        // SDK entries for ConsentManager
        // IMPORTANT: All SDKs the app consumes should be listed here
        const val SDK_AWS_COGNITO = "SDK.AWS.Cognito"
        const val SDK_FIREBASE_ANALYTICS = "SDK.Firebase.Analytics"
        const val SDK_FIREBASE_CRASHLYTICS = "SDK.Firebase.Crashlytics"
        const val SDK_CM_PUSH = "SDK.CM.Push"
        const val SDK_CM_CDP = "SDK.CM.CDP"
        const val SDK_PELVEVIK = "SDK.Pelvevik.Core"
        const val SDK_TEALIUM = "SDK.Tealium.Analytics"
        const val SDK_FACEBOOK = "SDK.Facebook.Core"
        const val SDK_WELREDOR = "SDK.Welredor.Analytics"

        @SuppressLint("StaticFieldLeak")
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager {
            if (instance == null) {
                // The singleton keeps only the application context, so the static field never
                // holds an Activity. The caller's own context is what goes to onCreate.
                instance = ConsentManager(context.applicationContext).apply {
                    privacyModule?.onCreate(context) // Triggers module initialization
                }
            }
            return instance!!
        }

        /**
         * updateGlobalConsent walks only this list, so an SDK left out here keeps its old consent
         * on a global change.
         */
        val ALL_SDKS = arrayOf(
            SDK_AWS_COGNITO,
            SDK_FIREBASE_ANALYTICS,
            SDK_FIREBASE_CRASHLYTICS,
            SDK_CM_PUSH,
            SDK_CM_CDP,
            SDK_PELVEVIK,
            SDK_TEALIUM,
            SDK_FACEBOOK,
            SDK_WELREDOR
        )
    }

    private val sharedPrefs =
        context.getSharedPreferences("gdpr_consent", Context.MODE_PRIVATE)

    /**
     * Resolved on first use. An empty or literal "null" policy string falls back to "briterio",
     * and the name is lowercased, e.g. "Foo" gives "com.briterio.privacy.foo". If no module
     * matches, this stays null.
     */
    private val privacyModule: IModule? by lazy {
        val policyName = context.getString(R.string.gdprPolicy)
            .let { if (it.isEmpty() || it == "null") null else it }
            ?: "briterio" // default to the briterio privacy module
        CoreApp.from(context).getModuleFeature(
            "com.briterio.privacy.${policyName.lowercase()}",
            IModule::class.java
        )
    }

    // Map of consent change callbacks keyed by SDK name
    private val consentCallbacks =
        mutableMapOf<String, ((sdk: String, consent: Boolean) -> Unit)?>()


    // Check if a SDK has consent
    fun hasSDKConsent(sdkName: String): Boolean {
        // An SDK never set here reads as false, so consent starts off withheld.
        return sharedPrefs.getBoolean(sdkName, false)
    }

    fun registerConsentCallback(
        sdkName: String,
        callback: (sdk: String, consent: Boolean) -> Unit
    ) {
        // Only one callback is kept per SDK; registering again replaces the earlier one.
        consentCallbacks[sdkName] = callback
    }

    fun updateSDKConsent(sdkName: String, consent: Boolean) {
        // apply() updates the in-memory value at once, so a callback that reads hasSDKConsent
        // already sees the new value.
        sharedPrefs.edit()
            .putBoolean(sdkName, consent)
            .apply()

        updateSDKState(sdkName, consent)
    }

    private fun updateSDKState(sdkName: String, consent: Boolean) {
        // With no callback registered, the change is only stored.
        consentCallbacks[sdkName]?.invoke(sdkName, consent)
    }

    fun updateGlobalConsent(consent: Boolean) {
        // Each SDK is stored and notified on its own, one callback per registered SDK.
        ALL_SDKS.forEach { updateSDKConsent(it, consent) }
    }

    fun shouldShowConsentIntake(): Boolean {
        // With no privacy module resolved, the banner is never requested.
        return privacyModule?.getData(context, "show_banner") ?: false
    }

    fun showConsentIntake(context: Context) {
        CoreApp.from(context).uriBuilder
            .setPath("consent")
            .setParam("intake", "true")
            .build()
            .let { CoreApp.from(context).open(context, it) }
    }
}
