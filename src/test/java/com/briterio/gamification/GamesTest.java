/*
 * Drives the gamification screens through FestivalScreens, which opens the app on a deep link and
 * checks badges against the content server it runs. setUp gets the GamesDataProvider and relocks
 * badges 1 to 3 first, because the database it writes to outlives each test. The first test
 * follows a games link to the badge overview and an unlock link to the detail screen, then checks
 * the local badge state and the server's record. The second unlocks badges through an analytics
 * event and a link, and expects badge 3 to follow once the first two are unlocked.
 */
package com.briterio.gamification;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.texts;
import static com.briterio.FestivalScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.analytics.Analytics;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.gamification.model.Badge;
import com.briterio.gamification.provider.GamesDataProvider;
import com.briterio.gamification.view.BadgeDetailFragment;
import com.briterio.gamification.view.BadgeOverviewFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Games and badges from the app's start against the stand-in, and the triggers that unlock a badge. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/**
	 * The rule supplies the app and the server that the tests reach through screens.app and
	 * screens.server.
	 */
	@Rule
	public final FestivalScreens screens = new FestivalScreens();
	private GamesDataProvider games;

	@Before
	public void setUp() throws Exception {
		games = DataProviders.from(screens.app).get(GamesDataProvider.class);
		// the "global" database outlives a test's app
		for (String id : new String[] {"1", "2", "3"}) {
			// Without this reset, a badge unlocked by an earlier test would start out unlocked,
			// and the assertFalse checks and the waits below would no longer show anything.
			games.updateBadgeState(id, false);
		}
	}

	@Test
	public void theGameShowsItsBadgesAndALinkUnlocksOneThroughTheFunctionApi() {
		// the app syncs the games as it comes to the foreground; the overview shows them when they arrive
		MainActivity main = screens.open("briterio://games/1");
		Fragment overview = content(main);
		assertTrue(String.valueOf(overview), overview instanceof BadgeOverviewFragment);
		RecyclerView list = overview.requireView().findViewById(R.id.listview);
		// The list fills only after the games arrive, so the test waits until the adapter holds
		// all three badges before it reads any row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
		FestivalScreens.idle();
		assertTrue(texts(overview.requireView()).toString(), texts(overview.requireView()).contains("Festival explorer"));
		// Row index 1 is the second badge of the game.
		assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("Badge 2"));

		// The unlock link carries the badge id and its code, and it lands on BadgeDetailFragment.
		main = screens.open("briterio://games/1/badges/unlock?id=2&code=STAGE-1");
		Fragment detail = content(main);
		assertTrue(String.valueOf(detail), detail instanceof BadgeDetailFragment);
		// The unlock completes asynchronously, so the test polls the provider before it checks the
		// server.
		waitFor(() -> games.getBadgeById("2").isUnlocked());
		FestivalScreens.idle();
		// Set.of(2) requires that the server holds exactly badge 2 for this installation's
		// generated UUID and no other.
		assertEquals(java.util.Set.of(2), screens.server.getUnlockedBadges(screens.app.getGeneratedUUID()));
		assertTrue(texts(detail.requireView()).toString(), texts(detail.requireView()).contains("Badge 2 unlocked"));
	}

	@Test
	public void anAppEventUnlocksItsBadgeAndTheLastOneCompletesTheGame() {
		// The sync runs first so the badges exist locally. The immediate assertion then shows that
		// the artists-view event unlocks badge 1 synchronously, while badge 3 stays locked.
		games.sync();
		Analytics.getAnalytics().trackArtistsView();
		assertTrue(games.getBadgeById("1").isUnlocked());
		assertFalse(games.getBadgeById("3").isUnlocked());

		// a wrong code doesn't unlock the link's badge
		screens.open("briterio://games/1/badges/unlock?id=2&code=WRONG");
		// A wrong code is answered with a dialog. Waiting for it means the attempt has finished
		// before the test checks that badge 2 is still locked.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertFalse(games.getBadgeById("2").isUnlocked());

		screens.open("briterio://games/1/badges/unlock?id=2&code=STAGE-1");
		// The test waits on badge 3 rather than badge 2: badge 3 unlocks only as a result of the
		// first two being unlocked, so this wait covers the whole chain.
		waitFor(() -> games.getBadgeById("3").isUnlocked());
		List<Badge> badges = games.loadBadges("1");
		// The test reads indices 0 and 1 of the loaded list as badges 1 and 2.
		assertTrue(badges.get(0).isUnlocked() && badges.get(1).isUnlocked());
	}
}
