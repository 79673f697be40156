/*
 * Stands in for a real analytics back end by writing each event, screen and user id change as one
 * verbose line through the LoggingService obtained from ServiceProvider. Each track method builds
 * its text in a StringBuilder, then applyMetadata adds the stored custom dimensions and user id
 * before logging. init must run before setDimension, since it creates the dimension map; calling
 * init again clears stored dimensions.
 */
package co.selrania.android.serviceprovider.core.analytics;

import android.content.Context;
import android.util.Log;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.HashMap;
import java.util.Set;

public class DummyAnalyticsService implements AnalyticsService {
    private static final String KEY_CATEGORY = "category: ";
    private static final String KEY_ACTION = "action: ";
    private static final String KEY_LABEL = "label: ";
    private static final String KEY_VALUE = "value: ";
    private static final String KEY_NONINTERACTION = "isNonInteraction: ";
    private static final String KEY_TRACKEDOBJECT = "trackedObject: ";
    private static final String KEY_SCREENNAME = "screenname: ";
    private static final String KEY_DIMENSION = "dimension ";

    private static final String KEY_USERID = "userId: ";

    private static final String KEY_PAGEVIEW = "Screen:";
    private static final String KEY_EVENT = "Event:";

    private static final String TAG = "Analytics";
    /**
     * Dimension text keyed by index; null until init, and a repeated index replaces the earlier
     * text.
     */
    private HashMap<Integer, String> mGlobalCustomDimensions;

    /**
     * Set by setUserId and appended by applyMetadata; a null value is skipped.
     */
    private String mUserId;

    @Override
    public void init(Context context) {
        mGlobalCustomDimensions = new HashMap<>();
    }

    @Override
    public void trackEvent(String category, String action) {
        // Prefix keys carry their own separators, so trackEvent("ui", "tap") with dimension 1 set
        // to "pro" logs "Event:category: ui action: tap dimension 1: pro ".
        StringBuilder sb = new StringBuilder(KEY_EVENT);
        sb.append(KEY_CATEGORY).append(category).append(' ').append(KEY_ACTION).append(action).append(' ');

        applyMetadata(sb);

        // ServiceProvider.get returns the registered logging service, or builds and registers one
        // on first use.
        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, TAG, sb);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        StringBuilder sb = new StringBuilder(KEY_EVENT);
        sb.append(KEY_CATEGORY).append(category).append(' ').append(KEY_ACTION).append(action).append(' ')
                .append(KEY_LABEL).append(label).append(' ');

        applyMetadata(sb);

        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, TAG, sb);
    }

    @Override
    public void trackEvent(String category, String action, String label, long value) {
        StringBuilder sb = new StringBuilder(KEY_EVENT);
        sb.append(KEY_CATEGORY).append(category).append(' ').append(KEY_ACTION).append(action).append(' ')
                .append(KEY_LABEL).append(label).append(' ').append(KEY_VALUE).append(value).append(' ');

        applyMetadata(sb);

        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, TAG, sb);
    }

    @Override
    public void trackEvent(String category, String action, String label, boolean isNonInteraction) {
        StringBuilder sb = new StringBuilder(KEY_EVENT);
        sb.append(KEY_CATEGORY).append(category).append(' ').append(KEY_ACTION).append(action).append(' ')
                .append(KEY_LABEL).append(label).append(' ')
                .append(KEY_NONINTERACTION).append(isNonInteraction).append(' ');

        applyMetadata(sb);

        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, TAG, sb);
    }

    /**
     * Fields go in a fixed order: category, action, label, value, then the non-interaction flag,
     * each followed by a space.
     */
    @Override
    public void trackEvent(String category, String action, String label, long value, boolean isNonInteraction) {
        StringBuilder sb = new StringBuilder(KEY_EVENT);
        sb.append(KEY_CATEGORY).append(category).append(' ').append(KEY_ACTION).append(action)
                .append(' ').append(KEY_LABEL).append(label).append(' ').append(KEY_VALUE).append(value).append(' ').append(KEY_NONINTERACTION).append(isNonInteraction).append(' ');

        applyMetadata(sb);

        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, TAG, sb);
    }

    @Override
    public void trackScreen(Object trackedObject, String screenname) {
        StringBuilder sb = new StringBuilder(KEY_PAGEVIEW);
        sb.append(KEY_SCREENNAME).append(screenname).append(' ');
        // A null tracked object is left out; otherwise its toString text follows the screen name.
        if (trackedObject != null)
            sb.append(KEY_TRACKEDOBJECT).append(trackedObject.toString()).append(' ');

        applyMetadata(sb);

        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, TAG, sb);
    }

    @Override
    public void trackScreen(String screenname) {
        // Delegates with a null tracked object so both screen forms share one format.
        trackScreen(null, screenname);
    }

    @Override
    public void setDimension(int index, String dimension) {
        // Not logged; the value only shows up in later event and screen lines.
        mGlobalCustomDimensions.put(index, dimension);
    }

    @Override
    public void setUserId(String userId) {
        ServiceProvider.get(LoggingService.class).log(Log.VERBOSE, TAG, "Setting userId to: " + userId);
        mUserId = userId;
    }

    private void applyMetadata(StringBuilder sb) {
        // Nothing is appended before init or while no dimension is stored.
        if ((mGlobalCustomDimensions == null) || (mGlobalCustomDimensions.size() == 0))
            return;

        Set<Integer> keys = mGlobalCustomDimensions.keySet();
        // HashMap iteration order is unspecified, so dimensions may appear in any order.
        for (Integer key : keys) {
            sb.append(KEY_DIMENSION).append(key).append(": ").append(mGlobalCustomDimensions.get(key)).append(' ');
        }

        if (mUserId != null)
            sb.append(KEY_USERID).append(mUserId).append(' ');
    }
}
