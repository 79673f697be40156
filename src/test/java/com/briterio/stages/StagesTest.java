/*
 * Opens the stages screens by deep link through the FestivalScreens rule: the list, one stage's
 * detail and that stage's line-up. Each step checks the fragment type shown in MainActivity's
 * content, then matches the texts it collects.
 */
package com.briterio.stages;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.tabs.MainActivity;
import com.briterio.stages.performances.view.StagePerformersListFragment;
import com.briterio.stages.view.StagesDetailFragment;
import com.briterio.stages.view.StagesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StagesTest {

	/**
	 * JUnit applies a rule only when it is a public field, so the rule wraps this test and serves
	 * each open call.
	 */
	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Test
	public void stagesListDetailAndLineup() {
		MainActivity main = screens.open("briterio://stages");
		assertTrue(FestivalScreens.content(main) instanceof StagesFragment);
		// the list's rows, the last ones below the screen's edge included
		List<String> texts = FestivalScreens.rows(FestivalScreens.find(FestivalScreens.content(main).requireView(), RecyclerView.class));
		// containsAll ignores order and extra rows, so only these three names need to be present.
		assertTrue(texts.toString(), texts.containsAll(List.of("Main Stage", "The Tent", "Club")));

		// The detail and the line-up open the same stage, 3, so both screens are expected to list
		// its artists.
		main = screens.open("briterio://stages/3");
		assertTrue(FestivalScreens.content(main) instanceof StagesDetailFragment);
		texts = FestivalScreens.texts(FestivalScreens.content(main).requireView());
		assertTrue(texts.toString(), texts.containsAll(List.of("Club", "Busy", "Orchid Tapes", "DJ Meridian")));

		main = screens.open("briterio://stages/3/lineup");
		assertTrue(FestivalScreens.content(main) instanceof StagePerformersListFragment);
		// the rows, whatever height their artists' images give them once loaded
		texts = FestivalScreens.rows(FestivalScreens.find(FestivalScreens.content(main).requireView(), RecyclerView.class));
		// The line-up check uses rows, just as the list check does, rather than texts.
		assertTrue(texts.toString(), texts.containsAll(List.of("Orchid Tapes", "DJ Meridian")));
	}
}
