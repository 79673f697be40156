/*
 * Combines query states, with identity as the neutral starting value.
 */
package com.welredor.queryengine.queries

interface QueryMonoid<S> {
    val identity: S
    fun append(a: S, b: S): S
}
