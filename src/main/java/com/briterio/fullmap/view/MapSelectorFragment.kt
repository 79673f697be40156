package com.briterio.fullmap.view

import android.os.Bundle
import android.view.View
import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.fullmap.R
import com.briterio.fullmap.databinding.FullmapActivityBinding
import com.briterio.fullmap.model.provider.MapOptionsProvider

/**
 * The map screen: its toolbar with the category filter button and the choice between the map and the
 * heat-map, holding the [MapFragment] of the map (arguments Arguments.MapID, Arguments.PoiID, Arguments.UserPoiID).
 */
class MapSelectorFragment : CoreFragment(R.layout.fullmap_activity) {

	private lateinit var binding: FullmapActivityBinding

	private val mapFragment: MapFragment?
		get() = childFragmentManager.findFragmentById(R.id.fragment_container) as? MapFragment

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FullmapActivityBinding.bind(view)

		val mapId = arguments?.getString(MapFragment.ARG_MAP_ID)
		val map = DataProviders.from(requireContext()).get(MapOptionsProvider::class.java).getMap(mapId)
		binding.toolbar.title = map?.name

		// Shown by the map fragment when the map has categories to filter
		binding.btnFilterCategories.visibility = View.GONE

		// The heat-map layer needs Google services
		val hasHeatMap = MSCore.servicesHostMode == MSHostMode.GOOGLE_SERVICES && CoreApp.from(requireContext()).hasHeatmap()
		binding.radioGroup.visibility = if (hasHeatMap) View.VISIBLE else View.GONE
		binding.radioMap.isChecked = true
		binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
			mapFragment?.displayHeatMap = checkedId == R.id.radioHeatMap
		}

		if (mapFragment == null) {
			childFragmentManager.beginTransaction()
				.replace(R.id.fragment_container, MapFragment().apply { arguments = Bundle(this@MapSelectorFragment.arguments ?: Bundle()) })
				.commit()
		}
	}
}
