/*
 * Combines success and failure callbacks in one interface, and adds a companion extension that
 * registers both callbacks on a Google Play services Task.
 */
package co.selrania.android.mobileservices.core.compatibility

import com.google.android.gms.tasks.Task

interface MSSimpleTask<in T> {

    fun onSuccess(result: T)

    fun onFailure(exception: Exception)

    companion object {

        // Returns the same object it was given, right after registering the listeners; its
        // callbacks fire later, once the task completes.
        fun <TaskType> Task<TaskType>.asMS(msSimpleTask: MSSimpleTask<TaskType>): MSSimpleTask<TaskType> {
            addOnSuccessListener {
                msSimpleTask.onSuccess(it)
            }
            addOnFailureListener {
                msSimpleTask.onFailure(it)
            }
            return msSimpleTask
        }

    }

}
