/*
 * Checks the CM push library inside the app under Robolectric: FCM tokens and messages are fed
 * straight into the app's GMSMessagingServiceClient, while a local PushApiServer records
 * installations and reports. With CM push consent given, the installation registers its token, a
 * CM message becomes a notification, and its delivery and dismissal are reported; without consent
 * nothing registers and nothing is shown. setUp reads the push API URL from the manifest metadata
 * so the server listens on the port the library calls.
 */
package com.briterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.briterio.consent.ConsentManager;
import com.cm.cmpush.server.PushApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

import co.selrania.android.mobileservices.pushes.service.clients.GMSMessagingServiceClient;

/** CM push from the app: its token and CM messages come through FCM's service, as the device hands them on. */
@RunWith(RobolectricTestRunner.class)
public class CMPushFromStartTest {

	private BriterioApp app;
	private PushApiServer server;
	private GMSMessagingServiceClient fcm;

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		AppLauncher.installProviders(app);
		String apiUrl = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
				.metaData.getString("com.cm.cmpush.API_URL");
		// Only the app's configured CM application key is accepted, on the port taken from the
		// metadata URL.
		server = new PushApiServer(Set.of(app.getString(R.string.cmPushApplicationKey)), 60, 7, Uri.parse(apiUrl).getPort());
		fcm = Robolectric.setupService(GMSMessagingServiceClient.class);
	}

	@After
	public void tearDown() {
		server.close();
	}

	private void receiveCmMessage(String messageId, String title) {
		// The intent uses the action FCM delivers data messages with, and a "source" of "cm" is
		// what marks it as a CM message.
		fcm.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("source", "cm")
				.putExtra("messageId", messageId).putExtra("title", title).putExtra("body", "Main stage"));
	}

	private List<Notification> notifications() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	@Test
	public void withConsentTheInstallationRegistersAndMessagesAreShownAndReported() throws Exception {
		ConsentManager.Companion.getInstance(app).updateSDKConsent(ConsentManager.SDK_CM_PUSH, true);
		// The first message after consent sets the library up, so one notification must exist
		// before any token arrives.
		receiveCmMessage("m0", "Welcome"); // sets the push library up with consent, as the next start would
		assertEquals(1, notifications().size());
		fcm.onNewToken("fcm-token");
		// Registration runs in the background; once the library stores INSTALLATION_ID in its
		// preferences, the server must hold that installation with the token.
		FestivalScreens.waitFor(() -> app.getSharedPreferences("com.cm.cmpush", 0).contains("INSTALLATION_ID"));
		String installation = server.installationIds().get(0);
		assertEquals("fcm-token", server.installation(installation).getString("pushToken"));

		receiveCmMessage("m1", "Gates open");
		// Index 1, because the welcome message is notification 0.
		Notification shown = notifications().get(1);
		assertEquals("Gates open", shown.extras.getString(Notification.EXTRA_TITLE));
		// Reports arrive asynchronously, so the delivery receipt is awaited before it is read, and
		// later the dismissal event the same way.
		FestivalScreens.waitFor(() -> server.reports(installation).size() == 1);
		JSONObject receipt = server.reports(installation).get(0).getJSONObject("receipt");
		assertEquals("Delivered", receipt.getString("status"));
		assertEquals("m1", receipt.getString("messageId"));

		// Sending the delete intent plays the user swiping the notification away, which must be
		// reported as MessageDismissed for m1.
		shown.deleteIntent.send();
		FestivalScreens.waitFor(() -> server.reports(installation).size() == 2);
		JSONObject dismissed = server.reports(installation).get(1).getJSONObject("event");
		assertEquals("MessageDismissed", dismissed.getString("type"));
		assertEquals("m1", dismissed.getString("reference"));
	}

	@Test
	public void withoutConsentNothingRegistersAndNoCmMessageIsShown() {
		fcm.onNewToken("fcm-token");
		receiveCmMessage("m1", "Gates open");
		// idle() gives the main looper half a second so that any work posted there has run before
		// the empty checks.
		FestivalScreens.idle();
		assertTrue(server.installationIds().isEmpty());
		assertTrue(notifications().isEmpty());
	}
}
