/*
 * Prints formatted messages to logcat when their level is at or above the numeric threshold,
 * splitting long ones into chunks of 4000 characters.
 */
package co.selrania.android.serviceprovider.core.logging;

import android.util.Log;

/**
 * Service which prints formatted log messages to Android's logcat.
 */
public class LogcatLoggingService extends FormattedLoggingService {
    private static final int PRINT_STRING_LIMIT_LENGTH = 4000;

    private @LogLevel
    int mLoggingLevel;

    /**
     * With ERROR=1, DEBUG=2 and PUBLIC=3, the default PUBLIC threshold lets only PUBLIC messages
     * through.
     */
    public LogcatLoggingService() {
        mLoggingLevel = LoggingService.PUBLIC;
    }

    public LogcatLoggingService(@LogLevel int loggingLevel) {
        mLoggingLevel = loggingLevel;
    }

    @Override
    protected void log(@LogLevel int level, String tag, String message) {

        int priority;

        // PUBLIC maps to verbose priority. ERROR and any unknown level map to error priority.
        switch (level) {
            case LoggingService.DEBUG:
                priority = Log.DEBUG;
                break;
            case LoggingService.PUBLIC:
                priority = Log.VERBOSE;
                break;
            case LoggingService.ERROR:
            default:
                priority = Log.ERROR;
                break;
        }

        if (level >= mLoggingLevel) {
            if (message.length() > PRINT_STRING_LIMIT_LENGTH) {
                // Split message in sub-messages
                logLongString(priority, tag, message);
            } else {
                Log.println(priority, tag, message);
            }

        }

    }

    private void logLongString(int priority, String tag, String message) {
        // Runs length/4000 + 1 times. A 9000-character message prints [0,4000), [4000,8000) and
        // [8000,9000), with the last end clamped to the length.
        for (int i = 0; i <= message.length() / PRINT_STRING_LIMIT_LENGTH; i++) {
            int start = i * PRINT_STRING_LIMIT_LENGTH;
            int end = (i + 1) * PRINT_STRING_LIMIT_LENGTH;
            end = end > message.length() ? message.length() : end;
            Log.println(priority, tag, message.substring(start, end));
        }
    }
}
