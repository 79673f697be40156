/*
 * Feeds one FCM data message straight into the app's messaging service and follows it to three
 * places: the system notification it posts, the screen its tap intent opens in MainActivity, and
 * the notification center's list. The data map carries the id, title, body, a JSON link of
 * internal type pointing at a games URI, and the show_inbox flag. The FestivalScreens rule
 * supplies the app and the screen helpers used at each step.
 */
package com.briterio.notificationcenter;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.base.tabs.MainActivity;
import com.briterio.gamification.view.BadgeOverviewFragment;
import com.google.firebase.messaging.RemoteMessage;

import co.selrania.android.mobileservices.pushes.service.clients.GMSMessagingServiceClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A push message as FCM hands it to the app: shown as a notification that opens its link, kept in the notification center. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Test
	public void aPushShowsANotificationThatOpensItsLinkAndTheCenterListsIt() {
		Map<String, String> data = Map.of("id", "p1", "title", "Badge hunt", "body", "Find the badges on the site.",
				"link", "{\"link_type\":\"internal_link\",\"internal_url\":\"briterio://games/1\"}", "show_inbox", "true");
		// setupService creates the service and runs its onCreate, so onMessageReceived is called
		// on a live service, not on a bare object.
		GMSMessagingServiceClient messaging = Robolectric.setupService(GMSMessagingServiceClient.class);
		messaging.onMessageReceived(new RemoteMessage.Builder("000000000000@fcm.googleapis.com").setData(data).build());

		List<Notification> shown = shadowOf(screens.app.getSystemService(NotificationManager.class)).getAllNotifications();
		// Checking the count first makes a missing notification fail here, not as an index error
		// on the next line.
		assertEquals(1, shown.size());
		assertEquals("Badge hunt", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The PendingIntent's shadow returns the Intent it wraps, so the tap can be replayed
		// without a click.
		Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
		FestivalScreens.refreshed();
		// The failure message names the fragment actually shown when the link lands elsewhere.
		assertTrue(String.valueOf(content(main)), content(main) instanceof BadgeOverviewFragment);

		main = screens.open("briterio://notifications");
		RecyclerView list = content(main).requireView().findViewById(R.id.listview);
		// The list's texts are the failure message, so a missing body shows what was listed
		// instead.
		assertTrue(texts(list).toString(), texts(list).contains("Find the badges on the site."));
	}
}
