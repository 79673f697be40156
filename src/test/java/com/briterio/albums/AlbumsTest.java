/*
 * Walks the albums screens of the home activity under Robolectric: the FestivalScreens rule starts
 * the app and syncs edition, artists and stages, and setUp also syncs the albums before each test.
 * The test opens the albums deep link, picks an album by its row text, then checks that its video
 * item starts the web view activity and its photo item opens the carousel. A further deep link
 * then moves the carousel to its second page.
 */
package com.briterio.albums;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.row;
import static com.briterio.FestivalScreens.rows;
import static com.briterio.FestivalScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briterio.FestivalScreens;
import com.briterio.albums.model.provider.AlbumDataProvider;
import com.briterio.albums.presentation.AlbumDetailFragment;
import com.briterio.albums.presentation.AlbumOverviewFragment;
import com.briterio.albums.presentation.AlbumPhotoCarouselFragment;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.webview.view.WebviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Albums: the albums, an album's items, a photo in the carousel and a video in the web view. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Before
	public void setUp() throws Exception {
		// Albums are not among the rule's syncs, so they are fetched here before any screen opens.
		DataProviders.from(screens.app).get(AlbumDataProvider.class).sync();
	}

	@Test
	public void albumOpensItsPhotosInTheCarouselAndItsVideoInTheWebView() {
		MainActivity main = screens.open("briterio://albums");
		assertTrue(String.valueOf(content(main)), content(main) instanceof AlbumOverviewFragment);
		RecyclerView albums = content(main).requireView().findViewById(R.id.listview);
		List<String> shown = rows(albums);
		assertTrue(shown.toString(), shown.contains("Aftermovie 2026") && shown.contains("Behind the scenes"));

		// row() lays the list out tall enough for every row, so the click reaches the album's row
		// even if it would sit off screen.
		row(albums, "Aftermovie 2026").performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof AlbumDetailFragment);
		assertTrue(texts(content(main).requireView()).contains("Aftermovie 2026"));
		RecyclerView items = content(main).requireView().findViewById(R.id.listview);
		// Two items, with the photo at position 0 and the video at position 1, as the clicks below
		// rely on.
		assertEquals(2, items.getAdapter().getItemCount());

		// the video plays in the web view
		items.findViewHolderForAdapterPosition(1).itemView.performClick();
		// The video opens as a separate WebviewActivity rather than a fragment in main, so it is
		// seen as a started intent.
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), video.getComponent().getClassName());
		assertTrue(String.valueOf(video.getData()), video.getData().toString().endsWith("videos/aftermovie.mp4"));

		// the photo opens in the carousel at its position
		items.findViewHolderForAdapterPosition(0).itemView.performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof AlbumPhotoCarouselFragment);
		ViewPager2 carousel = content(main).requireView().findViewById(R.id.viewPager);
		assertEquals(2, carousel.getAdapter().getItemCount());
		assertEquals(0, carousel.getCurrentItem());
		assertTrue(screens.app.open(main, android.net.Uri.parse("briterio://albums_carousel/1/1")));
		idle();
		// After this link is routed, the pager is looked up again and must show page 1.
		carousel = content(main).requireView().findViewById(R.id.viewPager);
		assertEquals(1, carousel.getCurrentItem());
	}
}
