/*
 * Forwards crash logging calls to Firebase Crashlytics, storing user name and email as custom
 * keys. start must run before any other method, because it fetches the Crashlytics instance that
 * all of them use.
 */
package co.selrania.android.serviceprovider.firebase.crashlytics;

import android.content.Context;

import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseCrashlyticsService implements CrashLoggingService {

    /**
     * Null until start is called.
     */
    private FirebaseCrashlytics mCrashlytics;

    /**
     * The context is not used.
     */
    public FirebaseCrashlyticsService(Context context) {

    }

    @Override
    public void start() {
        mCrashlytics = FirebaseCrashlytics.getInstance();
    }

    @Override
    public void log(String message) {
        // Null messages, exceptions and user ids are dropped rather than passed on.
        if (message != null) {
            mCrashlytics.log(message);
        }
    }

    @Override
    public void logException(Throwable throwable) {
        if (throwable != null) {
            mCrashlytics.recordException(throwable);
        }
    }

    @Override
    public void setUserId(String userId) {
        if (userId != null) {
            mCrashlytics.setUserId(userId);
        }
    }

    @Override
    public void setUserName(String userName) {
        // A null name is skipped by the String overload of set.
        final String KEY_USER_NAME = "user_name";
        set(KEY_USER_NAME, userName);
    }

    @Override
    public void setUserEmail(String userEmail) {
        final String KEY_EMAIL = "email";
        set(KEY_EMAIL, userEmail);
    }

    /**
     * @param value key-value pair data can be attached on crash
     * @param key   the key under which the value is stored
     */
    @Override
    public void set(String key, boolean value) {
        mCrashlytics.setCustomKey(key, value);
    }

    @Override
    public void set(String key, double value) {
        mCrashlytics.setCustomKey(key, value);
    }

    @Override
    public void set(String key, float value) {
        mCrashlytics.setCustomKey(key, value);
    }

    @Override
    public void set(String key, int value) {
        mCrashlytics.setCustomKey(key, value);
    }

    /**
     * Only the String overload guards against null, since the primitive overloads cannot receive
     * one.
     */
    @Override
    public void set(String key, String value) {
        if (value != null) {
            mCrashlytics.setCustomKey(key, value);
        }
    }
}
