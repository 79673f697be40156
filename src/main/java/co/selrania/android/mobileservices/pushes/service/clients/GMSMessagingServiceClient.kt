/*
 * Receives Firebase messaging callbacks as an Android service and passes each one to the app's
 * MSPushes.messagingService handler. On construction the service becomes that handler's host, but
 * only when MSCore is initialized in Google mode. Each override calls the Firebase super method
 * first and then the handler. If no handler is set, the forward does nothing.
 */
package co.selrania.android.mobileservices.pushes.service.clients

import android.content.Context
import android.util.Log

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.pushes.MSPushes
import co.selrania.android.mobileservices.pushes.remotemessage.IMSRemoteMessage
import co.selrania.android.mobileservices.pushes.remotemessage.MSRemoteMessage
import co.selrania.android.mobileservices.pushes.service.IMSMessagingService

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class GMSMessagingServiceClient : FirebaseMessagingService(), IMSMessagingService {

    /**
     * Registering lets MSMessagingService answer getContext and getAppContext with this service's
     * Context. Otherwise both return null.
     */
    init {
        if (MSCore.isInitialized && MSCore.servicesHostMode == MSHostMode.GOOGLE_SERVICES) {
            MSPushes.messagingService?.setHostMessagingService(this)
        } else {
            // Only logs. The callbacks below are still forwarded to any handler that is set.
            Log.d("GMS Messaging Service", "Mobile Services was not initialized or host is not Google!.")
        }
    }

    override fun getAppContext(): Context = applicationContext

    override fun getContext(): Context = this

    override fun onMessageReceived(message: IMSRemoteMessage) {
        MSPushes.messagingService?.onMessageReceived(message)
    }


    /**
     * This is the overload the framework calls. It wraps the message with MSRemoteMessage.create
     * and sends it through the IMSRemoteMessage overload.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        onMessageReceived(MSRemoteMessage.create(remoteMessage))
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MSPushes.messagingService?.onNewToken(token)
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        MSPushes.messagingService?.onMessageSent(msgId)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        MSPushes.messagingService?.onDeletedMessages()
    }
}
