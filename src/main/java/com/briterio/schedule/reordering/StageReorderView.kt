/*
 * Overlay that lists the stages performing on a day so the user can reorder them and choose which
 * ones to include. onFinishInflate must run before setCurrentDay, because setup relies on the
 * RecyclerView found there. Each setCurrentDay call rebuilds the adapter and the drag helper from
 * the data provider, then reattaches the stored reorder listener. StagesListAdapter starts drags
 * through onStartDrag on this view. The show and hide animations scale and fade the view around a
 * pivot near its top right corner.
 */
package com.briterio.schedule.reordering

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import com.briterio.base.model.provider.DataProviders
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.schedule.R

class StageReorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyle, defStyleRes), OnStartDragListener {

    /**
     * Read only when setup builds the adapter, so a change takes effect on the next setCurrentDay.
     */
    var isReorderEnabled = true

    private var mDayId: Int = 0
    private var mRecyclerView: RecyclerView? = null

    private var mAdapter: StagesListAdapter? = null
    private var mItemTouchHelper: ItemTouchHelper? = null

    private var mOnStageReorderedListener: StagesListAdapter.OnStageReorderedListener? = null

    /**
     * Kept in a field so that setup can hand it to each new adapter.
     */
    fun setOnStageReorderedListener(listener: StagesListAdapter.OnStageReorderedListener?) {
        mOnStageReorderedListener = listener
        mAdapter?.onStageReorderedListener = listener
    }

    fun setCurrentDay(dayId: Int, tagsFilter: String?, filterMode: String?) {
        mDayId = dayId
        setup(tagsFilter, filterMode)
    }

    private fun setup(tagsFilter: String?, filterMode: String?) {
        val stageList = DataProviders.from(context)
                .get(StageDataProvider::class.java)
                .findAllWithPerformanceForDay(mDayId, tagsFilter, filterMode, true)
                .toMutableList()
        mAdapter = StagesListAdapter(context, stageList, this, isReorderEnabled)
        mRecyclerView?.adapter = mAdapter
        // The list shows 48dp per row but never grows taller than the screen minus 72dp. For
        // example, with a 2000px screen at density 2, the cap is 2000-144=1856, and 5 rows give
        // min(1856, 480) = 480px.
        val height = (ScreenUtils.getHeightPx(context) - ScreenUtils.dp2px(context, 72f)).coerceAtMost(mAdapter!!.itemCount * ScreenUtils.dp2px(context, 48f))
        mRecyclerView!!.layoutParams = mRecyclerView!!.layoutParams.also { it ->
            it.height = height.toInt()
        }


        // A new helper is attached on every setup, without detaching the one from the previous
        // call.
        val callback = SimpleItemTouchHelperCallback(mAdapter as ItemTouchHelperAdapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(mRecyclerView)


        mOnStageReorderedListener?.let {
            mAdapter?.onStageReorderedListener = it
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val from = LayoutInflater.from(context)
        from.inflate(R.layout.schedule_view_reorder, this, true)


        mRecyclerView = findViewById(R.id.list_allstages)
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
    }


    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper!!.startDrag(viewHolder)
    }


    /**
     * Starts from full scale, but alpha is not reset, and the view becomes INVISIBLE only after
     * the shrink and fade end.
     */
    fun runHideAnimation() {
        visibility = View.VISIBLE
        scaleX = 1.0f
        scaleY = 1.0f
        ViewCompat.animate(this).apply {
            scaleX(0.85f)
            scaleY(0.85f)
            alpha(0f)
            interpolator = AccelerateInterpolator()
            startDelay = 0
            duration = 150
        }.withEndAction {
            visibility = View.INVISIBLE
        }
    }

    fun runShowAnimation() {
        // The pivot sits at 95% of the width and 5% of the height, so the view grows out of the
        // top right corner.
        ViewCompat.setPivotX(this@StageReorderView, this@StageReorderView.width.toFloat() * 0.95f)
        ViewCompat.setPivotY(this@StageReorderView, this@StageReorderView.height.toFloat() * 0.05f)
        visibility = View.VISIBLE
        scaleX = 0.85f
        scaleY = 0.85f
        alpha = 0f
        ViewCompat.animate(this@StageReorderView).apply {
            scaleX(1.0f)
            scaleY(1.0f)
            alpha(1.0f)
            interpolator = DecelerateInterpolator()
            startDelay = 0
            duration = 150
        }
    }
}
