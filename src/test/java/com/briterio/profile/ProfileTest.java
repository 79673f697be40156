/*
 * Bookmarks performance 3 and opens the favourites screen. It polls the screen's texts for up to
 * ten seconds until the bookmark's artist appears, then checks for the day heading and that The
 * Lumens, whose performance this test did not bookmark, is absent.
 */
package com.briterio.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.performers.model.provider.FavoritesDataProvider;
import com.briterio.profile.settings.SettingsFragment;
import com.briterio.profile.view.MyEventFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Test
	public void myFavouritesShowsBookmarksByDay() {
		FavoritesDataProvider favorites = DataProviders.from(screens.app).get(FavoritesDataProvider.class);
		// the favourites outlive a test's app: start without the artist of an earlier test
		favorites.setFavoritedArtist(3, false, com.briterio.base.model.api.Api.childEdition(screens.app));
		favorites.setBookmarkedPerformance(3, true);
		MainActivity main = screens.open("briterio://favourites");
		assertTrue(FestivalScreens.content(main) instanceof MyEventFragment);
		// the bookmarks load in the background
		List<String> texts = FestivalScreens.texts(FestivalScreens.content(main).requireView());
		// Each pass idles the looper and reads the texts again; if the deadline passes, the
		// assertion after the loop reports the last texts read.
		for (long end = System.currentTimeMillis() + 10000; !texts.contains("Kid Parallax") && System.currentTimeMillis() < end; ) {
			FestivalScreens.idle();
			texts = FestivalScreens.texts(FestivalScreens.content(main).requireView());
		}
		assertTrue(texts.toString(), texts.contains("Kid Parallax") && texts.contains("Saturday"));
		assertFalse(texts.toString(), texts.contains("The Lumens"));
	}

}
