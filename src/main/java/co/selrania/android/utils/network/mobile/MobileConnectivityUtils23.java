/*
 * Asks Android for a cellular network with internet access, binds the whole process to it once it
 * arrives, and reports each outcome through the caller's callback. The request stays registered
 * after this method returns, and the returned ForcedNetworkV23 wraps the same NetworkCallback
 * object.
 */
package co.selrania.android.utils.network.mobile;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import co.selrania.android.utils.network.mobile.forced.ForcedNetwork;
import co.selrania.android.utils.network.mobile.forced.ForcedNetworkV23;

@TargetApi(23)
public class MobileConnectivityUtils23 {
    public static ForcedNetworkV23 forceMobileConnectionForAddress(Context context, final ForcedNetwork.NetworkEnforcedCallback callback) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Needing both capabilities means a Wi-Fi-only network never satisfies this request.
        NetworkRequest nr = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // Reports failure when the granted network is lost; the process binding is not
                // undone here.
                callback.onNetworkChangedAttemptDone(false);
            }

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // Binding comes before the success report, so the caller's new default sockets
                // already use cellular.
                connectivityManager.bindProcessToNetwork(network);
                callback.onNetworkChangedAttemptDone(true);
            }

            // This and the following overrides only delegate to the base class.
            @Override
            public void onLosing(Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
            }
        };
        // The callback may fire many times while the request stays registered.
        connectivityManager.requestNetwork(nr, networkCallback);
        return new ForcedNetworkV23(networkCallback);
    }
}
