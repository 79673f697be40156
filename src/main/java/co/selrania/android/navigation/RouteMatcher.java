package co.selrania.android.navigation;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex based matching of uris against route patterns.
 */
class RouteMatcher {

    private static final Pattern mLeadingSlash = Pattern.compile("^\\/(.*)");
    private static final Pattern mTrailingSlash = Pattern.compile("(.*)\\/$");
    private static final Pattern mScheme =Pattern.compile("^[a-z]+:\\/\\/(.*)");

    private static final String mParameterRegex = "\\{[a-zA-Z]+\\}";
    private static final Pattern mParameters = Pattern.compile(mParameterRegex);

    public RouteMatchResult matches(String uri, String routePattern) {

        boolean globalWildcard = routePattern.endsWith("*");

        if (globalWildcard) {
            routePattern = routePattern.substring(0, routePattern.length() - 1);
        }

        RouteMatchResult matchResult = new RouteMatchResult();
        matchResult.keys = new Vector<>();
        matchResult.values = new Bundle();

        // Identical strings match at once, with no keys.
        if (TextUtils.equals(uri, routePattern)) {
            // uri is already a match to the route
            return matchResult;
        }

        Uri url = asUri(uri);
        Uri routeUrl = asUri(routePattern);

        // Schemes are compared only when both sides have one, so a route without a scheme matches
        // any scheme.
        if (
            !TextUtils.isEmpty(url.getScheme()) &&
            !TextUtils.isEmpty(routeUrl.getScheme()) &&
            !TextUtils.equals(url.getScheme(), routeUrl.getScheme())
        ) {
            // schemes do not match
            return null;
        }

        uri = getComparableUriString(url);
        routePattern = getComparableUriString(routeUrl);

        if (TextUtils.equals(uri, routePattern)) {
            // urls are already a match to each other
            return matchResult;
        }

        if (globalWildcard) {
            if (uri.startsWith(routePattern)) {
                // route matches uri
                return matchResult;
            }
        }

        // is there a path parameter at all?
        Matcher matcher = mParameters.matcher(routePattern);
        List<String> keysInRoute = new Vector<>();

        while (matcher.find()) {
            // Keys are letters only, so "{user_id}" is not a parameter and stays literal text.
            String param = matcher.group().replace("{", "");

            param = param.replace("}", "");
            keysInRoute.add(param);
        }

        if (keysInRoute.isEmpty()) {
            // there is no path parameter and no other match was found - this cannot be a match
            return null;
        }

        // there are path parameters in our pattern - each parameter like {param} is replaced by a
        // capturing group, and the resulting temporary regex is used for matching
        String s = routePattern
            .replaceAll(mParameterRegex, "([a-zA-Z0-9-_]*)")
            .replace("/", "\\/");

        matcher = Pattern.compile(s).matcher(uri);
        List<String> valuesFromUri = new Vector<>();

        // find is unanchored and may hit more than once. Every hit adds its values, so the count
        // check below rejects extra hits.
        while (matcher.find()) {
            for (int i = 0; i < matcher.groupCount(); i++) {
                valuesFromUri.add(matcher.group(i + 1));
            }
        }

        if (keysInRoute.size() != valuesFromUri.size()) {
            // there is no 1:1 assignment possible between key and value, so this cannot match
            return null;
        }

        for (int i = 0; i < valuesFromUri.size(); i++) {
            // Puts the values back into the pattern, e.g. "myapp.example/session/{token}" with
            // "ab12" gives "myapp.example/session/ab12". This must then equal the uri, or prefix
            // it when there is a wildcard.
            routePattern = routePattern.replace("{" + keysInRoute.get(i) + "}", valuesFromUri.get(i));
            String key = keysInRoute.get(i);

            matchResult.keys.add(key);
            matchResult.values.putString(key, valuesFromUri.get(i));
        }

        if (globalWildcard) {
            if (uri.startsWith(routePattern)) {
                // resolved route matches the start of the uri
                return matchResult;
            }
        }

        if (TextUtils.equals(routePattern, uri)) {
            // strictly matching
            return matchResult;
        }

        return null;
    }

    /**
     * Only lowercase letters followed by "://" count as a scheme; anything else is parsed as
     * scheme-less.
     */
    private boolean hasScheme(String uri) {
        return mScheme.matcher(uri).matches();
    }

    private Uri asUri(String uri) {
        // One trailing slash is dropped so "a/b/" and "a/b" compare equal.
        if (mTrailingSlash.matcher(uri).matches()) {
            // ok, there is a trailing slash
            uri = uri.substring(0, uri.length() - 1);
        }

        if (hasScheme(uri)) {
            return Uri.parse(uri);
        } else {
            // Without a scheme the first path segment becomes the host, e.g. "/session/x" gives
            // host "session" and path "/x", so it compares like a uri with a scheme. The
            // placeholder scheme is then cleared to "".
            return Uri.parse("noscheme://" +
                (
                    mLeadingSlash.matcher(uri).matches()
                        ? uri.substring(1)
                        : uri
                )
            )
            .buildUpon().scheme("").build();
        }
    }

    private String getComparableUriString(Uri uri) {
        // Needs a host; a parsed uri without one makes this throw.
        StringBuilder uriString = new StringBuilder(uri.getHost());

        if (!TextUtils.isEmpty(uri.getPath())) {
            // Keeps exactly one '/' between host and path.
            if (!uri.getPath().startsWith("/")) {
                uriString.append('/');
            }

            uriString.append(uri.getPath());
        }

        return uriString.toString();
    }
}
