/*
 * Runs an SDK session. start checks the configuration, makes sure a device id and an uploader
 * exist, and starts the modules. It then registers a heartbeat task and an upload task with the
 * event manager and has the time handler trigger HEARTBEAT periodically. stop tears all of this
 * down. Modules send their records back through this object, which numbers log lines, observations
 * and steps from one shared counter before handing them to the uploader. The uploader's flushes
 * run on a single background thread.
 */
package net.pelvevik.android.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import net.pelvevik.android.core.events.EventFunction;
import net.pelvevik.android.core.events.EventManager;
import net.pelvevik.android.core.events.EventTask;
import net.pelvevik.android.core.events.EventType;
import net.pelvevik.android.core.modules.BluetoothObservation;
import net.pelvevik.android.core.modules.LogLine;
import net.pelvevik.android.core.modules.Module;
import net.pelvevik.android.core.modules.Step;

/**
 * The core of the SDK: starts and stops the modules, gives their records a
 * sequence number and hands them to the uploader, and uploads on every heartbeat.
 */
public final class Core implements TokenProvider {

    private static final String TAG = "PelveVik";
    static final long HEARTBEAT_INTERVAL = 60 * 1000L;
    /**
     * The same id is used to post and to cancel, so stop removes what showNotification posted.
     */
    static final int NOTIFICATION_ID = 0x5045;
    private static final String CHANNEL_ID = "pelvevik";

    private final Context context;
    private final Configuration configuration;
    private final PreferenceCache cache = new PreferenceCache();
    private final EventManager eventManager = new EventManager();
    private final TimeHandler timeHandler = new TimeHandler();
    /**
     * One counter serves log lines, observations and steps, so their numbers are distinct across
     * all three, and incrementAndGet makes the first one 1.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * A single thread, so queued flushes run one after another in the order they were submitted.
     */
    private final ExecutorService uploads = Executors.newSingleThreadExecutor();
    /**
     * Guarded by its own lock. Callers iterate over copies from modulesStarted, so module calls
     * run outside the lock.
     */
    private final List<Module> started = new ArrayList<>();
    /**
     * Created at the first start that passes the configuration checks and kept across later
     * restarts.
     */
    private KinesisUploader uploader;
    /**
     * Set only after a complete start and cleared by stop, which returns at once while it is
     * false.
     */
    private boolean running;

    Core(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * Starts the modules and reports the outcome to the status callback.
     *
     * @return whether the SDK runs
     */
    boolean start() {
        String error = checkConfiguration();
        if (error == null) {
            // An id is generated only when the cache has none, so an existing id is reused.
            if (cache.getDeviceId(context) == null) {
                cache.setDeviceId(context, UUID.randomUUID().toString());
            }
            if (uploader == null) {
                uploader = new KinesisUploader(context, configuration.getAppKey(), this, cache);
            }
            // Runs only when the checks passed. An error from the checks or from here ends in the
            // failure branch below, with no tasks registered and running still false.
            error = startModules();
        }
        if (error != null) {
            Log.e(TAG, error);
            if (configuration.getStatusCallback() != null) {
                configuration.getStatusCallback().onStartUpFailure(error);
            }
            return false;
        }
        eventManager.addTask(new EventTask("heartbeat", Collections.singletonList(EventType.HEARTBEAT), new EventFunction() {
            public void run(EventType event) {
                for (Module module : modulesStarted()) {
                    module.heartbeat();
                }
            }
        }));
        eventManager.addTask(new EventTask("upload", Arrays.asList(EventType.HEARTBEAT, EventType.STOP), new EventFunction() {
            public void run(EventType event) {
                flush();
            }
        }));
        timeHandler.repeat(new Runnable() {
            public void run() {
                eventManager.eventTrigger(EventType.HEARTBEAT);
            }
        }, HEARTBEAT_INTERVAL);
        running = true;
        showNotification();
        eventManager.eventTrigger(EventType.START);
        if (configuration.getStatusCallback() != null) {
            configuration.getStatusCallback().onStartUpSuccess();
        }
        return true;
    }

    void stop() {
        if (!running) {
            return;
        }
        // STOP is triggered before the modules stop and the tasks are removed, so the upload task
        // registered for STOP still finds the started modules to flush.
        eventManager.eventTrigger(EventType.STOP);
        for (Module module : modulesStarted()) {
            module.stop();
        }
        synchronized (started) {
            started.clear();
        }
        timeHandler.cancelAll();
        eventManager.removeAllTasks();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        running = false;
    }

    boolean isRunning() {
        return running;
    }

    /**
     * Records the alias as a log line, so it is numbered and uploaded like any other log line.
     */
    void setAlias(String key, String value) {
        log(key + Location.decode("") + value);
    }

    /**
     * Sends a line to the log stream.
     */
    public void log(String message) {
        // Needs the uploader, which exists only after a start has passed the configuration checks.
        LogLine line = new LogLine(message, timeHandler.now(), sequence.incrementAndGet());
        uploader.sendLog(line.toString());
    }

    public void sendObservation(BluetoothObservation observation) {
        observation.setSequenceNumber(sequence.incrementAndGet());
        uploader.sendObservation(observation);
    }

    public void sendStep(Step step) {
        step.setSequenceNumber(sequence.incrementAndGet());
        uploader.sendStep(step);
    }

    /**
     * Positions get no sequence number, unlike the other records.
     */
    public void sendPosition(Position position) {
        uploader.sendPosition(position);
    }

    /**
     * Reports an error of a running module to the app and the log stream.
     */
    public void onRuntimeError(String errorMsg) {
        Log.e(TAG, errorMsg);
        log(errorMsg);
        if (configuration.getStatusCallback() != null) {
            configuration.getStatusCallback().onRuntimeError(errorMsg);
        }
    }

    /**
     * Submits the records of the modules and of the uploader; the uploader gets its
     * credentials and submits away from the main thread.
     */
    void flush() {
        // Modules flush on the calling thread before the uploader's work is queued.
        for (Module module : modulesStarted()) {
            module.flushData();
        }
        // Queued on the single upload thread, so one flush's three submissions finish before the
        // next flush's begin.
        uploads.execute(new Runnable() {
            public void run() {
                uploader.flushObservations();
                uploader.flushPositions();
                uploader.flushLogs();
            }
        });
    }

    public String getToken() {
        return configuration.getToken();
    }

    /**
     * The configured token is the only one the SDK has.
     */
    public String requestNewToken() {
        return configuration.getToken();
    }

    /**
     * Returns the first missing setting, checked in the order app key, token, secret, modules.
     * Empty strings count as missing, and null means everything is present.
     */
    private String checkConfiguration() {
        if (isEmpty(configuration.getAppKey())) {
            return "No app key configured";
        }
        if (isEmpty(configuration.getToken())) {
            return "No token configured";
        }
        if (isEmpty(configuration.getSecret())) {
            return "No secret configured";
        }
        if (configuration.getModules().isEmpty()) {
            return "No modules configured";
        }
        return null;
    }

    // starts every module; when one fails, the ones started are stopped again
    private String startModules() {
        // Modules start in configuration order, each given this core as the receiver of its
        // records.
        for (Module module : configuration.getModules()) {
            String error = module.start(context, timeHandler, this);
            if (error != null) {
                for (Module other : modulesStarted()) {
                    other.stop();
                }
                synchronized (started) {
                    started.clear();
                }
                // The error names the failing module. For example, a module named gps failing with
                // "off" gives "gps: off".
                return module.getName() + ": " + error;
            }
            // A module enters the started list only after its start returns no error, so a module
            // that failed is not stopped.
            synchronized (started) {
                started.add(module);
            }
        }
        return null;
    }

    /**
     * Returns a copy taken under the lock, so callers can call into modules without holding the
     * lock and without seeing concurrent changes.
     */
    private List<Module> modulesStarted() {
        synchronized (started) {
            return new ArrayList<>(started);
        }
    }

    private void showNotification() {
        if (configuration.getNotificationTitle() == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 notifications need a channel, so one is created first, with low importance
        // and the title as its name.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, configuration.getNotificationTitle(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(NOTIFICATION_ID, builder.setContentTitle(configuration.getNotificationTitle())
                .setSmallIcon(configuration.getNotificationIcon())
                .setOngoing(true)
                .build());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
