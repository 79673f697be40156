/*
 * Builds raw SQL queries over the Poi table and returns Cursors from the database manager. Every
 * query keeps only rows whose optional start_date and end_date window contains the current time in
 * milliseconds. Some queries also join the category and map tables to filter on their published,
 * type or list flags. User values are bound as selection arguments, while the timestamp is
 * concatenated into the SQL text. makePlaceholders builds the IN list for the id lookup.
 */
package com.briterio.pois.model.database.repository;

import android.database.Cursor;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseRepository;

import com.briterio.pois.model.database.entity.Poi;

public class PoiRepository extends BaseRepository<Poi> {

    public PoiRepository(BaseDatabaseManager dbManager) {
        super(dbManager);
    }

    /**
     * Returns published POIs of one category, ordered by priority and then by name ignoring case.
     * Both date bounds are strict, so a row whose start_date equals the current time is left out.
     */
    public Cursor cursorFindByCategory(int categoryId) {
        long time = System.currentTimeMillis();
        return mDatabaseManager.getDatabase().rawQuery("SELECT " + mEntitySpec.name + ".* FROM "+mEntitySpec.name+" WHERE (start_date IS NULL OR start_date < "+time+") AND (end_date is NULL OR end_date > "+time+") AND published=1 AND category_id = ? ORDER BY priority ASC, UPPER(name) ASC", new String[]{String.valueOf(categoryId)});
    }

    public Cursor cursorFindForMap(String mapId) {
        String mapWhere = "";
        String[] mapArgs = null;
        // With no mapId, mapWhere stays empty and the arguments stay null, which matches a query
        // with no placeholder.
        if (mapId != null) {
            mapWhere = "AND Poi.map_id=?";
            mapArgs = new String[]{mapId};
        }

        long time = System.currentTimeMillis();
        // The filter on Category.type keeps only POIs whose joined category has type 'poi'.
        // Results are ordered with the highest category zIndex first.
        return mDatabaseManager.getDatabase().rawQuery("SELECT " + mEntitySpec.name + ".* FROM "+mEntitySpec.name
                        +" LEFT JOIN CategoryV7 AS Category ON (Poi.category_id = Category._id) WHERE (Poi.start_date IS NULL OR Poi.start_date < "
                        +time+") AND (Poi.end_date IS NULL OR Poi.end_date > "+time+") AND Category.type='poi' AND Poi.published=1 "+ mapWhere+" ORDER BY Category.zIndex DESC"
                , mapArgs);
    }

    public Cursor cursorFindForList() {
        long time = System.currentTimeMillis();
        return mDatabaseManager.getDatabase().rawQuery("SELECT " + mEntitySpec.name + ".* FROM " + mEntitySpec.name
                        + " LEFT JOIN CategoryV7 AS Category ON (Poi.category_id = Category._id) WHERE Category.showInList = 1 AND (Poi.start_date IS NULL OR Poi.start_date < "
                        + time + ") AND (Poi.end_date IS NULL OR Poi.end_date > " + time + ") AND Category.type='poi' AND Poi.published=1 ORDER BY Category.zIndex DESC"
                , null);
    }

    /**
     * Matches any of four fields as a substring. Rows must also have show_in_search set and a
     * published map.
     */
    public Cursor cursorSearch(String query) {

        // The resulting cursor is ordered by the Poi's priority
        long time = System.currentTimeMillis();


        String sql = "SELECT Poi.* FROM Poi "+
                "LEFT JOIN CategoryV7 AS Category ON (Poi.category_id = Category._id) "+
                "LEFT JOIN DynamicMap ON (Poi.map_id = DynamicMap._id) "+
                "WHERE (Poi.start_date IS NULL OR Poi.start_date < "+time+") AND (Poi.end_date IS NULL OR Poi.end_date > "+time+") AND Poi.show_in_search=1 AND Poi.published=1 "+
                "AND DynamicMap.published=1 AND (Poi.name LIKE ? OR Poi.searchableTags LIKE ? OR Poi.body LIKE ? OR (Category.name LIKE ? AND Category.showInList=1)) ORDER BY Poi.priority ASC";

        // The term is wrapped for substring LIKE, so "cafe" becomes "%cafe%". The same value is
        // bound to all four placeholders.
        query = "%" + query + "%";
        return mDatabaseManager.getDatabase().rawQuery(sql, new String[] {query, query, query, query});
    }

    public Cursor cursorFindAvailableBy(String[] ids) {
        // An empty id array returns null instead of a Cursor, so callers must check for null. This
        // check also keeps makePlaceholders from throwing.
        if(ids.length == 0) {
            return null;
        }

        long time = System.currentTimeMillis();
        // Produces one placeholder per id, so the array itself serves as the selection arguments.
        String inParams = makePlaceholders(ids.length);
        String sql = "SELECT * FROM " + mEntitySpec.name + " LEFT JOIN DynamicMap ON (Poi.map_id = DynamicMap._id) WHERE Poi._id IN (" + inParams + ") AND (Poi.start_date IS NULL OR Poi.start_date < " + time + ") AND (Poi.end_date is NULL OR Poi.end_date > " + time + ") AND DynamicMap.published = 1 ORDER BY Poi.category_id, UPPER(Poi.name) ASC";

        return mDatabaseManager.getDatabase().rawQuery(sql, ids);
    }

    /**
     * Joins len question marks with commas. For example, len 3 gives "?,?,?", whose length 5
     * equals the initial capacity len*2-1.
     */
    String makePlaceholders(int len) {
        if(len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for(int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
