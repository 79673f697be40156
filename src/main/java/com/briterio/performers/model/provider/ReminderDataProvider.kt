/*
 * Keeps a table of reminders in step with favorited performances, and schedules one system alarm
 * per reminder that starts the reminder service ahead of the performance's start. Creating
 * reminders for a performance first deletes its existing rows and cancels their alarms, then
 * stores a new row and alarm only when the start lies in the future. syncRemindersWithData cancels
 * and deletes every reminder, then rebuilds them from each edition's favorites. Scheduling and
 * cancelling each build the PendingIntent from the same reminder fields, so a cancel matches the
 * alarm set earlier.
 */
package com.briterio.performers.model.provider

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.entity.Reminder
import com.briterio.performers.model.database.repository.ArtistRepository
import com.briterio.performers.model.database.repository.PerformanceRepository
import com.briterio.performers.model.database.repository.ReminderRepository
import com.briterio.performers.model.service.ReminderService
import java.util.HashMap

class ReminderDataProvider : DBDataProvider() {

	companion object {

		private const val REMIND_ME_BEFORE_SECONDS = 60 * 1000

		/**
		 * Five minutes in milliseconds: the step for snoozing a late reminder, and half the alarm
		 * window on Android 12 and later.
		 */
		private const val OFFSET_5_min = 300000

		/**
		 * Reads the lead time in minutes from a string resource and falls back to 15 when it is
		 * not an integer.
		 */
		private fun remindMeBefore(context: Context): Int {
			val reminderTimeStr = context.getString(R.string.reminderTime)
			var time = reminderTimeStr.toIntOrNull()

			if (time == null) {
				// Default to 15 minutes
				time = 15
			}

			// Converts minutes to milliseconds, e.g. "10" gives 10 * 60 * 1000 = 600000.
			return time * 60 * 1000
		}


	}

	/**
	 * Each access opens the "global" database, so reminders for every edition share one table.
	 */
	private val reminderRepo: ReminderRepository
		get() = DatabaseStorage.getDatabase(context, "global", null)
			.getRepository(Reminder::class.java) as ReminderRepository

	private val artistRepository: ArtistRepository
		get() = DatabaseStorage.get(context).getRepository(Artist::class.java) as ArtistRepository

	fun find(reminderId: Int): Reminder? {
		return reminderRepo.findById(reminderId.toString())
	}

	/**
	 * Alarms are cancelled before the rows are deleted, because cancelling needs each row's artist
	 * and performance ids to rebuild the matching PendingIntent.
	 */
	fun syncRemindersWithData() {

		// Retrieve all reminders, unschedule their alarms
		val reminders = reminderRepo.findAll()
		if (reminders != null) {
			for (i in reminders) {
				unscheduleReminder(context, i)
			}
		}

		// Remove all reminders
		reminderRepo.deleteAll()

		// For all favorited performances across all editions, [re]create a reminder
		val editionProvider = DataProviders.from(context)[EditionDataProvider::class.java]
		val favoritesProvider =
			DataProviders.from(context)[FavoritesDataProvider::class.java]
		val parentEdition = editionProvider.parentEdition
		// Uses the route identifiers of the parent edition's children, or a single-item list from
		// Api.childEdition when there is no parent edition.
		val editionIds = (parentEdition?.children)?.mapNotNull { it.route_identifier }
			?: listOf(Api.childEdition(context))

		for (editionId in editionIds) {
			val performanceIds = favoritesProvider.getFavoritePerformancesForEdition(editionId)

			// A null id falls back to the parent edition's route identifier for the database
			// lookup, and the edition is skipped when neither exists; createReminders still
			// receives the original id.
			val edition = editionId ?: editionProvider.parentEdition?.route_identifier ?: continue
			val db = DatabaseStorage.getDatabase(context, edition, CoreApp.from(context).currentLocale)
				.getRepository(Performance::class.java) as PerformanceRepository
			for (id in performanceIds) {
				val performance = db.select(id)
				if (performance != null) {
					createReminders(performance, editionId)
				}
			}
		}
	}

	fun createReminders(performanceId: Int) {
		val db = DatabaseStorage.get(context).getRepository(Performance::class.java) as PerformanceRepository
		val performance = db.select(performanceId.toString())
		if(performance != null) {
			createReminders(performance)
		}
	}

	fun createReminders(performance: Performance, editionId: String? = Api.childEdition(context)) {

		// Remove any existing reminders
		removeReminders(performance)

        // TextUtils.equals is also true when both times are null, so such performances get no
        // reminder.
        if (TextUtils.equals(performance.start_time, performance.end_time)) {
            // Skip performances whose start and end time are the same.
            return
        }

		// Create a reminder
		try {
			val reminder = Reminder()
			reminder.artist_id = performance.artist_id?.toIntOrNull() ?: -1
			reminder.performance_id = performance.id
			reminder.child_edition = editionId

			// A null start_time throws here; the catch below logs it and no reminder is stored.
			val targetTime = ISO8601Date.ISO8601.toCalendar(performance.start_time!!).timeInMillis
			reminder.target_timestamp = targetTime

			// A future start is enough to store the row, even if the lead time has already passed;
			// scheduleReminder then logs and sets no alarm, because snoozed is false.
			if (reminder.target_timestamp > System.currentTimeMillis()) {
				// Only add and schedule alarms for future performances
				reminderRepo.add(reminder)

				scheduleReminder(context, reminder, false)
			}
		}
		catch (e: Exception) {
			ServiceProvider.get(CrashLoggingService::class.java).logException(e)
		}
	}

	fun removeReminders(performanceId: Int) {
		val db = DatabaseStorage.get(context).getRepository(Performance::class.java) as PerformanceRepository
		val performance = db.select(performanceId.toString())
		if(performance != null) {
			removeReminders(performance)
		}
	}

	fun removeReminders(performance: Performance) {

		// Remove existing reminders for the specified performance, if there are any
		val queryMap = HashMap<String, String>()
		queryMap["performance_id"] = performance.getId()
		val existingReminders = reminderRepo.findBy(queryMap)
		if (existingReminders != null) {
			for (i in existingReminders) {
				unscheduleReminder(context, i)
			}
		}
		// Deleting comes after unscheduling, since the rows are needed to rebuild each
		// PendingIntent.
		reminderRepo.deleteBy(queryMap)
	}

	fun scheduleReminder(context: Context, reminder: Reminder, snoozed: Boolean) {
		val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		scheduleReminder(context, alarmMgr, reminder, snoozed)
	}

	private fun scheduleReminder(context: Context, alarmMgr: AlarmManager, reminder: Reminder, snoozed: Boolean) {
		val pIntent = getPendingIntent(context, reminder)

		// Example: a start at 18:00 with a 15-minute lead gives an alarm at 17:45.
		var targetTime = reminder.target_timestamp - remindMeBefore(context)
		// A snoozed reminder moves forward in five-minute steps until it lies in the future. For
		// example, 12 minutes late takes three steps and lands 3 minutes ahead.
		while (targetTime <  System.currentTimeMillis()) {
			if(!snoozed) {
				ServiceProvider.get(LoggingService::class.java).log(this, "PendingIntent too late with id "+reminder.id)
				return
			}
			//Try to snooze it
			targetTime += OFFSET_5_min
		}

		ServiceProvider.get(LoggingService::class.java).log(this, "Schedule reminder with id "+reminder.id)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// The window starts five minutes before targetTime and lasts ten minutes, so the alarm
			// fires within five minutes either side of it.
			alarmMgr.setWindow(AlarmManager.RTC_WAKEUP, targetTime - OFFSET_5_min, (OFFSET_5_min*2).toLong(), pIntent)
		}
		else {
			// Exact alarm that still fires while the device is idle.
			alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, pIntent)
		}
		ServiceProvider.get(LoggingService::class.java).log(this, "Notification set at $targetTime")
	}

	private fun unscheduleReminder(context: Context, alarmMgr: AlarmManager, reminder: Reminder) {
		val pIntent = getPendingIntent(context, reminder)
		ServiceProvider.get(LoggingService::class.java).log(this, "Cancel reminder with id "+reminder.id)
		alarmMgr.cancel(pIntent)
	}

	private fun unscheduleReminder(context: Context, reminder: Reminder) {
		val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		unscheduleReminder(context, alarmMgr, reminder)
	}

	/**
	 * Every reminder uses request code 0, so their alarms are told apart by the data URI, which
	 * carries the artist and performance ids. FLAG_UPDATE_CURRENT replaces the extras of a
	 * matching pending intent.
	 */
	private fun getPendingIntent(context: Context, reminder: Reminder): PendingIntent {
		val intent = Intent(context, ReminderService::class.java).apply {
			setPackage(context.packageName)
			data = CoreApp.from(context).uriBuilder
				.setPath("artists/${reminder.artist_id}")
				.setParam("performanceId", reminder.performance_id.toString())
				.setParam("tracking", "reminder")
				.build()

			putExtra("reminder_id", reminder.id)
			putExtra("Notification.From.Reminder", true)
			putExtra("Notification.Extra.ID", reminder.artist_id)

			// The title extra is null when the artist is not in the current database.
			val artist = artistRepository.findById(reminder.artist_id.toString())
			putExtra("Notification.Extra.Title", artist?.name)
		}

		ServiceProvider.get(LoggingService::class.java).log(this, "PendingIntent created with id "+reminder.id)
		// From Android O the service is started as a foreground service.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
		else
			PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
	}

	/**
	 * Builds an activity PendingIntent with request code 1 that opens the artist detail URI.
	 * CoreApp is taken from the provider's own context, while the context parameter is passed on
	 * to getIntent and PendingIntent.
	 */
	private fun getArtistDetailPendingIntent(context: Context, artistId: Int): PendingIntent {
        val core = CoreApp.from(this.context)

	    val uri = core.uriBuilder
            .setPath("artists/${artistId}")
            .build()

	    val launchIntent = core.getIntent(context, uri)
        return PendingIntent.getActivity(context, 1, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
	}

}
