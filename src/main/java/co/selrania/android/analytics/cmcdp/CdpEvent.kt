/*
 * One queued event; the cache file holds a JSON list of these.
 */
package co.selrania.android.analytics.cmcdp

data class CdpEvent(
    val date: String?,
    val eventId: String,
    val properties: Map<String, Any>
)
