package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A SwipeRefreshLayout that only allows the refresh gesture while the first RecyclerView child,
 * laid out by a LinearLayoutManager, shows its first item completely.
 */
class FeedSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {
    /**
     * Returning true blocks the refresh gesture. Refresh is allowed only when the first item of
     * the first RecyclerView child is fully visible.
     */
    override fun canChildScrollUp(): Boolean {
        val childOfType = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView }
        val recyclerView = childOfType as RecyclerView?
        val layoutManager = recyclerView?.layoutManager
        // If there is no RecyclerView child, no layout manager, or a layout manager that is not
        // linear, refresh is blocked.
        if (layoutManager !is LinearLayoutManager) return true
        else if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) return false
        else return true
    }
}
