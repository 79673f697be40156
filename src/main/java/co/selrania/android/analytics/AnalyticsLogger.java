package co.selrania.android.analytics;

import java.util.Map;

/**
 * Receives a copy of what the trackers send, e.g. for a debug overview.
 */
public interface AnalyticsLogger {

    /**
     * Whether copies of tracked events should be sent to this logger at all.
     */
    boolean isEnabled();

    void log(String target, String type, Map<String, String> properties);
}
