/*
 * Shows the privacy terms intake page, where the user must tick a toggle before accepting and
 * moving on through the intake pager. Accepting either advances right away or first launches the
 * consent intake. On the last page, advancing waits for that consent intake: the accept handler
 * sets allowAutoClose and onResume advances once consent no longer needs showing. Each accepted
 * click also logs an analytics event and stores an "Intake.Seen" flag in the module's shared
 * preferences.
 */
package com.briterio.privacy.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import co.selrania.android.ui.text.SpannableStringBuilder
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.analytics.Analytics
import com.briterio.consent.ConsentManager
import com.briterio.core.viewBinding
import com.briterio.intake.IntakeFragment
import com.briterio.privacy.R
import com.briterio.privacy.databinding.PrivacyIntakeFragmentBinding

internal class PrivacyIntakeFragment : IntakeFragment() {

    private val binding by viewBinding(PrivacyIntakeFragmentBinding::bind)

    /**
     * Set only when the consent intake was launched with no next page; onResume reads it to
     * advance once consent is settled.
     */
    private var allowAutoClose = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.privacy_intake_fragment, container,
                false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button's selected state is the checkbox value: each click flips it, and the accept
        // handler reads it.
        binding.btnPrivacyCheckbox.onClick {
            binding.btnPrivacyCheckbox.isSelected = !binding.btnPrivacyCheckbox.isSelected
        }

        binding.btnAccept.onClick {
            if (binding.btnPrivacyCheckbox.isSelected) {
                val consentManager = ConsentManager.getInstance(it.context)
                // If consent is already settled, the page advances at once; otherwise the consent
                // intake opens first.
                if (consentManager.shouldShowConsentIntake()) {
                    consentManager.showConsentIntake(it.context)
                    // Without a next page, moving on is deferred until the consent intake is done (see onResume)
                    if (hasNextPage()) {
                        moveToNextPage()
                    } else {
                        allowAutoClose = true
                    }
                } else {
                    moveToNextPage()
                }
                // This runs after any navigation call, so tracking and the seen flag happen on
                // every accepted click, whichever branch ran.
                Analytics.getAnalytics().trackAcceptTermsConditions()

                val module = CoreApp.from(it.context)
                        .getModuleFeature("com.briterio.privacy", IModule::class.java)
                // Each step is a safe call: if the module or its prefs are missing, nothing is
                // written and no error is raised.
                module?.getModuleSharedPrefs(it.context)?.edit()?.putBoolean("Intake.Seen", true)?.apply()
            } else {
                // Not ticked: a dialog explains consent is needed. "Read" opens TermsActivity, and
                // the other button has a null listener, so it only dismisses.
                val builder = AlertDialog.Builder(view.context, com.briterio.base.R.style.AppDialog)
                builder.setTitle(com.briterio.base.R.string.privacy_alert_consent_title)
                builder.setMessage(com.briterio.base.R.string.privacy_alert_consent_body)
                builder.setNegativeButton(com.briterio.base.R.string.privacy_alert_consent_btn_read) { _, _ ->
                    val intent = Intent(context, TermsActivity::class.java)
                    startActivity(intent)
                }
                builder.setPositiveButton(com.briterio.base.R.string.privacy_alert_consent_btn_cancel, null)
                builder.show()
            }
        }

        // The label is underlined so it reads as a link to the full terms.
        binding.btnPrivacy
                .setText(SpannableStringBuilder(requireContext(), getString(com.briterio.base.R.string.accept_terms_link_privacy_statement)).underline().build())
        binding.btnPrivacy.onClick {
            val intent = Intent(context, TermsActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        val consentManager = ConsentManager.getInstance(requireContext())
        // Example: the user accepts on the last page, so the consent intake opens and
        // allowAutoClose becomes true. When this fragment resumes and consent no longer needs
        // showing, it advances. If consent is still pending, it stays put.
        if (allowAutoClose && !consentManager.shouldShowConsentIntake()) {
            moveToNextPage()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Tracks a view each time the page becomes visible to the user, not only the first time.
        if (isVisibleToUser) {
            Analytics.getAnalytics().trackTermsConditionsView()
        }
    }

}
