/*
 * Holds the SDK settings an app supplies: client credentials, an optional custom look and a list
 * of languages. Instances come only from Builder, whose setters each store one value and return
 * the same builder so calls chain. build() fails with IllegalStateException unless credentials
 * were set, and passes the other values through, so languages is empty when setLanguages was never
 * called.
 */
package com.belbebex.mobileconsents

import android.content.Context
import com.belbebex.mobileconsents.models.MobileConsentCredentials
import com.belbebex.mobileconsents.models.MobileConsentCustomUI
import java.util.Locale

/** The consent SDK as configured by the application: its client credentials, look and languages. */
class MobileConsentSdk private constructor(
    val context: Context,
    val credentials: MobileConsentCredentials,
    val customUI: MobileConsentCustomUI?,
    val languages: List<Locale>
) {

    class Builder(context: Context) {
        /**
         * Keeps the application context when there is one, and falls back to the given context
         * only if it is null.
         */
        private val context: Context = context.applicationContext ?: context
        private var credentials: MobileConsentCredentials? = null
        private var customUI: MobileConsentCustomUI? = null
        private var languages: List<Locale> = emptyList()

        fun setClientCredentials(credentials: MobileConsentCredentials): Builder = apply { this.credentials = credentials }

        fun setMobileConsentCustomUI(customUI: MobileConsentCustomUI): Builder = apply { this.customUI = customUI }

        fun setLanguages(languages: List<Locale>): Builder = apply { this.languages = languages }

        fun build(): MobileConsentSdk = MobileConsentSdk(
            context = context,
            credentials = checkNotNull(credentials) { "Client credentials are required, call setClientCredentials()" },
            customUI = customUI,
            languages = languages
        )
    }
}
