/*
 * Accepts error text to report; each implementation decides where it goes.
 */
package com.welredor.android.errorreporting

interface ErrorReporter {
    fun report(error: String)
}
