/*
 * Selector that returns a performance's priority as a comparable key for ordering performances.
 */
package com.briterio.performers.presentation

import com.briterio.performers.model.database.entity.Performance

internal object ArtistDetailFragmentOnViewCreatedClosure5 : (Performance) -> Comparable<*>? {
    override fun invoke(it: Performance): Comparable<*>? = it.priority
}
