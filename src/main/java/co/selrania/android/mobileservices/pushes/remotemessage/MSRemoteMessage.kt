/*
 * Wraps a Firebase RemoteMessage behind IMSRemoteMessage so callers can read message fields
 * without using the Firebase type directly. Instances come only from the companion factories or
 * from Builder.build, and each path ends in MSRemoteMessage(GMSRemoteMessageClient(...)). The
 * Bundle factory and every Builder step read MSCore.servicesHostMode on each call and throw
 * MSUnknownServiceHostException for UNKNOWN. The RemoteMessage factory wraps its argument without
 * checking the mode. Every property is forwarded to the delegate on each read.
 */
package co.selrania.android.mobileservices.pushes.remotemessage

import android.os.Bundle

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.pushes.compitability.notification.IMSNotification
import co.selrania.android.mobileservices.pushes.remotemessage.clients.GMSRemoteMessageClient

import com.google.firebase.messaging.RemoteMessage

/**
 * The implementation for [IMSRemoteMessage]
 */
class MSRemoteMessage private constructor(private val delegate: IMSRemoteMessage) : IMSRemoteMessage {

    companion object {

        /**
         * Used in toString and, with ".Builder" appended, as the argument of every host-mode
         * exception; for the builder that argument reads "Remote message.Builder".
         */
        internal const val SERVICE_NAME = "Remote message"

        /**
         * Wraps an existing Firebase message directly, with no host-mode check, so it works
         * whatever MSCore.servicesHostMode reports.
         */
        @JvmStatic
        fun create(gmsRemoteMessage: RemoteMessage): IMSRemoteMessage =
            MSRemoteMessage(GMSRemoteMessageClient(gmsRemoteMessage))

        /**
         * Extension form of create, callable on any RemoteMessage where this companion is in
         * scope; Builder.build relies on it to wrap its result.
         */
        @JvmStatic
        fun RemoteMessage.asMS(): IMSRemoteMessage =
                create(this)

        /**
         * Deserializes FCM message from bundle.
         *
         * @return Message wrapped in [IMSRemoteMessage]
         */
        @JvmStatic
        fun create(bundle: Bundle): IMSRemoteMessage = when(MSCore.servicesHostMode) {
            // Constructs a Firebase RemoteMessage from the bundle and wraps it the same way as the
            // RemoteMessage factory.
            MSHostMode.GOOGLE_SERVICES ->
                MSRemoteMessage(GMSRemoteMessageClient(RemoteMessage(bundle)))
            MSHostMode.UNKNOWN ->
                throw MSUnknownServiceHostException(SERVICE_NAME)
        }
    }

    /**
     * Reflects the host mode at the time of the call: "Remote message on [" followed by the mode's
     * localized name and "]".
     */
    override fun toString(): String =
            "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"

    /**
     * These getters have no backing field, so every read goes to the delegate and nothing is
     * cached in this wrapper.
     */
    override val notification get() =
        delegate.notification

    override val data get() =
        delegate.data

    override val collapseKey get() =
        delegate.collapseKey

    override val messageId get() =
        delegate.messageId

    override val messageType get() =
        delegate.messageType

    override val priority get() =
        delegate.priority

    override val originalPriority get() =
        delegate.originalPriority

    override val ttl get() =
        delegate.ttl

    override val from get() =
        delegate.from

    override val to get() =
        delegate.to

    override val sentTime get() =
        delegate.sentTime

    /**
     * Every step re-checks MSCore.servicesHostMode and returns this so calls can be chained,
     * ending with build.
     */
    class Builder(name: String) {

        /**
         * Assigned only in the GOOGLE_SERVICES branch of init; the UNKNOWN branch throws, so every
         * Builder that finishes construction has this set before any method reads it.
         */
        private lateinit var gmsRemoteMessageBuilder: RemoteMessage.Builder

        init {
            when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES ->
                    gmsRemoteMessageBuilder = RemoteMessage.Builder(name)
                MSHostMode.UNKNOWN ->
                    throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")
            }
        }

        /**
         * @param key Used to associate a value with a key.
         * @param value The value to associate with the key
         */
        fun addData(key: String, value: String): Builder {
            when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES ->
                    gmsRemoteMessageBuilder.addData(key, value)
                MSHostMode.UNKNOWN ->
                    throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")

            }
            // Returning the same Builder lets calls such as addData("a", "1").addData("b", "2") be
            // chained on one Firebase builder.
            return this
        }

        /**
         * @param data A [Map] of data to associate with the message.
         */
        fun setData(data: Map<String, String>): Builder {
            when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES ->
                    gmsRemoteMessageBuilder.setData(data)
                MSHostMode.UNKNOWN ->
                    throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")
            }
            return this
        }

        fun clearData(): Builder {
            when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES ->
                    gmsRemoteMessageBuilder.clearData()
                MSHostMode.UNKNOWN ->
                    throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")

            }
            return this
        }

        /**
         * @param messageId The message ID.
         */
        fun setMessageId(messageId: String): Builder {
            when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES ->
                    gmsRemoteMessageBuilder.setMessageId(messageId)
                MSHostMode.UNKNOWN ->
                    throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")
            }
            return this
        }

        /**
         * @param messageType The message type.
         */
        fun setMessageType(messageType: String): Builder {
            when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES ->
                    gmsRemoteMessageBuilder.setMessageType(messageType)
                MSHostMode.UNKNOWN ->
                    throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")
            }
            return this
        }

        /**
         * @param collapseKey The collapse key.
         */
        fun setCollapseKey(collapseKey: String): Builder {
            when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES ->
                    gmsRemoteMessageBuilder.setCollapseKey(collapseKey)
                MSHostMode.UNKNOWN ->
                    throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")
            }
            return this
        }

        /**
         * Wraps the Firebase build result through asMS, that is create(RemoteMessage), so the
         * returned object is an MSRemoteMessage around a GMSRemoteMessageClient.
         */
        fun build(): IMSRemoteMessage = when (MSCore.servicesHostMode) {
            MSHostMode.GOOGLE_SERVICES -> {
                val gmsRemoteMessage = gmsRemoteMessageBuilder.build()
                gmsRemoteMessage.asMS()
            }
            MSHostMode.UNKNOWN ->
                throw MSUnknownServiceHostException("${MSRemoteMessage.SERVICE_NAME}.Builder")
        }
    }
}
