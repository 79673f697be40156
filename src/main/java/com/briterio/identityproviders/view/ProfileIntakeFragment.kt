/*
 * Shows a profile form with first name, last name, e-mail and a marketing-consent toggle, filled
 * in from the ProfileIdentityProvider's stored identity. When the view is created it marks the
 * intake as shown and wires the buttons. Accept validates the e-mail, stores the fields through
 * the provider, then moves on. Skip moves on without storing. Moving on goes to the next intake
 * page, or finishes the activity when there is none. Focus changes restyle each field's container
 * and recheck the e-mail when that field loses focus.
 */
package com.briterio.identityproviders.view

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import co.selrania.android.ui.util.getParentView
import co.selrania.android.ui.util.onClick

import com.briterio.base.analytics.Analytics
import com.briterio.base.util.StyleUtil
import com.briterio.identityProvider.profile.databinding.ProfileIntakeFragmentBinding
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.identityproviders.ProfileIdentityProvider
import com.briterio.intake.IntakeFragment
import com.briterio.intake.view.IntakeActivity

class ProfileIntakeFragment : IntakeFragment(), View.OnFocusChangeListener {

	/**
	 * Bound in onViewCreated, so it must not be read before the view exists.
	 */
	private lateinit var binding: ProfileIntakeFragmentBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(com.briterio.identityProvider.profile.R.layout.profile_intake_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = ProfileIntakeFragmentBinding.bind(view)

		// The provider may be null. Every use is null-safe, so the form still works, but nothing
		// gets prefilled or stored.
		val provider = IdentityProviderManager.get(ProfileIdentityProvider::class) as ProfileIdentityProvider?
		provider?.setIntakeShown()

		binding.btnPrivacyCheckbox.onClick {
			// Consent is held in isSelected, toggled by hand, and read back when the profile is
			// saved.
			binding.btnPrivacyCheckbox.isSelected = !binding.btnPrivacyCheckbox.isSelected
		}

		// Hint color
		val hintColor = StyleUtil.getColorFromStyle(
				view.context, com.briterio.base.R.style.profile_form_field_placeholder, android.R.attr.textColor,
				binding.inputFirstName.currentTextColor
		)

		binding.inputFirstName.setHintTextColor(hintColor)
		binding.inputLastName.setHintTextColor(hintColor)
		binding.inputEmail.setHintTextColor(hintColor)

		binding.inputFirstName.setText(provider?.identity?.firstName)
		binding.inputLastName.setText(provider?.identity?.lastName)
		binding.inputEmail.setText(provider?.identity?.email)
		// With no identity the toggle starts unselected.
		binding.btnPrivacyCheckbox.isSelected = provider?.identity?.emailMarketingOptIn ?: false

		// Focus change to update styles.
		binding.inputFirstName.onFocusChangeListener = this
		binding.inputLastName.onFocusChangeListener = this
		binding.inputEmail.onFocusChangeListener = this

		binding.btnSkip.onClick {
			// moveToNextPage returning false means there is no further page, so the hosting
			// activity is closed.
			if (!moveToNextPage()) {
				activity?.finish()
			}
		}

		binding.btnAccept.onClick { onAcceptClicked(provider) }

		Analytics.getAnalytics().trackProfileFormView()
	}

	private fun validateEmail(): Boolean {
		val email = binding.inputEmail.text.toString()
		// A blank value also fails the pattern, so valid is false for it.
		val valid = !email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

		binding.errorEmailValidation.visibility = if (valid) View.GONE else View.VISIBLE
		// A blank e-mail is accepted outside the intake flow
		return valid || activity !is IntakeActivity && email.isBlank()
	}

	private fun onAcceptClicked(profileIdentityProvider: ProfileIdentityProvider?) {
		if (!validateEmail()) {
			return
		}

		Analytics.getAnalytics().trackProfileFormFilledIn()

		// Empty fields are passed as null, so "" becomes null. With a null provider nothing is
		// stored, but the page still advances.
		profileIdentityProvider?.storeProfile(
				firstName = binding.inputFirstName.text.toString().ifEmpty { null },
				lastName = binding.inputLastName.text.toString().ifEmpty { null },
				email = binding.inputEmail.text.toString().ifEmpty { null },
				marketingConsent = binding.btnPrivacyCheckbox.isSelected
		)

		if (!moveToNextPage()) {
			activity?.finish()
		}
	}

	override fun onFocusChange(v: View, hasFocus: Boolean) {
		val style = if (hasFocus) {
			com.briterio.base.R.style.profile_form_field_container_focus
		} else {
			com.briterio.base.R.style.profile_form_field_container
		}

		// The cast holds because only the three EditText inputs register this listener.
		val parent = (v as EditText).getParentView()
		parent?.background = StyleUtil.getDrawableFromStyle(v.getContext(), style, android.R.attr.background)

		// Leaving the e-mail field shows or hides its error before Accept is pressed.
		if (v == binding.inputEmail && !hasFocus) {
			validateEmail()
		}
	}
}
