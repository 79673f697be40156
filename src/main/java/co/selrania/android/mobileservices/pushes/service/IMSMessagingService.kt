package co.selrania.android.mobileservices.pushes.service

import android.content.Context

import co.selrania.android.mobileservices.pushes.remotemessage.IMSRemoteMessage

/**
 * Callbacks a push host forwards to the app, plus the contexts of that host. Both getters may
 * return null.
 */
interface IMSMessagingService {

    /**
     * Called when a message is received.
     */
    fun onMessageReceived(message: IMSRemoteMessage)

    /**
     * Called when a new token is generated. Note that this is also called when the token
     * is initially generated so this is where you would retrieve the tokenClient.
     */
    fun onNewToken(token: String)

    /**
     * The Application Context.
     */
    fun getAppContext(): Context?

    /**
     * Called when message is sent.
     *
     * @param msgId of the message that's going to be sent.
     */
    fun onMessageSent(msgId: String)

    /**
     * Called when some messages have been deleted before they were delivered.
     */
    fun onDeletedMessages()

    /**
     * The Service Context.
     */
    fun getContext(): Context?
}
