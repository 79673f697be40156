/*
 * Wraps a Firebase RemoteMessage.Notification behind IMSNotification, delegating every field to a
 * GMSNotificationClient. create returns null when the notification is null instead of building an
 * empty wrapper. toString reports the current host mode.
 */
package co.selrania.android.mobileservices.pushes.compitability.notification

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.pushes.compitability.notification.clients.GMSNotificationClient
import com.google.firebase.messaging.RemoteMessage

class MSNotification(client: IMSNotification) : IMSNotification by client {

    companion object {
        const val SERVICE_NAME = "Mobile Services RemoteMessage.Notification"

        @JvmStatic
        fun create(gmsRemoteMessageNotification: RemoteMessage.Notification?): IMSNotification? =
                when {
                    // A message with no notification part yields null, so callers must null-check
                    // the result.
                    gmsRemoteMessageNotification == null -> null
                    else -> MSNotification(GMSNotificationClient(gmsRemoteMessageNotification = gmsRemoteMessageNotification))
                }
    }

    //region - Debug
    override fun toString(): String = "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"
    //endregion
}
