/*
 * Wire form of one event, which Gson writes under the EventTypeId and Event keys.
 */
package co.selrania.android.analytics.cmcdp

import com.google.gson.annotations.SerializedName

class ApiCdpEvent(

    @SerializedName("EventTypeId")
    var eventId: String,

    @SerializedName("Event")
    var properties: Map<String, Any>
)
