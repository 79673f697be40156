package co.selrania.android.navigation;

import android.content.Context;
import android.net.Uri;

import androidx.core.util.Pair;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Resolves uris to the routes of registered destinations and opens them.
 *
 * A single method can have multiple routes pointing to it. Parameters embedded in the route
 * pattern as parts of a url will be passed as strings to the method, in the order they appear in
 * the route.
 */
public class Navigator {

    private RouteMatcher mRouteMatcher;
    /**
     * Holds the caller's list by reference, not a copy, so the caller's later changes to it affect
     * matching.
     */
    private List<Object> mDestinations;
    private List<CallInterceptor> mCallInterceptors;

    /**
     * The list must be mutable for registerDestination and unregisterDestination, and must not be
     * null.
     */
    public Navigator(List<Object> destinations) {
        mRouteMatcher = new RouteMatcher();
        mDestinations = destinations;
        mCallInterceptors = new Vector<>();
    }

    public Navigator() {
        this(new Vector<>());
    }

    /**
     * Adds a CallInterceptor that will be notified for each NavigationOption that is about to
     * be invoked.
     */
    public void addCallInterceptor(CallInterceptor callInterceptor) {
        if (callInterceptor != null) {
            mCallInterceptors.add(callInterceptor);
        }
    }

    /**
     * Removes a CallInterceptor, that was added previously.
     */
    public void removeCallInterceptor(CallInterceptor callInterceptor) {
        if (callInterceptor != null) {
            // List.remove drops only the first equal entry, so an interceptor added twice runs
            // twice and must be removed twice.
            mCallInterceptors.remove(callInterceptor);
        }
    }

    /**
     * Alternative way to set the destinations list.
     */
    public void setDestinations(List<Object> destinations) {
        // Replaces the list by reference; a null list makes later lookups and registrations throw.
        mDestinations = destinations;
    }

    /**
     * Adds a new destination.
     */
    public void registerDestination(Object destination) {
        if (destination != null) {
            // Duplicates are not filtered; a destination registered twice yields every matching
            // option twice.
            mDestinations.add(destination);
        }
    }

    /**
     * Removes a destination, that was added previously.
     */
    public void unregisterDestination(Object destination) {
        if (destination != null) {
            mDestinations.remove(destination);
        }
    }

    /**
     * Finds all destinations whose method routes match uri. Every matching route of each method
     * yields its own option.
     *
     * @param uri the uri to match method routes against
     * @return a list of matches, sorted ascending by their number of url parameters (see comment)
     */
    public List<NavigationOption> findMethodForUri(Uri uri) {

        List<NavigationOption> navigationOptions = new Vector<>();

        for (Object destination : mDestinations) {
            Map<Method, Route> methodsInDestination = getRouteMethodsForDestination(destination);

            for (final Map.Entry<Method, Route> entry : methodsInDestination.entrySet()) {

                // A route with no url never matches.
                if (entry.getValue().url() != null && entry.getValue().url().length != 0) {

                    for (String routePattern : entry.getValue().url()) {
                        // Each pattern is matched separately, so a method with two matching
                        // patterns yields two options.
                        RouteMatchResult matchResult = mRouteMatcher.matches(uri.toString(), routePattern);

                        if (matchResult != null) {
                            final Class<?>[] classes = entry.getKey().getParameterTypes();
                            // Source and options stay null here and are set by call; this Request
                            // is shared by every call of this option.
                            final Request navRequest = new Request(null, null, uri, matchResult, this);
                            final Object dest = destination;
                            NavigationOption navigationOption = null;

                            // Only four signatures are accepted, checked in this order; any other
                            // method yields no option. With no parameters, url values are dropped.
                            if (classes.length == 0) {
                                // There are no parameters
                                navigationOption = new NavigationOption(navRequest, destination, entry.getKey()) {
                                    public boolean call(Context requestSource, Map<String, Object> requestOptions) {
                                        // Set before invoking so the destination can read them
                                        // through the Request; a later call overwrites them.
                                        request.requestSource = requestSource;
                                        request.requestOptions = requestOptions;
                                        boolean result = false;

                                        try {
                                            // Lets non-public route methods be invoked.
                                            method.setAccessible(true);
                                            // getRouteMethodsForDestination keeps only methods
                                            // returning boolean, so invoke yields a non-null
                                            // Boolean. Any exception, including one thrown by the
                                            // destination, leaves result false and open tries the
                                            // next option.
                                            result = (Boolean) method.invoke(dest);
                                        } catch (Exception e) {
                                        }

                                        return result;
                                    }
                                };

                            } else if (classes.length == 1 && classes[0] == Request.class) {
                                // The only parameter is the request
                                navigationOption = new NavigationOption(navRequest, destination, entry.getKey()) {
                                    public boolean call(Context requestSource, Map<String, Object> requestOptions) {
                                        request.requestSource = requestSource;
                                        request.requestOptions = requestOptions;
                                        boolean result = false;

                                        try {
                                            method.setAccessible(true);
                                            result = (Boolean) method.invoke(dest, request);
                                        } catch (Exception e) {
                                        }

                                        return result;
                                    }
                                };
                            } else if (classes.length == matchResult.keys.size() && matchesParamsOnlyDescription(classes)) {
                                // Parameters are all strings
                                navigationOption = new NavigationOption(navRequest, destination, entry.getKey()) {
                                    public boolean call(Context requestSource, Map<String, Object> requestOptions) {
                                        request.requestSource = requestSource;
                                        request.requestOptions = requestOptions;
                                        // Values are passed in the order the keys appear in the
                                        // route pattern.
                                        Object params[] = new Object[request.matchResult.keys.size()];
                                        int i = 0;

                                        for (String key : request.matchResult.keys) {
                                            params[i++] = request.matchResult.values.getString(key);
                                        }

                                        boolean result = false;

                                        try {
                                            method.setAccessible(true);
                                            result = (Boolean) method.invoke(dest, params);
                                        } catch (Exception e) {
                                        }

                                        return result;
                                    }
                                };
                            } else if (classes.length == matchResult.keys.size() + 1 && matchesRequestAndParamsDescription(classes)) {
                                // First parameter is a request, all the other values will be strings
                                navigationOption = new NavigationOption(navRequest, destination, entry.getKey()) {
                                    public boolean call(Context requestSource, Map<String, Object> requestOptions) {
                                        request.requestSource = requestSource;
                                        request.requestOptions = requestOptions;
                                        Object params[] = new Object[request.matchResult.keys.size() + 1];
                                        int i = 0;
                                        // The Request always goes first.
                                        params[i++] = request;

                                        for (String key : request.matchResult.keys) {
                                            params[i++] = request.matchResult.values.getString(key);
                                        }

                                        boolean result = false;

                                        try {
                                            method.setAccessible(true);
                                            result = (Boolean) method.invoke(dest, params);
                                        } catch (Exception e) {
                                        }

                                        return result;
                                    }
                                };
                            }

                            if (navigationOption != null) {
                                navigationOptions.add(navigationOption);
                            }
                        }
                    }
                }
            }
        }

        // This ensures, that if there are two routes match the same uri, and one of the routes is more
        // specific than the other, that the more specific route will be tried first. This is a very
        // rough heuristic only counting urls parameters and their corresponding matches. It might
        // happen, that both routes have the same number of parameters. In this case, their position
        // in the List of routes is defining the open order.
        Collections.sort(navigationOptions, new Comparator<NavigationOption>() {
            // Ascending by key count: "/user/me" (0 keys) is tried before "/user/{id}" (1 key).
            // Collections.sort is stable, so ties keep collection order: destination list order,
            // then HashMap iteration order within a destination, which is not fixed.
            public int compare(NavigationOption navigationOption1, NavigationOption navigationOption2) {
                int i = navigationOption1.request.matchResult.keys.size();
                int j = navigationOption2.request.matchResult.keys.size();
                return  i < j ? -1 : (i == j ? 0 : 1);
            }
        });

        return navigationOptions;
    }

    /**
     * Same as open(caller, null, uri).
     *
     * @param caller the context that calls the destination
     * @param uri the uri to match method routes against
     * @return whether this method was able to successfully open a destination or not
     */
    public boolean open(Context caller, Uri uri) {
        return open(caller, null, uri);
    }

    /**
     * Invokes the matching methods, as defined by the route annotation, in order until one of them
     * returns true. If no match succeeds, it returns false.
     *
     * @param caller the context that calls the destination
     * @param options a map of arbitrary objects, maybe null
     * @param uri the uri to match method routes against
     * @return whether this method was able to successfully open a destination or not
     */
    public boolean open(Context caller, Map<String, Object> options, Uri uri) {

        // Checked before any matching. A null uri also throws, here or at uri.toString() in
        // findMethodForUri.
        if (caller == null) {
            throw new UnsupportedOperationException("Tried to open " + uri.toString() + " without providing a caller");
        }

        // Options are rebuilt, by reflection over all destinations, on every open.
        for (NavigationOption option : findMethodForUri(uri)) {
            for (CallInterceptor callInterceptor : mCallInterceptors) {
                // Once an interceptor returns null, the rest are skipped and the option is not
                // called.
                if (option != null) {
                    option = callInterceptor.intercept(option);
                }
            }

            // The first option returning true stops the search; later options are never called.
            if (option != null && option.call(caller, options)) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return a list of all endpoints as pairs of route and name
     */
    public List<Pair<String, String>> listEndpoints() {
        List<Pair<String, String>> endpoints = new Vector<>();

        for (Object destination : mDestinations) {
            Map<Method, Route> methodsInDestination = getRouteMethodsForDestination(destination);

            for (Map.Entry<Method, Route> entry : methodsInDestination.entrySet()) {
                // One pair per url pattern; routes without a url add nothing, and an unset name
                // appears as "".
                for (String route : entry.getValue().url()) {
                    endpoints.add(new Pair<>(route, entry.getValue().name()));
                }
            }
        }

        return endpoints;
    }

    /**
     * An empty array passes, but findMethodForUri handles zero parameters before calling this.
     */
    private boolean matchesParamsOnlyDescription(Class<?>[] parameters) {
        for (Class<?> p : parameters) {
            if (p != String.class) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Checks types only; the caller checks the length. Index 0 must be Request, the rest String.
     */
    private boolean matchesRequestAndParamsDescription(Class<?>[] parameters) {
        for (int i = 0; i < parameters.length; i++) {
            if (i == 0) {
                if (parameters[i] != Request.class) {
                    return false;
                }
            } else {
                if (parameters[i] != String.class) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * getDeclaredMethods covers the destination's own class only, so inherited route methods are
     * not found. Two is only an initial capacity.
     */
    private Map<Method, Route> getRouteMethodsForDestination(Object destination) {
        Map<Method, Route> methodsInDestination = new HashMap<>(2);

        for (Method method : destination.getClass().getDeclaredMethods()) {

            // Only primitive boolean returns qualify; methods returning Boolean are ignored. The
            // if has no braces: the loop below is its body.
            if (method.getReturnType() == boolean.class)
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof Route) {
                    methodsInDestination.put(method, (Route) annotation);
                    break;
                }
            }
        }

        return methodsInDestination;
    }
}
