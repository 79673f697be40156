/*
 * Adapts a Firebase `RemoteMessage.Notification` to the `IMSNotification` interface. Each property
 * is a getter that reads the wrapped notification again on every access, so the values always come
 * from that object.
 */
package co.selrania.android.mobileservices.pushes.compitability.notification.clients

import android.net.Uri
import co.selrania.android.mobileservices.pushes.compitability.notification.IMSNotification
import com.google.firebase.messaging.RemoteMessage

/**
 * Wrapper for a push notification received by the GMS library.
 *
 * @property gmsRemoteMessageNotification the android remote message notification
 */
internal class GMSNotificationClient(private val gmsRemoteMessageNotification: RemoteMessage.Notification) :
        IMSNotification {

    override val title: String?
        get() = gmsRemoteMessageNotification.title

    override val titleLocalizationKey: String?
        get() = gmsRemoteMessageNotification.titleLocalizationKey

    /**
     * `toList()` builds a new list from the Firebase array on every access. A null array stays
     * null because of the safe call.
     */
    override val titleLocalizationArgs: List<String>?
        get() = gmsRemoteMessageNotification.titleLocalizationArgs?.toList()

    override val body: String?
        get() = gmsRemoteMessageNotification.body

    override val bodyLocalizationKey: String?
        get() = gmsRemoteMessageNotification.bodyLocalizationKey

    override val icon: String?
        get() = gmsRemoteMessageNotification.icon

    override val imageUrl: Uri?
        get() = gmsRemoteMessageNotification.imageUrl

    override val sound: String?
        get() = gmsRemoteMessageNotification.sound

    override val tag: String?
        get() = gmsRemoteMessageNotification.tag

    override val color: String?
        get() = gmsRemoteMessageNotification.color

    /**
     * The interface name `clickedAction` maps to Firebase's `clickAction`.
     */
    override val clickedAction: String?
        get() = gmsRemoteMessageNotification.clickAction

    override val channelId: String?
        get() = gmsRemoteMessageNotification.channelId

    override val link: Uri?
        get() = gmsRemoteMessageNotification.link
}
