/*
 * Registers this device's push token with the backend, turns incoming push data into notifications
 * and posts delivery or event status back. initialize must run first: it stores the key, channel,
 * icon and tap intent in fields that the other methods read. updateToken lets one update run at a
 * time through updateInProgress and pendingUpdate. pushReceived passes each message to
 * showNotification and then reportStatus, which sends nothing until shared preferences hold an
 * installation id.
 */
package com.cm.cmpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cm.push.model.DeliveryReceipt
import cm.push.model.StatusReport
import cm.push.sync.ApiClient
import cm.push.sync.sharedPrefs
import cm.push.util.DataHash
import com.cm.cmpush.objects.CMPushError
import com.cm.cmpush.objects.MessageStatus
import com.cm.cmpush.receiver.NotificationDismissedReceiver
import org.json.JSONObject
import java.util.Locale

/**
 * Entry of the push library: registers the installation of this device at the backend,
 * shows the push messages it sends and reports their status back.
 */
object CMPush {
    /**
     * Null until initialize; updateToken and pushReceived refuse to work while it is null or
     * empty.
     */
    private var applicationKey: String? = null
    private var channelId = ""
    private var smallIcon = 0
    /**
     * Template for the tap action; showNotification adds extras only to a copy of it.
     */
    private var intent: Intent? = null

    /**
     * Set while a POST or PUT is outstanding; being private, it is cleared only by
     * performPendingUpdate.
     */
    private var updateInProgress = false
    /**
     * Holds at most one waiting call: a later call during the same update overwrites an earlier
     * one, whose callback this code then never invokes.
     */
    private var pendingUpdate: Pair<String, (Boolean, CMPushError?, String?) -> Unit>? = null

    /**
     * Sets up the library for the application [applicationKey]: notifications go to the channel [channelId]
     * with [smallIcon] and open [intent].
     */
    fun initialize(context: Context, applicationKey: String, channelId: String, channelName: String,
                   channelDescription: String, smallIcon: Int, intent: Intent) {
        this.applicationKey = applicationKey
        this.channelId = channelId
        this.smallIcon = smallIcon
        this.intent = intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = channelDescription
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }
    }

    /**
     * Registers the installation with the push [token] at the backend (POST), or updates it (PUT) if its data changed.
     * Calls made while an update runs wait for it; the last one is performed afterwards.
     */
    fun updateToken(context: Context, token: String, callback: (Boolean, CMPushError?, String?) -> Unit) {
        val key = applicationKey
        if (key.isNullOrEmpty()) {
            callback(false, CMPushError.NotInitialized, null)
            return
        }
        if (updateInProgress) {
            pendingUpdate = token to callback
            return
        }
        updateInProgress = true
        val preferences = context.sharedPrefs()
        // Every field feeds the hash check below, so a new token, OS release or locale (for
        // example en-US becoming nl-NL) changes the hash and leads to a PUT.
        val json = JSONObject()
            .put("pushToken", token)
            .put("platform", "Android")
            .put("osVersion", Build.VERSION.RELEASE)
            .put("language", Locale.getDefault().toLanguageTag())
        val url = "${ApiClient.baseUrl(context)}/applications/$key/installations"
        // Without a stored installation id the device is registered with a POST, and the
        // in-progress flag stays set.
        if (!preferences.hasInstallationId()) {
            ApiClient.request(url, "POST", json,
                UpdateTokenPostCallback(preferences, json, context, callback),
                UpdateTokenPostFailureCallback(callback, context),
                UpdateTokenPostExceptionCallback(callback, context))
            return
        }
        val installationId = preferences.installationId()
        // Unchanged data answers at once with the stored id and no request, so this path must call
        // performPendingUpdate itself to clear the flag.
        if (preferences.sharedPreferences.getInt("DATA_HASH", 0) == DataHash.hash(json)) {
            Log.d("CMPushLibrary", "UpdateToken: nothing changed, installationId = $installationId")
            callback(true, null, installationId)
            performPendingUpdate(context)
            return
        }
        ApiClient.request("$url/$installationId", "PUT", json,
            UpdateTokenPutCallback(json, preferences, installationId, callback, context),
            UpdateTokenPutFailureCallback(callback, context),
            UpdateTokenPutExceptionCallback(callback, context))
    }

    /**
     * Ends the running update and performs the one that waited for it.
     */
    fun performPendingUpdate(context: Context) {
        updateInProgress = false
        // pendingUpdate is cleared before updateToken runs, so a later performPendingUpdate cannot
        // repeat the same call.
        pendingUpdate?.let { (token, callback) ->
            pendingUpdate = null
            updateToken(context, token, callback)
        }
    }

    /**
     * Shows the push message [data] as a notification and reports its delivery to the backend.
     */
    fun pushReceived(context: Context, data: Map<String, String>, callback: (Boolean, CMPushError?) -> Unit) {
        if (applicationKey.isNullOrEmpty()) {
            callback(false, CMPushError.NotInitialized)
            return
        }
        // Reads messageId, falling back to id; with neither, nothing is shown or reported.
        val messageId = data["messageId"] ?: data["id"]
        if (messageId == null) {
            callback(false, CMPushError.Response(null, "Push message without messageId"))
            return
        }
        // The notification is shown first, so it still appears when reportStatus fails, for
        // example with NoInstallation.
        showNotification(context, messageId, data)
        reportStatus(context, StatusReport(null, DeliveryReceipt(MessageStatus.Delivered, messageId)), callback)
    }

    /**
     * Sends the event and/or delivery receipt of [report] to the backend.
     */
    fun reportStatus(context: Context, report: StatusReport, callback: ((Boolean, CMPushError?) -> Unit)?) {
        val preferences = context.sharedPrefs()
        if (!preferences.hasInstallationId()) {
            Log.d("CMPushLibrary", "Can't confirm push message since app doesn't have an installationId yet.")
            callback?.invoke(false, CMPushError.NoInstallation)
            return
        }
        val body = JSONObject()
        // org.json drops a key put with null, so an event without extras has no extras field; type
        // and status go out as enum names such as Delivered.
        report.event?.let {
            body.put("event", JSONObject()
                .put("type", it.type.name)
                .put("reference", it.reference)
                .put("extras", it.extras?.let { extras -> JSONObject(extras as Map<*, *>) }))
        }
        report.receipt?.let {
            body.put("receipt", JSONObject().put("status", it.status.name).put("messageId", it.messageId))
        }
        ApiClient.request("${ApiClient.baseUrl(context)}/status/${preferences.installationId()}", "POST", body,
            SendStatusSuccessCallback(callback),
            SendStatusFailureCallback(callback),
            SendStatusExceptionCallback(callback))
    }

    private fun showNotification(context: Context, messageId: String, data: Map<String, String>) {
        // Equal messageIds give equal ids, so a repeated push replaces its notification and reuses
        // the PendingIntent request codes.
        val notificationId = messageId.hashCode()
        // FLAG_UPDATE_CURRENT makes a reused PendingIntent carry the newest extras; FLAG_IMMUTABLE
        // exists only from API 23.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        val openIntent = Intent(intent)
        // Every data entry becomes a string extra, so the opened activity sees the whole payload.
        data.forEach { (key, value) -> openIntent.putExtra(key, value) }
        val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java)
            .putExtra("notificationId", notificationId)
            .putExtra("messageId", messageId)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(data["title"])
            .setContentText(data["body"] ?: data["message"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, notificationId, openIntent, flags))
            .setDeleteIntent(PendingIntent.getBroadcast(context, notificationId, dismissIntent, flags))
            .build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
