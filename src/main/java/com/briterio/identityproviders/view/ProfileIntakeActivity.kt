/*
 * An activity that shows ProfileIntakeFragment in its own layout's container.
 */
package com.briterio.identityproviders.view

import android.os.Bundle

import com.briterio.base.view.CoreActivity
import com.briterio.identityProvider.profile.databinding.ProfileIntakeActivityBinding

/**
 * The profile form outside the intake (the account and login deep links).
 */
class ProfileIntakeActivity : CoreActivity() {

	private lateinit var binding: ProfileIntakeActivityBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ProfileIntakeActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// On recreation, the fragment manager restores the earlier fragment with its state, and a
		// new replace would discard that state.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
				.replace(binding.container.id, ProfileIntakeFragment())
				.commit()
		}
	}
}
