/*
 * Holds a message id together with the MessageStatus reported for it.
 */
package cm.push.model

import com.cm.cmpush.objects.MessageStatus

class DeliveryReceipt(val status: MessageStatus, val messageId: String)
