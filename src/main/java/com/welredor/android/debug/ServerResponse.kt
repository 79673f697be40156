/*
 * Gives a status text for the server reply to a published identity.
 */
package com.welredor.android.debug

interface ServerResponse {
    val statusString: String
}
