/*
 * Drives the app's FCM path under Robolectric. Setup fakes the Play services version meta-data,
 * initialises MSCore, resets the PNS abstraction layer, registers a listener that records messages
 * and tokens, registers PnsMessagingService with MSPushes and starts GMSMessagingServiceClient as
 * a service. Each test feeds that service a raw receive intent, a new token or a RemoteMessage and
 * checks what the listener recorded.
 */
package co.selrania.android.pnssdk.msfcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import co.selrania.android.mobileservices.core.MSCore;
import co.selrania.android.mobileservices.pushes.MSPushes;
import co.selrania.android.mobileservices.pushes.service.clients.GMSMessagingServiceClient;
import co.selrania.android.pnssdk.PnsListener;
import co.selrania.android.pnssdk.PnsMessage;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** FCM messages and tokens reach the PNS listeners through the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PnsMessagingServiceTest {

    /**
     * Filled by the listener on the calling thread; tests call the service directly, so these
     * lists can be read straight after each call.
     */
    private final List<PnsMessage> received = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private GMSMessagingServiceClient service;

    @Before
    public void registerAsTheAppDoes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the meta-data the play-services-basement manifest merges into the app's
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        // Replaces the application's meta-data with a Bundle holding only the version entry.
        info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version",
                context.getResources().getInteger(com.google.android.gms.common.R.integer.google_play_services_version));
        MSCore.init(context);

        // one abstraction layer per process: start each test as a fresh process
        Field instance = co.selrania.android.pnssdk.MSPnsAbstractionLayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new MSPnsAbstractionLayer().addPnsMessageListener(new PnsListener() {
            @Override
            public void onMessageReceived(PnsMessage message) {
                received.add(message);
            }

            @Override
            public void onTokenChanged(String newToken) {
                tokens.add(newToken);
            }
        });
        // Registered before the client service is set up; the tests expect calls on that service
        // to pass through this one to the listener.
        MSPushes.registerAppMessagingService(new PnsMessagingService());
        // setupService creates the service and runs its onCreate, so the tests can call its
        // methods directly.
        service = Robolectric.setupService(GMSMessagingServiceClient.class);
    }

    @Test
    public void fcmMessageReachesPnsListener() {
        // A raw receive intent as FCM delivers it; the test expects the title extra to show up in
        // the message's data map.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("google.message_id", "m1");
        intent.putExtra("from", "1234");
        intent.putExtra("title", "Gates open");
        service.handleIntent(intent);

        assertEquals(1, received.size());
        assertEquals("Gates open", received.get(0).getMap().get("title"));
    }

    @Test
    public void newFcmTokenReachesPnsListener() {
        service.onNewToken("token-2");
        assertEquals("token-2", tokens.get(0));
    }

    @Test
    public void notificationWithoutDataArrivesAsItsBodyAndAnEmptyMessageIsDropped() {
        Bundle notification = new Bundle();
        // In FCM's bundle format gcm.n.e marks a notification and gcm.n.body is its text; with no
        // data keys, the message text is expected to be that body.
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.body", "Doors open at 18:00");
        service.onMessageReceived(new RemoteMessage(notification));
        assertEquals("Doors open at 18:00", received.get(0).getMessage());

        // An empty bundle has neither data nor a notification, and the count staying at 1 shows
        // nothing was passed on.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals(1, received.size());
    }
}
