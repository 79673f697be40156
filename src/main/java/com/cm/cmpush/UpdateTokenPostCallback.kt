/*
 * Handles the answer to the POST that registers an installation. A 201 whose body is a JSON object
 * with installationId stores that id, a hash of the json payload the callback was built with, and
 * the response itself, then reports the id. Anything else is logged and reported as a failure with
 * no id. In both cases CMPush.performPendingUpdate is called last.
 */
package com.cm.cmpush

import cm.push.util.DataHash
import cm.push.sync.PrefsStore as Prefs

import android.content.Context
import android.util.Log

import com.cm.cmpush.objects.CMPushError

import cm.push.data.Installation

import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the response of the POST-Request of [CMPush.updateToken].
 */
class UpdateTokenPostCallback(private val preferences: Prefs,
                              private val json: JSONObject,
                              private val context: Context,
                              private val callback: (Boolean, CMPushError?, String?) -> Unit)
    : (Int, String) -> Unit {

    override fun invoke(statusCode: Int, result: String) {
        // A body that does not parse as a JSON object becomes null. This sends the call down the
        // failure branch instead of throwing.
        val response = result?.let {
            try {
                JSONObject(it)
            } catch (ignore: JSONException) {
                null
            }
        }
        if (statusCode == 201 && response != null && response.has("installationId")) {
            val installationIdOrNull = response.getString("installationId")
            // commit() writes synchronously, so the id and hash are stored before
            // performPendingUpdate is called below.
            preferences.sharedPreferences.edit().putString("INSTALLATION_ID", installationIdOrNull).commit()
            preferences.sharedPreferences.edit().putInt("DATA_HASH", DataHash.hash(json)).commit()
            Installation.store.save(context, response)
            Log.d("CMPushLibrary", "UpdateToken: POST ok, installationId = $installationIdOrNull")
            callback(true, null, installationIdOrNull)
        } else {
            Log.e("CMPushLibrary", "UpdateToken: POST failed. StatusCode = $statusCode / response = $response")
            callback(false, CMPushError.Response(statusCode, result), null)
        }
        CMPush.performPendingUpdate(context)
    }
}
