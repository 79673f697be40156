package com.welredor.queryengine.queries

class QueriesClosure11(
    override val identity: MetaResult,
    val n: Number
) : QueryMonoid {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (a as List<Any>).plus(b as List<Any>).takeLast(n.toInt())
}
