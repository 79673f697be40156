/*
 * Shows a filterable list of map categories inside an inflated layout and can animate in and out
 * as a small popup. setup() sorts and filters the categories, installs the adapter and sets the
 * RecyclerView's height. It must come after onFinishInflate, which creates the RecyclerView. The
 * show and hide animations scale and fade the view over 150 ms around a pivot near its top-right
 * corner.
 */
package com.briterio.fullmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import com.briterio.fullmap.R
import com.briterio.fullmap.view.adapter.CategoryFilterAdapter
import com.briterio.pois.model.database.entity.Category

class CategoryFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: CategoryFilterAdapter? = null

    /**
     * Returns true only when at least one category survives the filter, so callers can tell
     * whether there is anything to show.
     */
    fun setup(categories: List<Category>): Boolean {

        // Apply adapter
        val mapCategories = categories
            .sortedWith(compareBy({ it.priority }, { it.name }))
            .filter { it.showMarker && it.type == "poi" }
        val adapter = CategoryFilterAdapter(context = context, categories = mapCategories)

        mAdapter = adapter
        mRecyclerView?.adapter = adapter

        // Resize the RecyclerView to the correct height
        val viewHeight = (ScreenUtils.getHeightPx(context) - ScreenUtils.dp2px(context, 72f))
        // Each row is taken as 48 dp, capped at the screen height minus 72 dp. For example, 3
        // items give 144 dp unless the cap is smaller, and no items give a height of 0.
        val recyclerViewHeight = viewHeight.coerceAtMost(adapter.itemCount * ScreenUtils.dp2px(context, 48f))
        // The !! throws if setup runs before onFinishInflate has found the list.
        val layoutParams = mRecyclerView!!.layoutParams
        layoutParams.height = recyclerViewHeight.toInt()
        mRecyclerView!!.layoutParams = layoutParams

        return !mapCategories.isEmpty()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.fullmap_view_filter, this, true)
        mRecyclerView = findViewById(R.id.listview)
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Scale is reset to 1 but alpha is not. INVISIBLE keeps the view's layout space, unlike GONE.
     */
    fun runHideAnimation() {
        visibility = View.VISIBLE
        scaleX = 1f
        scaleY = 1f

        ViewCompat.animate(this@CategoryFilterView)
            .scaleX(0.85f)
            .scaleY(0.85f)
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setStartDelay(0)
            .setDuration(150)
            .withEndAction { visibility = View.INVISIBLE }
    }

    fun runShowAnimation() {
        // The pivot sits at 95% of the width and 5% of the height, near the top-right corner.
        // Before layout, width and height are 0, so the pivot falls at the origin.
        ViewCompat.setPivotX(this@CategoryFilterView, width * 0.95f)
        ViewCompat.setPivotY(this@CategoryFilterView, height * 0.05f)

        visibility = View.VISIBLE
        scaleX = 0.85f
        scaleY = 0.85f
        alpha = 0f

        ViewCompat.animate(this@CategoryFilterView)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator())
            .setStartDelay(0)
            .setDuration(150)
    }

}
