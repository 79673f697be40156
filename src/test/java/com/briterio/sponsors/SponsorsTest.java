/*
 * Robolectric tests that sync sponsor data before each test, open the sponsors screen through app
 * links and check the listed titles, tag filtering, a row's link click and per-day banner lookup.
 * The FestivalScreens rule supplies the app and opens screens. The sponsors helper collects titles
 * by scrolling each row into view first.
 */
package com.briterio.sponsors;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.sponsors.model.provider.SponsorsDataProvider;
import com.briterio.sponsors.presentation.SponsorsFragment;
import com.briterio.sponsors.view.SponsorsListItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sponsors: the sponsors (not the banners or logos), filtered by tag; a sponsor opens its link. */
@RunWith(RobolectricTestRunner.class)
public class SponsorsTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Before
	public void setUp() throws Exception {
		// Runs before every test so both the screen and the direct provider queries see loaded
		// data.
		DataProviders.from(screens.app).get(SponsorsDataProvider.class).sync();
	}

	@Test
	public void sponsorsShowFilteredByTagAndOpenTheirLink() {
		MainActivity main = screens.open("briterio://sponsors");
		assertTrue(String.valueOf(content(main)), content(main) instanceof SponsorsFragment);
		assertEquals(List.of("Green Power", "Hop Brewery"), sponsors(main));

		// With mode=and and a single food tag, the list narrows from two sponsors to one.
		main = screens.open("briterio://sponsors?filter=food&mode=and");
		assertEquals(List.of("Hop Brewery"), sponsors(main));

		RecyclerView list = content(main).requireView().findViewById(R.id.listview);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		// getNextStartedActivity returns the intent the row click started, which must carry the
		// sponsor's link.
		Intent link = shadowOf(main).getNextStartedActivity();
		assertTrue(String.valueOf(link), link.toUri(0).contains("sponsor5.example"));
	}

	@Test
	public void sponsorsLinkIntentOpensTheHomeScreenOnTheSponsors() {
		// The link is resolved to an intent first, so the test checks it targets MainActivity
		// before building that activity from it.
		Intent intent = screens.app.getIntent(screens.app, Uri.parse("briterio://sponsors"));
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		FestivalScreens.refreshed();
		assertTrue(String.valueOf(content(main)), content(main) instanceof SponsorsFragment);
	}

	@Test
	public void tagFiltersMatchAllOrAnyTagAndBannersShowOnTheirDays() {
		SponsorsDataProvider sponsors = DataProviders.from(screens.app).get(SponsorsDataProvider.class);
		// "or" keeps sponsors with any listed tag (two here), while "and" needs every tag and none
		// has both; a null mode with one tag gives one.
		assertEquals(2, sponsors.getSponsors("food,partner", "or").size());
		assertEquals(0, sponsors.getSponsors("food,partner", "and").size());
		assertEquals(1, sponsors.getSponsors("partner", null).size());
		// Fizz Cola is a banner on days 1-3; Radio Wave a logo, never a banner
		assertEquals("Fizz Cola", sponsors.getSponsorBanner("1", 2).title);
		assertEquals("Fizz Cola", sponsors.getSponsorBanner("1", null).title);
		// Day 4 falls outside the banner's days 1-3, so no banner is returned.
		assertNull(sponsors.getSponsorBanner("1", 4));
		assertNull(sponsors.getSponsorBanner("2", null));
	}

	private static List<String> sponsors(MainActivity main) {
		RecyclerView list = content(main).requireView().findViewById(R.id.listview);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			// Scrolling and idling lays out row i, since findViewHolderForAdapterPosition returns
			// null for rows that are not laid out.
			list.scrollToPosition(i);
			idle();
			titles.add(((SponsorsListItem) list.findViewHolderForAdapterPosition(i).itemView).mModel.title);
		}
		return titles;
	}
}
