/*
 * Forwards the app's tracking calls to Firebase Analytics. load() obtains the FirebaseAnalytics
 * instance, and after that the user id, user properties and events go straight to it. track()
 * resolves the event name, validates it in debug builds, corrects the name and parameters through
 * FirebaseAnalyticsLimitationsUtil, and logs the result as a Bundle of strings. Any call that
 * reaches mAnalytics before load() finds it null.
 */
package co.selrania.android.analytics.firebase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import co.selrania.android.analytics.CoreTracker;
import co.selrania.android.analytics.Tracker;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnalyticsFirebase extends CoreTracker {

    public static final String KEY_EVENT_NAME = "event_name";
    public static final String KEY_SCREEN_NAME = "screen_name";
    public static final String CUSTOM_EVENT = "custom_event";
    public static final String SCREEN = "screen";

    private final Context mContext;
    private final boolean isDebuggable;
    /**
     * Set only by load(); nothing here resets it to false.
     */
    private boolean mIsLoaded = false;
    private FirebaseAnalytics mAnalytics;

    public AnalyticsFirebase(Context context, boolean isDebuggable) {
        mContext = context;
        this.isDebuggable = isDebuggable;
    }

    @Override
    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public void load() {
        mIsLoaded = true;
        mAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    @Override
    public Tracker setHashedUserId(String hashedUserId) {
        // Needs load() to have run first, because mAnalytics is assigned there.
        mAnalytics.setUserId(hashedUserId);
        return this;
    }

    @Override
    public void setVariable(String key, Object value) {
        // Empty keys and null values are dropped. The key "user_id" sets the user id instead of a
        // user property, and every stored value is its toString().
        if (!TextUtils.isEmpty(key) && value != null) {
            if ("user_id".equals(key))
                mAnalytics.setUserId(value.toString());
            else
                mAnalytics.setUserProperty(key, value.toString());
        }
    }

    @Override
    public void setVariable(int key, Object value) {
        // Numeric keys become their text form, so 7 is stored under "7".
        setVariable(String.valueOf(key), value);
    }

    @Override
    public void setVariable(float key, Object value) {
        // A float key gives text such as "1.5" for 1.5f.
        setVariable(String.valueOf(key), value);
    }

    @Override
    public void track(String category, String event, Map<String, String> data) {
        String eventName = event;
        // For the generic custom_event, the real name is read from data under event_name. It is
        // then removed so it is not sent as a parameter, which changes the caller's map. With null
        // data the name stays null.
        if (CUSTOM_EVENT.equals(eventName)) {
            eventName = null;
            if (data != null) {
                eventName = data.get(KEY_EVENT_NAME);
                data.remove(KEY_EVENT_NAME);
            }
        }

        if (isDebuggable) {
            // Validation sees the raw name and data, before any correction is applied.
            checkEvent(eventName, data);
        }

        eventName = FirebaseAnalyticsLimitationsUtil.INSTANCE.correctEventName(eventName);
        if (eventName == null) {
            // Event has invalid name and cannot be tracked
            return;
        }
        data = FirebaseAnalyticsLimitationsUtil.INSTANCE.correctParameters(data);

        Bundle parameters = new Bundle();
        if (data != null) {
            // Every parameter is sent as a string value.
            for (String key : data.keySet()) {
                parameters.putString(key, data.get(key));
            }
        }
        mAnalytics.logEvent(eventName, parameters);
    }

    /**
     * For debugging purposes, an event name and its parameters are validated against
     * Firebase Analytics limitations.
     *
     * @param eventName            Name of event that is going to be sent via tracking service.
     * @param eventDataParameters  Information about the event you want reported.
     */
    private static void checkEvent(String eventName, Map<String, String> eventDataParameters) {
        FirebaseAnalyticsLimitationsUtil.INSTANCE.checkEventName(eventName);
        FirebaseAnalyticsLimitationsUtil.INSTANCE.checkParameters(eventDataParameters);
    }
}
