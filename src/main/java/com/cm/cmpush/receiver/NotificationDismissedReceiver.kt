/*
 * Turns a dismissed-notification broadcast into a MessageDismissed status report and hands it to
 * CMPush.reportStatus with the broadcast's context.
 */
package com.cm.cmpush.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cm.push.model.PushMessage
import cm.push.model.StatusReport
import com.cm.cmpush.CMPush
import com.cm.cmpush.objects.PushEventType

class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent, or an intent without extras, ends the call silently and sends
        // no report.
        if (context != null && intent != null){
            intent.extras?.let {
                val notificationId = it.getInt("notificationId")
                // Without a messageId there is nothing to report against, so the broadcast is
                // dropped.
                val messageId = it.getString("messageId") ?: return

                val dismissedEvent = PushMessage(PushEventType.MessageDismissed, messageId, null)
                val report = StatusReport(dismissedEvent, null)

                CMPush.reportStatus(context, report, null)
            }
        }
    }
}
