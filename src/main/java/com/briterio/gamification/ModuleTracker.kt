/*
 * Works as an analytics tracker that acts only on events of type "app_event". For each such event
 * it loads the badges that have event triggers and unlocks every badge whose eventIdentifier
 * equals the event name. setup must run first, because until then isLoaded is false and track does
 * nothing. All other Tracker calls do nothing.
 */
package com.briterio.gamification

import android.content.Context
import co.selrania.android.analytics.AnalyticsLogger
import co.selrania.android.analytics.Tracker
import com.briterio.base.analytics.IModuleTracker
import com.briterio.base.model.provider.DataProviders
import com.briterio.gamification.provider.GamesDataProvider

/**
 * Unlocks the badges whose trigger is an app event when the app tracks that event.
 */
class ModuleTracker : IModuleTracker, Tracker {

	private var context: Context? = null
	private var logger: AnalyticsLogger? = null

	override fun setup(context: Context, debuggable: Boolean) {
		// Keeping the application context means that no Activity passed in is held by this
		// tracker.
		this.context = context.applicationContext
	}

	override fun setLogger(logger: AnalyticsLogger) {
		this.logger = logger
	}

	override fun isLoaded(): Boolean = context != null

	override fun load() {
	}

	override fun track(eventName: String?, type: String?, properties: Map<String, String>?) {
		if (type != "app_event") return
		// Events tracked before setup are dropped, not queued.
		val context = context ?: return
		val provider = DataProviders.from(context).get(GamesDataProvider::class.java)

		// Example: track("open_map", "app_event", null) unlocks each trigger badge with
		// eventIdentifier "open_map", on the caller's thread.
		provider.loadBadgesForEventTrigger()
			.filter { it.eventIdentifier == eventName }
			.forEach { provider.unlockBadge(it) }
	}

	override fun trackNonFatal(throwable: Throwable) {
	}

	override fun setConfigProperty(key: String, value: Any) {
	}

	override fun setConfigProperty(key: Int, value: Any) {
	}

	override fun setConfigProperty(key: Float, value: Any) {
	}

	override fun setVariable(key: String, value: Any) {
	}

	override fun setVariable(key: Int, value: Any) {
	}

	override fun setVariable(key: Float, value: Any) {
	}

	override fun setHashedUserId(hashedUserId: String): Tracker = this
}
