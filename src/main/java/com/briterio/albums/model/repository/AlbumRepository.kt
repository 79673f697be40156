/*
 * Queries stored albums for list and search screens. List rows must have showInAlbums equal to "1"
 * plus any tag filter, search rows must have show_in_search=1, and both sort by ascending
 * priority.
 */
package com.briterio.albums.model.repository

import android.database.Cursor

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.query.filter.IFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy

import com.briterio.albums.model.entity.Album
import com.briterio.base.model.database.DatabaseUtils

class AlbumRepository(databaseManager: BaseDatabaseManager) :
    BaseRepository<Album>(databaseManager) {

    fun getAllOrdered(tagsFilter: String?, filterMode: String?): List<Album> {
        val tagsFilterQuery = DatabaseUtils.getTagsFilter(tagsFilter, filterMode)
        val filter : IFilter = EqualsFilter("showInAlbums", "1")

        return select()
            .where(tagsFilterQuery?.let { AndFilter(it, filter) } ?: filter)
            .orderBy(
                OrderBy.create("priority", Order.ASC)
            ).all()
    }

    fun cursorSearch(query: String): Cursor? {
        // Yields null when the database manager has no open database.
        return mDatabaseManager.database?.rawQuery(
            "SELECT * " +
                    "FROM ${mEntitySpec.name} " +
                    "WHERE show_in_search=1 " +
                    "AND (name LIKE ? OR searchableTags LIKE ?) " +
                    "ORDER BY priority ASC",
            arrayOf("%$query%", "%$query%")
        )
    }

}
