/*
 * Pairs an arbitrary expression value with an integer index and adds no behaviour.
 */
package com.welredor.queryengine.queries

class SubexpressionIdentifier(val expr: Any?, val index: Int)
