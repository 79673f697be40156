/*
 * Declares a callback that receives the exception from a failed operation.
 */
package co.selrania.android.mobileservices.core.compatibility

interface MSOnFailureListener {

    fun onFailure(exception: Exception)

}
