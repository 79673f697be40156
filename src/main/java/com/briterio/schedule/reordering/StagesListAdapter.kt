/*
 * RecyclerView adapter for the reorder overlay. Each row shows a stage name, an optional drag
 * handle and a checkbox for including the stage. Touching the handle asks the OnStartDragListener
 * to start a drag. Moves swap entries in the shared items list and save the full stage id order to
 * UserPreferences. Checkbox changes update the excluded stage ids loaded from UserPreferences at
 * construction and save them back. Both kinds of change report the current list to
 * OnStageReorderedListener.
 */
package com.briterio.schedule.reordering

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.performers.model.database.entity.Stage
import com.briterio.schedule.R
import com.briterio.schedule.databinding.ScheduleLiStageBinding
import java.util.Collections

class StagesListAdapter(
        private val context: Context,
        private val items: MutableList<Stage>,
        private val dragStartListener: OnStartDragListener,
        private val isReorderEnabled: Boolean
) : RecyclerView.Adapter<StagesListAdapter.ItemViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Loaded once, so exclusions written to preferences elsewhere after construction are not seen
     * here.
     */
    private var excludedStageList: MutableList<String> = UserPreferences.getExcludedScheduleStages(context).toMutableList()

    var onStageReorderedListener: OnStageReorderedListener? = null

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.schedule_li_stage, parent, false)
        return ItemViewHolder(view)
    }

    
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val stage = items[position]
        holder.binding.txtTitle.text = stage.name?.trim()

        // Start a drag whenever the handle view is touched
        holder.binding.handle.visibility = if(isReorderEnabled) View.VISIBLE else View.GONE
        if(isReorderEnabled) {
            // The listener returns false so the touch is not consumed; the drag starts on
            // ACTION_DOWN only.
            holder.binding.handle.setOnTouchListener { _, event ->
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder)
                }
                false
            }
        }


        // Removing the old listener first stops a recycled holder from reporting the previous
        // stage when isChecked is set.
        holder.binding.checkboxIncludeStage.setOnCheckedChangeListener(null)
        holder.binding.checkboxIncludeStage.isChecked = !excludedStageList.contains(stage.getId())
        holder.binding.checkboxIncludeStage.setOnCheckedChangeListener { compoundButton, isChecked ->

            if(isChecked) excludedStageList.remove(stage.getId()) else excludedStageList.add(stage.getId())
            UserPreferences.setExcludedScheduleStages(compoundButton.context, excludedStageList)

            notifyListener()
        }

    }

    
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the in-memory list changes here; neither preferences nor the listener are updated.
     */
    override fun onItemDismiss(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {

        // Positions are clamped to the last index. With 4 items, a toPosition of 5 becomes 3.
        val toPos = toPosition.coerceAtMost(items.size - 1)
        val fromPos = fromPosition.coerceAtMost(items.size - 1)

        Collections.swap(items, fromPos, toPos)
        notifyItemMoved(fromPos, toPos)

        // Put stages in UserPreferences
        val stageIds = items.map { it.getId() }.toTypedArray()
        // The whole order is saved after every single move, not just when the drag ends.
        UserPreferences.setOrderedScheduleStages(context, stageIds)

        // Notify listener
        notifyListener()

        return true
    }

    private fun notifyListener() {
        onStageReorderedListener?.onOrderedStageListChanged(items)
    }

    
    /**
     * Highlights the row in light gray while it is selected and clears the background afterwards.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {
        val binding: ScheduleLiStageBinding = ScheduleLiStageBinding.bind(itemView)

        override fun onItemSelected() {
            binding.root.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            binding.root.setBackgroundColor(0)
        }
    }

    /**
     * Receives the adapter's own mutable list rather than a copy, so any change the receiver makes
     * alters the rows the adapter shows.
     */
    interface OnStageReorderedListener {
        fun onOrderedStageListChanged(stages: MutableList<Stage>)
    }
}
