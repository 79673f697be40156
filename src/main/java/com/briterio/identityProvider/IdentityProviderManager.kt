/*
 * Loads the configured identity providers by reflection, orders them by priority, initializes them
 * and keeps the manager in a process-wide instance. currentIdentity takes the first provider that
 * has a signed-in identity, and the analytics environment is filled from it at startup and on
 * every broadcastLoginStateChanged. initialize must run before get, because instance is lateinit.
 */
package com.briterio.identityprovider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.CoreApp
import com.briterio.base.analytics.analyticsEnvironment
import com.briterio.base.analytics.AnalyticsEnvironment
import java.security.MessageDigest
import kotlin.reflect.KClass

class IdentityProviderManager(context: Context) {

    var identityProviders = mutableListOf<IdentityProvider>()

    init {
        val config = CoreApp.from(context)

        // Each configured name is resolved inside the com.briterio.identityproviders package; a
        // class that cannot be found, built or cast is logged and skipped, so the list can be
        // shorter than the configuration.
        for(className in config.identityProviders) {
            try {
                val ipClass = Class.forName("com.briterio.identityproviders.${className}")
                val ip = ipClass.newInstance() as IdentityProvider
                identityProviders.add(ip)
            } catch (e: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            }
        }

        // If there is more then 1 identity providers we should sort them based on
        // their priority.
        if(identityProviders.size > 1) {
            // sortBy is stable and ascending, so with priorities 2, 1, 1 the two priority-1
            // providers come first and keep their configured order.
            identityProviders.sortBy { it.priority }
        }

        // The initialize hooks run after sorting, and analytics are seeded only once every loaded
        // provider has had its hook.
        identityProviders.forEach { it.initialize(context) }
        updateAnalyticsEnvironment()
    }

    val currentIdentity: UserIdentity?
        get() {
            // The first provider in priority order with a non-null identity wins; the result is
            // null when no provider has one.
            return identityProviders.firstOrNull { it.identity != null }?.identity
        }

    companion object {
        const val ACTION_LOGIN_STATE_CHANGED = "IdentityProviderManager.LoginState.Changed"
        lateinit var instance: IdentityProviderManager

        @Suppress("UNCHECKED_CAST")
        fun <T : IdentityProvider> get(classType: KClass<T>): T {
            // Throws if initialize has not run or if no loaded provider has exactly this class; a
            // subclass of classType does not match.
            return instance.identityProviders.first { it::class == classType } as T
        }

        @JvmStatic
        fun initialize(context: Context): IdentityProviderManager {
            instance = IdentityProviderManager(context)
            return instance
        }

        fun broadcastLoginStateChanged(context: Context) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent(ACTION_LOGIN_STATE_CHANGED))

            // The broadcast is sent even before initialize, but analytics are refreshed only once
            // an instance exists.
            if(::instance.isInitialized) {
                instance.updateAnalyticsEnvironment()
            }
        }

        fun registerLoginStateChanged(
            context: Context,
            receiver: BroadcastReceiver
        ) {
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, IntentFilter(ACTION_LOGIN_STATE_CHANGED))
        }

        fun unregisterLoginStateChanged(
            context: Context,
            receiver: BroadcastReceiver
        ) {
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(receiver)
        }
    }

    private fun updateAnalyticsEnvironment() {
        // Opt-ins are reset to UNKNOWN first, so after sign-out they do not keep the previous
        // identity's values; the other account fields are left as they were.
        analyticsEnvironment.setAccountUserEmailOptIn(AnalyticsEnvironment.AccountUserEmailOptIn.UNKNOWN)
        analyticsEnvironment.setAccountUserPhoneOptIn(AnalyticsEnvironment.AccountUserPhoneOptIn.UNKNOWN)
        analyticsEnvironment.setAccountUserLoggedIn(if(currentIdentity != null) AnalyticsEnvironment.AccountUserLoggedIn.TRUE else AnalyticsEnvironment.AccountUserLoggedIn.FALSE)

        currentIdentity?.let { identity ->
            analyticsEnvironment.setAccountLoginProvider(identity.identityProvider)
            analyticsEnvironment.setAccountUserEmailOptIn(if(identity.emailMarketingOptIn) AnalyticsEnvironment.AccountUserEmailOptIn.YES else AnalyticsEnvironment.AccountUserEmailOptIn.NO)
            analyticsEnvironment.setAccountUserPhoneOptIn(if(identity.phoneMarketingOptIn) AnalyticsEnvironment.AccountUserPhoneOptIn.YES else AnalyticsEnvironment.AccountUserPhoneOptIn.NO)
            analyticsEnvironment.setAccountUserId(identity.id)
            analyticsEnvironment.setAccountUserEmailAddress(identity.email)
            // The email is uppercased before hashing and the hex digest is lowercased; a null
            // email gives an empty string.
            analyticsEnvironment.setAccountUserEmailAddressSha256(identity.email?.uppercase()?.hashString("SHA-256")?.lowercase() ?: "")
            analyticsEnvironment.setAccountUserFirstName(identity.firstName)
            analyticsEnvironment.setAccountUserLastName(identity.lastName)
            analyticsEnvironment.setAccountUserPhoneNumber(identity.phoneNumber)
        }
    }

    private fun String.hashString(algorithm: String): String {
        val bytes = MessageDigest
            .getInstance(algorithm)
            .digest(this.toByteArray())
        // Each byte becomes two lowercase hex digits, so SHA-256 yields 64 characters, and a byte
        // of -1 formats as ff.
        return bytes.fold("") { str, it -> str + "%02x".format(it) }
    }
}
