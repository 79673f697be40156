package co.selrania.android.mobileservices.pushes.messaging

import co.selrania.android.mobileservices.core.compatibility.MSSimpleTask

import com.google.android.gms.tasks.Task

/**
 * Provider-neutral topic subscription. Each operation comes in two forms: one returns the
 * underlying Task, the other registers a callback on it.
 */
interface IMSMessaging {

    /**
     * Subscribe to a topic.
     *
     * @param topic Topic to subscribe.
     */
    fun subscribe(topic: String): Task<Void>

    /**
     * Subscribe to a topic.
     *
     * @param topic Topic to subscribe.
     * @param task Callback to register on task complete.
     */
    fun subscribe(topic: String, task: MSSimpleTask<Void>)

    /**
     * Unsubscribe from a topic.
     *
     * @param topic Topic to unsubscribe.
     */
    fun unsubscribe(topic: String): Task<Void>

    /**
     * Unsubscribe from a topic.
     *
     * @param topic Topic to unsubscribe.
     * @param task Callback to register on task complete.
     */
    fun unsubscribe(topic: String, task: MSSimpleTask<Void>)
}
