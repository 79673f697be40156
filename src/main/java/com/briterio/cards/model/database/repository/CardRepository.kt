/*
 * Repository for Card entities on top of the ORM's BaseRepository, adding a lookup by server id.
 * The constructor takes a nullable database manager but applies `!!` to it, so passing null throws
 * at construction.
 */
package com.briterio.cards.model.database.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter

import com.briterio.cards.model.database.entity.Card

//====================================================================================================================
// Card Entity Repository Class
//====================================================================================================================
internal class CardRepository(dbm: BaseDatabaseManager?) : BaseRepository<Card>(dbm!!)
{
    //--------------------------------------------------------------------------------------------------------------------
    //
    // Specific Card Entity requests
    //
    //--------------------------------------------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------------------------------------------
    // Return the Card matching the given server ID
    //--------------------------------------------------------------------------------------------------------------------
    fun findByServerId(serverId: String): Card?
    {
        // Builds a select with one equality filter on the "serverId" field and returns first() of
        // the matches. No orderBy is set, so if several rows share a server id, this query does
        // not fix which one is returned.
        return this.select()
                .where(EqualsFilter("serverId", serverId))
                .first()
    }
}
