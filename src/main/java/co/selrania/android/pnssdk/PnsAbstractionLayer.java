/*
 * Works as the same single-instance listener hub as the Context-based layer, but its token methods
 * take no Context and it keeps its own static instance, so each layer class can be constructed
 * once. Construction records the instance, creates the listener list and calls the subclass
 * refreshToken. Messages and token changes then reach every registered listener in registration
 * order under the instance lock.
 */
package co.selrania.android.pnssdk;

import android.util.Log;

import java.util.ArrayList;

public abstract class PnsAbstractionLayer {
    private static final String TAG = "PnsAbstractionLayer";
    private ArrayList<PnsListener> mPnsMessageListeners;

    private boolean mLoggingEnabled = false;

    private static PnsAbstractionLayer instance;

    protected PnsAbstractionLayer() {
        if (instance != null) throw new IllegalStateException("You cannot create more than one abstraction layer");
        instance = this;
        mPnsMessageListeners = new ArrayList<>();
        refreshToken();
    }

    public static PnsAbstractionLayer getInstance() {
        return instance;
    }

    public synchronized final void onPnsMessageReceived(PnsMessage message) {
        logd(TAG, "onPnsMessageReceived: " + message);
        ArrayList<PnsListener> listeners = new ArrayList<>(mPnsMessageListeners);
        int size = listeners.size();
        for (int i = 0; i < size; ++i) {
            listeners.get(i).onMessageReceived(message);
        }
    }

    public final boolean isListener(PnsListener listener) {
        return mPnsMessageListeners.contains(listener);
    }

    public synchronized final boolean addPnsMessageListener(PnsListener listener) {
        // Rejects duplicates by equals and returns false, so each listener is called once per
        // event.
        if (mPnsMessageListeners.contains(listener)) return false;
        return mPnsMessageListeners.add(listener);
    }

    public synchronized final boolean removePnsMessageListener(PnsListener listener) {
        // Returns false when the listener was never registered.
        return mPnsMessageListeners.remove(listener);
    }

    public synchronized void onTokenChanged(String newToken) {
        logd(TAG, "onTokenChanged: " + newToken);
        int size = mPnsMessageListeners.size();
        for (int i = 0; i < size; i++) {
            mPnsMessageListeners.get(i).onTokenChanged(newToken);
        }
    }

    public abstract String getSenderId();

    public abstract void refreshToken();

    public abstract String getToken();

    public void setLoggingEnabled(boolean loggingEnabled) {
        mLoggingEnabled = loggingEnabled;
    }

    public void loge(String tag, String message) {
        if(!mLoggingEnabled) return;
        // Does nothing unless logging was enabled; the concatenation turns a null message into the
        // text null.
        Log.e(tag, "" + message);
    }

    public void logd(String tag, String message) {
        if(!mLoggingEnabled) return;
        Log.d(tag, "" + message);
    }

}
