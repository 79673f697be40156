/*
 * Adapts a Firebase RemoteMessage to IMSRemoteMessage. Each property read is forwarded to the
 * wrapped message at the time of access, so nothing is copied when the wrapper is built. Only
 * notification is converted, through MSNotification.create.
 */
package co.selrania.android.mobileservices.pushes.remotemessage.clients

import co.selrania.android.mobileservices.pushes.compitability.notification.IMSNotification
import co.selrania.android.mobileservices.pushes.compitability.notification.MSNotification
import co.selrania.android.mobileservices.pushes.remotemessage.IMSRemoteMessage

import com.google.firebase.messaging.RemoteMessage

class GMSRemoteMessageClient(private val gmsRemoteMessage: RemoteMessage) : IMSRemoteMessage {

    override val from get() = gmsRemoteMessage.from

    override val to get() = gmsRemoteMessage.to

    override val messageId get() = gmsRemoteMessage.messageId

    override val data: Map<String, String> get() = gmsRemoteMessage.data

    override val messageType get() = gmsRemoteMessage.messageType

    override val priority get() = gmsRemoteMessage.priority

    /**
     * MSNotification.create runs again on each read of this property, and its result may be null,
     * as the nullable type allows.
     */
    override val notification: IMSNotification? get() = MSNotification.create(gmsRemoteMessage.notification)

    override val originalPriority get() = gmsRemoteMessage.originalPriority

    override val sentTime get() = gmsRemoteMessage.sentTime

    override val collapseKey get() = gmsRemoteMessage.collapseKey

    override val ttl get() = gmsRemoteMessage.ttl
}
