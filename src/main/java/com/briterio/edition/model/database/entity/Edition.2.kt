package com.briterio.edition.model.database.entity

import android.content.Context
import co.selrania.android.orm.type.ISO8601Date.ISO8601
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.R
import com.briterio.base.util.VersionComparator
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun Edition.getFormattedDates(
    context: Context,
    longFormat: () -> String = { context.getString(R.string.edition_select_item_dateformat) },
    rangeFormat: () -> String = { context.getString(R.string.edition_select_item_daterange) }): String
{
    val sdf = SimpleDateFormat(longFormat(), Locale.getDefault())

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
    from.timeZone = time_zone?.let(TimeZone::getTimeZone) ?: from.timeZone
    to.timeZone = time_zone?.let(TimeZone::getTimeZone) ?: to.timeZone
    // shift the end back 8 hours so an end time at midnight falls on the previous day
    to.add(Calendar.HOUR_OF_DAY, -8)
    return if (from[Calendar.DAY_OF_YEAR] == to[Calendar.DAY_OF_YEAR])
        sdf.format(from.time)
    else
        rangeFormat()
            .replace("{from}", sdf.format(from.time))
            .replace("{to}", sdf.format(to.time))
}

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
    val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (e: Exception) {
        ""
    }

    val matches = when {
        android_min_version != null && !VersionComparator.isRequirementMet(android_min_version!!, appVersion) -> false
        android_max_version != null && !VersionComparator.isRequirementMet(appVersion, android_max_version!!) -> false
        else -> true
    }

    if (!matches) {
        ServiceProvider.get(LoggingService::class.java).log(
            "Edition", "Skipping item $name because the min/max version doesn't match"
        )
    }

    return matches
}

fun Edition.isIndoorLocationEnabled(context: Context): Boolean {
    return context.getString(R.string.pelveVikIndoorLocation) == "true"
}
