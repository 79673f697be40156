/*
 * Logcat logger whose threshold passes every level when verbose, otherwise only PUBLIC messages.
 */
package co.selrania.android.serviceprovider.core.logging;

public class DefaultLoggingService extends LogcatLoggingService {
    public DefaultLoggingService(boolean isVerbose) {
        super(isVerbose ? LoggingService.ERROR : LoggingService.PUBLIC);
    }
}
