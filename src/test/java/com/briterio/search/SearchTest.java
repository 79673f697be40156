package com.briterio.search;

import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.row;
import static com.briterio.FestivalScreens.rows;
import static com.briterio.FestivalScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.albums.model.provider.AlbumDataProvider;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.base.view.TagsFlowLayout;
import com.briterio.fullmap.model.provider.MapOptionsProvider;
import com.briterio.playlist.model.provider.PlaylistDataProvider;
import com.briterio.pois.model.provider.PoiDataProvider;
import com.briterio.practical.model.provider.PracticalDataProvider;
import com.briterio.search.view.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search: the term's results across artists, stages, POIs and practical pages; a result opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Before
	public void setUp() throws Exception {
		// Each provider that search covers is synced, because both the results and the tag chips
		// come from synced content.
		DataProviders.from(screens.app).get(MapOptionsProvider.class).sync();
		DataProviders.from(screens.app).get(PoiDataProvider.class).sync();
		DataProviders.from(screens.app).get(PracticalDataProvider.class).sync();
		DataProviders.from(screens.app).get(AlbumDataProvider.class).sync();
		DataProviders.from(screens.app).get(PlaylistDataProvider.class).sync();
	}

	@Test
	public void pagesAndPoisMatchOnlyWhereTheyAreSearchable() {
		PracticalDataProvider practicals = DataProviders.from(screens.app).get(PracticalDataProvider.class);
		PoiDataProvider pois = DataProviders.from(screens.app).get(PoiDataProvider.class);
		// a page matches on its title, not its body; the credits page is left out of search
		assertEquals(1, practicals.search("PARK").size());
		// This phrase is from a body, so a page must not match it.
		assertEquals(0, practicals.search("wristband at the gate").size());
		assertEquals(0, practicals.search("Credits").size());
		// a POI matches on its name or body while it is open
		assertEquals(1, pois.search("free water").size());
		assertEquals(0, pois.search("Burger").size());
		// a playlist left out of search (the radio) isn't found
		assertEquals(0, DataProviders.from(screens.app).get(PlaylistDataProvider.class).searchPlaylist("radio").size());
	}

	@Test
	public void termFindsArtistsStagesPoisAndPagesAndAResultOpensItsPage() {
		MainActivity main = screens.open("briterio://feed");
		// The search link starts SearchActivity rather than showing a screen inside the main
		// activity.
		assertTrue(screens.app.open(main, Uri.parse("briterio://search?term=the")));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		// The activity is built from the captured intent, so it receives the term.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// the search box runs the term again after its delay
		idle();
		idle();

		RecyclerView results = search.findViewById(com.briterio.base.R.id.list_results);
		List<String> shown = rows(results);
		// "the": The Lumens (artist), The Tent (stage), Water Point ("by the entrance": a POI open now), Getting there
		// (practical page), Behind the scenes (album), Warm-up for the weekend (playlist); the Tent's POI opens only
		// at the festival
		for (String name : new String[] {"The Lumens", "The Tent", "Water Point", "Getting there", "Behind the scenes",
				"Warm-up for the weekend"}) {
			assertTrue(name + " in " + shown, shown.contains(name));
		}
		// Exactly one row: the stage. A second would be the Tent's POI, which is not open now.
		assertEquals(shown.toString(), 1, shown.stream().filter("The Tent"::equals).count());
		assertTrue(shown.toString(), !shown.contains("Club"));

		row(results, "Getting there").performClick();
		Intent page = shadowOf(search).getNextStartedActivity();
		// The result opens the practical link with the page's id as its path: "/1" for "Getting
		// there".
		assertEquals("practical", page.getData().getHost());
		assertEquals("/1", page.getData().getPath());
	}

	@Test
	public void tappingATagChipShowsWhatCarriesTheTag() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(screens.app, SearchActivity.class)).setup().get();
		FestivalScreens.refreshed();
		// the chips are the tags linked to the synced content
		TagsFlowLayout chips = search.findViewById(com.briterio.base.R.id.searchTags);
		List<String> tags = texts(chips);
		assertTrue(tags.toString(), tags.containsAll(List.of("Pop", "Electronic", "Outdoor", "Travel")));

		// The click goes to the chip's txtTag. If several chips read "Pop" the last wins, and if
		// none does, pop stays null and the click throws.
		View pop = null;
		for (int i = 0; i < chips.getChildCount(); i++) {
			if (texts(chips.getChildAt(i)).contains("Pop")) {
				pop = chips.getChildAt(i).findViewById(com.briterio.base.R.id.txtTag);
			}
		}
		pop.performClick();
		idle();
		// Idled twice, as after a term, before the results are read.
		idle();
		List<String> shown = rows(search.findViewById(com.briterio.base.R.id.list_results));
		assertTrue(shown.toString(), shown.containsAll(List.of("The Lumens", "Kid Parallax", "Sable & Co")));
		// These carry no "Pop" tag, so they must not show.
		assertFalse(shown.toString(), shown.contains("Nova Rae") || shown.contains("Getting there"));

		// opened without a reveal's centre, back leaves the search
		search.getOnBackPressedDispatcher().onBackPressed();
		// Back finishes the activity itself.
		assertTrue(search.isFinishing());
	}
}
