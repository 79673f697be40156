package net.pelvevik.android.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives the core and its modules the time and runs their timed tasks on the main looper.
 */
public final class TimeHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Runs the task every period, the first time after one period.
     */
    public void repeat(final Runnable task, final long periodMillis) {
        handler.postDelayed(new Runnable() {
            public void run() {
                task.run();
                handler.postDelayed(this, periodMillis);
            }
        }, periodMillis);
    }

    public void schedule(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Cancels every task not run yet.
     */
    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }
}
