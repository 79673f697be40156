/*
 * Shows one artist's performances as a list with a header for each edition date, or an empty-state
 * container when the artist can't be found or has no performances. onCreate gets three data
 * providers and reads the artist id from the arguments. onViewCreated then looks up the artist and
 * calls setCollection, which builds the groups and attaches the adapter and layout manager. It
 * uses the returned groups to choose where the list starts scrolled. Tapping an item builds a URI
 * for the artist screen and opens it through CoreApp.
 */
package com.briterio.performers.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.android.collections.bindable.adapters.grouped.BindableGroupedRecycleViewAdapter
import co.selrania.android.collections.bindable.adapters.grouped.Group
import co.selrania.android.collections.collections.observable.ArrayListObservable
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.unpackLazyList
import com.briterio.base.view.CoreFragment
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.R
import com.briterio.performers.databinding.PerformersArtistPerformanceListFragmentBinding
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.performers.view.ArtistViewPerformanceData
import dev.chrisbanes.insetter.Insetter

/**
 * Lists the performances of a single artist, grouped per edition date.
 */
class ArtistPerformersListFragment : CoreFragment(R.layout.performers_artist_performance_list_fragment) {

    private lateinit var binding: PerformersArtistPerformanceListFragmentBinding

    private lateinit var artistDataProvider: ArtistDataProvider
    private lateinit var favoritesDataProvider: FavoritesDataProvider
    private lateinit var editionDataProvider: EditionDataProvider

    private var artistId: String? = null

    companion object {
        private const val ARG_ARTIST_ID = "Arg.ArtistId"

        /**
         * Puts the id in the arguments bundle so that onCreate can read it back, including when
         * the fragment is recreated; a fragment built without this has a null artistId and shows
         * the empty state.
         */
        fun forArtist(artistId: String) = ArtistPerformersListFragment().apply {
            arguments = bundleOf(
                ARG_ARTIST_ID to artistId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        artistDataProvider =
            DataProviders.from(requireContext()).get(ArtistDataProvider::class.java)
        favoritesDataProvider =
            DataProviders.from(requireContext()).get(FavoritesDataProvider::class.java)
        editionDataProvider =
            DataProviders.from(requireContext()).get(EditionDataProvider::class.java)

        artistId = arguments?.getString(ARG_ARTIST_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchContext = "stage"
        binding = PerformersArtistPerformanceListFragmentBinding.bind(view)

        // A null id or an unknown artist both lead to the run branch below, which shows the empty
        // container.
        val artist = artistId?.let { artistDataProvider.getArtist(it) }

        artist?.performances?.unpackLazyList()?.let { performances ->
            if (performances.isNotEmpty()) {
                binding.emptyContainer.visibility = View.GONE
                binding.lineupView.visibility = View.VISIBLE


                // setCollection attaches the layout manager and adapter to lineupView, so it must
                // run before the scroll code below uses the list.
                val groups = setCollection(performances)

                // During the festival, scroll to the first day that hasn't ended yet
                editionDataProvider.edition?.let {
                    if (it.currentState == Edition.State.DURING) {
                        // A flat adapter position in which each group takes one header row plus
                        // one row per child. For example, with groups of 3 and 2 performances, the
                        // second header is at 1 + 3 = 4.
                        var currentPosition = 0
                        for (group in groups) {
                            // Scrolls to the header of the first group whose end time is still
                            // ahead. If every group has ended, the loop finishes without
                            // scrolling.
                            if (group.header.getEndMillis() > System.currentTimeMillis()) {
                                binding.lineupView.scrollToPosition(currentPosition)
                                break
                            }
                            currentPosition += 1 + group.childs.toList().size
                        }
                    }
                }
            } else {
                binding.emptyContainer.visibility = View.VISIBLE
                binding.lineupView.visibility = View.GONE
            }
        } ?: run {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.lineupView.visibility = View.GONE
        }

        // Pads the toolbar by the top system inset and the list by the bottom inset so that
        // neither is drawn under the system bars.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.lineupView.updatePadding(bottom = insets.systemWindowInsetBottom)
        }

        // With no artist the title is set to null, so it shows nothing.
        binding.txtToolbarTitle.text = artist?.name

        with(binding.toolbar) {
            inflateMenu(com.briterio.base.R.menu.search_menu)
            // The fragment itself is passed as the menu click listener, so clicks on the inflated
            // search menu are handled by the fragment.
            setOnMenuItemClickListener(this@ArtistPerformersListFragment)
        }
    }

    private fun setCollection(
        collection: List<Performance>
    ): List<Group<EditionDate, ArrayListObservable<ArtistViewPerformanceData>>> {

        // Sorting by start_time before groupBy keeps each date's performances in start order,
        // because groupBy preserves encounter order. Dates that findEditionDate can't resolve are
        // skipped along with their performances. The remaining groups are then ordered by the
        // header's start time.
        @OptIn(ExperimentalStdlibApi::class)
        val groups = collection
            .map { ArtistViewPerformanceData(it) }
            .sortedBy { performance -> performance.performance.start_time }
            .groupBy { it.performance.date_id.toString() }
            .let { grouped ->
                buildList {
                    for ((dateId, performances) in grouped) {
                        val editionDate = editionDataProvider.findEditionDate(dateId)
                            ?: continue

                        add(Group(editionDate, ArrayListObservable(performances)))
                    }
                }
            }
            .sortedBy { it.header.getStartMillis() }

        val adapter = BindableGroupedRecycleViewAdapter(
            requireContext(),
            R.layout.performers_artist_performance_list_li_sectionheader,
            R.layout.performers_artist_performance_list_li_item,
            ArrayListObservable(groups)
        )

        // When the clicked item isn't an ArtistViewPerformanceData, the safe cast yields null and
        // nothing is opened. Otherwise the URI points at the artist, carries the performance id,
        // and asks to keep the menu selection and show a back button.
        adapter.setItemClickListener { view, i ->
            adapter.getChildItem(i)
                .let { it as? ArtistViewPerformanceData }
                ?.performance
                ?.let { performance ->
                    CoreApp.from(view.context)
                        .uriBuilder
                        .setPath("artists/${performance.artist_id}")
                        .setParam("performanceId", "${performance.id}")
                        .setParam("keep_current_menu_selection", "true")
                        .setParam("showBackButton", "true")
                        .build()
                }?.let {
                    CoreApp.from(view.context)
                        .open(view.context, it)
                }
        }

        binding.lineupView.layoutManager = LinearLayoutManager(requireContext())

        binding.lineupView.adapter = adapter

        return groups
    }

}
