package com.briterio.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

/**
 * Builds a module's widgets, views other modules embed (looked up as `<module>.WidgetFactory`, see [CoreApp.getWidget]).
 */
public interface WidgetFactory {

	/**
	 * Called once at app start for every enabled module ([CoreApp.initWidgets]).
	 */
	public fun init(context: Context)

	/**
	 * @return The widget with the name, or null when the module has no such widget
	 */
	public fun build(context: Context, name: String?, parent: ViewGroup?, params: Bundle?): View?
}
