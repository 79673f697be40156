/*
 * Hides the soft keyboard from the given view's window; a missing input method manager makes it a
 * no-op.
 */
@file:JvmName("KeyboardUtilsKt")

package co.selrania.android.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun hideKeyboard(view: View) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}
