package co.selrania.android.navigation;

import android.os.Bundle;

import java.util.List;

/**
 * A result, that is delivered after successfully matching a pattern.
 */
class RouteMatchResult {
    /** A list of all keys found in the route. */
    List<String> keys;
    /** A map of resolved key-value pairs. */
    Bundle values;
}
