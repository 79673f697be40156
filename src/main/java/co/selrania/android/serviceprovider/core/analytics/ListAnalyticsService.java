/*
 * Forwards every analytics call to each service in a list, in list order, so several back ends can
 * be fed through one AnalyticsService. Add, remove and every forwarded call take the same lock.
 * The list is created on first use when the no-argument constructor left it null.
 */
package co.selrania.android.serviceprovider.core.analytics;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ListAnalyticsService implements AnalyticsService {
    /**
     * Null until ensureInstantiated runs if the no-argument constructor was used.
     */
    private List<AnalyticsService> mList;
    /**
     * Guards both list creation and iteration; delegates are called while it is held, so add or
     * remove from another thread waits until a forwarding loop ends.
     */
    private final Object mListLock = new Object();

    public ListAnalyticsService() {
    }

    public ListAnalyticsService(List<AnalyticsService> list) {
        // Keeps the caller's list itself, so later changes to it by either side are shared.
        mList = list;
    }

    public ListAnalyticsService(AnalyticsService... list) {
        // Arrays.asList gives a fixed-size view, so copying into a Vector lets add and remove
        // change the list.
        mList = new Vector<>(Arrays.asList(list));
    }

    private void ensureInstantiated() {
        // Checked inside the lock by each caller, so two threads cannot both create a list.
        if (mList == null)
            mList = new Vector<>();
    }

    public void add(AnalyticsService analyticsService) {
        synchronized (mListLock) {
            ensureInstantiated();
            mList.add(analyticsService);
        }
    }

    public void remove(AnalyticsService analyticsService) {
        synchronized (mListLock) {
            ensureInstantiated();
            // Removes the first equal entry only; a service added twice stays in the list once.
            mList.remove(analyticsService);
        }
    }

    @Override
    public void init(Context context) {
        synchronized (mListLock) {
            ensureInstantiated();

            for (AnalyticsService analyticsService : mList) {
                // Every delegate gets the same Context; delegates such as DummyAnalyticsService
                // need this before storing dimensions.
                analyticsService.init(context);
            }
        }
    }

    @Override
    public void trackEvent(String category, String action) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.trackEvent(category, action);
            }
        }
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.trackEvent(category, action, label);
            }
        }
    }

    @Override
    public void trackEvent(String category, String action, String label, long value) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.trackEvent(category, action, label, value);
            }
        }
    }

    @Override
    public void trackEvent(String category, String action, String label, boolean isNonInteraction) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.trackEvent(category, action, label, isNonInteraction);
            }
        }
    }

    @Override
    public void trackEvent(String category, String action, String label, long value, boolean isNonInteraction) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.trackEvent(category, action, label, value, isNonInteraction);
            }
        }
    }

    @Override
    public void trackScreen(Object trackedObject, String screenname) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.trackScreen(trackedObject, screenname);
            }
        }
    }

    @Override
    public void trackScreen(String screenname) {
        // Each delegate receives the two-argument form with a null tracked object, not its own
        // single-argument method.
        trackScreen(null, screenname);
    }

    @Override
    public void setDimension(int index, String dimension) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.setDimension(index, dimension);
            }
        }
    }

    @Override
    public void setUserId(String userId) {
        synchronized (mListLock) {
            ensureInstantiated();
            for (AnalyticsService analyticsService : mList) {
                analyticsService.setUserId(userId);
            }
        }
    }
}
