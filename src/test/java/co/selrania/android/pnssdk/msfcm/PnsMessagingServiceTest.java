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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** An FCM message reaches the PNS listeners through the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PnsMessagingServiceTest {

    @Test
    public void fcmMessageReachesPnsListener() {
        Context context = RuntimeEnvironment.getApplication();
        // the meta-data the play-services-basement manifest merges into the app's
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version",
                context.getResources().getInteger(com.google.android.gms.common.R.integer.google_play_services_version));
        MSCore.init(context);
        MSPnsAbstractionLayer layer = MSPnsAbstractionLayer.getInstance() != null
                ? (MSPnsAbstractionLayer) MSPnsAbstractionLayer.getInstance() : new MSPnsAbstractionLayer();
        final List<PnsMessage> received = new ArrayList<>();
        layer.addPnsMessageListener(new PnsListener() {
            @Override
            public void onMessageReceived(PnsMessage message) {
                received.add(message);
            }

            @Override
            public void onTokenChanged(String newToken) {
            }
        });
        MSPushes.registerAppMessagingService(new PnsMessagingService());
        GMSMessagingServiceClient service = Robolectric.setupService(GMSMessagingServiceClient.class);

        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("google.message_id", "m1");
        intent.putExtra("from", "1234");
        intent.putExtra("title", "Gates open");
        service.handleIntent(intent);

        assertEquals(1, received.size());
        assertEquals("Gates open", received.get(0).getMap().get("title"));
    }
}
