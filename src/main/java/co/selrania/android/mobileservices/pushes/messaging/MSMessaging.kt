package co.selrania.android.mobileservices.pushes.messaging

import android.content.Context

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.compatibility.MSSimpleTask
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.pushes.messaging.clients.GMSMessagingClient

import com.google.firebase.messaging.FirebaseMessaging

import java.lang.ref.WeakReference

/**
 * The implementation for [IMSMessaging]
 */
class MSMessaging private constructor(private val delegate: IMSMessaging) : IMSMessaging {

    /**
     * Every new instance replaces the cached reference, so create() hands out the most recently
     * built wrapper while it is still reachable.
     */
    init {
        instance = WeakReference(this)
    }

    /**
     * The host mode is read on each call, not captured at construction.
     */
    override fun toString(): String {
        return "${Companion.SERVICE_NAME} on [${MSCore.servicesHostMode.localizedName}]"
    }

    override fun subscribe(topic: String) =
            delegate.subscribe(topic)

    override fun subscribe(topic: String, task: MSSimpleTask<Void>) =
            delegate.subscribe(topic, task)

    override fun unsubscribe(topic: String) =
            delegate.unsubscribe(topic)

    override fun unsubscribe(topic: String, task: MSSimpleTask<Void>) =
            delegate.unsubscribe(topic, task)

    companion object {

        internal const val SERVICE_NAME = "Mobile Services Messaging"

        // Weak so the cache never keeps the wrapper alive by itself. Once it is collected,
        // create() builds a fresh client.
        private var instance: WeakReference<IMSMessaging>? = null

        /**
         * Retrieve a instance of [IMSMessaging].
         *
         * @param context The context of the app.
         * @return An instance of [IMSMessaging].
         */
        @JvmStatic
        fun create(context: Context) =
                instance?.get() ?: createMessagingClient(context)

        /**
         * Creates a suitable [IMSMessaging] implementation based on the services host mode.
         *
         * @param context Context of the app.
         * @return An instance of [IMSMessaging].
         * @throws MSUnknownServiceHostException Thrown if the services host mode is unknown.
         */
        private fun createMessagingClient(context: Context) =
                when (MSCore.servicesHostMode) {
                    // The when is exhaustive over MSHostMode, so a new host mode will not compile
                    // until it gets a branch here.
                    MSHostMode.GOOGLE_SERVICES ->
                        MSMessaging(GMSMessagingClient(FirebaseMessaging.getInstance()))
                    // No fallback client: create() fails outright when the host mode is unknown.
                    MSHostMode.UNKNOWN ->
                        throw MSUnknownServiceHostException(SERVICE_NAME)
                }
    }
}
