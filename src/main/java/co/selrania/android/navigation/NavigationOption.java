package co.selrania.android.navigation;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * This class represents an option to call a destination. When navigating, every possible
 * NavigationOption is invoked, until one of them indicates success by returning true.
 */
public abstract class NavigationOption {

    /** The request that is handed to the destination */
    protected Request request;
    /** The destination object itself. It is the object that defines the route at #method */
    protected Object destination;
    /** The method that defines the route and will be invoked to open the destination */
    protected Method method;

    /**
     * Package-private: options are built inside this package, where findMethodForUri gives each
     * one its own Request.
     */
    NavigationOption(Request request, Object destination, Method method) {
        this.request = request;
        this.destination = destination;
        this.method = method;
    }

    /**
     * Calls the destination and returns the destination's result, indicating success or failure.
     *
     * @param requestSource the context that calls the destination, maybe null
     * @param requestOptions a map of arbitrary objects, maybe null
     * @return whether this method was able to successfully open the destination or not
     */
    public boolean call(Context requestSource, Map<String, Object> requestOptions) {
        // Every option built by Navigator overrides this; only a subclass that does not would
        // reach this throw.
        throw new UnsupportedOperationException("Method not implemented");
    }

    public Request getRequest() {
        return request;
    }

    public Object getDestination() {
        return destination;
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public String toString() {
        // Requires a non-null request with a uri and a non-null method, else a
        // NullPointerException.
        return new StringBuilder(request.getUri().toString()).append(": ").append(method.toString()).toString();
    }
}
