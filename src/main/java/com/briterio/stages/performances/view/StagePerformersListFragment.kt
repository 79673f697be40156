/*
 * Shows one stage's performances as a list grouped by festival day, with a day header above each
 * day's items. forStage puts the stage id in the arguments, and onCreate reads it back along with
 * the data providers. onViewCreated then loads that stage's performances, switches between the
 * empty view and the list, and has setCollection build the groups and install the adapter. While
 * the edition is running, the list scrolls to the first day that has not ended yet. Tapping a
 * performance opens that artist's screen through the app's URI routing.
 */
package com.briterio.stages.performances.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.android.collections.bindable.adapters.grouped.BindableGroupedRecycleViewAdapter
import co.selrania.android.collections.bindable.adapters.grouped.Group
import co.selrania.android.collections.collections.observable.ArrayListObservable
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.performers.view.ArtistViewPerformanceData
import com.briterio.stages.R
import com.briterio.stages.databinding.StagesPerformanceListFragmentBinding
import dev.chrisbanes.insetter.Insetter

class StagePerformersListFragment : CoreFragment(R.layout.stages_performance_list_fragment) {
    companion object {
        private const val ARG_STAGE_ID = "stageId"
        /**
         * The id goes into the arguments bundle, so it is still there when the system recreates
         * the fragment; onCreate reads it back.
         */
        fun forStage(stageId: String): StagePerformersListFragment {
            return StagePerformersListFragment().apply {
                arguments = bundleOf(ARG_STAGE_ID to stageId)
            }
        }
    }

    private lateinit var binding: StagesPerformanceListFragmentBinding
    private lateinit var artistDataProvider: ArtistDataProvider
    private lateinit var favoritesDataProvider: FavoritesDataProvider
    private lateinit var editionDataProvider: EditionDataProvider
    private lateinit var stageDataProvider: StageDataProvider

    /**
     * Stays null when the fragment was created without arguments; onViewCreated then shows the
     * empty view and leaves the title blank.
     */
    private var stageId: String? = null

    /**
     * The providers are looked up through requireContext(), so this runs only once the fragment is
     * attached; every later method relies on these lateinit fields being set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        artistDataProvider =
            DataProviders.from(requireContext()).get(ArtistDataProvider::class.java)
        favoritesDataProvider =
            DataProviders.from(requireContext()).get(FavoritesDataProvider::class.java)
        editionDataProvider =
            DataProviders.from(requireContext()).get(EditionDataProvider::class.java)
        stageDataProvider =
            DataProviders.from(requireContext()).get(StageDataProvider::class.java)
        arguments?.let {
            stageId = it.getString(ARG_STAGE_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchContext = "stage"
        binding = StagesPerformanceListFragmentBinding.bind(view)

        // A null stage id gives null here, which isNullOrEmpty treats the same as a stage with no
        // performances.
        val performances = stageId?.let { artistDataProvider.getPerformancesByStage(it) }
        if (performances.isNullOrEmpty()) {
            binding.emptyContainer.isVisible = true
            binding.lineupView.isVisible = false
        } else {
            binding.emptyContainer.isVisible = false
            binding.lineupView.isVisible = true

            // setCollection must run after binding is assigned, because it attaches the adapter to
            // lineupView; it returns the groups in the order the adapter shows them.
            val group = setCollection(performances)
            val edition = editionDataProvider.edition
            if (edition?.currentState == Edition.State.DURING) {
                // Scroll to the first day that hasn't ended yet (each group is its header plus its children)
                var offset = 0
                for(group in group) {
                    if (group.header.getEndMillis() > System.currentTimeMillis()) {
                        binding.lineupView.scrollToPosition(offset)
                        break
                    }
                    // For example, if the first day had 3 performances and has already ended,
                    // offset becomes 4, which is the adapter position of the second day's header.
                    offset += group.childs.size() + 1
                }
            }
        }

        // The toolbar gets padded by the top system inset and the list by the bottom one, so
        // neither sits under the system bars.
        Insetter.setOnApplyInsetsListener(view) { _, windowInsets, _ ->
            binding.toolbar.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            binding.lineupView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
        // The title becomes null when the stage id is missing or the stage cannot be found.
        binding.txtToolbarTitle.text = stageId?.let {
            stageDataProvider.find(it)?.name
        }
        binding.toolbar.inflateMenu(com.briterio.base.R.menu.search_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    private fun setCollection(collection: List<Performance>): List<Group<EditionDate, ArrayListObservable<ArtistViewPerformanceData>>> {
        // Performances are sorted by start time before grouping, so each day's children come out
        // in chronological order; the linked map keeps days in the order they first appear.
        val sorted = collection.map { ArtistViewPerformanceData(it) }.sortedBy { it.performance.start_time }
        val map = linkedMapOf<String, ArrayList<ArtistViewPerformanceData>>()
        for (p in sorted) {
            // Performances are grouped by their date id, converted to a string so it can be passed
            // to findEditionDate as the lookup key.
            val id = p.performance.date_id.toString()
            map
                .getOrPut(id) { ArrayList() }
                .add(p)
        }
        val groups: MutableList<Group<EditionDate, ArrayListObservable<ArtistViewPerformanceData>>> =
            mutableListOf()
        for (e in map) {
            val editionDateId = e.key
            val group = e.value
            val date = editionDataProvider.findEditionDate(editionDateId)
            // If a date id has no matching EditionDate, that day's performances are dropped from
            // the list.
            if (date != null) {
                groups.add(Group(date, ArrayListObservable(group)))
            }
        }
        // Days are ordered by their start time rather than by insertion order, which is what the
        // position offsets in onViewCreated count through.
        val list = groups.sortedBy {
            it.header.getStartMillis()
        }

        val lineupAdapter = BindableGroupedRecycleViewAdapter(
            requireContext(),
            R.layout.stages_performance_list_li_sectionheader,
            R.layout.stages_performance_list_li_item,
            ArrayListObservable(list)
        )

        // i is passed to getChildItem; only ArtistViewPerformanceData items that carry a
        // performance open anything.
        lineupAdapter.setItemClickListener { view, i ->

            val data = lineupAdapter.getChildItem(i)

            if (data is ArtistViewPerformanceData) {
                data.performance?.let { performance ->
                    val app = CoreApp.from(view.context)
                    // The route points at the performance's artist and adds the performance id
                    // plus the tracking, menu-selection and back-button flags.
                    app.open(
                        view.context,
                        app.uriBuilder
                            .setPath("artists/${performance.artist_id}")
                            .setParam("tracking", "schedule")
                            .setParam("performanceId", "${performance.id}")
                            .setParam("keep_current_menu_selection", "true")
                            .setParam("showBackButton", "true")
                            .build()
                    )
                }
            }
        }

        binding.lineupView.layoutManager = LinearLayoutManager(requireContext())
        binding.lineupView.adapter = lineupAdapter
        return list
    }

    /**
     * Pairs a string id with an EditionDate.
     */
    data class ScheduleListGroup(
        val id: String,
        val editionDate: EditionDate
    )
}
