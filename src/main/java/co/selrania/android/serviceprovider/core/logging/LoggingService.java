/*
 * Logging contract with four overloads taking arbitrary tag and message objects, and three numeric
 * levels. LogLevel lets lint check that int level arguments are one of them.
 */
package co.selrania.android.serviceprovider.core.logging;

import androidx.annotation.IntDef;

import co.selrania.android.serviceprovider.core.IService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LoggingService extends IService {
    int ERROR = 1;
    int DEBUG = 2;
    int PUBLIC = 3;

    void log(Object message);

    void log(Object tag, Object message);

    void log(int level, Object message);

    void log(int level, Object tag, Object message);

    @IntDef({ERROR, DEBUG, PUBLIC})
    @Retention(RetentionPolicy.SOURCE)
    @interface LogLevel {
    }
}
