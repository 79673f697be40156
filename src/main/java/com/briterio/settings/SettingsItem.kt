/*
 * Bundles a settings view with its section name and an integer priority.
 */
package com.briterio.settings

import android.view.View

data class SettingsItem(val priority: Int, val section: String, val view: View)
