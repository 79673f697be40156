/*
 * Serves the "more" route with a MoreFragment that carries the given options as its arguments, and
 * passes every other host to IModule's default open. It also offers a language row for the
 * settings screen, but only on Android 13 or later and only when more than one locale is
 * configured. Tapping that row opens the system's per-app language page for this package.
 */
package com.briterio.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.TextView

import co.selrania.android.ui.util.onClick

import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.R
import com.briterio.base.tabs.more.MoreFragment
import com.briterio.base.view.CoreFragment
import com.briterio.settings.SettingsItem

import java.util.Locale

internal class Module : IModule {

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        return when (uri.host) {
            HOST_MORE -> {
                MoreFragment().apply {
                    arguments = options
                }
            }

            else -> super.open(context, uri, options)
        }
    }

    override fun getSettingItems(context: Context): List<SettingsItem> {
        // The split is on comma plus space, so "en,de" counts as one locale, and a blank string
        // gives an empty list.
        val locales = context.getString(com.briterio.base.R.string.supportedLocales).takeIf { it.isNotBlank() }?.split(", ").orEmpty()
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && locales.size >1) {
            val languageSettingsView = LayoutInflater.from(context).inflate(com.briterio.base.R.layout.core_li_language_settings, null, false)
            // Root locale keeps the upper-casing independent of the device's language.
            languageSettingsView.findViewById<TextView>(com.briterio.base.R.id.txtCurrentLocale).text = CoreApp.from(context).currentLocale.uppercase(Locale.ROOT)
            languageSettingsView.onClick {
                val intent = Intent(Settings.ACTION_APP_LOCALE_SETTINGS)
                intent.data = Uri.parse("package:" + it.context.packageName)
                // Android requires this flag to start an activity from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            listOf(SettingsItem(
                9,
                context.getString(R.string.settings_section_systemsettings_title),
                languageSettingsView
            ))
        } else {
            emptyList()
        }
    }

    companion object {
        const val HOST_MORE = "more"
    }
}
