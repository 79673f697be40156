package co.selrania.android.ui.animation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

/**
 * Static helpers for starting activities with options and for animating layout changes.
 */
public class AnimationUtils {
    /**
     * Starts an activity with the given options, or without them on devices that
     * cannot handle shared element transitions.
     *
     * @param activity the activity from which the new activity is started
     * @param intent   intent object to trigger the same behaviour as if start through startActivity
     * @param bundle   the activity options
     */
    public static void startActivity(Activity activity, Intent intent, Bundle bundle) {
        // On the listed devices the options bundle is dropped and a plain start is used, so no
        // shared element transition runs.
        if (isValidDevice()) {
            ActivityCompat.startActivity(activity, intent, bundle);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Validate that the device model / version is able to handle shared transition animation
     */
    public static boolean isValidDevice() {
        // Returns false only for two specific manufacturer, model and release combinations. Every
        // other device, including other releases of those models, counts as able to run shared
        // element transitions.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("samsung")) {
            if (Build.MODEL.equalsIgnoreCase("SM G900F")) {
                if (Build.VERSION.RELEASE.equals("5.0")) {
                    return false;
                }
            } else if (Build.MODEL.equals("GT I9505")) {
                if (Build.VERSION.RELEASE.equals("5.0.1")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Start the transition of the Root ViewGroup
     *
     * @param activity this will fetch the root ViewGroup and start the layout transition animation
     */
    public static void startTransition(Activity activity) {
        // Uses the platform's short animation duration from resources.
        long duration = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
        startTransition(activity, duration);
    }

    /**
     * Start the transition of ViewGroup
     *
     * @param parentViewGroup this will start the layout transition animation
     */
    public static void startTransition(ViewGroup parentViewGroup) {
        long duration = parentViewGroup.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        startTransition(parentViewGroup, duration);
    }

    /**
     * Start the transition of the Root ViewGroup with a custom animation duration
     *
     * @param activity   this will fetch the root ViewGroup and start the layout transition animation
     * @param durationMs the duration of the animation in millisecond
     */
    public static void startTransition(Activity activity, long durationMs) {
        // The root layout is taken as the decor view's first child. If there is no child, or it is
        // not a ViewGroup, nothing animates.
        View decorViewGroup = activity.getWindow().getDecorView();
        if (decorViewGroup != null && decorViewGroup instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) decorViewGroup;
            if (vg.getChildCount() > 0) {
                View rootLayout = vg.getChildAt(0);
                if (rootLayout instanceof ViewGroup) {
                    startTransition((ViewGroup) rootLayout, durationMs);
                }
            }
        }
    }

    /**
     * Start the transition of the ViewGroup with a custom animation duration
     *
     * @param parentViewGroup this will start the layout transition animation
     * @param durationMs      the duration of the animation in millisecond
     */
    public static void startTransition(ViewGroup parentViewGroup, long durationMs) {
        // Always takes the AutoTransition path. android.transition requires API 19, so the app's
        // minimum SDK must be at least that.
        startTransitionKitkat(parentViewGroup, durationMs);
    }

    /**
     * Start the transition with custom duration using AutoTransition framework API
     *
     * @param parentViewGroup this will start the layout transition animation
     * @param durationMs      the duration of the animation in millisecond
     */
    private static void startTransitionKitkat(ViewGroup parentViewGroup, long durationMs) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(durationMs);
        // Only layout changes made to this group after this call are animated, on the next frame.
        // Change the views after calling this, not before.
        TransitionManager.beginDelayedTransition(parentViewGroup, autoTransition);
    }
}
