/*
 * Parses and edits URI query strings and recognises the app's edition-specific deeplink host.
 * getParameters is the parser that removeParameterFromUri builds on. The deeplink pair checks the
 * host against the edition from Api, then swaps the web prefix for the app's own URL scheme.
 */
package com.briterio.base.util

import android.content.Context
import android.net.Uri

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.CoreApp
import com.briterio.base.model.api.Api

object UriUtils {
    private const val TAG = "Appstrakt_ri_utils"

    @JvmStatic
    fun getParameters(uri: Uri?): MutableMap<String, String> {
        val queryMap = LinkedHashMap<String, String>()

        uri?.encodedQuery?.let {
            for (param in it.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                val keyValue = param.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (keyValue.size == 2) {
                    val name = keyValue[0]
                    val value = keyValue[1]

                    if (queryMap.containsKey(name)) {
                       ServiceProvider.get(LoggingService::class.java).log(TAG, "Query parameter with name \"$name\" already added !")
                    } else {
                        queryMap[name] = value
                    }
                } else if (keyValue.size == 1) {
                   ServiceProvider.get(LoggingService::class.java).log(TAG, "Query parameter with only key, add value empty")
                    queryMap[keyValue[0]] = ""
                } else {
                   // Reached for an empty piece, such as the one between "&&", which splits to
                   // nothing.
                   ServiceProvider.get(LoggingService::class.java).log(TAG, "Parsing query parameters with length not 2 ... not a key value pair.")
                }
            }
        }
        return queryMap
    }

    fun removeParameterFromUri(uri: Uri, param: String) : Uri {
        val map = getParameters(uri)

        if (map.containsKey(param)) map.remove(param)

        // rebuild the query from the remaining parameters
        val query = map.entries.joinToString("&") { it.key + "=" + it.value }
        // Values are joined back still encoded, and a key that had no "=" returns as "key=". An
        // empty result clears the query rather than leaving a bare "?".
        return uri.buildUpon().encodedQuery(query.ifEmpty { null }).build()
    }

    fun isDeeplinkUri(uri: Uri, context: Context): Boolean {
        val appEdition = Api.edition(context)
        // Any other subdomain, or another edition's host, gives false.
        return uri.host == "$appEdition.deeplink.briterio.com"
    }

    fun parseDeeplinkUri(uri: Uri, context: Context): Uri {
        // The regex is case-insensitive and greedy, so it strips everything through the last
        // deeplink host and its slash. It does not check the edition. A link ending in /news/5
        // becomes the app's urlScheme followed by news/5.
        val urlRegex = Regex("""(?i)https?://.+\.deeplink\.briterio\.com/""")
        return Uri.parse(urlRegex.replace(uri.toString(), CoreApp.from(context).urlScheme))
    }

}
