/*
 * Keeps this device registered as an Amazon SNS push endpoint and subscribed to topics, using a
 * token fetched from MSPushes. The constructor compares the stored application ARN with appId and
 * clears the stored endpoint and subscriptions when they differ. subscribe creates the endpoint on
 * first use and saves its ARN under "Platform.ARN", then subscribes it to a topic and records the
 * subscription. refreshTokenInternal later brings the endpoint's Token, Enabled and CustomUserData
 * attributes back in line. Stored preferences are the state these methods share, and failures are
 * logged to CrashLoggingService and returned as null or false rather than thrown.
 */
package co.selrania.android.mssns.clients

import android.content.Context
import android.text.TextUtils
import co.selrania.android.mobileservices.pushes.MSPushes
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.amazonaws.AmazonServiceException
import com.amazonaws.regions.Regions
import com.amazonaws.services.sns.model.AuthorizationErrorException
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.DeleteEndpointRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.amazonaws.services.sns.model.InvalidParameterException
import com.amazonaws.services.sns.model.NotFoundException
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.HashMap
import java.util.regex.Pattern

class GMSAmazonSnsManager(
    extraFields: HashMap<String, String>?, appId: String, regions: Regions, identityPoolId: String,
    senderId: String, context: Context
) : IAmazonSnsManager(extraFields, appId, regions, identityPoolId, senderId, context) {

    private val context: Context = context

    init {

        // check if app id changed.
        var storedAppId: String? = loadPref("Application.ARN")
        // transform platform arn to app arn:
        if(storedAppId == null && loadPref("Platform.ARN") != null) {
            // Derives an application ARN from an old stored endpoint ARN, e.g.
            // "arn:aws:sns:r:1:endpoint/GCM/App/abc" becomes ":app/GCM/App/abc" after the replace,
            // then "arn:aws:sns:r:1:app/GCM/App" once the last segment is cut.
            storedAppId = loadPref("Platform.ARN")
                ?.replace(":endpoint/", ":app/")
                ?.substringBeforeLast("/")
        }

        // A null stored id also counts as different, so the first run clears the endpoint and
        // subscriptions too.
        if(storedAppId != appId) {
            storePref("Platform.ARN", null) // remove platform arn
            deleteAllStoredSubscriptions() // remove subscriptions.
        }
        // Written every time so the next construction compares against the current appId.
        storePref("Application.ARN", appId)

    }

    /**
     * Returns the new subscription ARN, or null if no endpoint could be obtained or the topic
     * subscribe failed.
     */
    override fun subscribe(topic: String): String? {
        // build client.
        val client = buildSnsClient()

        // step 1: if needed get platform arn
        var platformArn: String? = null
        var subcribeArn: String? = null
        try {
            platformArn = loadPref("Platform.ARN")
            // An empty stored value is treated like a missing one, so a new endpoint is created.
            if (platformArn == null || platformArn.isEmpty()) {
                val pushes = MSPushes.getInstanceId(context)
                // runBlocking holds the calling thread until the push token arrives.
                val token = runBlocking { pushes.getToken("", "") }

                val request = CreatePlatformEndpointRequest()
                request.setToken(token)
                request.setPlatformApplicationArn(mAppId)

                // Extra fields are sent as a JSON object in the endpoint's custom user data.
                if (mExtraFields != null) {
                    val jsonObject = JSONObject()
                    for (key in mExtraFields.keys) {
                        jsonObject.put(key, mExtraFields[key])
                    }
                    request.setCustomUserData(jsonObject.toString())
                }

                val result = client.createPlatformEndpoint(request)

                platformArn = result.getEndpointArn()
                storePref("Platform.ARN", platformArn)
            }

        } catch (e: InvalidParameterException) {
            val message = e.errorMessage
            // Recovers the existing endpoint ARN from the error text: for "... Endpoint
            // arn:aws:sns:x already exists with the same Token ..." group 1 is "arn:aws:sns:x",
            // which is saved and used. Any other message is logged and null is returned.
            val p = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists with the same [Tt]oken.*")
            val m = p.matcher(message)
            if (m.matches()) {
                platformArn = m.group(1)
                if (platformArn != null) {
                    storePref("Platform.ARN", platformArn)
                }
            } else {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                return null
            }
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            return null
        }

        // if we have an endpoint: subscribe with topic.
        if (platformArn != null) {
            // A subscribe failure is only logged, so the method returns null.
            try {
                val result = client.subscribe(topic, "application", platformArn)
                val subscriptionARN = result.subscriptionArn
                addSubscription(subscriptionARN, topic)
                subcribeArn = subscriptionARN
            } catch (e: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            }

        }

        return subcribeArn
    }

    /**
     * The stored record is removed only after the server unsubscribe succeeds; any failure returns
     * false and leaves it in place.
     */
    override fun unsubscribeSingle(subscriptionArn: String): Boolean {
        val client = buildSnsClient()
        try {
            client.unsubscribe(subscriptionArn)
            deleteStoredSubscription(subscriptionArn)
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            return false
        }

        return true
    }

    /**
     * Unlike subscribe, the resulting subscription is not recorded locally.
     */
    override fun subscribePlatform(platformArn: String, topic: String): String? {
        val client = buildSnsClient()
        var subscriptionArn: String? = null
        try {
            val result = client.subscribe(topic, "application", platformArn)
            subscriptionArn = result.subscriptionArn
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        }

        return subscriptionArn
    }

    override fun deletePlatformEndpoint(customEndpoint: String?): Boolean {
        // With no custom ARN and no stored endpoint there is nothing to delete, so this counts as
        // success.
        if (customEndpoint == null && loadPref("Platform.ARN") == null) return true

        try {
            val request = DeleteEndpointRequest()
            if (customEndpoint != null) request.endpointArn = customEndpoint
            else request.endpointArn = loadPref("Platform.ARN")
            val client = buildSnsClient()
            client.deleteEndpoint(request)
            // Deleting a custom endpoint keeps the stored ARN, but stored subscriptions are
            // cleared in both cases.
            if (customEndpoint == null)
                storePref("Platform.ARN", null)
            deleteAllStoredSubscriptions()
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            return false
        }

        return true
    }

    /**
     * Does nothing until subscribe has stored an endpoint ARN.
     */
    override fun refreshTokenInternal() {
        val endPointArn = loadPref("Platform.ARN")
        if (TextUtils.isEmpty(endPointArn)) {
            return
        }

        try {
            val getRequest = GetEndpointAttributesRequest()
            getRequest.endpointArn = endPointArn
            val client = buildSnsClient()
            val result = client.getEndpointAttributes(getRequest)

            val pushes = MSPushes.getInstanceId(context)

            val token = runBlocking { pushes.getToken("", "") }

            // Without a token the endpoint is left unchanged.
            if (token == null) return

            // The endpoint is updated when a refresh is forced or when the server's token, enabled
            // flag or user data differs from the local value.
            if (mForceRefresh || !TextUtils.equals(result.getAttributes()["Token"], token) ||
                !TextUtils.equals("true", result.getAttributes()["Enabled"]) ||
                !TextUtils.equals(loadPref("Sns.Platform.Userdata"), result.getAttributes()["CustomUserData"])) {
                // Cleared before the request is sent, so it stays cleared even if the update
                // throws.
                mForceRefresh = false
                val updateRequest = SetEndpointAttributesRequest()
                updateRequest.endpointArn = endPointArn
                updateRequest.addAttributesEntry("Token", token)
                updateRequest.addAttributesEntry("Enabled", true.toString())

                if (mExtraFields != null) {
                    val jsonObject = JSONObject()
                    for (key in mExtraFields.keys) {
                        jsonObject.put(key, mExtraFields[key])
                    }
                    updateRequest.addAttributesEntry("CustomUserData", jsonObject.toString())
                }

                client.setEndpointAttributes(updateRequest)
            }
        } catch (e: NotFoundException) {
            // deletePlatformEndpoint catches its own errors and clears local state only on
            // success; the next two lines reset it anyway, so the next subscribe creates a new
            // endpoint.
            deletePlatformEndpoint(null)
            storePref("Platform.ARN", null)
            deleteAllStoredSubscriptions()
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        } catch (e: AuthorizationErrorException) {
            deletePlatformEndpoint(null)
            storePref("Platform.ARN", null)
            deleteAllStoredSubscriptions()
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        } catch (e: AmazonServiceException) {
            // Only an invalid client token resets local state; other service errors are just
            // logged.
            if (e.errorCode == "InvalidClientTokenId") {
                deletePlatformEndpoint(null)
                storePref("Platform.ARN", null)
                deleteAllStoredSubscriptions()
            }
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        }
    }
}
