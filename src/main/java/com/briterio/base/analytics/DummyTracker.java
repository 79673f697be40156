/*
 * Accepts every Tracker call and does nothing with it, because each void method has an empty body.
 * isLoaded always reports true, so callers never wait on load. setHashedUserId returns this same
 * tracker, so chained calls keep working. It can be used wherever a Tracker is required.
 */
package com.briterio.base.analytics;

import java.util.Map;

import co.selrania.android.analytics.AnalyticsLogger;
import co.selrania.android.analytics.Tracker;

/**
 * The tracker of a service that is off (not configured or no consent): it tracks nothing.
 */
public class DummyTracker implements Tracker {

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void load() {
    }

    @Override
    public void setLogger(AnalyticsLogger logger) {
    }

    @Override
    public void track(String eventName, String type, Map<String, String> properties) {
    }

    @Override
    public void trackNonFatal(Throwable throwable) {
    }

    @Override
    public void setConfigProperty(String key, Object value) {
    }

    @Override
    public void setConfigProperty(int key, Object value) {
    }

    @Override
    public void setConfigProperty(float key, Object value) {
    }

    @Override
    public void setVariable(String key, Object value) {
    }

    @Override
    public void setVariable(int key, Object value) {
    }

    @Override
    public void setVariable(float key, Object value) {
    }

    @Override
    public Tracker setHashedUserId(String hashedUserId) {
        return this;
    }
}
