/*
 * Entry point for push features. It hands out instance ID and messaging objects for a given
 * context and holds one app-wide messaging service that the app registers.
 */
package co.selrania.android.mobileservices.pushes

import android.content.Context
import co.selrania.android.mobileservices.pushes.instanceid.IMSInstanceId
import co.selrania.android.mobileservices.pushes.instanceid.MSInstanceId
import co.selrania.android.mobileservices.pushes.messaging.IMSMessaging
import co.selrania.android.mobileservices.pushes.messaging.MSMessaging
import co.selrania.android.mobileservices.pushes.service.MSMessagingService

object MSPushes {
    @JvmStatic
    fun getInstanceId(context: Context): IMSInstanceId =
            MSInstanceId.getInstance(context)

    @JvmStatic
    fun getMessaging(context: Context): IMSMessaging =
            MSMessaging.create(context)

    @JvmStatic
    fun registerAppMessagingService(service: MSMessagingService) {
        // A later registration replaces the earlier one; only one service is kept.
        messagingService = service
    }

    /**
     * Stays null until registerAppMessagingService is called; module code reading it must handle
     * null.
     */
    internal var messagingService: MSMessagingService? = null
}
