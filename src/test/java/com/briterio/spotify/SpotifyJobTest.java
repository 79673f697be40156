/*
 * Runs a full login, playback and logout against two local HTTP servers: ContentApiServer on the
 * port of the app's API URL and AccountsServer on its default port. The login starts from the
 * identity provider, and approve follows the authorize URL by hand to get the redirect URI, which
 * is then fed to SpotifyRedirectActivity. waitFor then runs the looper until the background token
 * exchange marks the provider as authenticated. PlayerServiceHost handles queued player commands
 * when run is called, so each command is checked right after it. tearDown stops the service and
 * both servers that setUp started.
 */
package com.briterio.spotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.briterio.BriterioApp;
import com.briterio.FestivalScreens;
import com.briterio.base.model.model.MusicTrack;
import com.briterio.base.tabs.MainActivity;
import com.briterio.identityprovider.IdentityProvider;
import com.briterio.identityprovider.IdentityProviderManager;
import com.briterio.identityproviders.SpotifyIdentityProvider;
import com.briterio.musicplayer.PlayerServiceHost;
import com.briterio.musicplayer.player.service.MusicPlayerCommands;
import com.briterio.server.ContentApiServer;
import com.briterio.spotify.authentication.SpotifyRedirectActivity;
import com.spotify.accounts.AccountsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** Spotify login with PKCE through the accounts stand-in and the redirect activity, playback and logout. */
@RunWith(RobolectricTestRunner.class)
public class SpotifyJobTest {

	private BriterioApp app;
	private ContentApiServer content;
	private AccountsServer accounts;
	private PlayerServiceHost service;
	private SpotifyIdentityProvider spotify;

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		// The content server listens on the port parsed from the app's API URL, so the app's
		// requests reach it.
		content = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		PlayerServiceHost.installProviders(app);
		accounts = AccountsServer.start(AccountsServer.DEFAULT_PORT);
		service = new PlayerServiceHost(app);
		// Picks the SpotifyIdentityProvider out of the registered providers; if none matched, the
		// unauthenticate call below would throw a NullPointerException.
		for (IdentityProvider provider : IdentityProviderManager.instance.getIdentityProviders()) {
			if (provider instanceof SpotifyIdentityProvider) {
				spotify = (SpotifyIdentityProvider) provider;
			}
		}
		// Starting logged out means getAuthenticated can only turn true through this test's own
		// login.
		spotify.unauthenticate();
	}

	@After
	public void tearDown() {
		// The shared test cleanup runs before the service and the servers are stopped.
		FestivalScreens.endTest();
		service.destroy();
		accounts.stop();
		content.stop();
	}

	@Test
	public void loginThroughTheRedirectPlaysWithTheSpotifyPlayerAndThePlayersLogoutEndsIt() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FestivalScreens.refreshed();
		spotify.authenticate(main, (granted, message) -> Unit.INSTANCE);
		// The authorize URL is the data of the activity the login started, and approve returns the
		// redirect URI that a browser would have opened.
		Uri redirect = approve(shadowOf(main).getNextStartedActivity().getData());

		Intent view = new Intent(Intent.ACTION_VIEW, redirect);
		// The package manager must resolve the redirect URI to SpotifyRedirectActivity, which
		// proves the manifest's intent filter matches it.
		assertEquals(SpotifyRedirectActivity.class.getName(),
				app.getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name);
		Robolectric.buildActivity(SpotifyRedirectActivity.class, view).setup();
		waitFor(spotify::getAuthenticated);
		assertTrue(accounts.isValidAccessToken(com.briterio.spotify.authentication.SpotifyAuthenticatorV2.Companion.from(app).getAccessToken()));
		assertEquals(Boolean.TRUE, new Module().getData(app, "musicloginstatus"));
		// Once logged in, the redirect activity is disabled, so later redirect URIs no longer
		// resolve to it.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(app, SpotifyRedirectActivity.class)));

		MusicTrack track = new MusicTrack();
		track.track_uri = "spotify:track:1a";
		track.title = "Track 1a";
		track.streaming_service = MusicTrack.STREAMING_SERVICE_SPOTIFY;
		track.preview = content.getBaseUrl() + "audio/1a.mp3";
		// The preview URL points at the content server and is registered with the host before the
		// play command is queued.
		PlayerServiceHost.playsWhenServed(track.preview);
		MusicPlayerCommands.play(app, new MusicTrack[] {track}, "spotify/1", 0, "spotify");
		// The command is handled only once run is called, so isPlaying is read after it.
		service.run();
		assertTrue(service.lastPlayer().isPlaying());

		// Logging out through the player commands both ends the login and stops playback, as the
		// two checks after run show.
		MusicPlayerCommands.logoutSpotify(app);
		service.run();
		assertFalse(spotify.getAuthenticated());
		assertFalse(service.lastPlayer().isPlaying());
	}

	// The browser: the accounts service approves and redirects back to the app
	static Uri approve(Uri authorize) throws Exception {
		// Redirects are not followed, so the 302 response's Location header can be read instead of
		// loaded; that header holds the app's redirect URI with the login's result in its query.
		HttpURLConnection connection = (HttpURLConnection) new URL(authorize.toString()).openConnection();
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		String location = connection.getHeaderField("Location");
		connection.disconnect();
		return Uri.parse(location);
	}

	// Runs the main looper until the condition holds (the token exchange runs in the background)
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Sets a deadline ten seconds ahead, and the assertion fails the test if the condition is
		// still false after it.
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each round runs 50 ms of the main looper and then sleeps 50 ms, which gives the
			// background exchange time to post its result.
			PlayerServiceHost.idle(50);
			Thread.sleep(50);
		}
	}
}
