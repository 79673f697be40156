/*
 * Typed repository for StageHost that adds nothing; every storage operation comes from
 * BaseRepository.
 */
package com.briterio.stagehosts.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import com.briterio.stagehosts.entity.StageHost

class StageHostRepository(databaseManager: BaseDatabaseManager) : BaseRepository<StageHost>(databaseManager)
{

}
