/*
 * Static helpers that read screen size, density, orientation and rotation from a Context's
 * resources or window service. They also convert between dp and px and set a window's brightness.
 */
package co.selrania.android.application.util;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {
    public static int smallestScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public static int getWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static int getWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightDp(Context context) {
        return context.getResources().getConfiguration().screenHeightDp;
    }

    public static int getHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensityMultiplier(Context context) {
        // Pixels per dp, e.g. 2.0 on a screen twice the baseline density.
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScaledDensityMultiplier(Context context) {
        // Unlike density, this value also reflects the user's font size setting.
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float dp2px(Context context, float dp) {
        // Adds 0.5 so that a truncating int cast rounds to nearest. For example, 10.3 dp at
        // density 2 gives 21.1, which casts to 21. The returned float keeps the extra half.
        return (dp * getDensityMultiplier(context) + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        // Same rounding offset: 45 px at density 2 gives 23.0.
        return (px / getDensityMultiplier(context) + 0.5f);
    }

    public static int getOrientation(Context context) {
        // Returns one of the Configuration ORIENTATION_ constants.
        return context.getResources().getConfiguration().orientation;
    }

    public static int getRotation(Context context) {
        // Returns a Surface ROTATION_ constant for the default display.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    /**
     * @param screenBrightness Sets the screen window's actual brightness adjustment. The valid range
     *                         is 0...1, or {@link WindowManager.LayoutParams#BRIGHTNESS_OVERRIDE_NONE}
     *                         to leave it unchanged (system's brightness setting is used).
     */
    public static void setScreenBrightness(Window window, float screenBrightness) {
        WindowManager.LayoutParams p = window.getAttributes();
        p.screenBrightness = screenBrightness;
        // The attributes must be set back on the window before the new brightness takes effect.
        window.setAttributes(p);
    }
}
