package com.briterio.toa

import android.content.Context
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.R
import com.briterio.base.model.api.Api
import com.briterio.base.util.FontLayoutInterceptor
import com.briterio.toa.api.TranslationOverAirApi
import dev.b3nedikt.restring.Restring
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump
import java.util.Locale
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Service that enable realtime translation update of your application without real app update.
 *
 * Usage:
 * 1. In the your app class:
 * ```Kotlin
 * override fun attachBaseContext(base: Context) {
 * 	super.attachBaseContext(base)
 *  TranslationsOverAirService.init(base)
 * }
 * ```
 * 2. To fetch last update
 * ```Kotlin
 * TranslationsOverAirService.refresh()
 * ```
 */
object TranslationsOverAirService {

	@JvmStatic
	fun init(context: Context){
		// Keeps the application context so refresh() never holds an Activity.
		this.context = context.applicationContext
		Restring.init(context)

		ViewPump.init(RewordInterceptor, FontLayoutInterceptor())
	}

	lateinit private var context: Context
	private var api: TranslationOverAirApi? = null

	/**
	 * Built on first use and then reused; the check is not synchronized.
	 */
	private fun getApi(context: Context): TranslationOverAirApi {
		if (api == null) {
			api = Api.createRestAdapterBuilder(context).build()
					.create(TranslationOverAirApi::class.java)
		}
		return api!!
	}

	/**
	 * Start fetching latests existing translations and update them
	 * See [Restring] for more details.
	 */
	fun refresh(){
		// Throws if init() has not run, since context is lateinit.
		val context = context
		val api = getApi(context)
		val festival = Api.festival(context)
		val edition = Api.edition(context)

		// A comma list such as "en, nl" becomes ["en", "nl"] after trimming.
		val supportedLocales = context.applicationContext.getString(R.string.supportedLocales).split(",").map { it.trim() }

		// Each locale's blocking execute() runs on the io scheduler; an exception ends the stream,
		// so later locales are skipped.
		Observable.from(supportedLocales)
				.observeOn(Schedulers.io())
				.subscribe({ locale ->
					val response = api.fetchTranslations(festival, edition, locale!!).
							execute()
					val result = response.body()
					// A missing body becomes an empty map, and entries with null values are
					// dropped.
					val strings: Map<String, String> = (result?: emptyMap())
							.mapNotNull { (key, value) ->
								value?.let {
									key to value
								}
							}
							.toMap()
					Restring.putStrings(Locale.forLanguageTag(locale), strings)

				}, { exception ->
					ServiceProvider.get(CrashLoggingService::class.java).logException(exception)
				})
	}

}
