/*
 * Runs RhinoEventSyncEngine on a small JavaScript query script and observes its segments, reported
 * script errors and thrown failures. The script counts purchases into query 1's state, and query 2
 * reads env.all.dmp.sports. Each process_events or update_environment call passes every query
 * state through on_state_change, which the engine turns into a (user, segment ids) pair. start
 * loads the script with updateScript for user "u1", optionally with saved query states and cached
 * events that init replays.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineExecutionThrowable
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.EventSyncQueryState
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RhinoEventSyncEngineTest {

    // A query script in the engine's protocol: segment 1 after two purchases,
    // segment 2 while the data provider "dmp" has the user in "sports"
    private val script = """
        var counts = {}, env = {};
        function query_ids() { return ["1", "2"]; }
        function states() {
            var sports = ((env.all || {})["dmp"] || {})["sports"] === true;
            return {"1": {checksum: "c1", state: counts["1"], result: counts["1"] >= 2},
                    "2": {checksum: "c2", state: null, result: sports}};
        }
        function init(queryStates, environment, events) {
            counts["1"] = queryStates["1"] ? queryStates["1"].state : 0;
            env = environment;
            process_events(events);
        }
        function update_environment(environment) {
            for (var k in environment) env[k] = environment[k];
            on_state_change(JSON.stringify(states()));
        }
        function process_events(events) {
            events.forEach(function (e) {
                if (e.name === "purchase") counts["1"] += 1;
                if (e.name === "bad") on_errors(JSON.stringify(["unknown event " + e.properties.what]));
                if (e.name === "crash") throw new Error("boom");
            });
            on_state_change(JSON.stringify(states()));
        }
    """

    /**
     * Each string the script sends to on_errors is collected here through the ErrorReporter.
     */
    private val errors = mutableListOf<String>()

    private val engine = RhinoEventSyncEngine(
        Moshi.Builder().build(),
        RhinoEngineImplementationFactory(),
        object : ErrorReporter { override fun report(error: String) { errors.add(error) } },
        object : Logger { override fun d(message: () -> String) { message() } }
    )

    private fun event(name: String, vararg props: Pair<String, Any>) = Event(name, 1000L, "s1", null, mapOf(*props))

    private val noLookalike = LookalikeData(emptyList())

    private fun start(states: Map<String, EventSyncQueryState> = emptyMap(), cached: List<Event> = emptyList()) =
        engine.updateScript("u1", "s1", script, states, cached, emptyList(), emptyMap(), emptySet(), noLookalike, 100)

    @Test
    fun trackedEventsAndProviderDataComeOutAsSegments() {
        // Subscribing before start records every emission, including those with no segments yet.
        val segments = engine.querySegmentsObservable().test()
        start()

        engine.processEvents(listOf(event("purchase"), event("purchase")))
        // The provider data "dmp" with "sports" is what the script finds under env.all, making
        // query 2 true.
        engine.updateData("u1", mapOf("dmp" to listOf("sports")), noLookalike, emptySet())

        assertEquals("u1" to listOf(1, 2), segments.values().last())
        // The first non-empty emission comes after the second purchase and before the provider
        // data, so it holds only segment 1.
        assertEquals(listOf(1), segments.values().map { it.second }.first { it.isNotEmpty() })
    }

    @Test
    fun savedStatesAndCachedEventsCarryOverIntoANewScript() {
        // The saved state 0.0 seeds the count, and the cached purchase is replayed by init, giving
        // 1. The subscription comes after start, so only later emissions are seen.
        start(mapOf("1" to EventSyncQueryState("c1", 0.0, false), "9" to EventSyncQueryState("c9", null, true)), listOf(event("purchase")))
        val segments = engine.querySegmentsObservable().test()

        // This purchase brings the count to 2, so segment 1 holds. Query 2 stays false because no
        // provider data was set.
        engine.processEvents(listOf(event("purchase")))

        // the state of a query the script doesn't know ("9") is dropped
        assertEquals("u1" to listOf(1), segments.values().last())
    }

    @Test
    fun scriptErrorsAreReportedAndFailuresCarryTheScript() {
        start()
        engine.processEvents(listOf(event("bad", "what" to "x")))
        // The error string from on_errors is reported exactly as the script serialised it.
        assertEquals(listOf("[\"unknown event x\"]"), errors)

        val failure = runCatching { engine.processEvents(listOf(event("crash"))) }.exceptionOrNull()
        assertTrue(failure is EngineExecutionThrowable)
        // The thrown JavaScript error becomes an EngineExecutionThrowable whose script is the call
        // that failed, starting with process_events(.
        assertTrue((failure as EngineExecutionThrowable).script.startsWith("process_events("))
    }
}
