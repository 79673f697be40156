/*
 * An event as sent to the server, paired with the ServerResponse that came back.
 */
package com.welredor.android.debug

import com.welredor.android.event.db.model.EventEntity
import java.util.Date

data class EventPublished(
    override val name: String,
    override val time: Date,
    override val viewId: String?,
    override val properties: Map<String, Any>,
    val serverResponse: ServerResponse
) : Event {
    companion object {
        /**
         * Copies the entity's fields one to one, except that visitId is stored as viewId; the
         * caller supplies the response, for example Okay or an Error.
         */
        fun from(event: EventEntity, serverResponse: ServerResponse) =
            EventPublished(
                name = event.name,
                time = event.time,
                viewId = event.visitId,
                properties = event.properties,
                serverResponse = serverResponse
            )
    }
}
