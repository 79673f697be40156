/*
 * Decides which permission intake screens the app shows and which permission rows appear in the
 * settings list. getIntakeSteps combines this module's shared preferences, the installed modules
 * and the current grant state to return a location step, a notification step, both or neither.
 * shouldShowLocationIntake holds the location rule. LocationIntakeFragment writes the location
 * flags under the same key strings, so a finished step is not offered again. getSettingItems
 * inflates one PermissionSettingView per permission, gated by API level and installed modules.
 */
package com.briterio.permissions

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.database.entity.isIndoorLocationEnabled
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.intake.IntakeStep
import com.briterio.permissions.view.LocationIntakeFragment
import com.briterio.permissions.view.NotificationIntakeFragment
import com.briterio.permissions.view.PermissionSettingView
import com.briterio.settings.SettingsItem

class Module : IModule {

    override fun getIntakeSteps(context: Context): List<IntakeStep> {

        val prefs = getModuleSharedPrefs(context)

        val app = CoreApp.from(context)
        val showLocationIntake = shouldShowLocationIntake(app, prefs!!)
        // Only offered on API 33 and above, where POST_NOTIFICATIONS is a runtime permission. On
        // older versions, or once it is granted, the notification step is never added.
        val showNotificationsIntake =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED

        val result = mutableListOf<IntakeStep>()
        if (showLocationIntake) {
            result.add(IntakeStep(300, true, true, LocationIntakeFragment::class.java))
        }

        // Both conditions must hold: the permission is still missing and the seen flag is false,
        // which is also its value when the key is absent.
        if (showNotificationsIntake && !prefs.getBoolean(PREF_SEEN_NOTIFICATION_INTAKE, false)) {
            result.add(IntakeStep(500, true, true, NotificationIntakeFragment::class.java))
        }

        return result
    }

    /**
     * With the georegions module, the plain seen flag decides. With pelvevik on API 31+ and indoor
     * location enabled, the separate IPS flag decides, so a user who saw the plain step sees it
     * again: Intake.Seen true and Intake.Location.IPS.Seen false gives true. With neither module,
     * no location step is shown.
     */
    private fun shouldShowLocationIntake(app: CoreApp, prefs: SharedPreferences): Boolean {
        val locationIntakeSeen = prefs.getBoolean(PREF_SEEN_LOCATION_INTAKE, false)

        if (app.hasModule("com.briterio.georegions")) {
            return !locationIntakeSeen
        }

        if (app.hasModule("com.briterio.pelvevik")) {
            // A missing parent edition counts as indoor location disabled.
            val ipsEnabled = DataProviders.from(app).get<EditionDataProvider>()
                .parentEdition?.isIndoorLocationEnabled(app) ?: false
            val ipsIntakeSeen = prefs.getBoolean(PREF_SEEN_LOCATION_IPS_INTAKE, false)

            return if (ipsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                !ipsIntakeSeen
            } else {
                !locationIntakeSeen
            }
        }

        return false
    }

    /**
     * Each row is an inflated PermissionSettingView bound to one permission and placed under the
     * system settings section title. listOfNotNull drops rows whose condition failed, so the list
     * holds one to three items, and the location row is always present.
     */
    override fun getSettingItems(context: Context): List<SettingsItem> {
        val localSettingSection = context.getString(com.briterio.base.R.string.settings_section_systemsettings_title)
        val layoutInflater = LayoutInflater.from(context)

        val notificationPermissionItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (layoutInflater.inflate(
                    R.layout.permissions_li_settings,
                    null,
                    false
                ) as PermissionSettingView)
                    .apply {
                        bind(PermissionSettingView.Permission.Notifications)
                    }
                    .let {
                        SettingsItem(
                            10,
                            localSettingSection,
                            it
                        )
                    }
            } else null

        val locationPermissionItem =
            (layoutInflater.inflate(
                R.layout.permissions_li_settings,
                null,
                false
            ) as PermissionSettingView)
                .apply {
                    bind(PermissionSettingView.Permission.Location)
                }
                .let {
                    SettingsItem(
                        11,
                        localSettingSection,
                        it
                    )
                }

        // Strictly above Q, so API 30 and up, and only when the pelvevik module is installed.
        val backgroundLocationPermissionItem =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && CoreApp.from(context)
                    .hasModule("com.briterio.pelvevik")
            ) {
                (layoutInflater.inflate(
                    R.layout.permissions_li_settings,
                    null,
                    false
                ) as PermissionSettingView)
                    .apply {
                        bind(PermissionSettingView.Permission.BackgroundLocation)

                    }
                    .let {
                        SettingsItem(
                            12,
                            localSettingSection,
                            it
                        )
                    }
            } else null

        return listOfNotNull(
            notificationPermissionItem,
            locationPermissionItem,
            backgroundLocationPermissionItem
        )
    }

    /**
     * Keys in this module's shared preferences. LocationIntakeFragment.setIntakeSeen writes the
     * first two as literal strings, so renaming a key here needs the same change there.
     */
    companion object {
        const val PREF_SEEN_LOCATION_INTAKE = "Intake.Seen"
        const val PREF_SEEN_LOCATION_IPS_INTAKE = "Intake.Location.IPS.Seen"

        const val PREF_SEEN_NOTIFICATION_INTAKE = "Intake.Notification.Seen"
    }

}
