/*
 * Syncs push notifications from the content server, opens the notification centre link and checks
 * the order of the list and how a notification is marked read. The list must show two
 * notifications, newest first and both unread. A click on the first row must mark only n2 read and
 * show its text in a dialog, while n1 stays unread.
 */
package com.briterio.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.FestivalScreens;
import com.briterio.BriterioApp;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.notification.provider.PushNotificationDataProvider;
import com.briterio.notificationcenter.view.NotificationCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

	/**
	 * The rule supplies the app from which the provider is looked up, and it opens the link.
	 */
	@Rule
	public final FestivalScreens started = new FestivalScreens();

	@Test
	public void notificationsListsTheInboxAndOpeningOneReadsIt() {
		PushNotificationDataProvider notifications = DataProviders.from(started.app).get(PushNotificationDataProvider.class);
		// The sync runs before the screen opens, so the list is already filled when it is first
		// read.
		notifications.sync();

		MainActivity main = started.open("briterio://notifications");
		Fragment content = FestivalScreens.content(main);
		assertTrue(String.valueOf(content), content instanceof NotificationCenterFragment);
		RecyclerView list = content.requireView().findViewById(R.id.listview);
		// Exactly two notifications; row 0 is expected to be n2, the newest.
		assertEquals(2, list.getAdapter().getItemCount());
		// newest first, unread
		List<String> texts = FestivalScreens.texts(list.getChildAt(0));
		assertTrue(texts.toString(), texts.contains("Plan your weekend.") && texts.toString().contains("Timetable online"));
		assertTrue(notifications.findById("n2").isUnread());

		// idle runs after the click, so the read flag and the dialog are checked once that work
		// has happened.
		list.getChildAt(0).performClick();
		FestivalScreens.idle();
		assertFalse(notifications.findById("n2").isUnread());
		assertTrue(notifications.findById("n1").isUnread());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's standard message view holds the notification's body text.
		assertEquals("Plan your weekend.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}
}
