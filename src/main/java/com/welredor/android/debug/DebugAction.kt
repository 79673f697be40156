/*
 * Common contract for every debug action: each one carries the Date it happened.
 */
package com.welredor.android.debug

import java.util.Date

interface DebugAction {
    val time: Date
}
