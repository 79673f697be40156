package com.briterio.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.lineup.artist.fragment.ArtistsFragment;
import com.briterio.lineup.performance.fragment.LineupFragment;
import com.briterio.performers.model.database.entity.Performance;
import com.briterio.performers.model.provider.ArtistDataProvider;
import com.briterio.performers.model.provider.FavoritesDataProvider;
import com.briterio.performers.view.FavoriteArtistButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LineupTest {

	private FestivalScreens screens;

	@Before
	public void setUp() throws Exception {
		screens = new FestivalScreens();
	}

	@After
	public void tearDown() {
		screens.stop();
	}


	@Test
	public void aPerformancePastMidnightStaysOnItsFestivalDay() {
		ArtistDataProvider artists = DataProviders.from(screens.app).get(ArtistDataProvider.class);
		List<String> day2 = new ArrayList<>();
		for (Performance performance : artists.getLineup(2, null, null)) {
			day2.add(performance.getId());
		}
		// Orchid Tapes plays at 01:00 on the 11th: still the second day
		assertTrue(day2.toString(), day2.contains("3") && day2.contains("4"));
		assertEquals(2, day2.size());
	}

}
