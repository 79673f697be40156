package com.briterio.lineup.performance.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import co.selrania.android.collections.collections.observable.CursorCollection
import com.briterio.base.model.provider.DataProviders
import com.briterio.lineup.R
import com.briterio.lineup.performance.view.PerformanceLineupView
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.entity.Stage
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.StageDataProvider
import java.util.Collections

/**
 * Pager with one "all stages" page plus one page per stage. In LTR, "all stages" is position 0 and
 * the stages sit at index + 1. In RTL, the stages are reversed and "all stages" is the last
 * position, with offset 0.
 */
class LineupStageAdapter(
    context: Context,
    private val dateId: Int,
    private val tagsFilter: String?,
    private val filterMode: String?,
    private val layoutDirection: Int,
) : PagerAdapter() {

    /**
     * The application context is kept, because the adapter outlives individual views.
     */
    private val context: Context = context.applicationContext
    private var stages: MutableList<Stage> = DataProviders.from(this.context).get(StageDataProvider::class.java).getAllStagesForDay(dateId, tagsFilter, filterMode).toMutableList()
    private val mSkipLineupStageSeparation: Boolean

    init {
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // The stages are reversed so that swiping reads right-to-left; page position then
            // equals stage index.
            Collections.reverse(stages)
        }
        // Only the exact resource value "true" merges all stages into a single page.
        mSkipLineupStageSeparation =
            "true" == this.context.resources.getString(R.string.skipLineupStageSeparation)
    }

    /**
     * Retrieve the index associated to the stage ID and inferred from the collection.
     *
     * @param stageId id
     * @return the index of the stage, -1 if not found
     */
    fun findIndexForId(stageId: Int?): Int {
        if (stageId != null) {
            // TODO Fix the reversed
            for (i in stages.indices) {
                // With 3 stages, the stage at index 2 is position 3 in LTR and position 2 in RTL.
                if (stages[i].id == stageId) return i + itemOffset   // pos = index + itemOffset
            }
        }
        return -1
    }

    /**
     * Retrieve the id of stage associated to the position
     *
     * @param position page position
     * @return the stage ID, -1 for the "all stages" page
     */
    fun findIdForIndex(position: Int): Int {
        // Callers must pass a valid page position; stage positions map back through itemOffset.
        return if (isFirstItem(position)) -1 else stages[position - itemOffset].id
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = PerformanceLineupView(container.context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        container.addView(view, layoutParams)

        val collection: CursorCollection<Performance> = if (isFirstItem(position)) {
            DataProviders.from(container.context).get(ArtistDataProvider::class.java).getLineup(
                dateId, tagsFilter, filterMode
            )
        } else {
            DataProviders.from(container.context).get(ArtistDataProvider::class.java).getLineup(
                dateId,
                stages[position - itemOffset].id,
                tagsFilter,
                filterMode
            )
        }

        view.setCollection(collection, isFirstItem(position))

        return view
    }

    private fun isFirstItem(position: Int): Boolean = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        // In RTL the "all stages" page is the last position, count - 1.
        position == count - 1
    } else {
        position == 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as View))
        // The page's cursor collection is closed when it is destroyed. Exceptions from closing are
        // ignored so that teardown continues.
        try {
            val view = (obj as? PerformanceLineupView)
            view?.collection?.close()
        } catch (e: Exception) {
        }
    }

    override fun getCount(): Int {
        val rawCount = stages.size
        // Three stages give 4 pages. A single stage, or the skip flag, gives only the "all stages"
        // page, which is position 0 in both directions.
        return if (rawCount == 1 || this.mSkipLineupStageSeparation) {
            1
        } else rawCount + 1
   }

    /**
     * Retrieve the raw number of stages without the first page.
     *
     * @return the number of stages
     */
    val rawCount: Int
        get() = stages.size

    /**
     * Retrieve the stage given a position (excluding the "all stages" position).
     *
     * @param index 0-index of the stage, without the 1st page "all stages".
     * @return stage, `null` if the index is invalid
     */
    fun getItem(index: Int): Stage? {
        // Takes a stage index, not a page position.
        return if (index < 0 || index >= rawCount) null else stages[index]
    }

    override fun getPageTitle(position: Int): String {
        return if (isFirstItem(position)) {
            context.resources.getString(com.briterio.base.R.string.lineup_tab_all_stages)
        } else {
            val stage: Stage? = stages[position - itemOffset]
            // A blank fallback keeps a tab title when the stage has no name.
            stage?.name ?: "   "
        }
    }

    /**
     * Retrieve the offset of the cursor position compared to the stage index.
     *
     * @return the offset
     */
    val itemOffset: Int
        get() = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 0 else 1

}
