/*
 * The app's own consent policy, reached through the privacy module. getData answers "show_banner"
 * with true until an answer was stored. A "consent" URI and the settings entry both open the same
 * consent dialog. Either dialog button stores that the consent was asked and passes the choice to
 * ConsentManager as the global consent.
 */
package com.briterio.privacy.briterio

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import co.selrania.android.ui.util.onClick
import com.briterio.base.IModule
import com.briterio.base.R
import com.briterio.base.view.CoreFragment
import com.briterio.consent.ConsentManager
import com.briterio.privacy.databinding.PrivacyLiSettingsPolicyBinding
import com.briterio.settings.SettingsItem

/**
 * The app's own privacy policy: one consent for all SDKs, asked once (in the intake) and changed in the settings.
 */
class Module : IModule {

    @Suppress("UNCHECKED_CAST")
    override fun <T> getData(context: Context, key: String): T? {
        // The Boolean is cast unchecked to T, so callers must ask for a Boolean under
        // "show_banner"; every other key gives null.
        return when (key) {
            // The consent is asked until it was answered
            "show_banner" -> (!getModuleSharedPrefs(context).getBoolean(PREF_CONSENT_ASKED, false)) as T
            else -> null
        }
    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        // The dialog is shown for a "consent" host, but no fragment is returned for any URI.
        if (uri.host == "consent") {
            showConsentDialog(context)
        }
        return null
    }

    override fun getSettingItems(context: Context): List<SettingsItem> {
        val section = context.getString(R.string.settings_section_privacy_title)

        val binding = PrivacyLiSettingsPolicyBinding.inflate(LayoutInflater.from(context))
        binding.txtTitle.setText(R.string.settings_privacy_consentmanagement_title)
        binding.root.onClick { showConsentDialog(it.context) }

        return listOf(SettingsItem(2, section, binding.root))
    }

    private fun showConsentDialog(context: Context) {
        val consentManager = ConsentManager.getInstance(context)

        // Not cancelable, so back presses and outside touches don't close it; it is answered
        // through one of the two buttons.
        AlertDialog.Builder(context, R.style.AppDialog)
            .setTitle(R.string.settings_privacy_consentmanagement_title)
            .setMessage(R.string.privacy_consent_body)
            .setCancelable(false)
            .setPositiveButton(R.string.general_alert_btn_ok) { _, _ ->
                onConsentAnswered(context, consentManager, true)
            }
            .setNegativeButton(R.string.general_alert_btn_cancel) { _, _ ->
                onConsentAnswered(context, consentManager, false)
            }
            .show()
    }

    private fun onConsentAnswered(context: Context, consentManager: ConsentManager, consent: Boolean) {
        // The asked flag is stored for both answers, so getData gives false for show_banner even
        // after a refusal.
        getModuleSharedPrefs(context).edit().putBoolean(PREF_CONSENT_ASKED, true).apply()
        consentManager.updateGlobalConsent(consent)
    }

    companion object {
        const val PREF_CONSENT_ASKED = "Consent.Asked"
    }
}
