package com.briterio.lineup.performance.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import co.selrania.android.navigation.kotlin.FragmentExtras
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.analytics.Analytics
import com.briterio.base.view.CoreFragment
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.lineup.R
import com.briterio.lineup.databinding.LineupFragmentDayBinding
import com.briterio.lineup.performance.adapter.LineupStageAdapter
import com.briterio.performers.model.provider.ArtistDataProvider

/**
 * Shows one day's lineup as pages per stage, with a tab strip and an empty state.
 */
class LineupDayFragment: CoreFragment(R.layout.lineup_fragment_day) {
    private var binding: LineupFragmentDayBinding? = null

    private var dateId: Int? by FragmentExtras()
    private var stageId: Int? by FragmentExtras()
    private var tagsFilter: String? by FragmentExtras()
    private var filterMode: String? by FragmentExtras()

    private lateinit var artistDataProvider: ArtistDataProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        artistDataProvider = DataProviders.from(requireContext()).get(ArtistDataProvider::class.java)
    }

    val currentStageId: Int
        /**
         * Compute the current stage ID, based of the current item in the adapter
         *
         * @return id of the stage, else `-1` if not applicable (view not created
         * or displaying the first item)
         */
        get() {
            // Returns -1 until onViewCreated has set the binding.
            val binding = binding ?: return -1

            val pos: Int = binding.pager.currentItem

            var stageId = -1

            val adapter = binding.pager.adapter
            // Retrieve the offset ID from the adapter (-1 for the all-stages view, first in LTR, last in RTL)
            stageId = (adapter!! as LineupStageAdapter).findIdForIndex(pos)

            return stageId
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LineupFragmentDayBinding.bind(view).also { this.binding = it }

        /*
        On the RtL languages or device, the layout direction may be changed (RtL)
        */
        val layoutDirection = view.context.resources.configuration.layoutDirection

        val adapter = LineupStageAdapter(
            view.context,
            dateId ?: -1,
            tagsFilter,
            filterMode,
            layoutDirection
        )
        binding.pager.adapter = adapter
        val tabs = binding.tabs
        tabs.setupWithViewPager(binding.pager)

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // RTL starts on the last page, which is the "all stages" page.
            binding.pager.currentItem = adapter.count - 1
        }

        // analytics
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // In LTR, position 0 gives -1. In RTL with 3 stages, position 3 gives 3. Both are
                // the "all stages" page and are skipped by the range check.
                val stageIndex = position - adapter.itemOffset
                if (stageIndex < 0 || adapter.rawCount <= stageIndex) return
                val stage = adapter.getItem(stageIndex)
                stage?.let {
                    Analytics.getAnalytics().trackLineupSelectStage(
                        stage.id.toString(),
                        stage.name!!
                    )
                }
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })

        // selected stage ID
        // Retrieve the position of the requested stage, if it exists
        val pos = adapter.findIndexForId(stageId)
        // This runs after the RTL default, so a requested stage takes precedence.
        if (pos != -1) {
            binding.pager.currentItem = pos
        }

        // The count is either 1 or at least 3, so tabs are hidden only when there is a single
        // page.
        tabs.visibility =
            if (adapter.count < 3) View.GONE else View.VISIBLE

        // The empty state depends on the provider's lineup check, not on the number of stages.
        val hasLineup = artistDataProvider.hasLineup(dateId ?: -1, tagsFilter, filterMode)
        if(hasLineup) {
            binding.emptyContainer.visibility = View.GONE
            binding.pager.visibility = View.VISIBLE
        }
        else {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.pager.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Create a new instance of the fragment for the given day.
         *
         * @param date        day
         * @param stageID     id of stage on which to initially display the page, -1 for no effect
         * @param tagsFilter  tags filter, ignored when `null`
         * @param filterMode  filter mode, ignored when `null`
         * @return new instance
         */
        fun forDate(
            date: EditionDate,
            stageID: Int = -1,
            tagsFilter: String?,
            filterMode: String?
        ): LineupDayFragment {
            return LineupDayFragment().apply {
                // The stage defaults to -1, which matches no stage and so leaves the starting page
                // unchanged.
                dateId = date.id
                stageId = stageID
                // Null filters are not written, so those extras stay unset.
                tagsFilter?.let { this.tagsFilter = it }
                filterMode?.let { this.filterMode = it }
            }
        }
    }

}
