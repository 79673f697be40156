package com.briterio.base.model.api

import android.content.Context
import co.selrania.android.orm.type.ISO8601Date
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.user.model.service.IUserProfileService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content API: Retrofit on [CoreApp.apiUrl], the app's Gson, the festival/edition route identifiers
 * and the last modification date per synced class.
 */
object Api {

    private const val PREFS = "Api.modified"

    private var retrofit: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null

    // ISO-8601 strings (or millis) in the API, ISO8601Date in the entities
    private val iso8601DateAdapter = object : TypeAdapter<ISO8601Date>() {
        override fun write(out: JsonWriter, value: ISO8601Date?) {
            if (value == null) out.nullValue() else out.value(value.value)
        }

        override fun read(reader: JsonReader): ISO8601Date? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return ISO8601Date(reader.nextString())
        }
    }

    @get:JvmName("gson")
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ISO8601Date::class.java, iso8601DateAdapter)
        .create()

    @JvmStatic
    fun getGson(): Gson = gson

    /** The Retrofit of the content API (made again when the app's apiUrl changes) */
    @JvmStatic
    operator fun get(context: Context): Retrofit = synchronized(this) {
        val apiUrl = CoreApp.from(context).apiUrl
        retrofit?.takeIf { it.baseUrl().toString() == apiUrl }
            ?: createRestAdapterBuilder(context).build().also { retrofit = it }
    }

    /** A Retrofit builder on the content API's url, the app's OkHttp client and Gson; the caller may change the url */
    @JvmStatic
    fun createRestAdapterBuilder(context: Context): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(CoreApp.from(context).apiUrl)
        .client(getOkHttpClient(context))
        .addConverterFactory(GsonConverterFactory.create(gson))

    /** The OkHttp client with the interceptors the app adds ([CoreApp.addInterceptors]) */
    @JvmStatic
    fun getOkHttpClient(context: Context): OkHttpClient = synchronized(this) {
        okHttpClient ?: CoreApp.from(context).addInterceptors(OkHttpClient.Builder()).build().also { okHttpClient = it }
    }

    @JvmStatic
    fun festival(context: Context): String = context.getString(R.string.festivalRouteIdentifier)

    @JvmStatic
    fun edition(context: Context): String = context.getString(R.string.editionRouteIdentifier)

    /** The route identifier of the selected (child) edition, else the edition's */
    @JvmStatic
    fun childEdition(context: Context): String =
        DataProviders.from(context).get(EditionDataProvider::class.java).edition?.route_identifier ?: edition(context)

    /** The user's audience segments token, or null when the edition has none or it can't be fetched. Blocking. */
    @JvmStatic
    fun userSegmentToken(context: Context): String? {
        val parentEdition = DataProviders.from(context).get(EditionDataProvider::class.java).parentEdition
        if (parentEdition != null && !parentEdition.has_segments) return null
        return try {
            get(context).create(IUserProfileService::class.java)
                .getUserSegmentToken(festival(context), edition(context), CoreApp.from(context).generatedUUID)
                .execute().body()?.segmentToken
        } catch (e: Exception) {
            null
        }
    }

    /** The modification date last synced for the key (a class name), or null */
    @JvmStatic
    fun modified(context: Context, key: String): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(modifiedKey(context, key), null)

    @JvmStatic
    fun modified(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(modifiedKey(context, key), value).apply()
    }

    // per (child) edition and locale, like the databases
    private fun modifiedKey(context: Context, key: String) =
        "${childEdition(context)}_${CoreApp.from(context).currentLocale}_$key"
}
