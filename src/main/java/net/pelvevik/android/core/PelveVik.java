package net.pelvevik.android.core;

import android.app.Application;

/**
 * The entry point of the SDK: started once with a configuration, then reached through {@link #getInstance()}.
 */
public final class PelveVik {

    private static PelveVik instance;

    private final Core core;

    private PelveVik(Core core) {
        this.core = core;
    }

    /**
     * Starts the SDK; a running one is stopped first. The outcome goes to the status callback.
     */
    public static synchronized void start(Application application, Configuration configuration) {
        if (instance != null) {
            instance.stop();
        }
        PelveVik started = new PelveVik(new Core(application, configuration));
        instance = started;
        if (!started.core.start() && instance == started) {
            instance = null;
        }
    }

    /**
     * @return the running SDK, or null when it was not started or was stopped
     */
    public static synchronized PelveVik getInstance() {
        return instance;
    }

    /**
     * Links the device to a user id of the app, under the given key.
     */
    public void setAlias(String key, String value) {
        core.setAlias(key, value);
    }

    /**
     * Stops the modules and starts them again, as when the app comes to the foreground.
     */
    public void restart() {
        core.stop();
        synchronized (PelveVik.class) {
            if (!core.start() && instance == this) {
                instance = null;
            }
        }
    }

    public void stop() {
        core.stop();
        synchronized (PelveVik.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
