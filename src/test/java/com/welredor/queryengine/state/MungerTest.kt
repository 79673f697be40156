/*
 * Checks Munger's append, join and delta on states parsed from JSON by comparing Serialize's
 * compact output, so the expected strings carry no spaces.
 */
package com.welredor.queryengine.state

import org.junit.Assert.assertEquals
import org.junit.Test

class MungerTest {
    private val munger = Munger()

    private fun state(json: String) = Parse.fromStringOrThrow(json)

    private fun json(state: CRDTState) = Serialize.toString(state)

    @Test
    fun tuplesAddOrKeepTheMaximumByTheirCommands() {
        // p: the first element is added; v2: the next two are the maximum (value, then time)
        val a = state("""["pv2", 1, 5, 10]""")
        val b = state("""["pv2", 2, 7, 3]""")

        // append adds the first elements (1 + 2 = 3) and keeps the pair 7, 3 over 5, 10, because
        // the value 7 beats 5 before the later time 10 is looked at.
        assertEquals("""["pv2",3,7,3]""", json(munger.append(a, b)))
        // joining keeps the maximum, so it can be repeated
        assertEquals(json(munger.join(a, b)), json(munger.join(munger.join(a, b), b)))
        // join keeps 2, the larger first element, where append added.
        assertEquals("""["pv2",2,7,3]""", json(munger.join(a, b)))
    }

    @Test
    fun deltaHoldsOnlyWhatTheOtherStateLacks() {
        val old = state("""{"a": ["p", 2], "b": ["p", 1]}""")
        val new = munger.append(old, state("""{"b": ["p", 4], "c": ["p", 1]}"""))

        // b grows from 1 to 1 + 4 = 5 and c is new, so both show; a is equal in both states and is
        // left out.
        assertEquals("""{"b":["p",5],"c":["p",1]}""", json(munger.delta(new, old)))
        assertEquals(CRDTState.Null, munger.delta(old, old))
    }

    @Test
    fun countLimitedGroupsKeepTheLatestKeys() {
        val a = state("""["p", "x2", null, {"1": [1], "2": [1]}]""")
        val b = state("""["p", "x2", null, {"3": [1]}]""")

        assertEquals("""["p","x2",2,{"2":1,"3":1}]""", json(munger.append(a, b)))
    }

    @Test
    fun mismatchedStatesBecomeAnError() {
        val merged = munger.append(state("""["p", 1]"""), state("""{"a": ["p", 1]}"""))
        assertEquals(ExtendedAlgebra.Error("{mismatched payloads}"), merged.state)
    }
}
