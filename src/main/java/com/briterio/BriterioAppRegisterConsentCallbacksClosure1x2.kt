/*
 * Consent callback that turns Crashlytics crash collection on or off to match the granted flag.
 * The consent key it receives is ignored.
 */
package com.briterio

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** calls FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(consentGranted) */
internal object BriterioAppRegisterConsentCallbacksClosure1x2 : (String, Boolean) -> Unit {
    override fun invoke(key: String, consentGranted: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(consentGranted)
    }
}
