/*
 * Loads the map options saved as JSON in a private preferences file and parses them into an ApiMap
 * with Gson.
 */
package com.briterio.fullmap.model.preferences

import android.content.Context

import com.briterio.fullmap.model.pojo.ApiMap
import com.google.gson.Gson

/**
 * The map options kept on the device (JSON of [ApiMap]).
 */
object MapOptionsPreferences {

    private const val PREFS_NAME = "MapOptionsPreferences"
    private const val PREF_KEY_MAP_OPTIONS = "mapOptions"

    @JvmStatic
    fun loadMapOptions(context: Context, gson: Gson): ApiMap {
        val json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(PREF_KEY_MAP_OPTIONS, null)
            ?: return ApiMap()

        // If nothing is stored, or the JSON parses to null (for example an empty string), a
        // default ApiMap is returned instead.
        return gson.fromJson(json, ApiMap::class.java) ?: ApiMap()
    }
}
