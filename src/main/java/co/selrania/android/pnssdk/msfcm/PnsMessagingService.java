/*
 * Turns each incoming remote message into a PnsMessage and hands it, along with new tokens, to the
 * single layer instance.
 */
package co.selrania.android.pnssdk.msfcm;

import co.selrania.android.mobileservices.pushes.remotemessage.IMSRemoteMessage;
import co.selrania.android.mobileservices.pushes.service.MSMessagingService;
import co.selrania.android.pnssdk.PnsMessage;

import java.util.Map;

public class PnsMessagingService extends MSMessagingService {

    @Override
    public void onMessageReceived(IMSRemoteMessage remoteMessage) {
        // see if it carries data or is notification
        Map<String, String> data = remoteMessage.getData();
        PnsMessage pnsMessage;
        // A non-empty data map wins; otherwise the notification body becomes the message text, and
        // a message with neither is dropped.
        if (data != null && !data.isEmpty()) {
            pnsMessage = new PnsMessage(remoteMessage.getData());
        } else {
            if (remoteMessage.getNotification() == null) return; // no data or notification
            pnsMessage = new PnsMessage(remoteMessage.getNotification().getBody());
        }

        // getInstance returns whichever layer was constructed first, so one must exist before
        // messages arrive.
        MSPnsAbstractionLayer.getInstance().onPnsMessageReceived(pnsMessage);
    }

    @Override
    public void onNewToken(String token) {
        MSPnsAbstractionLayer.getInstance().onTokenChanged(token);
    }

}
