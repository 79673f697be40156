/*
 * Repository for Wallet rows that adds a bulk delete of every wallet with a given source, such as
 * Wallet.SOURCE_ACCOUNT.
 */
package com.briterio.wallet

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter

class WalletRepository(databaseManager: BaseDatabaseManager) : BaseRepository<Wallet>(databaseManager) {

    fun deleteWallets(source : String) {
        delete()
            .where(EqualsFilter("source", source))
            .run()
    }

}
