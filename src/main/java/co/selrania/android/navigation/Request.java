package co.selrania.android.navigation;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * The request is handed to the destination method.
 */
public class Request {
    /**
     * Package-private so NavigationOption.call can fill source and options just before invoking;
     * both are null until then.
     */
    Context requestSource;
    Map<String, Object> requestOptions;
    private Uri uri;
    RouteMatchResult matchResult;
    private Navigator navigator;

    Request(Context requestSource, Map<String, Object> requestOptions, Uri uri, RouteMatchResult matchResult,
            Navigator navigator) {
        this.requestSource = requestSource;
        this.requestOptions = requestOptions;
        this.uri = uri;
        this.matchResult = matchResult;
        this.navigator = navigator;
    }

    /**
     * The context that calls the destination
     */
    public Context getRequestSource() {
        return requestSource;
    }

    /**
     * A map of arbitrary objects, maybe null
     */
    public Map<String, Object> getRequestOptions() {
        return requestOptions;
    }

    /**
     * The uri to match method routes against
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * Gets a parameter embedded in the uri.
     */
    public String getUrlParam(String key) {
        // Null for a key not in the route pattern.
        return matchResult.values.getString(key, null);
    }

    /**
     * Gets a parameter appended to the query of the uri.
     */
    public String getQueryParam(String key) {
        // Decoded value of the first occurrence, or null; android.net.Uri throws
        // UnsupportedOperationException for non-hierarchical uris.
        return uri.getQueryParameter(key);
    }

    /**
     * Gets a list of parameters appended to the query of the uri.
     */
    public List<String> getQueryParams(String key) {
        // Empty list when the key is absent.
        return uri.getQueryParameters(key);
    }

    /**
     * Gets the navigator, that matched this request to its route.
     */
    public Navigator getNavigator() {
        return navigator;
    }
}
