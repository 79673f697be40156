/*
 * Syncs the practical pages before the test, then walks one MainActivity through the practical
 * root list, a link page, an article and the credits page. It moves by tapping a row and by
 * opening briterio URIs through the app. The root lists only the pages under the default page, so
 * an article elsewhere in the tree is absent from it. After each step the test reads the fragment
 * now shown in main to see where the navigation landed.
 */
package com.briterio.practical;

import static com.briterio.FestivalScreens.content;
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
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.credits.view.CreditsActivity;
import com.briterio.practical.model.provider.PracticalDataProvider;
import com.briterio.practical.presentation.PracticalFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Practical pages: the tree under the default page, a link page, an article and the credits page. */
@RunWith(RobolectricTestRunner.class)
public class PracticalTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Before
	public void setUp() throws Exception {
		// The pages must be in the provider's store before a screen opens, because the screens
		// list what the provider holds.
		DataProviders.from(screens.app).get(PracticalDataProvider.class).sync();
	}

	@Test
	public void pagesOpenAsTreeLinkArticleAndCredits() {
		// the root lists the pages under the default page ("Getting there")
		MainActivity main = screens.open("briterio://practical");
		assertTrue(String.valueOf(content(main)), content(main) instanceof PracticalFragment);
		RecyclerView list = content(main).requireView().findViewById(R.id.listview);
		List<String> pages = rows(list);
		assertTrue(pages.toString(), pages.contains("Parking") && pages.contains("Credits"));
		// Tickets & wristbands is opened as article 2 below; it is not among the default page's
		// children.
		assertFalse(pages.toString(), pages.contains("Tickets & wristbands"));

		// a link page opens its link in the web view
		row(list, "Parking").performClick();
		// Runs the posted navigation so the web view fragment is the shown content.
		idle();
		// The URL comes from the shown fragment's arguments under the web view's key.
		String url = content(main).requireArguments().getString("WebviewFragment.URL");
		assertTrue(url, url.startsWith("https://festival.example/parking"));

		// an article shows its body
		assertTrue(screens.app.open(main, Uri.parse("briterio://practical/2")));
		idle();
		View article = content(main).requireView();
		assertTrue(texts(article).contains("Tickets & wristbands"));
		WebView body = article.findViewById(R.id.detail_body);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Exchange your ticket for a wristband"));

		// the credits page (no body) opens the credits screen
		assertTrue(screens.app.open(main, Uri.parse("briterio://practical/4")));
		// Credits open as a separate activity, so it is read from main's started activities, not
		// from the content.
		Intent credits = shadowOf(main).getNextStartedActivity();
		assertEquals(CreditsActivity.class.getName(), credits.getComponent().getClassName());
	}
}
