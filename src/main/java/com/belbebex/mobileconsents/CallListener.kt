/*
 * Contract for delivering either a result of type T or an IOException.
 */
package com.belbebex.mobileconsents

import java.io.IOException

interface CallListener<T> {
    fun onSuccess(result: T)

    fun onFailure(error: IOException)
}
