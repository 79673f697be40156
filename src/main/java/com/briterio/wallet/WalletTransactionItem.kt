/*
 * Mutable, all-nullable record for one item line inside a wallet transaction.
 */
package com.briterio.wallet

data class WalletTransactionItem (
    var title: String? = null,
    var amount: Int? = null,
    var price: String? = null,
    var totalPrice: String? = null
)
