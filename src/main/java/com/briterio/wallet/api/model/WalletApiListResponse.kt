package com.briterio.wallet.api.model

/**
 * Envelope for the data array returned by fetch and add.
 */
class WalletApiListResponse(
    val data: List<WalletApiResponse>
)
