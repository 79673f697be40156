/*
 * Sends page views through BriterioAnalytics to an AudienceServer, whose workspace queries turn
 * them into segments for the app's generated UUID. setUp registers the workspace with the app's
 * organisation id and API key and defines four queries before building the analytics object.
 * tearDown stops the server so the next test can start it again on the same port. segments() reads
 * the server's state for this user, and the tests poll it with waitFor.
 */
package com.briterio.welredor;

import static com.briterio.FestivalScreens.waitFor;
import static org.junit.Assert.assertNull;

import com.briterio.BriterioApp;
import com.briterio.base.R;
import com.briterio.base.analytics.Analytics;
import com.briterio.base.analytics.BriterioAnalytics;
import com.briterio.consent.ConsentManager;
import com.google.gson.JsonObject;
import com.welredor.server.AudienceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's page views through its "welredor_1" tracker into the audience engine, which runs the workspace's queries. */
@RunWith(RobolectricTestRunner.class)
public class WelredorTrackerTest {

	private BriterioApp app;
	private AudienceServer server;
	private String workspace;
	private BriterioAnalytics analytics;

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		server = AudienceServer.start(AudienceServer.DEFAULT_PORT);
		workspace = app.getString(R.string.welredorOrganisationId);
		// 7: saw the playlists overview; 8: saw a POI list; 9: saw the playlists twice; 10: a data provider's music fans
		server.defineWorkspace(workspace, app.getString(R.string.welredorApiKey), "{"
				+ "\"7\": {\"event\": \"playlists_view\", \"where\": {\"page_title\": \"Playlists Overview\"}, \"count\": 1},"
				+ "\"8\": {\"event\": \"poi_list_view\", \"count\": 1},"
				+ "\"9\": {\"event\": \"playlists_view\", \"count\": 2},"
				+ "\"10\": {\"event\": \"-\", \"count\": 1, \"thirdParty\": {\"dmp\": \"music\"}}}");
		analytics = new BriterioAnalytics(Analytics.getAnalyticsEnvironment());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String segments() {
		JsonObject state = server.getState(workspace, app.getGeneratedUUID());
		// A null state means the server has never seen this user. Otherwise the segments array is
		// returned as JSON text, so tests compare it with a literal.
		return state == null ? null : state.get("segments").toString();
	}

	@Test
	public void pageViewsWithConsentComeOutAsSegments() {
		ConsentManager.Companion.getInstance(app).updateSDKConsent(ConsentManager.SDK_WELREDOR, true);
		// The "dmp"/"music" segment is added before tracking, which lets query 10 match on the
		// first view.
		server.addThirdPartySegment(workspace, app.getGeneratedUUID(), "dmp", "music");

		analytics.trackPlaylistsView();
		// One playlists view meets query 7, whose count is 1, and query 10 through the provider
		// segment. Query 9 needs two views, so it is still absent.
		waitFor(() -> "[\"7\",\"10\"]".equals(segments()));

		analytics.trackPlaylistsView();
		// The second view brings query 9's count to 2, and it appears between 7 and 10.
		waitFor(() -> "[\"7\",\"9\",\"10\"]".equals(segments()));
	}

	@Test
	public void withoutConsentNothingReachesTheEngine() throws Exception {
		ConsentManager.Companion.getInstance(app).updateSDKConsent(ConsentManager.SDK_WELREDOR, false);

		analytics.trackPlaylistsView();
		// Nothing arrives to wait for, so a fixed one-second sleep gives the tracker time to send
		// before the check that the server holds no state.
		Thread.sleep(1000);

		assertNull(segments());
	}
}
