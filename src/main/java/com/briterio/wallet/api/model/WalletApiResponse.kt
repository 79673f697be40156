/*
 * Gson-mapped JSON for one wallet: balance and display texts, actions, transactions, plus
 * validation fields and a query map shaped like the refresh and add call parameters.
 */
package com.briterio.wallet.api.model

import co.selrania.android.orm.type.ImageSet
import com.briterio.wallet.PaymentActionList
import com.google.gson.annotations.SerializedName
import java.util.HashMap

class WalletApiResponse(
    val id: String?,
    val code: String?,
    val type_identifier: String,
    val balance: String?,
    val currency: String?,
    val title: String?,
    val subtitle: String?,
    val updated_at: String?,
    val should_refresh: Boolean = false,
    val sponsor_logo: ImageSet?,
    val actions: PaymentActionList?,
    val transactions: List<WalletTransactionResponse>?,
    @SerializedName("validation_fields") val validationFields: List<String>?,
    val query: HashMap<String, String>? = null
)
