/*
 * An identification as published, carrying the server's response instead of an expiry and an
 * insertion result.
 */
package com.welredor.android.debug

import java.util.Date

data class IdentificationPublished(
    override val tag: String,
    override val alias: String,
    override val priority: Int?,
    override val time: Date,
    val serverResponse: ServerResponse
) : Identify
