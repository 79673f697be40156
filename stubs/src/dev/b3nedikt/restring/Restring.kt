// Stand-in for dev.b3nedikt.restring.Restring (not served): keeps the strings fetched at run time per
// locale, and wraps contexts so that their Resources return them in place of the app's own.
package dev.b3nedikt.restring

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import java.util.Locale

object Restring {

	private val stringsByLocale = mutableMapOf<Locale, MutableMap<String, CharSequence>>()

	private var currentLocale: Locale = Locale.getDefault()

	private var appContext: Context? = null

	@JvmStatic
	fun init(context: Context) {
		appContext = context.applicationContext ?: context
	}

	@JvmStatic
	fun wrapContext(context: Context): Context = RestringContextWrapper(context)

	@JvmStatic
	fun putStrings(locale: Locale, strings: Map<String, CharSequence>) {
		synchronized(stringsByLocale) {
			stringsByLocale.getOrPut(locale) { mutableMapOf() }.putAll(strings)
		}
	}

	@JvmStatic
	fun setLocale(locale: Locale) {
		currentLocale = locale
	}

	/** The kept string for the key in the current locale, or in its language, or null. */
	internal fun getString(key: String): CharSequence? = synchronized(stringsByLocale) {
		stringsByLocale[currentLocale]?.get(key)
			?: stringsByLocale[Locale(currentLocale.language)]?.get(key)
	}

	private class RestringContextWrapper(base: Context) : ContextWrapper(base) {

		private val restringResources by lazy { RestringResources(super.getResources()) }

		override fun getResources(): Resources = restringResources
	}

	@Suppress("DEPRECATION")
	private class RestringResources(private val base: Resources) :
		Resources(base.assets, base.displayMetrics, base.configuration) {

		override fun getText(id: Int): CharSequence = keptString(id) ?: base.getText(id)

		override fun getText(id: Int, def: CharSequence?): CharSequence? = keptString(id) ?: base.getText(id, def)

		private fun keptString(id: Int): CharSequence? = try {
			if (base.getResourceTypeName(id) == "string") Restring.getString(base.getResourceEntryName(id)) else null
		} catch (e: Resources.NotFoundException) {
			null
		}
	}
}
