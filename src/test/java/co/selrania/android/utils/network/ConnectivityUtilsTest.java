/*
 * Checks that ConnectivityUtils.hasNetworkConnection is true with Robolectric's default active
 * network and false once the shadow ConnectivityManager reports none.
 */
package co.selrania.android.utils.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityUtilsTest {

    @Test
    public void hasNetworkConnectionFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ConnectivityUtils.hasNetworkConnection(context));

        // A null NetworkInfo means there is no active network at all, as on a device with no
        // connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ConnectivityUtils.hasNetworkConnection(context));
    }
}
