package com.briterio.explore;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.find;
import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.row;
import static com.briterio.FestivalScreens.rows;
import static com.briterio.FestivalScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import co.selrania.android.orm.base.BaseRepository;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.explore.view.CategoryView;
import com.briterio.explore.view.ExploreFragment;
import com.briterio.explore.view.FavoritePoisView;
import com.briterio.fullmap.model.provider.MapOptionsProvider;
import com.briterio.fullmap.view.MapSelectorFragment;
import com.briterio.performers.model.provider.FavoritesDataProvider;
import com.briterio.pois.model.database.entity.Category;
import com.briterio.pois.model.provider.PoiDataProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Explore: the POIs by category, those open now; a bookmarked POI in the favourite POIs widget. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Before
	public void setUp() throws Exception {
		DataProviders.from(screens.app).get(MapOptionsProvider.class).sync();
		DataProviders.from(screens.app).get(PoiDataProvider.class).sync();
	}

	@Test
	public void poisShowByCategoryWhileOpen() {
		MainActivity main = screens.open("briterio://explore");
		// The message is the fragment shown, so a failure names what opened instead.
		assertTrue(String.valueOf(content(main)), content(main) instanceof ExploreFragment);
		ViewPager pager = content(main).requireView().findViewById(R.id.pager);
		// the map's categories that hold POIs, one tab each
		assertEquals(3, pager.getAdapter().getCount());
		List<String> tabs = texts(content(main).requireView().findViewById(R.id.tabs));
		assertTrue(tabs.toString(), tabs.contains("Food & drinks") && tabs.contains("Stages") && tabs.contains("Toilets"));

		// The page is switched without smooth scrolling, and idle() lets its view attach before
		// the rows are read.
		pager.setCurrentItem(tabs.indexOf("Food & drinks"), false);
		idle();
		CategoryView food = null;
		// A ViewPager's child index need not match the page position, so each attached page is
		// searched for the one listing Water Point. If none lists it, food stays null.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (rows((CategoryView) pager.getChildAt(i)).contains("Water Point")) {
				food = (CategoryView) pager.getChildAt(i);
			}
		}
		// the water point is open all year, the burger bar only at the festival; stages are in their own tab
		List<String> shown = rows(food);
		assertTrue(shown.toString(), shown.contains("Water Point"));
		assertFalse(shown.toString(), shown.contains("Burger Bar") || shown.contains("The Tent"));
	}

	@Test
	public void aBookmarkedPoiShowsInTheFavouritesWidgetAndOpensOnTheMap() {
		MainActivity main = screens.open("briterio://explore");
		ViewPager pager = content(main).requireView().findViewById(R.id.pager);
		CategoryView food = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (rows((CategoryView) pager.getChildAt(i)).contains("Water Point")) {
				food = (CategoryView) pager.getChildAt(i);
			}
		}
		// a tap on the row's bookmark button (not on the row's background button below it)
		View poi = row(food, "Water Point");
		View bookmark = poi.findViewById(com.briterio.base.R.id.btn_favorite);
		// The centre of the bookmark button, taken from its left and top in its parent, is the
		// point of a down and then an up 10 ms later.
		float x = bookmark.getLeft() + bookmark.getWidth() / 2f;
		float y = bookmark.getTop() + bookmark.getHeight() / 2f;
		poi.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		poi.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		idle();
		// The tapped POI must now be bookmarked under id 106.
		assertTrue(DataProviders.from(screens.app).get(FavoritesDataProvider.class).isBookmarkedPoi(106));

		FrameLayout parent = new FrameLayout(main);
		// The favourite POIs widget is inflated into a new FrameLayout, and find locates its
		// FavoritePoisView.
		screens.app.getWidget(main, "com.briterio.explore", "favoritepois", parent, null);
		FavoritePoisView favourites = find(parent, FavoritePoisView.class);
		List<String> shown = rows(favourites);
		assertTrue(shown.toString(), shown.contains("Water Point") && !shown.contains("Burger Bar"));
		// A tap on the favourite's row must switch the main content to the map selector.
		row(favourites, "Water Point").performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof MapSelectorFragment);
	}

	@Test
	public void aBookmarkedPoiWhoseCategoryIsGoneStillShowsInTheFavourites() {
		MainActivity main = screens.open("briterio://explore");
		// POI 106 is bookmarked directly, then category 1 is deleted through the POI provider's
		// repository. The widget built afterwards must still list the POI.
		DataProviders.from(screens.app).get(FavoritesDataProvider.class).setFavoritedPoi(106, true);
		DataProviders.from(screens.app).get(PoiDataProvider.class).<BaseRepository<Category>>getRepository(Category.class).deleteById(1);

		FrameLayout parent = new FrameLayout(main);
		screens.app.getWidget(main, "com.briterio.explore", "favoritepois", parent, null);
		List<String> shown = rows(find(parent, FavoritePoisView.class));
		assertTrue(shown.toString(), shown.contains("Water Point"));
	}
}
