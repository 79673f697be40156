/*
 * Tests the network helpers against Robolectric's ConnectivityManager shadow. hasNetworkConnection
 * is checked before and after the active network info is cleared. forceMobileConnectionForAddress
 * is checked to bind the process to the offered network before it calls back.
 */
package co.selrania.android.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import co.selrania.android.utils.network.mobile.MobileConnectivityUtils23;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityUtilsTest {

    @Test
    public void hasNetworkConnectionFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ConnectivityUtils.hasNetworkConnection(context));

        // With no active network info, hasNetworkConnection must report false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ConnectivityUtils.hasNetworkConnection(context));
    }

    @Test
    public void forcedMobileNetworkIsBoundBeforeTheCallerIsTold() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] bound = {null};
        // The callback records which network the process is bound to at the moment it is called.
        MobileConnectivityUtils23.forceMobileConnectionForAddress(context, result -> bound[0] = manager.getBoundNetworkForProcess());

        Network mobile = ShadowNetwork.newInstance(7);
        // Every registered NetworkCallback is told that network 7 is available, as the system
        // would do.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) callback.onAvailable(mobile);
        // Equality shows the process was already bound to that network when the caller was told.
        assertEquals(mobile, bound[0]);
    }
}
