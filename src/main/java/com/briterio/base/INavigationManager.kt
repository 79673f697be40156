package com.briterio.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

/**
 * A module's navigation for deep links that don't open a fragment (looked up as `<module>.NavigationManager`).
 */
public interface INavigationManager {

	/**
	 * Opens the uri when the module handles it.
	 * @return `true` when handled
	 */
	public fun handle(context: Context, uri: Uri, options: Bundle?, vararg transitionViews: View): Boolean

	/**
	 * The intent that opens the uri, or null when the module doesn't handle it.
	 */
	public fun getIntent(context: Context, uri: Uri, options: Bundle?): Intent?
}
