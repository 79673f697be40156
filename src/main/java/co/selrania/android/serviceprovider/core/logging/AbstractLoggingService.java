/*
 * Base for loggers that implement only the four-argument log. Each shorter overload fills a
 * missing level with DEBUG and a missing tag with null, then forwards to it.
 */
package co.selrania.android.serviceprovider.core.logging;

public abstract class AbstractLoggingService implements LoggingService {
    public static final int DEFAULT_LEVEL = LoggingService.DEBUG;
    public static final Object DEFAULT_TAG = null;

    @Override
    public void log(Object message) {
        log(DEFAULT_LEVEL, DEFAULT_TAG, message);
    }

    @Override
    public void log(Object tag, Object message) {
        log(DEFAULT_LEVEL, tag, message);
    }

    @Override
    public void log(int level, Object message) {
        log(level, DEFAULT_TAG, message);
    }

    @Override
    public abstract void log(int level, Object tag, Object message);
}
