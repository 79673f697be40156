/*
 * Reads and updates GeoRegion rows through the base repository's query builder. Activation is kept
 * in the isActivated column as the strings "1" and "0".
 */
package com.briterio.regions.model.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.query.filter.InFilter
import com.briterio.regions.model.entity.GeoRegion

class GeoRegionRepository(databaseManager:BaseDatabaseManager) : BaseRepository<GeoRegion>(databaseManager) {

    fun deleteInactiveRegions(){
        delete().where(
                EqualsFilter("isActivated", "0")
        ).run()
    }

    fun getActivatedRegions(): List<GeoRegion>{
        return select().where(
                EqualsFilter("isActivated", "1")
        ).all()
    }

    /**
     * Every row whose _id is in the list gets the given flag. Ids are compared as strings, and the
     * flag is written whatever the parameter name suggests.
     */
    fun setActivated(regionsToRemove:List<GeoRegion>, activated:Boolean){
        update().where(
                InFilter("_id", regionsToRemove.map { it.id.toString() })
        ).set(
                "isActivated",
                if (activated) "1" else "0"
        ).run()
    }

    /**
     * Loads the whole table and filters in memory, so the cost grows with the row count rather
     * than with gmsIds.
     */
    fun findRegionsByGmsIds(gmsIds:List<String>): List<GeoRegion> {
        return select()
                .all()
                .filter { gmsIds.contains(it.getGmsId()) }
    }
}
