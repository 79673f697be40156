/*
 * Checks the performers module against the test data. It covers bookmarking from the artist detail
 * and the reminder alarm this schedules, and the ReminderService that shows, snoozes and dismisses
 * the reminder notification. It also covers how favourite artists and bookmarked performances
 * follow each other, which performances get a reminder at all, and what the artist detail and
 * lineup screens show. setUp fetches the FavoritesDataProvider and the AlarmManager with its
 * Robolectric shadow; the tests read that shadow to see which alarms the providers set or
 * cancelled. Reminder moments are derived from the reminderTime string, in minutes, and compared
 * with performance start times in epoch milliseconds.
 */
package com.briterio.performers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.briterio.FestivalScreens;
import com.briterio.base.model.api.Api;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.performers.model.database.entity.Performance;
import com.briterio.performers.model.database.entity.Reminder;
import com.briterio.performers.model.provider.FavoritesDataProvider;
import com.briterio.performers.model.provider.ReminderDataProvider;
import com.briterio.performers.model.service.ReminderService;
import com.briterio.performers.presentation.ArtistDetailFragment;
import com.briterio.performers.presentation.ArtistPerformersListFragment;
import com.briterio.performers.view.BookmarkPerformanceButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArtistsTest {

	/**
	 * Formats instants in UTC with a numeric offset, e.g. 2027-07-09T18:00:00+00:00, the form the
	 * test writes into a Performance's start_time and end_time.
	 */
	private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC);
	/**
	 * 18:00 UTC as epoch milliseconds; the alarm set by the bookmark on artist 1's detail is
	 * checked against it.
	 */
	private static final long START_1 = OffsetDateTime.parse("2027-07-09T20:00:00+02:00").toInstant().toEpochMilli();

	@Rule
	public final FestivalScreens screens = new FestivalScreens();
	private FavoritesDataProvider favorites;
	private AlarmManager alarmManager;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		// Taken from the rule's app, so the provider works on the same data the opened screens
		// show.
		favorites = DataProviders.from(screens.app).get(FavoritesDataProvider.class);
		alarmManager = (AlarmManager) screens.app.getSystemService(Context.ALARM_SERVICE);
		// The shadow records each alarm set or cancelled through alarmManager.
		alarms = shadowOf(alarmManager);
	}

	@Test
	public void bookmarkFromArtistDetailSetsAReminderThatShowsSnoozesAndDismisses() {
		MainActivity main = screens.open("briterio://artists/1");
		FestivalScreens.find(FestivalScreens.content(main).requireView(), BookmarkPerformanceButton.class).performClick();
		// The single click both bookmarks performance 1 and favourites artist 1.
		assertTrue(favorites.isBookmarkedPerformance(1) && favorites.isFavoritedArtist(1));

		// reminderTime minutes before the start, in a window of five minutes either side
		long before = Long.parseLong(screens.app.getString(com.briterio.base.R.string.reminderTime)) * 60_000;
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// E.g. with reminderTime 15, before is 900 000 ms and the alarm is set at START_1 − 900
		// 000 − 300 000, twenty minutes before the start.
		assertEquals(START_1 - before - 300_000, alarm.getTriggerAtMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		// The id the service posts the notification under; -1 when the intent carries none.
		int reminderId = fired.getIntExtra("reminder_id", -1);

		NotificationManager notifications = (NotificationManager) screens.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Delivers the alarm's intent as the system would; each call uses a new startId, as
		// separate starts would.
		Robolectric.buildService(ReminderService.class, fired).create().startCommand(0, 1);
		// The notification appears asynchronously, so the test waits for it instead of asserting
		// at once.
		FestivalScreens.waitFor(() -> shadowOf(notifications).getNotification(reminderId) != null);
		Notification reminder = shadowOf(notifications).getNotification(reminderId);
		// The tap opens artist 1's detail URI, followed by a query string.
		assertTrue(shadowOf(reminder.contentIntent).getSavedIntent().getDataString().contains("artists/1?"));

		// snooze: the notification goes, the alarm comes again
		alarmManager.cancel(alarm.operation);
		// The first action is the snooze: its intent removes the notification and schedules a new
		// alarm.
		Robolectric.buildService(ReminderService.class, shadowOf(reminder.actions[0].actionIntent).getSavedIntent()).create().startCommand(0, 2);
		assertNull(shadowOf(notifications).getNotification(reminderId));
		assertNotNull(alarms.getNextScheduledAlarm());

		// Replaying the original intent shows the reminder again, so the second action can be
		// tried on a live notification.
		Robolectric.buildService(ReminderService.class, fired).create().startCommand(0, 3);
		FestivalScreens.waitFor(() -> shadowOf(notifications).getNotification(reminderId) != null);
		// The second action dismisses: it removes the notification.
		Robolectric.buildService(ReminderService.class, shadowOf(reminder.actions[1].actionIntent).getSavedIntent()).create().startCommand(0, 4);
		assertNull(shadowOf(notifications).getNotification(reminderId));
	}

	@Test
	public void favouritesAndBookmarksGoTogetherWithTheirReminders() {
		String edition = Api.childEdition(screens.app);
		favorites.setFavoritedArtist(3, true, edition);
		// Favouriting artist 3 bookmarks its performance and sets that performance's reminder;
		// unfavouriting undoes both.
		assertTrue(favorites.isBookmarkedPerformance(3));
		assertNotNull(alarms.getNextScheduledAlarm());
		favorites.setFavoritedArtist(3, false, edition);
		assertFalse(favorites.isBookmarkedPerformance(3));
		assertNull(alarms.getNextScheduledAlarm());

		// un-bookmarking an artist's last bookmarked performance un-favourites the artist and drops the reminder
		favorites.setBookmarkedPerformance(4, true);
		assertTrue(favorites.isFavoritedArtist(4));
		// Exactly one alarm: bookmarking one performance sets only that performance's reminder.
		assertEquals(1, alarms.getScheduledAlarms().size());
		favorites.setBookmarkedPerformance(4, false);
		assertFalse(favorites.isFavoritedArtist(4));
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void remindersOnlyForComingPerformancesAndSnoozedInStepsOfFiveMinutes() {
		ReminderDataProvider reminders = DataProviders.from(screens.app).get(ReminderDataProvider.class);
		long before = Long.parseLong(screens.app.getString(com.briterio.base.R.string.reminderTime)) * 60_000;
		// Truncated to whole seconds because the ISO format drops milliseconds, so the times come
		// back from the strings unchanged.
		long now = System.currentTimeMillis() / 1000 * 1000;
		Performance performance = new Performance();
		performance.id = 9;
		performance.artist_id = "1";
		// The third start lies before − 60 000 ms ahead, so its reminder moment, start − before,
		// is one minute in the past.
		long[][] startEnd = {{now + 3_600_000, now + 3_600_000}, {now - 60_000, now + 3_600_000}, {now + before - 60_000, now + 3_600_000}};
		for (long[] times : startEnd) {
			// no length, already started, reminder moment passed: no alarm
			performance.start_time = ISO.format(Instant.ofEpochMilli(times[0]));
			performance.end_time = ISO.format(Instant.ofEpochMilli(times[1]));
			reminders.createReminders(performance, Api.childEdition(screens.app));
			// The start time is the failure message, naming the case that got an alarm anyway.
			assertNull(performance.start_time, alarms.getNextScheduledAlarm());
		}

		// snoozed: the first five-minute step after now, in a window of five minutes either side
		Reminder reminder = new Reminder();
		reminder.artist_id = 1;
		reminder.performance_id = 9;
		reminder.target_timestamp = now + before - 60_000;
		reminders.scheduleReminder(screens.app, reminder, true);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The window's midpoint is compared: target − before is now − 60 s, one five-minute step
		// later is now + 240 s, and the alarm starts five minutes before that midpoint.
		assertEquals(now + 240_000, alarm.getTriggerAtMs() + alarm.getWindowLengthMs() / 2);
	}

	@Test
	public void artistDetailShowsBodyPerformanceRelatedArtistsAndSocialLinks() {
		MainActivity main = screens.open("briterio://artists/1");
		ArtistDetailFragment detail = (ArtistDetailFragment) FestivalScreens.content(main);
		List<String> texts = FestivalScreens.texts(detail.requireView());
		assertTrue(texts.toString(), texts.containsAll(List.of("The Lumens", "Main Stage", "Nova Rae")));
		WebView body = detail.requireView().findViewById(R.id.webViewBiography);
		// The biography reaches the WebView through loadDataWithBaseURL, whose last data the
		// shadow keeps.
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("The Lumens plays the festival."));
		ViewGroup social = detail.requireView().findViewById(R.id.social_container);
		// Artist 1 has five social links in the test data.
		assertEquals(5, social.getChildCount());

		// The lineup of artist 6 opens as its own route, with the performer and stage names in its
		// texts.
		main = screens.open("briterio://artists/6/lineup");
		ArtistPerformersListFragment lineup = (ArtistPerformersListFragment) FestivalScreens.content(main);
		texts = FestivalScreens.texts(lineup.requireView());
		assertTrue(texts.toString(), texts.contains("DJ Meridian") && texts.contains("Club"));
	}

}
