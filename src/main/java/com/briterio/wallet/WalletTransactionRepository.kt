/*
 * Repository for WalletTransaction rows on the ORM base, adding one bulk delete.
 */
package com.briterio.wallet

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter

class WalletTransactionRepository(
    databaseManager: BaseDatabaseManager
) : BaseRepository<WalletTransaction>(
    databaseManager
) {

    fun deleteByWalletId(id: String) {
        // Removes every row whose walletId column equals id.
        delete()
            .where(EqualsFilter("walletId", id))
            .run()
    }
}
