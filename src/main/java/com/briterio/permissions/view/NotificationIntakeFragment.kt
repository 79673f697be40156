/*
 * Shows a notification-permission intake page with an allow button and a skip button. Allow
 * launches the system POST_NOTIFICATIONS request. Its result callback moves to the next page only
 * when the permission is granted, and it records the outcome to analytics either way. Skip moves
 * on at once. Both buttons mark the page as seen in the permissions module's shared preferences.
 */
package com.briterio.permissions.view

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.AnalyticsEnvironment
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.intake.IntakeFragment
import com.briterio.permissions.R
import com.briterio.permissions.databinding.PermissionsNotificationIntakeFragmentBinding

class NotificationIntakeFragment : IntakeFragment() {

	/**
	 * Bound to the main looper so moveToNextPage can be posted and run as a later main-thread
	 * message rather than inside the permission result callback.
	 */
	private val handler = Handler(Looper.getMainLooper())

	// Permission launcher
	private val requestPermission =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { allowed ->
			if (allowed) {
				// Only the granted branch navigates, so after a decline the user stays on this
				// page and can still press skip.
				handler.post {
					// Show next page
					this@NotificationIntakeFragment.moveToNextPage()
				}
				// Track
				Analytics.getAnalytics()
					.trackPermissionAccepted(BriterioAnalytics.PermissionAcceptedPermissionType.NOTIFICATIONS)
				Analytics.getAnalyticsEnvironment()
					.setPermissionNotification(AnalyticsEnvironment.PermissionNotification.ALLOWED)
			} else {
				// Track
				Analytics.getAnalytics()
					.trackPermissionDeclined(BriterioAnalytics.PermissionDeclinedPermissionType.NOTIFICATIONS)
				Analytics.getAnalyticsEnvironment()
					.setPermissionNotification(AnalyticsEnvironment.PermissionNotification.DECLINED)
			}
		}

	// --------------------------------------------------------------------------------------------
	//  LIFECYCLE
	// --------------------------------------------------------------------------------------------

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.permissions_notification_intake_fragment, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Binds the view already inflated in onCreateView, so the layout there must be the one
		// this binding class was generated from.
		val binding = PermissionsNotificationIntakeFragmentBinding.bind(view)

		with(binding) {

			// Allow button
			btnAllow.onClick {
				// Ask for the POST_NOTIFICATIONS permission
				requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)

				// Prevent the screen from being seen again
				setIntakeSeen()
			}

			// Skip button
			btnSkip.onClick {
				// Request for next page
				this@NotificationIntakeFragment.moveToNextPage()

				// Prevent the screen from being seen again
				setIntakeSeen()
			}

		}

	}


	/**
	 * Returns without writing if the fragment has no context. Each safe call also means a missing
	 * module or preferences object silently skips the write. The allow button calls this right
	 * after launching the request, so the flag is stored whatever the user answers.
	 */
	private fun setIntakeSeen() {
		// Prevent the intake from being seen again
		val context = this.context ?: return
		CoreApp.from(context).getModuleFeature("com.briterio.permissions", IModule::class.java)?.getModuleSharedPrefs(context)?.edit()?.putBoolean("Intake.Notification.Seen", true)?.apply()
	}

}
