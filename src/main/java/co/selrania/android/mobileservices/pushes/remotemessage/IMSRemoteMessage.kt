package co.selrania.android.mobileservices.pushes.remotemessage

import co.selrania.android.mobileservices.pushes.compitability.notification.IMSNotification

/**
 * Read-only view of a push message, independent of the backing provider. Only notification and ttl
 * may be null, so every other property must always yield a value.
 */
interface IMSRemoteMessage {

    /**
     * Get the [IMSNotification]
     */
    val notification: IMSNotification?

    /**
     * Get the data sent in message
     */
    val data: Map<String, String>

    /**
     * Get the collapse key of message
     */
    val collapseKey: String

    /**
     * Get unique ID of message
     */
    val messageId: String

    /**
     * Get the message type of the message
     */
    val messageType: String

    /**
     * Get the priority of the message
     */
    val priority: Int

    /**
     * Get the original priority of the message
     */
    val originalPriority: Int

    /**
     * Get the TTL of message
     */
    val ttl: Int?

    /**
     * Get the "from" of message
     */
    val from: String

    /**
     * Get the "to" of message
     */
    val to: String

    /**
     * Get the time when send request was sent to server
     */
    val sentTime: Long
}
