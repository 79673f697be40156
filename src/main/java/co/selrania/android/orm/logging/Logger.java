/*
 * Declares two callbacks, one receiving message text and one receiving throwables.
 */
package co.selrania.android.orm.logging;

public interface Logger {

    void onLogMessage(String message);

    void onLogThrowable(Throwable e);
}
