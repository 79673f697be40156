/*
 * Repository that stores and queries DynamicMap entities through the shared database manager.
 */
package com.briterio.fullmap.model.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

class MapRepository(databasemanager: BaseDatabaseManager) : BaseRepository<DynamicMap>(databasemanager)
