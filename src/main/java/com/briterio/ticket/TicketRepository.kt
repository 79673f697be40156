/*
 * Deletes every ticket whose source column equals the given value, such as SOURCE_MANUAL or
 * SOURCE_ACCOUNT.
 */
package com.briterio.ticket

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter

class TicketRepository(databaseManager : BaseDatabaseManager) : BaseRepository<Ticket>(databaseManager)
{
    fun deleteTickets(source: String)
    {
        // The property name is used as the column name.
        delete().where(EqualsFilter(Ticket::source.name, source)).run()
    }
}
