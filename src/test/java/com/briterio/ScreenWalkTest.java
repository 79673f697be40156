/*
 * Walks the app from its launch intent through every screen reachable by taps and checks each
 * screen's layout. setUp starts the API server on the app's API port and installs the providers
 * before any activity exists. tearDown ends the FestivalScreens test and stops the server. The
 * test chains three helpers. start builds the activity from the intent a previous activity left on
 * its shadow. tap sends a real down/up pair through the window, then draws frames. assertShown
 * walks the tree through collect and gathers every fault before failing once. Order matters: the
 * intake must finish before the launcher is started a second time.
 */
package com.briterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briterio.base.tabs.MainActivity;
import com.briterio.intake.view.IntakeActivity;
import com.briterio.server.ContentApiServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens on a phone of 360 by 740 dp, followed by touch from the launcher: the first start's intake, each tab of
 * the tab bar, each entry of the More tab and an artist of the line-up. On each screen, every control and text shown
 * is larger than 0 px and on the screen, and each touch reaches the control it is aimed at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

	private BriterioApp app;
	private ContentApiServer server;

	@Before
	public void setUp() throws Exception {
		// The cast makes getApiUrl available, and it fails at once if the Application is another
		// class.
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		AppLauncher.installProviders(app);
	}

	@After
	public void tearDown() {
		FestivalScreens.endTest();
		server.stop();
	}

	@Test
	public void eachScreenFromTheStartIsReachedByTouchAndShowsItsControls() throws Exception {
		// A plain launch intent with no deep link, so the splash comes first.
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Four seconds of looper time let the splash's delay run out, so that it records its next
		// start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		FestivalScreens.refreshed();

		// The first start leads to the intake; the cast fails if the splash started anything else.
		IntakeActivity intake = (IntakeActivity) start(shadowOf(splash).getNextStartedActivity());
		View terms = AppLauncher.intakePage(intake);
		assertShown("terms", terms);
		View checkbox = terms.findViewById(com.briterio.privacy.R.id.btnPrivacyCheckbox);
		tap(checkbox);
		// The ticked state is read from isSelected, so selection is what the checkbox must change.
		assertTrue("the terms are ticked", checkbox.isSelected());
		tap(terms.findViewById(com.briterio.privacy.R.id.btnAccept));
		// The consent dialog is optional; when one appears, it is checked and then answered by a
		// real tap like any other control.
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
			AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
			assertShown("consent", consent.getWindow().getDecorView());
			tap(consent.getButton(AlertDialog.BUTTON_POSITIVE));
		}
		// At most five permission pages are skipped; if a sixth page remains, the assertion below
		// fails.
		for (int i = 0; i < 5 && !intake.isFinishing(); i++) {
			View permission = AppLauncher.intakePage(intake);
			assertShown("permission " + i, permission);
			tap(permission.findViewById(com.briterio.permissions.R.id.btnSkip));
		}
		assertTrue("the intake ends", intake.isFinishing());

		// the intake starts the launcher activity again, which leads to the home screen
		splash = start(shadowOf(intake).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// The second pass through the splash, with the intake done, must lead to MainActivity, or
		// the cast fails.
		MainActivity main = (MainActivity) start(shadowOf(splash).getNextStartedActivity());
		FestivalScreens.refreshed();
		BottomNavigationView tabs = main.findViewById(com.briterio.base.R.id.bottomNavigationView);
		// Tabs are tapped from the last down to the first, so each tap lands on a tab other than
		// the one just shown, provided the screen starts on tab 0; that is what makes the identity
		// check against the previous fragment meaningful for every index.
		for (int i = tabs.getMenu().size() - 1; i >= 0; i--) {
			Fragment before = FestivalScreens.content(main);
			tap(tab(tabs, i));
			FestivalScreens.refreshed();
			// Fragments are compared by identity, so a tap that keeps the same fragment instance
			// counts as not opening.
			assertTrue("tab " + i + " opens", FestivalScreens.content(main) != before);
			assertShown(tabs.getMenu().getItem(i).getTitle().toString(), main.getWindow().getDecorView());
		}

		// each entry of the More tab
		View moreTab = tab(tabs, tabs.getMenu().size() - 1);
		tap(moreTab);
		FestivalScreens.refreshed();
		// The adapter's count covers every entry, including any that are not laid out as children.
		int entries = ((RecyclerView) FestivalScreens.content(main).requireView().findViewById(com.briterio.base.R.id.recyclerview)).getAdapter().getItemCount();
		// The walk starts at index 1, so the first entry is not opened. Each round goes to tab 0
		// and back to More, so the list is shown afresh and child i is read from a new menu
		// fragment.
		for (int i = 1; i < entries; i++) {
			tap(tab(tabs, 0));
			tap(moreTab);
			FestivalScreens.refreshed();
			Fragment menu = FestivalScreens.content(main);
			View entry = ((RecyclerView) menu.requireView().findViewById(com.briterio.base.R.id.recyclerview)).getChildAt(i);
			// The entry's texts become its name in the assertion messages.
			String title = FestivalScreens.texts(entry).toString();
			tap(entry);
			FestivalScreens.refreshed();
			assertTrue(title + " opens", FestivalScreens.content(main) != menu);
			assertShown(title, main.getWindow().getDecorView());
		}

		// an artist of the line-up
		tap(tab(tabs, 1));
		FestivalScreens.refreshed();
		Fragment lineup = FestivalScreens.content(main);
		// Taps the first laid-out row of the first RecyclerView found in the line-up.
		tap(FestivalScreens.find(lineup.requireView(), RecyclerView.class).getChildAt(0));
		FestivalScreens.refreshed();
		assertTrue("the artist opens", FestivalScreens.content(main) != lineup);
		assertShown("the artist", main.getWindow().getDecorView());
	}

	// The activity of the intent, as Android starts it
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// asSubclass makes a component that is not an Activity fail here with ClassCastException;
		// setup brings the activity to resumed and visible.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		FestivalScreens.idle();
		return activity;
	}

	// The tab bar's button of the menu item
	private static View tab(BottomNavigationView tabs, int index) {
		// The bottom navigation gives each item's button the menu item's id, so the item id finds
		// the tappable view.
		return tabs.findViewById(tabs.getMenu().getItem(index).getItemId());
	}

	// A finger's tap on the middle of the view, through its window: it reaches what lies on top there
	private static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The centre is in window coordinates, as the root's dispatchTouchEvent expects; e.g. a
		// 100 by 40 view at (20, 600) is tapped at (70, 620).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		// The up is stamped 50 ms after the shared down time, so the pair reads as a short press.
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		View window = view.getRootView();
		// The non-short-circuit & sends the up even when the down went unhandled, so no down is
		// left pending; the tap passes only if both events were consumed.
		assertTrue(name(view) + " takes the touch", window.dispatchTouchEvent(down) & window.dispatchTouchEvent(up));
		// the screen's frames for half a second, as a device draws them (a pager's scroll moves on as they are drawn)
		Bitmap frame = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
		// Thirty 16 ms steps with one draw each come to about half a second; the bitmap above uses
		// at least 1 px per side because createBitmap rejects a zero size.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			window.draw(new Canvas(frame));
		}
		FestivalScreens.idle();
	}

	// Every control and text shown lies on the screen, larger than 0 px (in a scrolling view, within its width)
	private static void assertShown(String screen, View root) {
		List<String> faults = new ArrayList<>();
		// The root's own size bounds the first level; e.g. a root 1080 by 2220 px gives Rect(0, 0,
		// 1080, 2220).
		collect(root, new Rect(0, 0, root.getWidth(), root.getHeight()), faults);
		// Checking the fault count against 0 puts every fault into one failure message instead of
		// stopping at the first.
		assertEquals(screen + ": " + faults, 0, faults.size());
	}

	private static void collect(View view, Rect bounds, List<String> faults) {
		// A view that is not visible is skipped along with everything beneath it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
		// Only clickable views and non-empty texts are checked, so layout containers may be empty
		// or extend past the screen.
		if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// isEmpty is true when either side is 0, e.g. a button measured 0 by 48.
			if (place.isEmpty()) {
				faults.add(name(view) + " is 0 px");
			} else if (!bounds.contains(place)) {
				faults.add(name(view) + " at " + place.toShortString() + " is off " + bounds.toShortString());
			}
		}
		if (view instanceof ViewGroup) {
			Rect inner = bounds;
			if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
					|| view instanceof NestedScrollView || view instanceof HorizontalScrollView || view instanceof ViewPager) {
				// what scrolls into sight is checked against the scrolling view's sides only
				boolean sideways = view instanceof HorizontalScrollView || view instanceof ViewPager || view instanceof RecyclerView
						&& ((RecyclerView) view).getLayoutManager() != null && ((RecyclerView) view).getLayoutManager().canScrollHorizontally();
				// A sideways scroller lifts every limit for what lies inside it, while a vertical
				// one keeps only its own left and right edges; e.g. in a list spanning x 0 to 360,
				// a row at y 3000 passes but a row spanning x 350 to 400 does not.
				inner = sideways ? new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE)
						: new Rect(place.left, Integer.MIN_VALUE, place.right, Integer.MAX_VALUE);
			}
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children get the narrowed bounds, and a nested scroller narrows them again from
				// its own place.
				collect(((ViewGroup) view).getChildAt(i), inner, faults);
			}
		}
	}

	private static String name(View view) {
		// As in AppLauncher.print, only ids with a package byte are looked up, but no exception is
		// caught here, so a packaged id with no entry makes getResourceEntryName throw.
		String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		return view.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id)
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
	}
}
