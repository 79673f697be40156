/*
 * Opens links with the host "notifications". Without an id it returns the list fragment. With an
 * id it marks that notification read, broadcasts the update, and shows it in a dialog itself. The
 * dialog case returns null because it opens no fragment.
 */
package com.briterio.notificationcenter

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.briterio.base.R
import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.notification.provider.PushNotificationDataProvider
import com.briterio.notificationcenter.view.NotificationCenterFragment

class Module : IModule {

	override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
		if (uri.host != "notifications") {
			return null
		}

		// notifications: the list
		val notificationId = uri.pathSegments.getOrNull(0) ?: return NotificationCenterFragment()

		// notifications/{id}: the notification, read from now on, with its link
		val provider = DataProviders.from(context).get(PushNotificationDataProvider::class.java)
		// An id that is not found shows nothing and does not change the read state.
		val notification = provider.findById(notificationId) ?: return null

		provider.markAsRead(notification)
		provider.sendUpdateBroadcast()

		val builder = AlertDialog.Builder(context, R.style.AppDialog)
			.setTitle(notification.title)
			.setMessage(notification.body)
			.setNegativeButton(R.string.general_alert_btn_ok, null)

		// The open button is added only when the notification has a link.
		notification.link?.let { link ->
			builder.setPositiveButton(R.string.notifications_open_link) { _, _ ->
				link.executeAction(context, notification.title)
			}
		}

		builder.show()
		// Null is returned even though the dialog is already shown.
		return null
	}
}
