/*
 * Adds a title search over stored Practical rows to the generic repository.
 */
package com.briterio.practical.model.repository;

import android.database.Cursor;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseRepository;

import com.briterio.practical.model.entity.Practical;

public class PracticalRepository extends BaseRepository<Practical> {

    public PracticalRepository(BaseDatabaseManager databaseManager) {
        super(databaseManager);
    }

    public Cursor cursorSearch(String term) {

        // Only rows with show_in_search set appear, lowest priority first; the term is bound as a
        // parameter and wrapped in %, so "fire" matches "Campfire safety".
        String query = "SELECT * FROM " + mEntitySpec.name
                + " WHERE show_in_search=1 AND title LIKE ? ORDER BY priority ASC";

        return mDatabaseManager.getDatabase().rawQuery(query, new String[]{
            "%" + term + "%"
        });
    }

}
