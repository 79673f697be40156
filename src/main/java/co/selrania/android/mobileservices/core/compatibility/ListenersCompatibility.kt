/*
 * Adapts the library's success and failure listener interfaces into Google Play services task
 * listeners that forward each callback unchanged.
 */
package co.selrania.android.mobileservices.core.compatibility

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

fun <TResult> MSOnSuccessListener<TResult>.asGMS() = OnSuccessListener<TResult> {
    onSuccess(it)
}

fun MSOnFailureListener.asGMS() = OnFailureListener {
    onFailure(it)
}
