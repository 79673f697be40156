/*
 * Keeps the callback registered by the cellular request so that reset can undo it by unregistering
 * that callback and clearing the process network binding.
 */
package co.selrania.android.utils.network.mobile.forced;

import android.content.Context;
import android.net.ConnectivityManager;

public class ForcedNetworkV23 extends ForcedNetwork {

    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public ForcedNetworkV23(ConnectivityManager.NetworkCallback callback) {
        mNetworkCallback = callback;
    }

    /**
     * Unregisters the network callback and unbinds the process from the forced network
     */
    @Override
    public void reset(Context context, int status) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This must be the same instance that was passed to requestNetwork.
        cm.unregisterNetworkCallback(mNetworkCallback);
        // Null restores the default routing.
        cm.bindProcessToNetwork(null);
    }
}
