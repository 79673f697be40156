package co.selrania.android.utils.uri;

import android.net.Uri;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.LinkedHashMap;
import java.util.Map;

public class UriUtils {
    private static final String TAG = "Appstrakt_ri_utils";

    /**
     * @param uri uri from which to get the parameters
     * @return Map with matching key to the parameter name and value as it's value
     * An empty map will be returned if uri param is null or there are no query param(s)
     */
    public static Map<String, String> getParameters(Uri uri) {
        // LinkedHashMap keeps the query order, so rebuilt queries keep their original order.
        Map<String, String> resultMap = new LinkedHashMap<String, String>();
        if (uri != null) {
            if (uri.getEncodedQuery() != null) {

                // Split up the explicit parameters
                String[] parameterArray = uri.getEncodedQuery().split("&");
                for (String stringParameter : parameterArray) {
                    // A limit of 2 keeps any '=' inside the value. For example, a=b=c gives key a
                    // and value b=c.
                    String[] keyValueArray = stringParameter.split("=", 2);
                    if (keyValueArray.length == 2) {
                        String key = keyValueArray[0];
                        String value = keyValueArray[1];
                        // For duplicate pairs the first occurrence wins and later ones are
                        // dropped.
                        if (resultMap.containsKey(key)) {
                            ServiceProvider.get(LoggingService.class).log(TAG, "Query parameter with name \"" + key + "\" already added !");
                        } else {
                            resultMap.put(key, value);
                        }
                    } else if (keyValueArray.length == 1) {
                        ServiceProvider.get(LoggingService.class).log(TAG, "Query parameter with only key, add value empty");
                        resultMap.put(keyValueArray[0], "");
                    } else {
                        ServiceProvider.get(LoggingService.class).log(TAG, "Parsing query parameters with length not 2 ... not a key value pair.");
                    }
                }
            }
        }
        return resultMap;
    }


    /**
     * @param key      the key to remove
     * @param inputUri the uri to remove the key from
     * @return {@link Uri} with key removed, equal to the param uri when the key param is not found
     */
    public static Uri removeParameterFromUri(Uri inputUri, String key) {
        Map<String, String> map = getParameters(inputUri);
        // A uri without query has no parameter to remove
        if (inputUri.getEncodedQuery() == null) {
            return inputUri;
        }
        // rebuild the query from the remaining parameters
        String returnQuery = "";

        boolean first = true;
        if (map.containsKey(key)) {
            map.remove(key);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (first) {
                returnQuery += entry.getKey() + "=" + entry.getValue();
                first = false;
            } else {
                returnQuery += "&" + entry.getKey() + "=" + entry.getValue();
            }
        }
        // If no pairs remain, first is still true and the query is removed entirely. Removing a
        // from ?a=1 gives no '?'. Bare keys come back with '=', so removing b from ?a&b=1 gives
        // ?a=.
        return inputUri.buildUpon().encodedQuery(first ? null : returnQuery).build();
    }
}
