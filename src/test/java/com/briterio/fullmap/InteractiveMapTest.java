package com.briterio.fullmap;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.fullmap.model.manager.HeatMapManager;
import com.briterio.fullmap.model.model.HeatMapPoints;
import com.briterio.fullmap.model.provider.MapOptionsProvider;
import com.briterio.fullmap.view.MapFragment;
import com.briterio.fullmap.view.MapSelectorFragment;
import com.briterio.pois.model.database.entity.UserPoi;
import com.briterio.pois.model.provider.PoiDataProvider;
import com.briterio.base.model.preferences.UserPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.heatmaps.WeightedLatLng;
import com.google.maps.android.projection.SphericalMercatorProjection;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The interactive map as far as it runs without Google Maps: the map's options, floors and categories from
 * the stand-in, the category filter, an own pin added by link, renamed and deleted, and the heat-map layer's points.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveMapTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();
	private PoiDataProvider pois;

	@Before
	public void setUp() throws Exception {
		DataProviders.from(screens.app).get(MapOptionsProvider.class).sync();
		pois = DataProviders.from(screens.app).get(PoiDataProvider.class);
		pois.sync();
	}

	@Test
	public void theMapShowsItsOptionsFiltersItsCategoriesAndKeepsAnOwnPin() {
		// This one link opens the map selector and also stores a user POI. The uuid is how the pin
		// is found again below.
		MainActivity main = screens.open("briterio://interactivemap/1/poi/add?category=1&lat=51.0545&lon=3.7265&name=Tent&uuid=tent-1");
		Fragment selector = content(main);
		assertTrue(String.valueOf(selector), selector instanceof MapSelectorFragment);
		assertEquals("Festival site", ((Toolbar) selector.requireView().findViewById(R.id.toolbar)).getTitle().toString());
		MapFragment map = (MapFragment) selector.getChildFragmentManager().findFragmentById(R.id.fragment_container);

		// the floor bar shows the map's floors, the top one first
		View floors = map.requireView().findViewById(R.id.mapFloorContainer);
		assertEquals(View.VISIBLE, floors.getVisibility());
		// Floors run from top to bottom, so 1 comes before G.
		assertEquals(List.of("1", "G"), texts(floors));

		// the filter lists the map's POI categories; unchecking one leaves it off the map
		assertEquals(View.VISIBLE, selector.requireView().findViewById(R.id.btnFilterCategories).getVisibility());
		RecyclerView filter = map.requireView().findViewById(R.id.filterCategoriesView).findViewById(R.id.listview);
		assertTrue(texts(filter).toString(), texts(filter).containsAll(List.of("Food & drinks", "Stages")));
		CheckBox food = filter.getChildAt(0).findViewById(R.id.checkboxIncludeCategory);
		assertTrue(food.isChecked());
		// A click on the row toggles its checkbox. The exclusion is stored as the category id,
		// kept as a string.
		filter.getChildAt(0).performClick();
		assertEquals(List.of("1"), UserPreferences.INSTANCE.getExcludedMapCategories(screens.app));

		// The pin was stored by the link that opened the screen, not by any step in this test.
		UserPoi pin = pois.findUserPoiByUniqueId("tent-1");
		assertEquals("Tent", pin.getName());
		// renaming shows the pin's marker again, which takes a ready Google Map, and there is none here: once the
		// marker's image is in Picasso's memory cache, it would reach the map SDK at once. The presenter renames
		// and deletes the pin without its map view.
		map.getPresenter().attachView(null);
		map.getPresenter().renamedUserPoi(pin, "Our tent");
		assertEquals("Our tent", pois.findUserPoi(pin.get_id()).getName());
		map.getPresenter().deleteUserPoi(pin);
		assertNull(pois.findUserPoi(pin.get_id()));
	}

	@Test
	public void theHeatMapLayerGetsItsWeightedPointsFromTheFunctionApi() throws Exception {
		HeatMapManager heatMap = DataProviders.from(screens.app).get(HeatMapManager.class);
		// runBlocking drives the suspend function from Java; the lambda's second argument is the
		// continuation.
		HeatMapPoints points = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> heatMap.getHeatMap(done));
		assertEquals("#FD5049", points.getEndColor());

		// [lat, lon, weight]; a point without a weight is left out
		List<WeightedLatLng> weighted = points.toWeightLatLong();
		assertEquals(2, weighted.size());
		// WeightedLatLng keeps its point projected with a world width of 1. The expected value is
		// projected the same way, because raw latitude and longitude would not match.
		SphericalMercatorProjection projection = new SphericalMercatorProjection(1);
		assertEquals(projection.toPoint(new LatLng(51.0542, 3.7253)).x, weighted.get(0).getPoint().x, 1e-9);
		assertEquals(projection.toPoint(new LatLng(51.0542, 3.7253)).y, weighted.get(0).getPoint().y, 1e-9);
		// The second kept point's weight becomes its intensity.
		assertEquals(0.4, weighted.get(1).getIntensity(), 1e-9);
	}
}
