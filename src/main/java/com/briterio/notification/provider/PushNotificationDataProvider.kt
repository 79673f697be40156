/*
 * Keeps the local notification inbox in step with the server and serves it to the UI. sync pages
 * through the API, deletes notifications the server hides from the inbox, and stores the rest
 * while keeping the read flag set on the device. When paging completes it sends a local broadcast
 * that receivers follow through subscribe and unsubscribe. Read state lives in the database
 * through markAsRead, while the time the inbox was last opened lives in a private
 * shared-preferences file.
 */
package com.briterio.notification.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.notification.api.IPushNotificationService
import com.briterio.notification.entity.PushNotification
import com.briterio.notification.repository.PushNotificationRepository
import retrofit2.Call
import java.util.Calendar

class PushNotificationDataProvider : DBDataProvider()
{

    companion object
    {
        const val PREF_LAST_OPENED = "NotificationCenter.LastOpened"

        const val SYNC_ACTION = "PushNotificationDataProvider.sync"
        // Shared by subscribe so receivers get only SYNC_ACTION broadcasts.
        val INTENT_FILTER = IntentFilter(SYNC_ACTION)
    }

    /**
     * Looked up on every access rather than cached.
     */
    private val repository
        get() = getRepository(PushNotification::class.java) as PushNotificationRepository

    /**
     * Built on first use, so context must be available by then.
     */
    private val apiService by lazy { Api[context].create(IPushNotificationService::class.java) }

    fun sync()
    {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        // Captured before paging starts because each incoming copy arrives with isUnread true and
        // replaces the stored row, which would otherwise drop the client's read mark.
        val readIds = repository.getReadNotificationIds()

        object : PagedCall<PushNotification>(context)
        {

            override val firstPageCall: Call<ApiResult<PushNotification>>
            get() {
                return apiService.getNotifications(
                    festival,
                    edition,
                    childEdition,
                    50
                )
            }

            override fun onReceivedObject(
                notification: PushNotification,
                latestLocalChangeDate: Calendar?
            ): Boolean
            {
                announceModificationDate(notification.modifiedAt)

                if (!notification.showInbox)
                {
                    // Hidden notifications are removed locally even if the user never opened them.
                    repository.deleteById(notification.id)
                }
                else
                {
                    // Unread notifications are the ones that were not marked as read in the client.
                    notification.isUnread = !readIds.contains(notification.id)
                    // Replaces any stored row with the same id, e.g. an id found in readIds gets
                    // isUnread false and so stays read after the overwrite.
                    repository.addOrReplace(notification)
                }

                // Hands PagedCall the result of comparing this notification's modifiedAt with
                // latestLocalChangeDate.
                return isDateBeforeModifiedDate(
                    notification.modifiedAt,
                    latestLocalChangeDate
                )
            }

            override fun onCompleted()
            {
                // Base completion runs first, so receivers are notified only after it.
                super.onCompleted()
                sendUpdateBroadcast()
            }
        }.start(context, PushNotification::class.java, "notifications")
    }

    fun sendUpdateBroadcast()
    {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(SYNC_ACTION))
    }

    fun findAll(): List<PushNotification>
    {
        // Returns every stored notification, newest sentTime first.
        return repository
            .select()
            .orderBy(OrderBy.create(PushNotification.COLUMN_SENT_TIME, Order.DESC))
            .all()
    }

    fun findById(notificationId: String?): PushNotification?
    {
        // A null id returns null without querying.
        if (notificationId == null)
        {
            return null
        }

        return repository.findById(notificationId)
    }

    fun markAsRead(notification: PushNotification)
    {
        // Changes the passed instance itself before writing it back, so the caller sees the flag
        // cleared.
        notification.isUnread = false
        repository.addOrReplace(notification)
    }

    fun setLastOpened(timestamp: Long)
    {
        sharedPrefs.edit().putLong(PREF_LAST_OPENED, timestamp).apply()
    }

    fun getLastOpened(): Long?
    {
        val timestamp = sharedPrefs.getLong(PREF_LAST_OPENED, -1)
        // Both the -1 default and any stored value of zero or less map to null, meaning never
        // opened.
        return if (timestamp <= 0) null else timestamp
    }

    /**
     * Opens the same named private file on each access.
     */
    private val sharedPrefs: SharedPreferences
        get()
        = context.getSharedPreferences("notificationcenter", Context.MODE_PRIVATE)

    fun subscribe(receiver: BroadcastReceiver)
    {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, INTENT_FILTER)
    }

    fun unsubscribe(receiver: BroadcastReceiver)
    {
        // Must receive the same receiver instance that was passed to subscribe.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    fun deleteAll()
    {
        // Clears stored notifications including their read marks; the last-opened time is kept.
        repository.deleteAll()
    }
}
