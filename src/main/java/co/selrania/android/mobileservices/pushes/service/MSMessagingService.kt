package co.selrania.android.mobileservices.pushes.service

import android.content.Context

import co.selrania.android.mobileservices.core.MSCore

/**
 * Subclasses supply onMessageReceived. Token, sent and deleted callbacks default to empty bodies,
 * so overriding them is optional.
 */
abstract class MSMessagingService : IMSMessagingService {

    /**
     * Stays null until a host service registers itself. Until then both context getters return
     * null.
     */
    private var hostMessagingService: IMSMessagingService? = null

    companion object {
        const val SERVICE_NAME = "MS Messaging Service"
    }

    /**
     * Internal, so only the host service registers itself, from its init block.
     */
    internal fun setHostMessagingService(hostMessagingService: IMSMessagingService) {
        this.hostMessagingService = hostMessagingService
    }

    override fun getAppContext(): Context? = hostMessagingService?.getContext()

    override fun getContext(): Context? = hostMessagingService?.getContext()

    /**
     * Reads the host mode at call time, not when the service is created.
     */
    override fun toString(): String = "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"

    /**
     * Called when a new token is generated. Note that this is also called when the token
     * is initially generated so this is where you would retrieve the tokenClient.
     */
    override fun onNewToken(token: String) {

    }

    /**
     * Called when message is sent.
     *
     * @param msgId of the message that's going to be sent.
     */
    override fun onMessageSent(msgId: String) {

    }

    /**
     * Called when some messages have been deleted before they were delivered.
     */
    override fun onDeletedMessages() {

    }
}
