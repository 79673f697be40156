package co.selrania.android.serviceprovider.core.crashlogging;

import co.selrania.android.serviceprovider.core.IService;

/**
 * Service that reports logs, exceptions and user data to a crash reporting backend.
 */
public interface CrashLoggingService extends IService {
    /**
     * FirebaseCrashlyticsService obtains its backend only here, so this must be called before any
     * other method.
     */
    void start();

    void log(String message);

    void logException(Throwable throwable);

    void setUserId(String userId);

    void setUserName(String userName);

    void setUserEmail(String userEmail);

    /**
     * Key-value pair data can be attached on crash to give you even more insight into the users that are experiencing your apps crashes.
     *
     * @param key the key under which the value is stored
     */
    void set(String key, boolean value);

    void set(String key, double value);

    void set(String key, float value);

    void set(String key, int value);

    void set(String key, String value);
}
