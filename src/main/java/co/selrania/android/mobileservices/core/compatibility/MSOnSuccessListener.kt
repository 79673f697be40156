/*
 * Declares a callback that receives an operation's result; it is contravariant in the result type.
 */
package co.selrania.android.mobileservices.core.compatibility

interface MSOnSuccessListener<in TResult> {

    fun onSuccess(result: TResult)

}
