/*
 * Turns a comma-separated tag string into a query filter on the filterableTags column.
 */
package com.briterio.base.model.database

import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.ContainsFilter
import co.selrania.android.orm.query.filter.IFilter
import co.selrania.android.orm.query.filter.OrFilter

object DatabaseUtils {
    fun getTagsFilter(tagsFilter: String?, filterMode: String?): IFilter? {
        // Null or empty input returns null, meaning no tag filtering.
        if (tagsFilter.isNullOrEmpty())
            return null

        val tags = tagsFilter.split(",").map { ContainsFilter("filterableTags", it) }
        // Only the exact string "or" matches any tag; any other mode, null included, needs every
        // tag, so "a,b" requires both.
        return if (filterMode == "or")
            OrFilter(*tags.toTypedArray())
        else
            AndFilter(*tags.toTypedArray())
    }
}
