/*
 * Checks that the site map opened from the More list shows the edition's map image, which the sync
 * stored in the external cache. The test taps the Site map row and waits until the map's WebView
 * is visible. It then reads the HTML last loaded into the WebView through Robolectric's
 * ShadowWebView. That HTML is compared with the cached file's path, the edition's background
 * colour and the image's decoded pixel width.
 */
package com.briterio.basicmap;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.row;
import static com.briterio.FestivalScreens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.basicmap.view.StaticMapFragment;
import com.briterio.edition.model.provider.EditionDataProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** The static map: the edition's map image, downloaded at the sync, shown zoomable on the edition's colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaticMapTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	// opened from the More menu's link: a new section, with the back button in its toolbar
	@Test
	public void theDownloadedMapImageShows() {
		MainActivity main = screens.open("briterio://more");
		row(content(main).requireView().findViewById(com.briterio.base.R.id.recyclerview), "Site map").performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof StaticMapFragment);
		assertNotNull(((Toolbar) content(main).requireView().findViewById(com.briterio.base.R.id.toolbar)).getNavigationIcon());
		WebView map = content(main).requireView().findViewById(R.id.webview_basicmap);
		// The WebView stays hidden until its page is loaded, so waiting for it to become visible
		// ensures the shadow has recorded a load before it is read.
		waitFor(() -> map.getVisibility() == View.VISIBLE);

		ShadowWebView.LoadDataWithBaseURL shown = shadowOf(map).getLastLoadDataWithBaseURL();
		// The file name joins basic_map_ with the edition's route identifier, so each edition has
		// its own cached image.
		File image = new File(screens.app.getExternalCacheDir(),
				"basic_map_" + DataProviders.from(screens.app).get(EditionDataProvider.class).getEdition().getRoute_identifier() + ".png");
		assertTrue(shown.data, shown.data.contains("file://" + image.getPath()) && shown.data.contains("background: #1A1A2E"));
		BitmapFactory.Options size = new BitmapFactory.Options();
		// inJustDecodeBounds fills outWidth without allocating a bitmap, and native graphics mode
		// makes that width come from the real PNG.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(image.getPath(), size);
		assertTrue(size.outWidth > 0);
		// The page's width must equal the image's pixel width, and the wide view port setting
		// makes the WebView use that width.
		assertTrue(shown.data, shown.data.contains("width=" + size.outWidth));
		assertTrue(map.getSettings().getUseWideViewPort());
	}
}
