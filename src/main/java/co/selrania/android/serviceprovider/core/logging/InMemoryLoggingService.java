/*
 * Keeps only the formatted message text, without level or tag, in a bounded list that drops the
 * oldest entry once full. After each addition it notifies an optional listener on the logging
 * thread.
 */
package co.selrania.android.serviceprovider.core.logging;

import java.util.List;
import java.util.Vector;

public class InMemoryLoggingService extends FormattedLoggingService {
    private List<String> mLogs;
    private OnLogsUpdatedListener mListener;

    public InMemoryLoggingService() {
        // With the default limit of 50, the 51st message pushes out the first.
        this(50);
    }

    public InMemoryLoggingService(int limit) {
        mLogs = new LimitedSizeVector<>(limit);
    }

    public void setListener(OnLogsUpdatedListener listener) {
        mListener = listener;
    }

    @Override
    public void log(int level, String tag, String message) {
        mLogs.add(message);
        if (mListener != null) {
            mListener.onLogsUpdated();
        }
    }

    /**
     * Returns the live list, not a copy, so readers see later additions and removals.
     */
    public List<String> getLogs() {
        return mLogs;
    }

    public interface OnLogsUpdatedListener {
        void onLogsUpdated();
    }

    public static class LimitedSizeVector<O> extends Vector<O> {
        private int mMaxSize;

        public LimitedSizeVector(int maxSize) {
            mMaxSize = maxSize;
        }

        @Override
        public synchronized boolean add(O o) {
            boolean result = super.add(o);
            if (size() > mMaxSize) {
                try {
                    removeElementAt(0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Nothing to do here
                }
            }
            return result;
        }
    }
}
