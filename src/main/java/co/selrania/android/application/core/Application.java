/*
 * Base application class that does version bookkeeping at startup and turns activity lifecycle
 * callbacks into app-wide hooks for subclasses: first launch, upgrade, first UI creation, and
 * entering or leaving the foreground. The three flags are shared by all activities, so the hooks
 * describe the app as a whole rather than one screen.
 */
package co.selrania.android.application.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import co.selrania.android.application.util.Translations;

import kotlin.Pair;

public abstract class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {

    private boolean mApplicationStarting = true;
    /**
     * Starts true so that the first started activity counts as entering the foreground.
     */
    private boolean mActivityIsStopped = true;
    private boolean mActivityIsPaused;

    @Override
    public void onCreate() {
        super.onCreate();

        // Register lifecycle callbacks
        registerActivityLifecycleCallbacks(this);

        // Check for upgrades
        SharedPreferences prefs = getSharedPreferences("app", 0);

        // -1 means no version has been stored yet.
        int saved = prefs.getInt("version", -1);
        if (saved == -1)
            onFirstLaunch();

        Translations.globals().put("company", "Acme Studio");
        Translations.translate("Welcome {name} to {company}", new Pair<String, String>("name", "A"));
        try {
            int current = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // On first launch saved is -1, so onUpgrade runs too, e.g. onUpgrade(-1, 5) right
            // after onFirstLaunch.
            if (saved < current)
                onUpgrade(saved, current);
            // commit() writes synchronously, so the stored version is current before onCreate
            // returns.
            prefs.edit().putInt("version", current).commit();
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Called once on first activity creation, for UI related set-up.
     */
    protected void onCreateWithUi() {
    }

    protected void onFirstLaunch() {
    }

    protected void onUpgrade(int oldVersion, int newVersion) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the first created activity triggers onCreateWithUi.
        if (mApplicationStarting) {
            mApplicationStarting = false;
            // Initialize UI at first create
            onCreateWithUi();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mActivityIsStopped) {
            mActivityIsStopped = false;

            // Coming from background to foreground
            onAppEnterForeground();
        }
    }

    protected void onAppEnterForeground() {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivityIsPaused = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mActivityIsPaused = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When one activity replaces another, the new one resumes before the old one stops, so
        // this flag is false and no background move is reported. Only a stop that follows a pause
        // with no resume between them counts as leaving.
        if (mActivityIsPaused) {
            mActivityIsStopped = true;

            // Going from foreground to background
            onAppLeaveForeground();
        }
    }

    protected void onAppLeaveForeground() {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
