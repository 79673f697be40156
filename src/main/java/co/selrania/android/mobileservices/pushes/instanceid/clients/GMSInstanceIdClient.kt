/*
 * Implements `IMSInstanceId` on top of `FirebaseMessaging`, using the FCM token as both instance
 * ID and push token. The synchronous properties block the caller on the token task. `getToken`
 * suspends instead, and `getInstanceId` reports through a callback. Deletion only starts an
 * asynchronous delete.
 */
package co.selrania.android.mobileservices.pushes.instanceid.clients

import android.content.Context
import android.util.Log
import co.selrania.android.mobileservices.core.support.MobileServicesHelper
import co.selrania.android.mobileservices.pushes.instanceid.IMSInstanceId
import co.selrania.android.mobileservices.pushes.instanceid.MSInstanceIdResult
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Service that identifies the app instance so that the backend can know which
 * devices have the app.
 *
 * This is the GMS implementation of the instance ID client.
 */
internal class GMSInstanceIdClient: IMSInstanceId {

    /**
     * `FirebaseMessaging.getInstance()` first runs on the first token access, not at construction.
     */
    private val client: FirebaseMessaging by lazy { FirebaseMessaging.getInstance() }

    override val token: String
        get() = awaitToken()

    override val pushToken: String
        get() = token

    // The FCM token doubles as the instance ID
    override val id: String
        get() = awaitToken()

    private fun awaitToken(): String {
        val task = client.token
        // A completed task's result is read directly, without waiting. Otherwise `Tasks.await`
        // blocks the calling thread until the token task finishes.
        return if (task.isComplete) task.result else Tasks.await(task)
    }

    /**
     * `name` and `scope` are ignored. A task failure is rethrown at the suspension point.
     */
    override suspend fun getToken(name: String, scope:String): String? = suspendCoroutine {
        continuation ->
        client.token.addOnSuccessListener {
            continuation.resume(it)
        }.addOnFailureListener {
            continuation.resumeWithException(it)
        }
    }

    override fun getInstanceId(callback: (MSInstanceIdResult?, Exception?) -> Unit) {
        client.token.addOnSuccessListener {

            // The same token string fills both `id` and `token`.
            callback(MSInstanceIdResult(id = it, token = it), null)
        }.addOnFailureListener {

            callback(null, it)
        }
    }

    override fun deleteToken(name: String, scope:String): Boolean {
        return try {
            client.deleteToken().addOnSuccessListener { /* Nothing */ }
            // Returns true once the delete request is started without throwing, before deletion
            // finishes. `name` and `scope` are ignored.
            true
        } catch (e:Exception) {
            Log.e("MS Instance ID", e.message ?: "Error deleting token")
            false
        }
    }

    override fun deletePushToken(context: Context): Boolean {
        // Returns false without attempting deletion when no app ID is available.
        val pushUUID = MobileServicesHelper.instance.getAppId(context) ?: return false
        return deleteToken(pushUUID, "FCM")
    }
}
