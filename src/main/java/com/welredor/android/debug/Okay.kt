/*
 * Singleton success response whose status string is always Succeeded.
 */
package com.welredor.android.debug

object Okay : ServerResponse {
    override val statusString: String = "Succeeded"
}
