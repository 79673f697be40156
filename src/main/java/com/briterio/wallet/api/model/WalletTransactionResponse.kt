/*
 * Gson-mapped record for one wallet transaction, all fields nullable with null defaults; the JSON
 * total_price key fills totalPrice, and items decodes as a WalletTransactionItemList.
 */
package com.briterio.wallet.api.model

import com.briterio.wallet.WalletTransactionItemList
import com.google.gson.annotations.SerializedName

data class WalletTransactionResponse(
    var id: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var type: String? = null,
    @SerializedName("total_price")
    var totalPrice: String? = null,
    var currency: String? = null,
    var date: String? = null,
    var items: WalletTransactionItemList? = null
)
