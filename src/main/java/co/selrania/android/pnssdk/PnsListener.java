/*
 * Callbacks that a layer invokes for each received push message and token change.
 */
package co.selrania.android.pnssdk;

public interface PnsListener {
    void onMessageReceived(PnsMessage message);
    void onTokenChanged(String newToken);
}
