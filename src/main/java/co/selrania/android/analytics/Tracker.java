/*
 * Defines the contract of an analytics backend. The backend is loaded, then receives named events
 * with string properties, non-fatal errors, and config properties and variables keyed by string,
 * int or float. setHashedUserId returns the tracker, so calls can be chained.
 */
package co.selrania.android.analytics;

import java.util.Map;

/**
 * An analytics service that events, variables and config properties are sent to.
 */
public interface Tracker {

    boolean isLoaded();

    void load();

    void setLogger(AnalyticsLogger logger);

    void track(String eventName, String type, Map<String, String> properties);

    void trackNonFatal(Throwable throwable);

    void setConfigProperty(String key, Object value);

    void setConfigProperty(int key, Object value);

    void setConfigProperty(float key, Object value);

    void setVariable(String key, Object value);

    void setVariable(int key, Object value);

    void setVariable(float key, Object value);

    Tracker setHashedUserId(String hashedUserId);
}
