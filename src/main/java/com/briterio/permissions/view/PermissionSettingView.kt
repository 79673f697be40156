/*
 * Shows one runtime permission as a settings row with a title, a description and an on/off status
 * whose colour and typeface come from a style picked by that status. Tapping the row opens this
 * app's system details settings. The binding is created in onFinishInflate, so bind may only be
 * called on a view inflated from XML, after inflation finishes. The status is read once per bind
 * call, so the row shows a later change only when bind is called again.
 */
package com.briterio.permissions.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import co.selrania.android.application.util.TypefaceUtils
import co.selrania.android.ui.util.onClick
import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.permissions.databinding.PermissionsLiSettingsBinding

class PermissionSettingView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
		ConstraintLayout(context, attributeSet, defStyle) {

	/**
	 * Assigned in onFinishInflate, so touching it before then throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: PermissionsLiSettingsBinding

	
	// Permissions
	enum class Permission(val rawName: String) {
		/**
		 * rawName is the manifest permission string passed to checkSelfPermission. A new entry
		 * also needs a branch in both when expressions in bind, and the compiler flags one that is
		 * missing because those expressions must be exhaustive.
		 */
		Notifications   (Manifest.permission.POST_NOTIFICATIONS),
		Location        (Manifest.permission.ACCESS_FINE_LOCATION),
		BackgroundLocation(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
	}

	// --------------------------------------------------------------------------------------------
	//  INIT
	// --------------------------------------------------------------------------------------------

	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = PermissionsLiSettingsBinding.bind(this)
	}

	// --------------------------------------------------------------------------------------------
	//  BIND
	// --------------------------------------------------------------------------------------------

	fun bind(permission: Permission) {

		// ---- Title
		binding.txtTitle.setText(
			when (permission) {
				Permission.Notifications    -> R.string.settings_permissions_notifications_title
				Permission.Location         -> R.string.settings_permissions_location_title
				Permission.BackgroundLocation -> R.string.settings_permissions_background_location_title
			}
		)
		// ---- Description
		binding.txtDescription.setText(
			when (permission) {
				Permission.Notifications -> R.string.settings_permissions_notifications_body
				Permission.Location      -> R.string.settings_permissions_location_body
				Permission.BackgroundLocation      -> R.string.settings_permissions_background_location_body
			}
		)

		// Status
		val permissionGranted = ContextCompat.checkSelfPermission(context, permission.rawName) == PackageManager.PERMISSION_GRANTED
		// The row counts as on only when the permission is granted at this moment.
		binding.txtStatus.setText(if (permissionGranted) R.string.settings_permissions_state_on else R.string.settings_permissions_state_off)

		// ---- Configure state color
		val textColor = StyleUtil.getColorFromStyle(
			context,
			if (permissionGranted) R.style.settings_permissions_on else R.style.settings_permissions_off,
			android.R.attr.textColor,
			0
		)
		// The colour comes from the chosen style's textColor attribute, or 0 if that attribute is
		// absent. The same colour tints both the compound drawable and the text.
		TextViewCompat.setCompoundDrawableTintList(binding.txtStatus, ColorStateList.valueOf(textColor))
		binding.txtStatus.setTextColor(textColor)

		// If the style has no typeface attribute, the view keeps its current typeface.
		binding.txtStatus.setTypeface(
			StyleUtil.getStringFromStyle(
				context,
				if (permissionGranted) R.style.settings_permissions_on else R.style.settings_permissions_off,
				co.selrania.android.library.ui.R.attr.typeface
			)?.let { TypefaceUtils.load(context, it) }
					?: binding.txtStatus.typeface
		)

		// Open system settings on click
		this.onClick {
			// A package-scheme Uri for this app's own package name makes the settings screen open
			// on this app's details page. Each bind replaces the click listener.
			Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
				data = Uri.fromParts("package", context.packageName, null)
			}.also { context.startActivity(it) }
		}
	}

}
