/*
 * Drives QueryManager over projects of compact query definitions, with events given as plain maps
 * read through MapType. Every init, process, updateExternalState and updateEnvironment call
 * returns a new userState, which the tests thread into the next call before reading segments from
 * its internal state map. The tests also round-trip states through serialisation, build a delta
 * between two users' states, and check a time-window query and a session query against the clock
 * in newUser.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PJson
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QueryManagerTest {

    // Events and their properties as plain maps, lists and primitives
    private object MapType : PropertyType<Any?> {
        override fun getProperty(value: Any?, path: List<String>): Any? =
            path.fold(value) { v, key -> (v as? Map<*, *>)?.get(key) }
        override fun arrayIndex(value: Any?, index: Int): Any? = (value as? List<*>)?.getOrNull(index)
        override fun asString(value: Any?): String? = value as? String
        override fun asNumber(value: Any?): Double? = (value as? Number)?.toDouble()
        override fun asBoolean(value: Any?): Boolean? = value as? Boolean
        override fun asTime(value: Any?): Long? = (value as? Number)?.toLong()
        override fun arrayLength(value: Any?): Int? = (value as? List<*>)?.size
        /**
         * Returning null here means no property value is ever treated as a property object.
         */
        override fun asPropertyObject(value: Any?): PropertyObject<Any?>? = null
    }

    private class MapEvent(private val props: Map<String, Any?>) : Event<Any?> {
        /**
         * These casts need name, time and session_id in the map, which event() always supplies.
         */
        override val name: String get() = props["name"] as String
        override val time: Long get() = props["time"] as Long
        override val sessionId: String? get() = props["session_id"] as String?
        override val viewId: String? get() = null
        override fun getProperty(path: List<String>): Any? = MapType.getProperty(props, path)
        override fun getProperty_(path: List<String>): Any? = getProperty(path)
    }

    private fun event(name: String, vararg props: Pair<String, Any?>) =
        MapEvent(mapOf("name" to name, "time" to 1000L, "session_id" to "s1") + props)

    // "buyer": at least 2 purchases; "big": a purchase whose price is 3; "broken": an unknown command
    private val project = PJson.json.decodeFromString<ProjectDefinition>(
        """
        {"queries": {
            "queries": {
                "buyer": {"c": "cw", "i": ["purchase", {"r": "t"}, {"c": "ge", "i": [2]}]},
                "big": {"c": "cw", "i": [0, {"c": "pe", "i": [0, 3]}, {"c": "ge", "i": [1]}]},
                "broken": {"c": "nope", "i": []}
            },
            "eventSegments": {"purchase": ["buyer", "big"]},
            "eventsLookup": ["purchase"],
            "propertiesLookup": [["price"]]
         },
         "queriesMetadata": {"buyer": "c1", "big": "c2", "broken": "c3"}}
        """
    )

    /**
     * The clock returns 2000, which is "now" for the time-window query.
     */
    private fun newUser() = UserState.create(QueryStates.create(emptyMap()), emptyMap(), QueryEffect.createDefault { 2000L })

    @Test
    fun eventsBringTheUserIntoTheSegmentsWhoseQueriesHold() {
        val manager = QueryManager.create(project, MapType)
        val started = manager.init(newUser(), "s1", emptyList())

        // One purchase at price 3.0 satisfies "big". "buyer" needs two purchases.
        val once = manager.process(started.userState, listOf(event("purchase", "price" to 3.0)))
        assertEquals(setOf("big"), once.userState.getInternalStateMap().segments())

        // The second purchase brings "buyer" to two. "view" is not in eventSegments, and "big"
        // still holds from the first purchase.
        val twice = manager.process(once.userState, listOf(event("purchase", "price" to "3"), event("view")))
        assertEquals(setOf("big", "buyer"), twice.userState.getInternalStateMap().segments())
        // "broken" is listed under no event in eventSegments, so its unknown command gives no
        // errors here.
        assertTrue(twice.errors.isEmpty())

        // the states survive serialisation
        val restored = QueryStates.deserialize(twice.userState.getInternalStateMap().serialize())
        assertEquals(setOf("big", "buyer"), restored.segments())
    }

    @Test
    fun externalStateIsJoinedWithTheDeltaAnotherDeviceSent() {
        val manager = QueryManager.create(project, MapType)
        val user = manager.init(newUser(), "s1", emptyList()).userState
        val other = manager.process(user, listOf(event("purchase"), event("purchase"))).userState

        // The delta is taken from user's states to other's, then joined onto user as if another
        // device had sent it.
        val delta = manager.calculateDelta(other.getInternalStateMap(), user.getInternalStateMap())
        val (joined, _) = manager.updateExternalState(user, delta)
        val updated = manager.updateEnvironment(joined.userState, PartialEnvironment())

        assertEquals(setOf("buyer"), updated.userState.getInternalStateMap().segments())
        // nothing new to send once the last sent states are the current ones
        assertEquals("{}", manager.calculateDelta(other.getInternalStateMap(), other.getInternalStateMap()))
    }

    @Test
    fun windowAndSessionQueriesCountOnlyRecentEventsOfTheCurrentSession() {
        // two purchases in the last second (now is 2000), and two in the current session
        val twoPurchases = """{"c": "cw", "i": ["purchase", {"r": "t"}, {"c": "ge", "i": [2]}]}"""
        val windowed = PJson.json.decodeFromString<ProjectDefinition>(
            """{"queries": {"queries": {"recent": {"c": "tw", "i": [$twoPurchases, 1000]}, "session": {"c": "sq", "i": [$twoPurchases]}},
                "eventSegments": {"purchase": ["recent", "session"]}},
                "queriesMetadata": {"recent": "c1", "session": "c2"}}"""
        )
        val manager = QueryManager.create(windowed, MapType)
        val user = manager.init(newUser(), "s1", emptyList()).userState

        // In the window from 1000 to 2000 only the 1500 event counts, and session s1 also holds
        // only that event. Each query has one purchase against the two it needs, so no segment
        // holds.
        val early = manager.process(user, listOf(event("purchase", "time" to 500L, "session_id" to "s0"), event("purchase", "time" to 1500L)))
        assertEquals(emptySet<String>(), early.userState.getInternalStateMap().segments())

        // The event at 1600 in s1 makes two in the window and two in the session, so both segments
        // hold.
        val later = manager.process(early.userState, listOf(event("purchase", "time" to 1600L)))
        assertEquals(setOf("recent", "session"), later.userState.getInternalStateMap().segments())
    }
}
