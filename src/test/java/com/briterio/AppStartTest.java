/*
 * Starts the real application under Robolectric against a local content API server and checks its
 * start-up jobs: splash and first-start intake, the foreground refresh, edition sync into the tab
 * bar and More list, deep links and routing, in-app web links, over-the-air translations, one-time
 * tutorials, locale fallback and a failed sync. setUp starts the server on the port of the app's
 * API URL and installs the providers before each test. tearDown lets the app's foreground syncs
 * end and cancels pending image loads before the server stops. Most screen tests go through
 * syncedHome, which syncs the edition first and waits for the app's refresh before reading any
 * view.
 */
package com.briterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.texts;
import static com.briterio.FestivalScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Looper;
import android.util.Pair;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briterio.base.CoreApp;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.base.tabs.more.MoreFragment;
import com.briterio.core.Module;
import com.briterio.edition.model.database.entity.ItemLink;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.intake.view.IntakeActivity;
import com.briterio.server.ContentApiServer;
import com.briterio.settings.SettingsItem;
import com.briterio.splash.SplashActivity;
import com.briterio.toa.TranslationsOverAirService;
import com.briterio.tutorial.view.TutorialView;
import com.briterio.webview.view.WebviewFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import dev.b3nedikt.restring.Restring;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The app's jobs from its start, in the Application the manifest names, against the content API's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private BriterioApp app;
	private ContentApiServer server;

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		// The server has to listen where the app will call, so its port comes from the app's own
		// API URL.
		server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		AppLauncher.installProviders(app);
	}

	@After
	public void tearDown() {
		// endTest lets the syncs started at the app's foreground finish and cancels image loads
		// still running, so neither spills into the next test.
		FestivalScreens.endTest();
		server.stop();
	}

	@Test
	public void splashShowsAndLeadsToTheIntakeOnTheFirstStart() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher entry must be the splash, so the app starts where a device would
		// start it.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertNotNull(splash.findViewById(R.id.imgSplash));
		// After two seconds nothing has started yet, and after two more the splash has moved on,
		// so its delay lies between two and four seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// With no intake done yet, the splash leads to the intake rather than to the home screen.
		assertEquals(IntakeActivity.class.getName(), next.getComponent().getClassName());
	}

	// Nothing synced by the test: the first start's foreground (the splash) runs the app's own refresh
	@Test
	public void firstStartsRefreshBringsTheMapsPoisAndPracticalPages() {
		Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		// refreshed() blocks until the foreground sync threads end, idling the main looper
		// meanwhile, so the tabs below come from synced data.
		FestivalScreens.refreshed();

		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
				.setData(Uri.parse("briterio://explore"))).setup().get();
		idle();
		Fragment explore = main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content);
		List<String> tabs = texts(explore.requireView().findViewById(com.briterio.explore.R.id.tabs));
		assertTrue(tabs.toString(), tabs.contains("Food & drinks"));
		ViewPager pager = explore.requireView().findViewById(com.briterio.explore.R.id.pager);
		// Passing false jumps to the page without a scroll animation.
		pager.setCurrentItem(tabs.indexOf("Food & drinks"), false);
		idle();
		List<String> pois = new ArrayList<>();
		// A ViewPager keeps neighbouring pages as children too, so rows are gathered from every
		// child list and the point only needs to appear in one.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pois.addAll(FestivalScreens.rows((RecyclerView) pager.getChildAt(i)));
		}
		assertTrue(pois.toString(), pois.contains("Water Point"));
	}

	@Test
	public void editionSyncsIntoTheAppAndItsMenuItemsBecomeTheTabBar() {
		MainActivity main = syncedHome(null);
		Menu menu = ((BottomNavigationView) main.findViewById(com.briterio.base.R.id.bottomNavigationView)).getMenu();
		// Five entries: the edition's menu items fill the first four and the fifth is the More tab
		// titled from the app's own strings.
		assertEquals(5, menu.size());
		assertEquals("News", menu.getItem(0).getTitle().toString());
		assertEquals("Map", menu.getItem(3).getTitle().toString());
		assertEquals(app.getString(com.briterio.base.R.string.more_title), menu.getItem(4).getTitle().toString());
	}

	@Test
	public void moreListsTheRestOfTheMenu() {
		MainActivity main = syncedHome(Uri.parse("briterio://more"));
		Fragment content = main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content);
		assertTrue(content instanceof MoreFragment);
		List<String> texts = texts(content.requireView());
		assertTrue(texts.toString(), texts.contains("Info") && texts.contains("Sponsors"));
		RecyclerView list = content.requireView().findViewById(com.briterio.base.R.id.recyclerview);
		// The list holds one plus seven entries; News is one of the tabs, so it must not appear
		// among them.
		assertEquals(1 + 7, list.getAdapter().getItemCount());
		assertFalse(texts.contains("News"));
	}

	@Test
	public void deepLinkFromTheSplashOpensItsModulesScreen() {
		sync();
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("briterio://more")).setClass(app, SplashActivity.class);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
		// the first start's intake keeps the link for the home screen
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IntakeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Uri.parse("briterio://more"), next.getData());
		// Robolectric only records a started activity without launching it, so MainActivity is
		// built by hand with the data the intake carried.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).setData(next.getData())).setup().get();
		FestivalScreens.refreshed();
		// refreshed() waits until the app's refresh has ended, after which the router has shown
		// the linked screen.
		assertTrue(main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content) instanceof MoreFragment);
	}

	@Test
	public void itemLinkOfTypeLinkOpensTheInAppWebView() {
		MainActivity main = syncedHome(null);
		String url = server.getBaseUrl() + "images/splash.png";
		// An item link of type "link" pointing at the server must open inside the app, as a
		// WebviewFragment that gets the URL under ARG_URL.
		new ItemLink("link", url, null, null, null, null, false).executeAction(main, null);
		idle();
		Fragment content = main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content);
		assertTrue(String.valueOf(content), content instanceof WebviewFragment);
		assertEquals(url, content.requireArguments().getString(WebviewFragment.ARG_URL));
	}

	@Test
	public void translationsOverTheAirReplaceAString() {
		// Only the Restring-wrapped context sees downloaded strings; the plain application context
		// keeps the packaged text, as the last assertion checks.
		Context wrapped = Restring.wrapContext(app);
		TranslationsOverAirService.INSTANCE.refresh();
		Restring.setLocale(Locale.ENGLISH);
		// The download finishes in the background and posts to the main looper, so waitFor keeps
		// idling it until the new text shows, failing after ten seconds.
		waitFor(() -> "Line-up".equals(wrapped.getString(com.briterio.base.R.string.artists_page_title)));
		assertEquals("Artists page title", app.getString(com.briterio.base.R.string.artists_page_title));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void tutorialsShowOnce() {
		MainActivity main = syncedHome(null);
		TutorialView first = new TutorialView(main);
		first.showTutorialIfNecessary("lineup", new Pair<>("Line-up", "Swipe through the days"));
		// The first request for the key fills a one-page adapter and leaves the view INVISIBLE
		// rather than GONE.
		assertEquals(View.INVISIBLE, first.getVisibility());
		assertEquals(1, first.getAdapter().getCount());

		TutorialView again = new TutorialView(main);
		again.showTutorialIfNecessary("lineup", new Pair<>("Line-up", "Swipe through the days"));
		// A new view asking for the same key gets GONE, so the shown state outlives the first
		// view.
		assertEquals(View.GONE, again.getVisibility());
	}

	@Test
	public void languageFallsBackToTheFirstSupportedLanguage() {
		// one supported language (R.string.supportedLocales): no language setting to offer
		assertTrue(new Module().getSettingItems(app).isEmpty());
		// Asking the system for French, which the app does not offer, must still leave the current
		// locale at English once the splash has started.
		app.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags("fr"));
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals("en", app.getCurrentLocale());
	}

	@Test
	public void routerOpensAppLinksAndRefusesUnknownHosts() {
		MainActivity main = syncedHome(null);
		// An app-scheme link to an unknown host is refused with false instead of opening a screen.
		assertFalse(app.open(main, Uri.parse("briterio://nosuchmodule")));

		// The https deep-link host carries the same paths as the app scheme, so /more opens the
		// More screen.
		assertTrue(app.open(main, Uri.parse("https://briterio.deeplink.briterio.com/more")));
		idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content) instanceof MoreFragment);

		Intent intent = app.getIntent(app, Uri.parse("briterio://artists/1"));
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Uri.parse("briterio://artists/1"), intent.getData());
		// NEW_TASK is needed because the intent may be started from a non-activity context such as
		// the application passed here.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void syncWithoutTheServerKeepsNoEdition() throws Exception {
		// With the server stopped the sync must fail and keep no edition; the new server on port 0
		// takes any free port, giving tearDown one to stop.
		server.stop();
		EditionDataProvider editions = DataProviders.from(app).get(EditionDataProvider.class);
		editions.sync();
		assertNull(editions.getEdition());
		server = ContentApiServer.start(0);
	}

	// The edition synced from the stand-in, then the home screen (opening the uri when given)
	private MainActivity syncedHome(Uri uri) {
		// Syncing before MainActivity is built lets the home screen find a stored edition from its
		// first layout.
		sync();
		Intent intent = new Intent(app, MainActivity.class).setData(uri);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		FestivalScreens.refreshed();
		return main;
	}

	private void sync() {
		EditionDataProvider editions = DataProviders.from(app).get(EditionDataProvider.class);
		editions.sync();
		// A failed sync leaves the edition null, so a test stops here instead of reading an empty
		// screen.
		assertNotNull(editions.getEdition());
	}
}
