/*
 * Gives Floor entities the stock BaseRepository queries, bound to the given database manager, with
 * nothing added.
 */
package com.briterio.pois.model.database.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

import com.briterio.pois.model.database.entity.Floor

class FloorRepository(dbm: BaseDatabaseManager) : BaseRepository<Floor>(dbm)
