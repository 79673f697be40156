package co.selrania.android.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Utility class to check if ethernet connectivity is available on the device
 */

public class EthernetConnectivityUtils {

    /**
     * Checks if there is an active ethernet connection
     */
    public static boolean hasEthernetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;

        // Connecting counts as connected. A null info means the device knows no ethernet network,
        // which is reported as false.
        NetworkInfo ethernetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        return ethernetInfo != null && ethernetInfo.isConnectedOrConnecting();
    }
}
