/*
 * Models one edition as parsed from JSON through Gson field names, plus helpers that derive
 * display and filtering data from it. `currentState` parses the ISO 8601 start and end strings on
 * every read and places the current clock time before, inside or after that window.
 * `getActiveChildren` runs each child through `isCompatibleWithAppVersion`, which reads the
 * installed app's version name and checks it against the optional min and max bounds. The
 * formatting and cache-file helpers take only the receiver's fields and the context, so they can
 * be called in any order.
 */
package com.briterio.edition.model.database.entity

import android.content.Context
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.orm.type.ISO8601Date.ISO8601
import co.selrania.android.orm.type.ImageSet
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.Modules
import com.briterio.base.R
import com.briterio.base.util.VersionComparator
import com.google.gson.annotations.SerializedName
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class Edition(

	var name: String? = null,
	var year: String? = null,
	var start_date: String? = null,
	var end_date: String? = null,
	var time_zone: String? = null,
	var ar_enabled: Boolean = false,
	var partner_uri: String? = null,
	var static_map_bg_color: String? = null,
	var static_map_image: ImageSet? = null,
	var playlist_uri: String? = null,
	var dates: List<EditionDate>? = null,
	var children: List<Edition>? = null,
	var edition_alias: String? = null,
	var route_identifier: String? = null,
	var sns_topic_arn: String? = null,

	var has_profiles: Boolean = false,
	var has_segments: Boolean = false,

	var menu_items: List<EditionMenuItem>? = null,

	var more_header_image: ImageSet? = null,
	var more_header_link: ItemLink? = null,

	var custom_fields: Map<String, Any>? = null,

	var splash_image: ImageSet? = null,
	var feed_background_image: ImageSet? = null,
	var feed_hero_image: ImageSet? = null,
	var feed_background_color: String? = null,

	// Custom links
	var links: EditionLinks? = null,

	var priority: Int = 0,

	var app_icon: ImageSet? = null,

	@SerializedName("is_default")
	var is_default_child: Boolean? = false,
	var android_min_version: String? = null,
	var android_max_version: String? = null,
	var feed_action_1: String? = null,
	var feed_action_2: String? = null,

	@SerializedName("carousel_items")
	var carouselItems: List<EditionCarouselItem>? = null,
	@SerializedName("carousel_interval")
	var carouselInterval: Int? = null,

	@SerializedName("chatbot_link")
	var chatbotLink: ItemLink? = null,

	@SerializedName("tickets_linked_account")
	var syncTicketsForLinkedAccount: Boolean? = false,
	@SerializedName("tickets_manual_add")
	var allowTicketManualAdd: Boolean? = true,
	@SerializedName("tickets_scan_add")
	var allowTicketScanAdd: Boolean? = true,

	@SerializedName("cashless_linked_account")
	var syncWalletsForLinkedAccount: Boolean? = false,
	@SerializedName("cashless_manual_add")
	var allowWalletManualAdd: Boolean? = false,
	@SerializedName("cashless_scan_add")
	var allowWalletScanAdd: Boolean? = false

) {
	// Menu items whose module is not disabled
	@delegate:Transient
	val enabled_menu_items by lazy {
		// `lazy` computes the list once on first access, so later changes to `menu_items` or to
		// module disablement are not reflected; `@delegate:Transient` keeps the delegate field out
		// of Gson serialization.
		menu_items?.filter { !Modules.moduleIsDisabled(it) } ?: emptyList()
	}

	enum class State {
		UNKNOWN,
		BEFORE,
		DURING,
		AFTER
	}

	// Recomputed on each read, so the result moves from BEFORE to DURING to AFTER as time passes.
	val currentState: State
		get() {
			if (start_date != null && end_date != null) {

				val current = System.currentTimeMillis()

				// If either string fails to parse, the state is UNKNOWN rather than an exception.
				val (start, end) = try {
					Pair(
						ISO8601Date.ISO8601.toCalendar(start_date!!),
						ISO8601Date.ISO8601.toCalendar(end_date!!)
					)
				} catch (ignored: Exception) {
					return State.UNKNOWN
				}

				return when {
					// Both bounds are inclusive, so a time exactly at start or exactly at end
					// counts as DURING.
					current < start.timeInMillis -> State.BEFORE
					end.timeInMillis < current -> State.AFTER
					else -> State.DURING
				}
			}

			return State.UNKNOWN
		}

	fun getActiveChildren(context: Context): List<Edition> {
		return children?.filter { child -> child.isCompatibleWithAppVersion(context) } ?: emptyList()
	}
}

fun Edition.getFormattedDates(
    context: Context,
    longFormat: () -> String = { context.getString(R.string.edition_select_item_dateformat) },
    rangeFormat: () -> String = { context.getString(R.string.edition_select_item_daterange) }): String
{
    val sdf = SimpleDateFormat(longFormat(), Locale.getDefault())

    // A null `start_date` throws inside the try, and the whole result becomes an empty string; the
    // same holds for `end_date`.
    val from = try {
        ISO8601.toCalendar(start_date!!)
    } catch (e: Exception) {
        return ""
    }
    val to = try {
        ISO8601.toCalendar(end_date!!)
    } catch (e: Exception) {
        return ""
    }
    // Applying the edition's zone before reading DAY_OF_YEAR makes the same-day check follow the
    // edition's local calendar rather than the device's.
    from.timeZone = time_zone?.let(TimeZone::getTimeZone) ?: from.timeZone
    to.timeZone = time_zone?.let(TimeZone::getTimeZone) ?: to.timeZone
    // shift the end back 8 hours so an end time at midnight falls on the previous day
    to.add(Calendar.HOUR_OF_DAY, -8)
    // For example, a start at 10:00 and an end at 00:00 the next day shifts to 16:00 on the start
    // day, so a single date is shown instead of a range.
    return if (from[Calendar.DAY_OF_YEAR] == to[Calendar.DAY_OF_YEAR])
        sdf.format(from.time)
    else
        rangeFormat()
            .replace("{from}", sdf.format(from.time))
            .replace("{to}", sdf.format(to.time))
}

/**
 * Returns null only when `imageUrl` is null; the file name combines the alias with the URL's hash,
 * so a new URL gives a new cache file.
 */
fun Edition.getSplashBgFile(context: Context, imageUrl: String?): File? =
    context.externalCacheDir?.path.let { cacheDir ->
        imageUrl?.let {
            File(cacheDir + "/splash_" + edition_alias + "_" + it.hashCode() + ".png")
        }
    }

fun Edition.getFeedBgFile(context: Context, imageUrl: String?): File? =
    context.externalCacheDir?.path.let { cacheDir ->
        imageUrl?.let {
            File(cacheDir + "/feed_bg_" + edition_alias + "_" + it.hashCode() + ".png")
        }
    }

fun Edition.getFeedHeroFile(context: Context, imageUrl: String?): File? =
    context.externalCacheDir?.path.let { cacheDir ->
        imageUrl?.let {
            File(cacheDir + "/feed_hero" + edition_alias + "_" + it.hashCode() + ".png")
        }
    }

fun Edition.isCompatibleWithAppVersion(context: Context): Boolean {
    // When the package info or version name is unavailable, the empty string is passed to the
    // comparator as the app version.
    val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (e: Exception) {
        ""
    }

    val matches = when {
        // For the minimum, the bound goes first and the app version second; for the maximum, the
        // order is swapped, so the app version takes the first position.
        android_min_version != null && !VersionComparator.isRequirementMet(android_min_version!!, appVersion) -> false
        android_max_version != null && !VersionComparator.isRequirementMet(appVersion, android_max_version!!) -> false
        else -> true
    }

    // A log line is written only for rejected editions, one per call.
    if (!matches) {
        ServiceProvider.get(LoggingService::class.java).log(
            "Edition", "Skipping item $name because the min/max version doesn't match"
        )
    }

    return matches
}

fun Edition.isIndoorLocationEnabled(context: Context): Boolean {
    // Returns true only when the resource string equals exactly "true"; any other value, including
    // "True", gives false.
    return context.getString(R.string.pelveVikIndoorLocation) == "true"
}
