package com.briterio.base.analytics;

import android.content.Context;

import co.selrania.android.analytics.AnalyticsLogger;

/**
 * A module's analytics tracker (looked up as `<module>.ModuleTracker`); the module's class also implements
 * co.selrania.android.analytics.Tracker.
 */
public interface IModuleTracker {

    void setup(Context context, boolean debuggable);

    void setLogger(AnalyticsLogger logger);
}
