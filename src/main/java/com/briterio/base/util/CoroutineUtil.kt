/*
 * Once a job ends, by success, failure or cancellation, launches the callback on the main
 * dispatcher in a new scope.
 */
package com.briterio.base.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Job.invokeOnMainAfterCompletion(callback: () -> Unit) {
    invokeOnCompletion {
        CoroutineScope(Dispatchers.Main).launch {
            callback()
        }
    }
}
