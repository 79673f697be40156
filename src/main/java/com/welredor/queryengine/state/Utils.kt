/*
 * Holds a lexicographic comparator for lists, built from an element comparator, and a maximum of
 * two keys that tolerates null.
 */
package com.welredor.queryengine.state

internal fun <A> listComparator(elComp: Comparator<A>): Comparator<List<A>> {
    tailrec fun loop(cs1: List<A>, cs2: List<A>): Int {
        // A list that is a prefix of the other sorts first; for example, [1,2] comes before
        // [1,2,3].
        return if (cs1.isEmpty()) {
            if (cs2.isEmpty()) 0 else -1
        } else {
            if (cs2.isEmpty()) {
                1
            } else {
                val c = elComp.compare(cs1.first(), cs2.first())
                // Short circuit on non-zero result
                if (c != 0) {
                    c
                } else {
                    loop(cs1.drop(1), cs2.drop(1))
                }
            }
        }
    }
    return Comparator { t, u ->
        if (t === u) {
            0
        } else {
            loop(t, u)
        }
    }
}

/**
 * Null counts as absent, so the result is null only when both keys are null.
 */
internal fun <K : Comparable<K>> getMax(k0: K?, k1: K?): K? {
    return if (k0 == null) {
        k1
    } else if (k1 == null) {
        k0
    } else {
        maxOf(k0, k1)
    }
}
