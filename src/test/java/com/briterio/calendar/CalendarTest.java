/*
 * Opens the calendar for festival day 2 by its link, then checks the order of the performances and
 * the day's start-time selector. Lineup texts are read from the whole view, so an act's place is
 * compared by its index in that flat list. The selector and the lineup are found inside the
 * calendar's first child fragment. Clicking the two time items in turn must move the list away
 * from its top.
 */
package com.briterio.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.tabs.MainActivity;
import com.briterio.calendar.presentation.CalendarFragment;
import com.briterio.calendar.view.CalendarFilterView;
import com.briterio.calendar.view.CalendarLineupView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Test
	public void calendarOfADayListsItsPerformancesByTimeAndJumpsToAStartTime() {
		MainActivity main = screens.open("briterio://calendar/2");
		assertTrue(FestivalScreens.content(main) instanceof CalendarFragment);
		List<String> texts = FestivalScreens.texts(FestivalScreens.content(main).requireView());
		// Orchid Tapes plays past midnight: after Kid Parallax on the same festival day
		assertTrue(texts.toString(), texts.indexOf("Kid Parallax") >= 0 && texts.indexOf("Kid Parallax") < texts.indexOf("Orchid Tapes"));
		assertTrue(texts.toString(), !texts.contains("The Lumens"));

		// The day's time selector (subfilter "hour"): one item per start hour; picking the later one scrolls the list to it
		Fragment day = FestivalScreens.content(main).getChildFragmentManager().getFragments().get(0);
		CalendarFilterView times = FestivalScreens.find(day.requireView(), CalendarFilterView.class);
		CalendarLineupView lineup = FestivalScreens.find(day.requireView(), CalendarLineupView.class);
		assertEquals(2, times.getAdapter().getItemCount());
		assertEquals(0, lineup.computeVerticalScrollOffset());
		// The clicks go in order, so the last one picks the later hour, and idle lets each click's
		// scroll run before the next.
		for (int position = 0; position < 2; position++) {
			RecyclerView.ViewHolder time = times.findViewHolderForAdapterPosition(position);
			time.itemView.performClick();
			FestivalScreens.idle();
		}
		// A positive offset shows the list was scrolled away from its first performance to the
		// later hour.
		assertTrue(lineup.computeVerticalScrollOffset() > 0);
	}
}
