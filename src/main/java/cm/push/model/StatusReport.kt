/*
 * Pairs an optional pushed message with an optional delivery receipt, and either may be null.
 */
package cm.push.model

class StatusReport(val event: PushMessage?, val receipt: DeliveryReceipt?)
