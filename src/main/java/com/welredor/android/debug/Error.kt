/*
 * Failed server response with an optional numeric code and a message.
 */
package com.welredor.android.debug

data class Error(
    val code: Int?,
    val message: String
) : ServerResponse {
    override val statusString: String = "Failed"
}
