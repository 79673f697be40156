/*
 * The privacy module contributes an intake step, a privacy policy settings entry and consent
 * handling, and it delegates the consent part to a policy module. That module is looked up by a
 * name built from a string resource. Its settings items are appended after this module's own, and
 * URIs with host "consent" are passed to its open. When no policy module is found, only this
 * module's own item is returned and consent URIs yield null.
 */
package com.briterio.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.view.CoreFragment
import com.briterio.intake.IntakeStep
import com.briterio.privacy.databinding.PrivacyLiSettingsPolicyBinding
import com.briterio.privacy.view.PrivacyIntakeFragment
import com.briterio.privacy.view.TermsActivity
import com.briterio.settings.SettingsItem

class Module : IModule {

    override fun getIntakeSteps(context: Context): List<IntakeStep> {
        // The terms are accepted once, as the first step of the intake
        if (getModuleSharedPrefs(context).getBoolean(PREF_SEEN_INTAKE, false)) {
            return emptyList()
        }
        return listOf(IntakeStep(100, true, true, PrivacyIntakeFragment::class.java))
    }

    override fun getSettingItems(context: Context): List<SettingsItem> {
        val section = context.getString(com.briterio.base.R.string.settings_section_privacy_title)

        // Inflated without a parent; the root becomes the row view of the settings item.
        val binding = PrivacyLiSettingsPolicyBinding.inflate(LayoutInflater.from(context))
        binding.txtTitle.setText(com.briterio.base.R.string.settings_privacy_privacypolicy_title)
        // Opens TermsActivity from the clicked view's context.
        binding.root.onClick {
            it.context.startActivity(Intent(it.context, TermsActivity::class.java))
        }

        return listOf(SettingsItem(1, section, binding.root)) + (policyModule(context)?.getSettingItems(context) ?: emptyList())
    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        // consent[?intake=true]: the privacy policy module asks for the consent
        if (uri.host != "consent") {
            // Any other host is not handled here and yields null.
            return null
        }
        return policyModule(context)?.open(context, uri, options)
    }

    // The privacy policy module named by R.string.gdprPolicy, as ConsentManager finds it
    private fun policyModule(context: Context): IModule? {
        // An empty or literal "null" resource falls back to "briterio"; the name is lowercased, so
        // "Briterio" resolves to the feature com.briterio.privacy.briterio.
        val policy = context.getString(com.briterio.base.R.string.gdprPolicy)
            .let { if (it.isEmpty() || it == "null") null else it }
            ?: "briterio"
        return CoreApp.from(context).getModuleFeature("com.briterio.privacy.${policy.lowercase()}", IModule::class.java)
    }

    companion object {
        const val PREF_SEEN_INTAKE = "Intake.Seen"
    }
}
