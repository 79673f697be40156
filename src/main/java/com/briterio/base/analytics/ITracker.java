package com.briterio.base.analytics;

import java.util.Map;

/**
 * A tracker as BriterioAnalytics calls it: an event name, its type (screen, custom_event, view, cdp_event, ...) and its properties.
 */
public interface ITracker {

    void track(String eventName, String type, Map<String, String> properties);
}
