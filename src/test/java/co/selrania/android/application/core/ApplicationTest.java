/*
 * Checks the lifecycle hooks of Application through a subclass that records each call in order.
 * Robolectric creates and starts a fresh TestApplication before every test, so calls already holds
 * the first-launch entries when a test begins.
 */
package co.selrania.android.application.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationTest.TestApplication.class)
public class ApplicationTest {

    /**
     * Each hook only appends a label, so a test can compare the whole sequence of calls at once.
     */
    public static class TestApplication extends Application {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onFirstLaunch() {
            calls.add("firstLaunch");
        }

        @Override
        protected void onUpgrade(int oldVersion, int newVersion) {
            calls.add("upgrade " + oldVersion + "->" + newVersion);
        }

        @Override
        protected void onCreateWithUi() {
            calls.add("ui");
        }

        @Override
        protected void onAppEnterForeground() {
            calls.add("foreground");
        }

        @Override
        protected void onAppLeaveForeground() {
            calls.add("background");
        }
    }

    private final TestApplication app = (TestApplication) RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchThenUpgradesOnlyWhenTheVersionGrows() {
        // The first launch reports -1 as the old version and 15000000 as the new one. Running
        // onCreate again with the stored version unchanged calls no hook.
        assertEquals(List.of("firstLaunch", "upgrade -1->15000000"), app.calls);
        app.calls.clear();

        app.onCreate();
        assertEquals(List.of(), app.calls);

        // A lower version stored under the key version in the prefs file app makes the next
        // onCreate report an upgrade. commit writes synchronously, so the value is in place before
        // onCreate reads it.
        app.getSharedPreferences("app", 0).edit().putInt("version", 14000000).commit();
        app.onCreate();
        assertEquals(List.of("upgrade 14000000->15000000"), app.calls);
    }

    @Test
    public void foregroundAndBackgroundFollowTheActivities() {
        // Cleared so only the calls caused by activities are compared.
        app.calls.clear();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(List.of("ui", "foreground"), app.calls);

        // Moving on to another activity of the app stays in the foreground
        first.pause();
        // The second activity starts before the first one stops, so no background call falls in
        // between.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertEquals(List.of("ui", "foreground"), app.calls);

        // Background is reported only once the last started activity stops, and restarting it
        // reports foreground again without another ui call.
        second.pause().stop();
        assertEquals(List.of("ui", "foreground", "background"), app.calls);

        second.start().resume();
        assertEquals(List.of("ui", "foreground", "background", "foreground"), app.calls);
    }
}
