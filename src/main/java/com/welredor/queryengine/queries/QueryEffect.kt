/*
 * Holds the mutable context that query evaluation reads and writes: current view and session,
 * segment maps, lookalike model weights, a segment-activation callback and a clock. The default
 * instance starts with nulls, empty maps and a callback that does nothing, and takes its time from
 * the supplied function.
 */
package com.welredor.queryengine.queries

interface QueryEffect {
    var currentView: String?
    var currentSession: String?
    var segments: Map<String, Map<String, Boolean>>
    var segmentsArray: Map<String, List<String>>
    var lookalikeModels: Map<String, Map<String, Map<String, Double>>>
    var setSegmentActivation: (String, String, String) -> Unit

    fun currentTime(): Long

    companion object {
        @JvmStatic
        fun createDefault(
            currentTimeFunction: () -> Long,
        ): QueryEffect {
            return object : QueryEffect {
                override var currentView: String? = null
                override var currentSession: String? = null
                override var segments: Map<String, Map<String, Boolean>> = mapOf()
                override var segmentsArray = mapOf<String, List<String>>()
                override var lookalikeModels: Map<String, Map<String, Map<String, Double>>> = mapOf()
                override var setSegmentActivation: (String, String, String) -> Unit = { _, _, _ -> }

                override fun currentTime(): Long {
                    // The supplied function is called on every read, so each call gets a fresh
                    // time rather than one captured at creation.
                    return currentTimeFunction()
                }
            }
        }
    }
}
