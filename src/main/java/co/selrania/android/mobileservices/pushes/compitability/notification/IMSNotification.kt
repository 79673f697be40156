/*
 * Read-only view of a push notification's fields, each null when absent. It extends Serializable,
 * so implementations can go where Java serialization is expected.
 */
package co.selrania.android.mobileservices.pushes.compitability.notification

import android.net.Uri
import java.io.Serializable

interface IMSNotification : Serializable {

    val body: String?

    val bodyLocalizationKey: String?

    val channelId: String?

    val clickedAction: String?

    val color: String?

    val icon: String?

    val imageUrl: Uri?

    val link: Uri?

    val sound: String?

    val tag: String?

    val title: String?

    val titleLocalizationArgs: List<String>?

    val titleLocalizationKey: String?
}
