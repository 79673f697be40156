/*
 * Fans every log call out unchanged to a list of other logging services, in list order. All four
 * overloads and add/remove share one lock, so add or remove cannot change the list while a call is
 * being forwarded.
 */
package co.selrania.android.serviceprovider.core.logging;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ListLoggingService implements LoggingService {
    private final Object mListLock = new Object();
    private List<LoggingService> mList;


    public ListLoggingService() {
    }

    /**
     * Keeps the caller's list itself, so outside changes to it affect which services receive logs.
     * A null list is replaced lazily.
     */
    public ListLoggingService(List<LoggingService> list) {
        mList = list;
    }

    /**
     * Copies the arguments into a new Vector.
     */
    public ListLoggingService(LoggingService... loggingServices) {
        mList = new Vector<>(Arrays.asList(loggingServices));
    }

    /**
     * Creates the list on first use when the no-argument or null-list constructor was used.
     * Callers must hold mListLock.
     */
    private void ensureInstantiated() {
        if (mList == null) {
            mList = new Vector<>();
        }
    }

    public void add(LoggingService loggingService) {
        synchronized (mListLock) {
            ensureInstantiated();
            mList.add(loggingService);
        }
    }

    public void remove(LoggingService loggingService) {
        synchronized (mListLock) {
            ensureInstantiated();
            mList.remove(loggingService);
        }
    }

    @Override
    public void log(Object message) {
        synchronized (mListLock) {
            ensureInstantiated();

            // An exception from one service propagates out and skips the services after it.
            for (LoggingService loggingService : mList) {
                loggingService.log(message);
            }
        }
    }

    @Override
    public void log(Object tag, Object message) {
        synchronized (mListLock) {
            ensureInstantiated();

            for (LoggingService loggingService : mList) {
                loggingService.log(tag, message);
            }
        }
    }

    @Override
    public void log(int level, Object message) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (LoggingService loggingService : mList) {
                loggingService.log(level, message);
            }
        }
    }

    @Override
    public void log(int level, Object tag, Object message) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (LoggingService loggingService : mList) {
                loggingService.log(level, tag, message);
            }
        }
    }
}
