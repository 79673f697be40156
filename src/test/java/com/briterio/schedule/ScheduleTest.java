/*
 * Drives the day-1 schedule screen through the FestivalScreens rule, which opens deep links in a
 * MainActivity and reads back the texts of the views. One test bookmarks a performance by long
 * press, then checks that the bookmarks filter leaves only one of the two known acts. The other
 * test moves a stage in the reorder list's adapter and reads the order back from
 * StageDataProvider, so the move must reach the stored stage order and not just the adapter.
 */
package com.briterio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.performers.model.database.entity.Stage;
import com.briterio.performers.model.provider.FavoritesDataProvider;
import com.briterio.performers.model.provider.StageDataProvider;
import com.briterio.schedule.presentation.ScheduleFragment;
import com.briterio.schedule.reordering.StageReorderView;
import com.briterio.schedule.reordering.StagesListAdapter;
import com.briterio.schedule.view.PerformanceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * The rule opens screens by URI and supplies the app instance that is used to reach the data
	 * providers.
	 */
	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Test
	public void scheduleOfADayBookmarksByLongPressAndShowsFavouritesOnly() {
		MainActivity main = screens.open("briterio://schedule/1");
		ScheduleFragment fragment = (ScheduleFragment) FestivalScreens.content(main);
		List<String> texts = FestivalScreens.texts(fragment.requireView());
		assertTrue(texts.toString(), texts.contains("The Lumens") && texts.contains("Nova Rae"));

		PerformanceView performance = FestivalScreens.find(fragment.requireView(), PerformanceView.class);
		// A long click on the first PerformanceView found is what bookmarks it, so afterwards the
		// favorites provider holds exactly one id.
		performance.performLongClick();
		FavoritesDataProvider favorites = DataProviders.from(screens.app).get(FavoritesDataProvider.class);
		assertEquals(1, favorites.getBookmarkedPerformanceIds().size());

		Toolbar toolbar = FestivalScreens.find(fragment.requireView(), Toolbar.class);
		fragment.onMenuItemClick(toolbar.getMenu().findItem(R.id.btn_bookmarks));
		// Idling lets the filtered list rebind before its texts are read again.
		FestivalScreens.idle();
		texts = FestivalScreens.texts(fragment.requireView());
		// Keeping only the two act names drops every other text on screen, so a count of 1 means
		// the filter hid one of the two acts.
		texts.retainAll(List.of("The Lumens", "Nova Rae"));
		assertEquals(1, texts.size());
	}

	@Test
	public void reorderedStagesKeepTheirOrder() {
		MainActivity main = screens.open("briterio://schedule/1");
		StageReorderView reorder = FestivalScreens.find(FestivalScreens.content(main).requireView(), StageReorderView.class);
		// Setting day 1 fills the view's list with that day's stages, with the same null extra
		// arguments used for getStagesForDay below.
		reorder.setCurrentDay(1, null, null);
		StagesListAdapter adapter = (StagesListAdapter) FestivalScreens.find(reorder, RecyclerView.class).getAdapter();
		StageDataProvider stages = DataProviders.from(screens.app).get(StageDataProvider.class);
		assertEquals(List.of("Main Stage", "The Tent"), names(stages.getStagesForDay(1, null, null)));

		// Moving position 0 to 1 swaps the two stages, and the provider is read again to show that
		// the move was stored.
		adapter.onItemMove(0, 1);
		assertEquals(List.of("The Tent", "Main Stage"), names(stages.getStagesForDay(1, null, null)));
	}

	/**
	 * Keeps the list order, so comparing the name lists also checks the stage order.
	 */
	private static List<String> names(List<Stage> stages) {
		List<String> names = new ArrayList<>();
		for (Stage stage : stages) {
			names.add(stage.name);
		}
		return names;
	}
}
