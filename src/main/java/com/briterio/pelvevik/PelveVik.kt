/*
 * Wraps the CC SDK in a single object that decides whether it may run, starts it with keys and
 * modules from the app, and stops it. isAllowed combines SDK consent, a stored on/off preference
 * and a check for a separate Unity AR process. enable then checks location permissions before it
 * builds the configuration. The enabled flag is set only from the status callback, so isEnabled
 * stays false between CC.start and onStartUpSuccess. The flag drops back to false on startup
 * failure, on runtime errors or on disable.
 */
package com.briterio.pelvevik

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

import androidx.core.content.ContextCompat

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.consent.ConsentManager
import com.briterio.edition.model.database.entity.isIndoorLocationEnabled
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.identityprovider.IdentityProviderManager

import net.pelvevik.android.core.ConfigurationBuilder
import net.pelvevik.android.core.PelveVik as CC
import net.pelvevik.android.core.StatusCallback
import net.pelvevik.android.geo.GeoModule
import net.pelvevik.android.ips.IPSModule

object PelveVik {
    /**
     * Written from the CC status callbacks and from disable, and read together with
     * CC.getInstance(), so both must agree before the SDK counts as running.
     */
    private var enabled = false
    private const val PREFS = "PelveVik"
    private const val PREF_KEY_ALLOWED = "allowed"

    /**
     * An absent preference defaults to true, so the SDK is allowed until setAllowed(context,
     * false) has been stored.
     */
    @JvmStatic
    fun isAllowed(context: Context): Boolean {
        // The Pelvevik SDK must be consented
        if (!ConsentManager.getInstance(context).hasSDKConsent("SDK.Pelvevik.Core")) return false

        // Is the allowed setting enabled?
        val isSettingsAllowed = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(PREF_KEY_ALLOWED, true)

        // If this is a runtime AR instance (Unity) then don't enable.
        val runningProcesses = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        // Only a process named com.briterio.UnityAR that runs under this app's uid blocks startup,
        // and a null process list counts as no such process.
        var processInfo = runningProcesses?.find { it.processName == "com.briterio.UnityAR" }
        if (processInfo != null)
            if (processInfo.uid != Process.myUid()) // Another uid?
                processInfo = null // Not this process, CC may run

        // Blocked when inside the Unity process
        return isSettingsAllowed && processInfo == null
    }

    //This is a way of turning this SDK on or off. Currently, it keeps the SDK active unless
    // the setting is toggled to off.
    @JvmStatic
    fun setAllowed(context: Context, value: Boolean) {
        // commit() writes synchronously, so an isAllowed call that follows already sees the new
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(PREF_KEY_ALLOWED, value).commit()
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return CC.getInstance() != null && enabled
    }

    @JvmStatic
    fun enable(context: Context) {
        // Check if the SDK is already started
        if (enabled && CC.getInstance() != null) {
            // When it is already running, the existing instance is restarted instead of building a
            // new configuration, and the permission check is skipped.
            CC.getInstance()?.restart()

            return
        }

        // Check permissions
        if (!hasRequiredPermissions(context)) return

        // Get key variables
        val indoorEnabled = DataProviders.from(context).get(EditionDataProvider::class.java).parentEdition?.isIndoorLocationEnabled(context) ?: false
        val app = CoreApp.from(context)

        // Create configuration builder
        val builder = ConfigurationBuilder()
            .withAppKey(app.pelveVikApiKey)
            .withToken(app.pelveVikApiToken)
            .withSecret(app.pelveVikApiSecret)
            .withServiceNotificationInfo(
                context.getString(R.string.notification_pelvevik_title),
                R.drawable.ico_stat_notify
            )
            .withStatusCallback(object : StatusCallback {
                override fun onStartUpSuccess() {
                    // The flag becomes true only here, after startup reports success; then the
                    // generated UUID is set as an alias, and so is the login id when someone is
                    // signed in.
                    enabled = true

                    CC.getInstance()?.setAlias("app_user_id", CoreApp.from(context).generatedUUID)

                    IdentityProviderManager.instance.currentIdentity?.id?.let {
                        CC.getInstance()?.setAlias("login_user_id", it)
                    }
                }

                override fun onStartUpFailure(errorMsg: String) {
                    ServiceProvider.get(LoggingService::class.java).log(this, errorMsg)

                    enabled = false
                }

                override fun onRuntimeError(errorMsg: String) {
                    ServiceProvider.get(LoggingService::class.java).log(this, errorMsg)

                    enabled = false
                }
            })
            .addModule(GeoModule())

        // Enable indoor location module?
        if (indoorEnabled)
            // IPS is added only when the parent edition enables indoor location, and with no
            // parent edition indoorEnabled is false, so only GeoModule is used.
            builder.addModule(IPSModule())

        // Build the configuration
        val config = builder.build()

        // Start CC
        CC.start(app, config)
    }

    @JvmStatic
    fun disable() {
        try {
            // A failure while stopping is logged and the flag is still cleared afterwards, so
            // isEnabled reports false even if stop threw.
            CC.getInstance()?.stop()
        } catch (e: Exception) {
            ServiceProvider.get(LoggingService::class.java).log(PelveVik,
                (e)
            )
        }

        enabled = false
    }

    @JvmStatic
    fun init(context: Context) {
    }

    /**
     * Both coarse and fine location must be granted, and enable returns silently otherwise.
     */
    @JvmStatic
    fun hasRequiredPermissions(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing when no CC instance exists yet.
     */
    fun setAlias(key: String, value: String) {
        CC.getInstance()?.setAlias(key, value)
    }
}
