/*
 * Turns edition menu items into tab bar entries and returns null for any item that must not be
 * shown. An item is dropped if it is outside its Android min/max app version range, lacks an id or
 * title, is explicitly disabled, or fails its condition. Items that pass get order 0 when they
 * have no priority, and executeAction hands taps to their link.
 */
package com.briterio.base.tabs

import android.content.Context
import co.selrania.android.orm.type.ImageSet
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.util.VersionComparator
import com.briterio.base.util.isConditionMet
import com.briterio.edition.model.database.entity.EditionMenuItem
import com.briterio.edition.model.database.entity.ItemLink

data class TabbarItem(
        val id: Int,
        val title: String,
        val iconName: String?,
        val iconUrl: ImageSet?,
        val order: Int,
        var link: ItemLink?
) {

    companion object {
        @JvmField
        val TITLE = "nav_title"

        fun fromEditionMenuItem(context: Context, item: EditionMenuItem): TabbarItem? {
            val itemId = item.id
            val title = item.name
            val iconName = item.icon_name
            val iconUrl = item.icon_image
            val order = item.priority
            val link = item.link

            // Filter by min and max versions
            var currentAppVersion = ""
            // If the package lookup fails or versionName is null (the !! throws inside the try),
            // the current version stays an empty string.
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                currentAppVersion = packageInfo.versionName!!
            } catch (e: Exception) {
                // Unknown app version: compare against an empty version
            }

            if (item.android_min_version != null) {
                val min = item.android_min_version!!
                // The min bound goes first and the current version second; the max check below
                // swaps the order, so one comparator checks both bounds.
                if (!VersionComparator.isRequirementMet(min, currentAppVersion)) {
                    ServiceProvider.get(LoggingService::class.java).log("MenuItem", "Skipping because the min/max version doesn't match")
                    return null
                }
            }

            if (item.android_max_version != null) {
                val max = item.android_max_version!!
                if (!VersionComparator.isRequirementMet(currentAppVersion, max)) {
                    ServiceProvider.get(LoggingService::class.java).log("MenuItem", "Skipping because the min/max version doesn't match")
                    return null
                }
            }


            // Filter by enabled
            if (itemId == null || title == null || item.android_enabled ==  false) {
                // A null android_enabled counts as enabled; only an explicit false hides the item.
                return null
            }

            // The condition is evaluated only after the version and enabled filters have passed.
            if (!item.condition.isConditionMet(context)) {
                return null
            }

            return TabbarItem(
                    itemId,
                    title,
                    iconName,
                    iconUrl,
                    order ?: 0,
                    link
            )
        }
    }

    fun executeAction(context: Context) {
        // Does nothing when link is null; the tab title is passed along to the link's action.
        link?.executeAction(context, title)
    }
}
