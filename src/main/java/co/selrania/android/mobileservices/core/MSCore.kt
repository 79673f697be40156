/*
 * Chooses the mobile services host at startup and runs the matching init hook. init asks Google
 * Play services for its status: SUCCESS selects GOOGLE_SERVICES, while any other code keeps the
 * caller's fallback and logs a warning. serviceDetected then calls the OnServicesInit hook for
 * Google or unknown hosts, and the mode is stored last. Calling init again re-runs detection and
 * hooks and replaces the stored mode.
 */
package co.selrania.android.mobileservices.core

import android.app.Application
import android.content.Context
import android.util.Log
import co.selrania.android.mobileservices.core.enums.MSHostMode
import com.google.android.gms.common.ConnectionResult.SUCCESS
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import kotlin.jvm.JvmStatic

object MSCore {

    private var servicesHostModeInternal: MSHostMode? = null

    /**
     * Reading this before init has finished throws IllegalStateException, so check isInitialized
     * first.
     */
    @JvmStatic
    val servicesHostMode: MSHostMode
        get() = servicesHostModeInternal
                ?: throw IllegalStateException("MobileServices - wrong state: servicesMode is not initialized. Did you call init method?")

    @JvmStatic
    val isInitialized: Boolean
        get() = null != servicesHostModeInternal

    /**
     * Allow to initialize library based on detected service mode
     * @param [context] - a context used to detect the available services and passed to the init callbacks
     *
     * @param [onServicesInit] - callbacks which will trigger based on detected host type
     * @param [fallbackTo] - a host mode which would be used by default if we won't  able to detect that
     */
    @JvmOverloads
    @JvmStatic
    fun init(context: Context,
             onServicesInit: OnServicesInit = OnServicesInit(),
             fallbackTo: MSHostMode = MSHostMode.FALLBACK_MODE) {
        val serviceMode = detectAvailability(context, fallbackTo)

        serviceDetected(context, serviceMode, onServicesInit)
        // The mode is stored after the hooks run, so inside an OnServicesInit hook isInitialized
        // is still false and servicesHostMode throws.
        servicesHostModeInternal = serviceMode
    }

    /**
     * Alias for initialize mobile services with kotlin-like style
     */
    @JvmOverloads
    @JvmStatic
    fun Application.initMobileServices(onServicesInit: OnServicesInit = OnServicesInit(),
                                       fallbackTo: MSHostMode = MSHostMode.FALLBACK_MODE) {
        init(this, onServicesInit, fallbackTo)
    }

    @JvmStatic
    fun isGoogleServicesAvailable(context: Context): Boolean {
        // Any status other than ConnectionResult.SUCCESS, such as missing or outdated services,
        // counts as unavailable.
        return googleServiceStateCode(context) == SUCCESS
    }

    @JvmStatic
    fun googleServiceStateCode(context: Context): Int {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context)
    }

    @JvmStatic
    fun isHuaweiServicesAvailable(context: Context): Boolean {
        return false
    }

    @JvmStatic
    fun huaweiServicesStateCode(context: Context): Int {
        return 1
    }

    private fun detectAvailability(context: Context, fallbackTo: MSHostMode): MSHostMode {
        var result = fallbackTo

        if (isGoogleServicesAvailable(context)) {
            result = MSHostMode.GOOGLE_SERVICES
        } else {
            Log.w(javaClass.name, "Unable to detect host mode! Fallback to " + fallbackTo.localizedName)
        }

        return result
    }

    /**
     * The default Google hook initializes Firebase with the given context; an override of
     * onGoogleServicesInit that does not call super skips that step.
     */
    open class OnServicesInit {
        open fun onGoogleServicesInit(context: Context) {
            FirebaseApp.initializeApp(context)
        }

        open fun onHuaweiServicesInit(context: Context) {
        }

        open fun onUnresolvedHost() {
        }

    }

    private fun serviceDetected(context: Context, serviceMode: MSHostMode, onServicesInit: OnServicesInit) {
        // Modes other than GOOGLE_SERVICES and UNKNOWN trigger no hook.
        when (serviceMode) {
            MSHostMode.GOOGLE_SERVICES -> onServicesInit.onGoogleServicesInit(context)
            MSHostMode.UNKNOWN -> onServicesInit.onUnresolvedHost()
            else -> {
            }
        }
    }
}
