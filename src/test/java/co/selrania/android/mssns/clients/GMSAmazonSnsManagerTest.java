/*
 * Exercises GMSAmazonSnsManager's local state under Robolectric: subscriptions added to and
 * deleted from its store, the stored endpoint ARN kept or dropped when a manager is rebuilt with
 * the same or another application ARN, and a subscribe call whose token request fails. Every
 * manager comes from start, which nulls MSPnsAbstractionLayer's static instance by reflection
 * before construction, so successive managers in one test behave like successive launches over the
 * same stored preferences. The failing-subscribe test swaps in a region file that sends Cognito,
 * STS and SNS to a closed local port, and restores the SDK's regions in its finally block.
 */
package co.selrania.android.mssns.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import co.selrania.android.mssns.AmazonSnsManager;
import co.selrania.android.pnssdk.MSPnsAbstractionLayer;

import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

/** The SNS manager's stored endpoint and subscriptions; no test reaches the SNS server. */
@RunWith(RobolectricTestRunner.class)
public class GMSAmazonSnsManagerTest {

    /**
     * System property that RegionUtils.init reads for a region file used in place of the bundled
     * one; it is set before init and cleared after.
     */
    private static final String REGIONS_OVERRIDE = "com.amazonaws.regions.RegionUtils.fileOverride";
    private static final String APP = "arn:aws:sns:eu-west-1:1:app/GCM/festival";
    /**
     * Same region and account as APP, so it is the endpoint a manager built with APP is expected
     * to keep across starts.
     */
    private static final String ENDPOINT = "arn:aws:sns:eu-west-1:1:endpoint/GCM/festival/device";

    private final Context context = RuntimeEnvironment.getApplication();

    // one abstraction layer per process: each manager here stands for a fresh start of the app
    private GMSAmazonSnsManager start(String appId) throws Exception {
        // The static field outlives each manager within one JVM, so it is nulled here before every
        // construction.
        Field instance = MSPnsAbstractionLayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Region, pool id and sender id stay fixed, so between starts only appId varies and any
        // change in the stored endpoint follows from the application ARN.
        return new GMSAmazonSnsManager(new HashMap<>(Collections.singletonMap("edition_identifier", "2026")),
                appId, Regions.EU_WEST_1, "eu-west-1:pool", "1234", context);
    }

    @Test
    public void deletingOneSubscriptionKeepsTheOthers() throws Exception {
        GMSAmazonSnsManager manager = start(APP);
        manager.addSubscription("sub-a", "topic-a");
        manager.addSubscription("sub-b", "topic-b");
        manager.addSubscription("sub-c", "topic-c");

        // Removing the middle entry checks that its neighbours survive and keep their insertion
        // order.
        manager.deleteStoredSubscription("sub-b");

        assertEquals(Arrays.asList(new AmazonSnsManager.Subscription("sub-a", "topic-a"),
                new AmazonSnsManager.Subscription("sub-c", "topic-c")), manager.listSubscriptions());
    }

    @Test
    public void anotherAppArnDropsTheStoredEndpointButAnOlderStoreKeepsIt() throws Exception {
        GMSAmazonSnsManager manager = start(APP);
        // With Application.ARN cleared, the next start has no stored application ARN to compare
        // against, and the test expects the endpoint to survive.
        manager.storePref("Application.ARN", null); // stored by a version that kept only the endpoint
        manager.storePref("Platform.ARN", ENDPOINT);
        manager.addSubscription("sub-a", "topic-a");

        // Restart with the same app ARN: the endpoint and the one subscription are expected to
        // remain.
        manager = start(APP);
        assertEquals(ENDPOINT, manager.getPlatformEndpointArn());
        assertEquals(1, manager.listSubscriptions().size());

        // Restart with a different app ARN: both the endpoint and the subscriptions are expected
        // to be gone.
        manager = start("arn:aws:sns:eu-west-1:1:app/GCM/other");
        assertNull(manager.getPlatformEndpointArn());
        assertTrue(manager.listSubscriptions().isEmpty());
    }

    @Test
    public void subscribeThatCannotGetAPushTokenReturnsNullAndStoresNoEndpoint() throws Exception {
        // the token request fails (the app's Firebase has no API key for FCM's servers); SNS and Cognito point at a closed port of this machine
        int closed;
        // Port 0 asks the system for a free port; once the socket closes nothing listens there, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        File regions = File.createTempFile("regions", ".xml");
        // Template for one service entry; %s takes the service name, and every service points at
        // the closed port.
        String endpoint = "<Endpoint><ServiceName>%s</ServiceName><Http>true</Http><Https>true</Https><Hostname>http://127.0.0.1:" + closed + "</Hostname></Endpoint>";
        Files.write(regions.toPath(), ("<XML><Regions><Region><Name>eu-west-1</Name>" + String.format(endpoint, "cognito-identity")
                + String.format(endpoint, "sts") + String.format(endpoint, "sns") + "</Region></Regions></XML>").getBytes(StandardCharsets.UTF_8));
        System.setProperty(REGIONS_OVERRIDE, regions.getPath());
        RegionUtils.init();
        try {
            GMSAmazonSnsManager manager = start(APP);
            // on a background thread, as the app subscribes: the token's task answers on the main looper
            FutureTask<String> subscribe = new FutureTask<>(() -> manager.subscribe("arn:aws:sns:eu-west-1:1:festival-news"));
            new Thread(subscribe).start();
            // Robolectric's main looper runs only when the test advances it, so the loop idles it
            // in 50 ms steps until the background subscribe finishes; the short sleep lets the
            // worker thread post its work.
            while (!subscribe.isDone()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // get would rethrow a failure of subscribe as an ExecutionException, so passing this
            // assert also shows subscribe returned null normally.
            assertNull(subscribe.get());
            assertNull(manager.getPlatformEndpointArn());
        } finally {
            // Clearing the property and re-running init restores the SDK's own region table for
            // later tests in the same JVM.
            System.clearProperty(REGIONS_OVERRIDE);
            RegionUtils.init();
        }
    }
}
