package com.briterio.tags.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

import com.briterio.tags.entity.Tag

internal class TagRepository(databaseManager: BaseDatabaseManager) : BaseRepository<Tag>(databaseManager)
{
    /**
     * Retrieves all tags that are associated with an entity (an EntityTagLink exists between the
     * two)
     * @return Found active tags.
     */
    fun findActiveTags(): List<Tag>
    {
        // Only tags referenced by at least one link are returned. DISTINCT collapses a tag linked
        // to several items into one row. Results are sorted by priority, lowest first.
        val cursor = mDatabaseManager.database!!.rawQuery("SELECT DISTINCT Tag.* " +
                                                                  "FROM EntityTagLink " +
                                                                  "LEFT JOIN Tag ON (EntityTagLink.tag_id = Tag._id) " +
                                                                  "ORDER BY Tag.priority ASC",
                                                          emptyArray())
        return getObjectListFromCursor(cursor)
    }
}
