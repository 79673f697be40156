/*
 * Feeds a RecyclerView one flat item list: performances first, then stage hosts, then stages, each
 * mapped to its own view type by position. Binding copies each entry's time span and stage
 * category index onto its item view. Performances keep their own times, stage hosts are clipped to
 * the time window, and stages span the whole window. stageIndexes maps stage ids to category
 * indices and stageColors maps them to colours; an unmapped stage gets index -1. Null lists count
 * as empty.
 */
package com.briterio.schedule.view.scheduleview

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.entity.Stage
import com.briterio.schedule.R
import com.briterio.schedule.view.PerformanceView
import com.briterio.schedule.view.StageView
import com.briterio.stagehosts.entity.StageHost

class ScheduleAdapter(
        private val isHorizontal: Boolean,
        private val stageIndexes: Map<Int, Int>,
        private val stageColors: Map<Int, Int>,
        private val date: EditionDate?,
        private val performances: List<Performance>?,
        private val stages: List<Stage>?,
        private val stageHosts: List<StageHost>?,
        private val timeWindow: Pair<Long, Long>?
) : RecyclerView.Adapter<MyViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * Performance positions return the performance id; stage host and stage positions fall through
     * to the default, which RecyclerView.Adapter defines as NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return if (performances != null && performances.size > position) {
            performances[position]?.id?.toLong() ?: super.getItemId(position)
        } else {
            super.getItemId(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Position ranges follow the list order. With 3 performances, 2 stage hosts and 4
            // stages, positions 0–2 are performances, 3–4 stage hosts and 5–8 stages; position 6
            // gives 6 − 3 = 3, which is not below 2, so it is a stage.
            position < (performances?.size ?: 0) -> TYPE_PERFORMANCE
            position - (performances?.size ?: 0) < (stageHosts?.size ?: 0) -> TYPE_STAGEHOST
            else -> TYPE_STAGE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        return when (viewType) {
            TYPE_PERFORMANCE -> {
                // Only performances have a vertical layout; stage hosts and stages always inflate
                // the horizontal one.
                val view = if (isHorizontal) {
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.schedule_view_performance_horizontal, viewGroup, false)
                } else {
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.schedule_view_performance_vertical, viewGroup, false)
                }

                MyViewHolder(view)
            }

            TYPE_STAGEHOST -> {
                MyViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.schedule_view_stagehost_horizontal, viewGroup, false))
            }

            TYPE_STAGE -> {
                MyViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.schedule_view_stage_horizontal, viewGroup, false))
            }

            else -> throw Exception("Invalid viewtype: $viewType")
        }
    }

    override fun onBindViewHolder(vh: MyViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_PERFORMANCE && performances != null && date != null) {
            performances[position]?.let { performance ->
                val view = vh.itemView as PerformanceView
                view.startTime = performance.startMillis
                view.endTime = performance.endMillis
                view.visibility = View.VISIBLE

                // A mapped stage id binds the view and leaves through the non-local return. An
                // unmapped one hides the view but keeps its slot. A missing stage id leaves the
                // view visible and unbound. Both of the last two cases fall through to category
                // -1.
                performance.stage_id?.let { stageId ->
                    stageIndexes[stageId.toInt(10)]?.let { index ->
                        view.visibility = View.VISIBLE
                        view.categoryIndex = index
                        view.bind(performance, stageColors[stageId.toInt(10)] ?: 0, date, isHorizontal)
                        return
                    }

                    view.visibility = View.INVISIBLE
                }

                view.categoryIndex = -1
            }
        } else if (type == TYPE_STAGEHOST && stageHosts != null) {
            // Indexes into stageHosts by subtracting the performance count from the position.
            stageHosts[position - (performances?.size ?: 0)]?.let { stageHost ->
                val view = vh.itemView as StageHostView
                view.bind(stageHost)
                // Unlike the performance branch, a non-numeric stage id gives -1 here instead of
                // being parsed as a key.
                view.categoryIndex = stageHost.stage_id?.toIntOrNull()?.let { stageIndexes[it] } ?: -1
                // Clips to the window: with a window of 1000..5000, a host spanning 500..6000 gets
                // 1000..5000. Without a window both limits fall back to 0.
                view.startTime = stageHost.startMillis.coerceAtLeast(timeWindow?.first ?: 0)
                view.endTime = stageHost.endMillis.coerceAtMost(timeWindow?.second ?: 0)
            }
        } else if (type == TYPE_STAGE && stages != null) {
            // Subtracts both earlier list sizes; position 6 in the example above gives stages[1].
            stages[position - (performances?.size ?: 0) - (stageHosts?.size ?: 0)]?.let { stage ->
                val stageIndex = stageIndexes[stage.id]
                val view = vh.itemView as StageView
                view.categoryIndex = stageIndex ?: -1
                // A stage covers the whole time window.
                view.startTime = timeWindow?.first ?: 0
                view.endTime = timeWindow?.second ?: 0
                view.bind(stage)
            }
        }
    }

    override fun getItemCount(): Int {
        // Sum of the three lists, with nulls counting as zero; it must match the ranges used in
        // getItemViewType.
        return (performances?.size ?: 0) + (stageHosts?.size ?: 0) + (stages?.size ?: 0)
    }

    companion object {
        /**
         * The view type ids only need to differ from each other; onCreateViewHolder throws on any
         * other value.
         */
        private const val TYPE_PERFORMANCE = 1
        private const val TYPE_STAGEHOST = 2
        private const val TYPE_STAGE = 3
    }
}
