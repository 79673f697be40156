/*
 * Aliases that let other code name Firebase message types.
 */
package co.selrania.android.mobileservices.pushes.extra

import com.google.firebase.messaging.RemoteMessage

typealias InternalMSRemoteMessage = RemoteMessage

typealias InternalMSRemoteMessageNotification = RemoteMessage.Notification
