package co.selrania.android.ui.util

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.Toast

/**
 * Shows a hint (e.g. the content description of an icon button) in a toast near the view on long press.
 */
object CheatSheet {

    @JvmStatic
    fun setup(view: View, text: CharSequence) {
        view.setOnLongClickListener { show(it, text) }
    }

    private fun show(view: View, text: CharSequence): Boolean {
        if (text.isEmpty()) return false

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val screenWidth = view.resources.displayMetrics.widthPixels
        val centerX = location[0] + view.width / 2

        // Below the view, or above it when the view sits in the lower half of the window
        val toast = Toast.makeText(view.context, text, Toast.LENGTH_SHORT)
        if (location[1] + view.height / 2 < frame.height() / 2) {
            toast.setGravity(Gravity.TOP or Gravity.END, screenWidth - centerX, location[1] - frame.top + view.height)
        } else {
            toast.setGravity(Gravity.BOTTOM or Gravity.END, screenWidth - centerX, frame.bottom - location[1])
        }
        toast.show()
        return true
    }
}
