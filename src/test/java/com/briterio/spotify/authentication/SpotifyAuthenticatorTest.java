/*
 * Tests SpotifyAuthenticatorV2 on its own against a local AccountsServer. A login starts an
 * activity whose data is the authorize URL, approve fetches that URL without following the
 * redirect, and the redirect URI goes back in through handleRedirectUri. Both redirect handling
 * and refresh return coroutine Jobs, and join blocks on each one so results are read only after it
 * completes.
 */
package com.briterio.spotify.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.briterio.FestivalScreens;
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


/** The PKCE pair of a login, refusals and the token refresh against the accounts stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpotifyAuthenticatorTest {

	private AccountsServer accounts;
	private SpotifyAuthenticatorV2 authenticator;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		accounts = AccountsServer.start(AccountsServer.DEFAULT_PORT);
		authenticator = SpotifyAuthenticatorV2.Companion.from(RuntimeEnvironment.getApplication());
		// Unauthenticating first clears any token the authenticator holds, so each test starts
		// with no access token.
		authenticator.unauthenticate();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		FestivalScreens.endTest();
		accounts.stop();
	}

	@Test
	public void codeOnlyTradesWithTheVerifierOfItsOwnLogin() throws Exception {
		Uri first = redirectOfLogin();
		// a second login replaces the verifier: the first login's code no longer matches
		redirectOfLogin();
		join(authenticator.handleRedirectUri(first));
		assertFalse(authenticator.isAuthenticated());
	}

	@Test
	public void refusedLoginStaysLoggedOut() throws Exception {
		authenticator.authenticate(activity);
		String authorize = shadowOf(activity).getNextStartedActivity().getData().toString();
		// Switching the challenge method from S256 to plain makes the server refuse, putting an
		// error in the redirect's query instead of a code.
		Uri denied = approve(authorize.replace("code_challenge_method=S256", "code_challenge_method=plain"));
		assertEquals("invalid_request", denied.getQueryParameter("error"));
		join(authenticator.handleRedirectUri(denied));
		// Handling an error redirect leaves the access token null.
		assertNull(authenticator.getAccessToken());
	}

	@Test
	public void refreshReplacesTheAccessToken() throws Exception {
		join(authenticator.handleRedirectUri(redirectOfLogin()));
		String first = authenticator.getAccessToken();
		assertTrue(accounts.isValidAccessToken(first));

		// After the refresh the new token is valid and the old one no longer is.
		join(authenticator.refreshToken(null));
		String second = authenticator.getAccessToken();
		assertNotEquals(first, second);
		assertTrue(accounts.isValidAccessToken(second));
		assertFalse(accounts.isValidAccessToken(first));
	}

	private Uri redirectOfLogin() throws Exception {
		authenticator.authenticate(activity);
		return approve(shadowOf(activity).getNextStartedActivity().getData().toString());
	}

	private static Uri approve(String authorize) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(authorize).openConnection();
		connection.setInstanceFollowRedirects(false);
		// getHeaderField sends the request, and the Location header carries the redirect URI
		// whether it holds a code or an error.
		String location = connection.getHeaderField("Location");
		connection.disconnect();
		return Uri.parse(location);
	}

	private static void join(kotlinx.coroutines.Job job) throws InterruptedException {
		// runBlocking with an empty context waits on the calling thread until the Job finishes, so
		// its outcome is visible to the assertions that follow.
		kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> job.join(continuation));
	}
}
