/*
 * Error body carrying type, message and a list of WalletApiInput entries.
 */
package com.briterio.wallet.api.model

class WalletApiErrorResponse(
    val error_type: String?,
    val error_message: String?,
    val input: List<WalletApiInput>
)
