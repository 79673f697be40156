package com.briterio.base

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import com.briterio.base.view.CoreFragment
import com.briterio.intake.IntakeStep
import com.briterio.settings.SettingsItem

/**
 * Every hook has a no-op or empty default, so a module overrides only the hooks it needs.
 */
public interface IModule {
	public companion object {
		/**
		 * |INTERNAL| Often used param key for specifying what tab root should be selected after opening content
		 */
		public const val PARAM_KEEP_CURRENT_MENU_SELECTION: String = "keep_current_menu_selection"

		public const val PARAM_SPONSOR_BANNER_ID: String = "banner_id"

		/**
		 * |INTERNAL| Often used param key for specifying what filter should be used after opening content
		 */
		public const val PARAM_FILTER: String = "filter"

		/**
		 * |INTERNAL| Often used param key for specifying what filter mode should be used after opening content
		 */
		public const val PARAM_FILTER_MODE: String = "mode"

		public const val MUSIC_LOGIN_STATUS: String = "musicloginstatus"
		public const val MUSIC_PREMIUM_STATUS: String = "musicpremiumstatus"
	}

	public fun onCreate(context: Context) {
		// no op
	}

	public fun onCreateWithUi(context: Context) {
		// no op
	}

	public fun onAppEnterForeground(context: Context) {
		// no op
	}

	public fun onAppLeaveForeground(context: Context) {
		// no op
	}

	/**
	 * The default returns null, so no fragment is produced for the uri.
	 */
	public fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
		// no op
		return null
	}

	/**
	 * The caller picks T, so the cast is unchecked. The default always returns null.
	 */
	public fun <T> getData(context: Context, key: String): T? {
		// no op
		return null
	}

	public fun handleData(context: Context, key: String?, data: Map<String, Any>) {
		// no op
	}

	public fun getSettingItems(context: Context): List<SettingsItem> {
		// no op
		return emptyList()
	}

	public fun getIntakeSteps(context: Context): List<IntakeStep> {
		// no op
		return emptyList()
	}

	/**
	 * The file is named after the implementing class's full runtime name, so each module gets its
	 * own file. Renaming or moving the class points it at a new, empty file.
	 */
	public fun getModuleSharedPrefs(context: Context): SharedPreferences =
		context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
}
