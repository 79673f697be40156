package co.selrania.android.mobileservices.pushes.instanceid

import android.content.Context
import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.pushes.instanceid.clients.GMSInstanceIdClient
import java.lang.ref.WeakReference

@Suppress("unused")
internal class MSInstanceId
/**
 * Initialize an Instance ID object.
 *
 * @param client the Instance ID Client implementation for provider.
 */
private constructor(client: IMSInstanceId):
        IMSInstanceId by client {

    // Every construction replaces the cached singleton, so the newest wrapper is the one
    // getInstance returns.
    init {
        instance = WeakReference(this)
    }

    companion object {

        const val SERVICE_NAME = "MS Instance ID"
        /**
         * Only weakly held. Once no caller keeps the instance, a later getInstance builds a fresh
         * client.
         */
        private var instance: WeakReference<MSInstanceId>? = null

        /**
         * Returns the initialized singleton Instance ID.
         *
         * @param context the application context.
         * @return the instance ID instance.
         */
        @JvmStatic
        fun getInstance(context: Context): IMSInstanceId {
            return instance?.get() ?: createInstanceIdClient(context)
        }

        /**
         * Create a new instance of the Instance ID client
         *
         * @param context the application context.
         * @return the instance ID client.
         */
        private fun createInstanceIdClient(context: Context): MSInstanceId {
            // This when is an expression and must stay exhaustive, so a new MSHostMode value will
            // not compile until it is handled here.
            return when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES -> MSInstanceId(GMSInstanceIdClient())
                // There is no fallback client. Callers get an exception when no supported host is
                // detected.
                MSHostMode.UNKNOWN -> throw MSUnknownServiceHostException(SERVICE_NAME)
            }
        }
    }

    /**
     * Return the debug description.
     *
     * @return the debug description.
     */
    override fun toString(): String {
        // The host mode is read when this runs, not when the instance was created.
        return "MS Instance ID on [${MSCore.servicesHostMode.localizedName}]"
    }
}
