/*
 * Builds raw SQL against the category table to find categories that have published pois or that
 * users may add, each query optionally limited to one map. Every method adds the "AND mapId = ?"
 * clause only when mapId is non-null and then binds mapId as the single argument, so the clause
 * and the arguments stay in step. The cursor methods return open cursors that the caller must
 * close.
 */
package com.briterio.pois.model.database.repository

import android.database.Cursor

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

import com.briterio.pois.model.database.entity.Category

class CategoryRepository(dbm: BaseDatabaseManager) : BaseRepository<Category>(dbm) {

    fun cursorFindNonEmpty(mapId: String?): Cursor {
        val where = if (mapId != null) "AND mapId = ?" else ""

        // Keeps only categories flagged showInList whose _id appears as category_id on at least
        // one published Poi row.
        val q = ("SELECT * FROM " + mEntitySpec.name
            + " WHERE showInList = 1 AND _id IN (SELECT DISTINCT category_id FROM Poi WHERE published=1) "
            + where + " ORDER BY _id ASC")

        val db = mDatabaseManager.getDatabase()
        return db!!.rawQuery(q, if (mapId != null) arrayOf(mapId) else null)
    }


    fun cursorFindFilterable(mapId: String?): Cursor {
        val where = if (mapId != null) "AND mapId = ?" else ""

        val q = ("SELECT * FROM " + mEntitySpec.name
            + " WHERE _id IN (SELECT DISTINCT category_id FROM Poi WHERE published=1) "
            + where + " ORDER BY _id ASC")

        val db = mDatabaseManager.getDatabase()
        return db!!.rawQuery(q, if (mapId != null) arrayOf(mapId) else null)
    }

    fun cursorFindAddableUserCategories(mapId: String?): Cursor {
        val where = if (mapId != null) "AND mapId = ?" else ""

        val q = ("SELECT * FROM " + mEntitySpec.name
            + " WHERE type='user' AND canAdd=1 "
            + where + " ORDER BY priority ASC")

        val db = mDatabaseManager.getDatabase()
        return db!!.rawQuery(q, if (mapId != null) arrayOf(mapId) else null)
    }

    fun hasAddableTypeUserCategories(mapId: String?): Boolean {
        val where = if (mapId != null) "AND mapId = ?" else ""
        val q = ("SELECT COUNT(*) FROM " + mEntitySpec.name
            + " WHERE type='user' AND canAdd=1 "
            + where)
        val db = mDatabaseManager.getDatabase()
        val cursor = db!!.rawQuery(q, if (mapId != null) arrayOf(mapId) else emptyArray())
        // use closes the cursor; an empty result or a zero count gives false.
        return cursor.use { it.moveToFirst() && it.getInt(0) > 0 }
    }
}
