package co.selrania.android.mobileservices.pushes.remotemessage.clients

import co.selrania.android.mobileservices.pushes.compitability.notification.IMSNotification
import co.selrania.android.mobileservices.pushes.compitability.notification.MSNotification
import co.selrania.android.mobileservices.pushes.remotemessage.IMSRemoteMessage

import com.google.firebase.messaging.RemoteMessage

class GMSRemoteMessageClient(private val gmsRemoteMessage: RemoteMessage) : IMSRemoteMessage {

    override fun getFrom() = gmsRemoteMessage.from

    override fun getTo() = gmsRemoteMessage.to

    override fun getMessageId() = gmsRemoteMessage.messageId

    override fun getData(): Map<String, String> = gmsRemoteMessage.data

    override fun getMessageType() = gmsRemoteMessage.messageType

    override fun getPriority() = gmsRemoteMessage.priority

    override fun getNotification(): IMSNotification = MSNotification.create(gmsRemoteMessage.notification)

    override fun getOriginalPriority() = gmsRemoteMessage.originalPriority

    override fun getSentTime() = gmsRemoteMessage.sentTime

    override fun getCollapseKey() = gmsRemoteMessage.collapseKey

    override fun getTtl() = gmsRemoteMessage.ttl
}
