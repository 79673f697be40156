/*
 * ORM repository bound to TicketType, adding nothing beyond BaseRepository.
 */
package com.briterio.tickettypes.entity

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

class TicketTypeRepository(databaseManager: BaseDatabaseManager) : BaseRepository<TicketType>(databaseManager)
