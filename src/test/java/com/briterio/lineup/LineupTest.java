/*
 * Checks the lineup and artist screens against the festival data that FestivalScreens serves. One
 * test reads the second day's lineup straight from ArtistDataProvider. The others open the lineup
 * and artists links and inspect the views shown, then follow a row to the artist detail, favourite
 * an artist and switch the list to favourites only.
 */
package com.briterio.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.base.view.DaySelectorView;
import com.briterio.lineup.artist.fragment.ArtistsFragment;
import com.briterio.lineup.performance.fragment.LineupFragment;
import com.briterio.lineup.performance.view.PerformanceLineupView;
import com.briterio.performers.model.database.entity.Performance;
import com.briterio.performers.model.provider.ArtistDataProvider;
import com.briterio.performers.model.provider.FavoritesDataProvider;
import com.briterio.performers.presentation.ArtistDetailFragment;
import com.briterio.performers.view.FavoriteArtistButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LineupTest {

	/**
	 * The rule gives each test the started app, so no setUp is needed; each test opens or reads
	 * what it uses.
	 */
	@Rule
	public final FestivalScreens screens = new FestivalScreens();


	@Test
	public void aPerformancePastMidnightStaysOnItsFestivalDay() {
		ArtistDataProvider artists = DataProviders.from(screens.app).get(ArtistDataProvider.class);
		List<String> day2 = new ArrayList<>();
		// Only the ids of the performances for day id 2 are kept for the checks.
		for (Performance performance : artists.getLineup(2, null, null)) {
			day2.add(performance.getId());
		}
		// Orchid Tapes plays at 01:00 on the 11th: still the second day
		assertTrue(day2.toString(), day2.contains("3") && day2.contains("4"));
		// A size of 2 with both ids present means the day holds exactly performances 3 and 4, so
		// the after-midnight one has not moved to the next date.
		assertEquals(2, day2.size());
	}


	@Test
	public void lineupOfADayShowsItsDaysStagesAndPerformancesAndOpensAnArtist() {
		MainActivity main = screens.open("briterio://lineup/2");
		View lineup = FestivalScreens.content(main).requireView();
		DaySelectorView days = FestivalScreens.find(lineup, DaySelectorView.class);
		// The selector holds three days and starts on the one from the link, matched by date id 2.
		assertEquals(3, days.getEntries().size());
		assertEquals(2, days.getEntries().get(days.getSelectedItemPosition()).getDate().getId());
		List<String> texts = FestivalScreens.texts(lineup);
		// The texts must include the day's name and both stage names.
		assertTrue(texts.toString(), texts.containsAll(List.of("Saturday", "Main Stage", "Club")));
		PerformanceLineupView performances = FestivalScreens.find(lineup, PerformanceLineupView.class);
		texts = FestivalScreens.rows(performances);
		// Kid Parallax and Orchid Tapes must be among the rows, and The Lumens must be absent from
		// this day's rows.
		assertTrue(texts.toString(), texts.containsAll(List.of("Kid Parallax", "Orchid Tapes")) && !texts.contains("The Lumens"));

		// A click on a performance row opens its artist. idle is called so the navigation has run
		// before content(main) reads the new fragment.
		FestivalScreens.row(performances, "Orchid Tapes").performClick();
		FestivalScreens.idle();
		ArtistDetailFragment artist = (ArtistDetailFragment) FestivalScreens.content(main);
		assertTrue(FestivalScreens.texts(artist.requireView()).contains("Orchid Tapes"));
	}

	@Test
	public void artistsListAndGridShowSeveralRowsFavouriteOneAndFavouritesOnly() {
		// Each row holds a link, one to the list layout and one to the grid layout, followed by
		// two artist names. Both layouts must show at least those two artists.
		String[][] rows = {{"briterio://artists#list", "DJ Meridian", "Kid Parallax"}, {"briterio://artists#grid", "The Lumens", "Nova Rae"}};
		for (String[] row : rows) {
			String uri = row[0];
			MainActivity main = screens.open(uri);
			ArtistsFragment fragment = (ArtistsFragment) FestivalScreens.content(main);
			List<String> texts = FestivalScreens.texts(fragment.requireView());
			assertTrue(uri + texts, texts.containsAll(List.of(row[1], row[2])));
		}
		MainActivity main = screens.open("briterio://artists#list");
		ArtistsFragment fragment = (ArtistsFragment) FestivalScreens.content(main);
		// find returns the first FavoriteArtistButton in view order, and the assertion that
		// follows expects it to belong to artist 6.
		FestivalScreens.find(fragment.requireView(), FavoriteArtistButton.class).performClick();
		FavoritesDataProvider favorites = DataProviders.from(screens.app).get(FavoritesDataProvider.class);
		assertTrue(favorites.isFavoritedArtist(6));

		Toolbar toolbar = FestivalScreens.find(fragment.requireView(), Toolbar.class);
		// The favourites toggle is passed directly to onMenuItemClick with the toolbar's menu
		// item, instead of clicking a menu view.
		fragment.onMenuItemClick(toolbar.getMenu().findItem(R.id.btn_favorite));
		FestivalScreens.idle();
		List<String> texts = FestivalScreens.texts(fragment.requireView());
		// Once the favourites filter is on, DJ Meridian stays and Kid Parallax is gone.
		assertTrue(texts.toString(), texts.contains("DJ Meridian") && !texts.contains("Kid Parallax"));
	}
}
