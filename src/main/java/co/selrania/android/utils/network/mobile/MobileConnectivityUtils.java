package co.selrania.android.utils.network.mobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class MobileConnectivityUtils {
    public static boolean setMobileDataEnabled(Context context, boolean enabled) {
        return false;
    }

    /**
     * @param context: {@link Context}.
     * @return true if mobile is available in the device
     */
    public static boolean isMobileAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null operator counts as available. Only an empty operator string gives false.
        return (manager.getNetworkOperator() == null) || !manager.getNetworkOperator().equals("");
    }

    /**
     * @param context {@link Context}
     * @return true if roaming is enabled in the device
     */
    public static boolean isRoamingEnabled(Context context) {
        try {
            // A missing roaming setting is reported as roaming disabled instead of propagating the
            // exception.
            return isRoamingEnabledJellyBeanMr1(context);
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * @param context: {@link Context}
     * @return true if roaming is applied in the device
     * @throws android.provider.Settings.SettingNotFoundException
     */
    private static boolean isRoamingEnabledJellyBeanMr1(Context context) throws Settings.SettingNotFoundException {
        // Reads the global data roaming setting. Only the value 1 counts as enabled. Throws
        // SettingNotFoundException when the setting is absent.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING) == 1;
    }

    /**
     * @return true if the device is using roaming
     */
    public static boolean isRoaming(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the currently active network is checked. With no active network the device is
        // reported as not roaming.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return info.isRoaming();
    }

    /**
     * Checks if there is an active mobile connection
     */
    public static boolean hasMobileConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;

        // Connecting counts as connected, the same as the ethernet check.
        NetworkInfo mobInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobInfo != null && mobInfo.isConnectedOrConnecting();
    }
}
