/*
 * Converts a queued event for sending, adding date as created_at unless properties already has
 * that key.
 */
@file:JvmName("CdpEventKt")

package co.selrania.android.analytics.cmcdp

fun CdpEvent.asApiCdpEvent(): ApiCdpEvent {
    val properties = if (date != null)
        mapOf("created_at" to date) + this.properties
    else this.properties
    return ApiCdpEvent(this.eventId, properties)
}
