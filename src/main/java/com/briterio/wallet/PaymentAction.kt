package com.briterio.wallet

import com.briterio.edition.model.database.entity.ItemLink

/**
 * Pairs an optional label with an optional item link for a wallet payment action.
 */
data class PaymentAction(
    val text: String?,
    val link: ItemLink?
)
