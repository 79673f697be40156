package com.briterio.base

import android.net.Uri
import com.briterio.BuildConfig
import com.briterio.edition.model.database.entity.EditionMenuItem

/**
 * The modules built into the app, by identifier (the package of the module, e.g. `com.briterio.feed`).
 */
public object Modules {

	/**
	 * The app's modules: [BuildConfig.EXPLICIT_MODULES] without the identity providers' gradle modules (`:identityproviders:…`)
	 */
	@JvmField
	public var ENABLED_MODULES: List<String> = emptyList()

	// The gradle modules whose package has another name
	private val MODULE_PACKAGES = mapOf("com.briterio.cashless" to "com.briterio.wallet")

	// The module that opens the deep links of a host
	private val HOST_MODULES = mapOf(
		"more" to "com.briterio.core",
		"search" to "com.briterio.core",
		"feed" to "com.briterio.feed",
		"cards" to "com.briterio.feed",
		"lineup" to "com.briterio.lineup",
		"schedule" to "com.briterio.schedule",
		"calendar" to "com.briterio.calendar",
		"stages" to "com.briterio.stages",
		"favourites" to "com.briterio.profile",
		"settings" to "com.briterio.profile",
		"practical" to "com.briterio.practical",
		"sponsors" to "com.briterio.sponsors",
		"albums" to "com.briterio.albums",
		"albums_carousel" to "com.briterio.albums",
		"staticmap" to "com.briterio.basicmap",
		"dynamicmap" to "com.briterio.fullmap",
		"interactivemap" to "com.briterio.fullmap",
		"playlists" to "com.briterio.musicplayer",
		"radio" to "com.briterio.musicplayer",
		"audioradio" to "com.briterio.musicplayer",
		"playaudio" to "com.briterio.musicplayer",
		"tickets" to "com.briterio.ticketscanner",
		"wallets" to "com.briterio.wallet",
		"panicbutton" to "com.briterio.emergencybutton",
		"notifications" to "com.briterio.notificationcenter",
		"games" to "com.briterio.gamification"
	)

	@JvmStatic
	public fun initialize() {
		ENABLED_MODULES = BuildConfig.EXPLICIT_MODULES.filter { !it.startsWith(":") }.map { MODULE_PACKAGES[it] ?: it }
	}

	/**
	 * A menu item is disabled when its internal link opens a module the app doesn't have.
	 */
	@JvmStatic
	public fun moduleIsDisabled(item: EditionMenuItem): Boolean {
		val url = item.link?.internal_url ?: return false
		val uri = Uri.parse(url)
		val host = uri.host ?: return false
		// artists without a path is the line-up's artists list, with an id the artist's detail
		val module = if (host == "artists") {
			if (uri.pathSegments.isEmpty()) "com.briterio.lineup" else "com.briterio.performers"
		} else {
			HOST_MODULES[host] ?: return false
		}
		return module !in ENABLED_MODULES
	}
}
