/*
 * Implements IMSMessaging on top of a FirebaseMessaging instance by forwarding each topic call to
 * subscribeToTopic or unsubscribeFromTopic. The callback overloads pass the resulting task and the
 * caller's MSSimpleTask to asMS.
 */
package co.selrania.android.mobileservices.pushes.messaging.clients

import co.selrania.android.mobileservices.core.compatibility.MSSimpleTask
import co.selrania.android.mobileservices.pushes.messaging.IMSMessaging

import com.google.firebase.messaging.FirebaseMessaging

internal class GMSMessagingClient(private val client: FirebaseMessaging) : IMSMessaging {

    override fun subscribe(topic: String) = client.subscribeToTopic(topic)

    override fun subscribe(topic: String, task: MSSimpleTask<Void>) {
        // with(MSSimpleTask) brings MSSimpleTask's asMS extension into scope for this call.
        with(MSSimpleTask) { client.subscribeToTopic(topic).asMS(task) }
    }

    override fun unsubscribe(topic: String) = client.unsubscribeFromTopic(topic)

    override fun unsubscribe(topic: String, task: MSSimpleTask<Void>) {
        with(MSSimpleTask) { client.unsubscribeFromTopic(topic).asMS(task) }
    }
}
