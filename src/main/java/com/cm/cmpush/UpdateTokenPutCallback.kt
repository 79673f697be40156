/*
 * Handles the answer to the PUT that updates an existing installation. On 200 it stores a hash of
 * the json payload the callback was built with. It then either saves the response body as
 * installation data or, when no JSON object results, clears the poll settings and cancels work
 * tagged with the sync worker's class name. It then reports the installation id it was given.
 * Other codes report a failure without touching storage, and performPendingUpdate runs in every
 * case.
 */
package com.cm.cmpush

import cm.push.util.DataHash
import cm.push.sync.PrefsStore as Prefs
import cm.push.sync.sharedPrefs

import android.content.Context
import android.util.Log

import androidx.work.WorkManager

import com.cm.cmpush.objects.CMPushError
import com.cm.cmpush.worker.PushSyncWorker

import cm.push.data.Installation

import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the response of the PUT-Request of [CMPush.updateToken].
 */
class UpdateTokenPutCallback(private val json: JSONObject,
                             private val preferences: Prefs,
                             private val installationId: String,
                             private val callback: (Boolean, CMPushError?, String?) -> Unit,
                             private val context: Context)
    : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        if (statusCode == 200) {
            Log.d("CMPushLibrary", "UpdateToken: Storing data hash: ${DataHash.hash(json)}")
            // The hash is committed synchronously, so it is stored before performPendingUpdate is
            // called.
            preferences.sharedPreferences.edit().putInt("DATA_HASH", DataHash.hash(json)).commit()
            result
                ?.let {
                    try {
                        JSONObject(it)
                    } catch (ignore: JSONException) {
                        null
                    }
                }
                ?.let {
                    // The run block below executes when the body does not parse as a JSON object,
                    // such as an empty 200 body, or when this save call yields null.
                    Installation.store.save(context, it)
                }
                ?: run {
                    // Reset Poll Settings
                    context.sharedPrefs().sharedPreferences.edit().remove("POLL_SETTINGS").apply()
                    // Cancel scheduled work
                    WorkManager.getInstance(context).cancelAllWorkByTag(PushSyncWorker::class.java.name)
                }
            Log.d("CMPushLibrary", "UpdateToken: PUT ok, installationId = $installationId")
            callback(true, null, installationId)
        } else {
            Log.e("CMPushLibrary", "UpdateToken: PUT failed. StatusCode = $statusCode")
            callback(false, CMPushError.Response(statusCode, result), null)
        }
        CMPush.performPendingUpdate(context)
    }
}
