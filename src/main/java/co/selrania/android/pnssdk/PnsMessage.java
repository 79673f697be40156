package co.selrania.android.pnssdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Push payload as a string map. getMessage is set only by the String constructor and getBundle
 * only by the Bundle constructor.
 */
public class PnsMessage {

    private String message;
    private Map<String, String> mMap;
    private Bundle mBundle;
    /**
     * Public constructor for passing data within your PnsMessagingService (or wherever)
     * @param message the message text, also stored in the map under "message"
     */
    public PnsMessage(String message) {
        this.message = message;
        mMap = new HashMap<>();
        // The text is also put under "message", next to an empty "default" entry, so getMap holds
        // it too.
        mMap.put("message", message);
        mMap.put("default", "");
    }

    /**
     * Public constructor for passing data within your PnsMessagingService (or wherever)
     * @param map custom tags passed by the platform
     */
    public PnsMessage(Map<String, String> map) {
        // The caller's map is kept, not copied, so later changes to it show through getMap.
        mMap = map;
    }

    public PnsMessage(Bundle bundle) {
        mBundle = bundle;
        mMap = new HashMap<>();
        Set<String> keySet = bundle.keySet();
        for (String key :
                keySet) {
            // Values are stringified by concatenation: an int 5 becomes "5" and a null value
            // becomes "null".
            mMap.put(key, bundle.get(key) + "");
        }
    }

    public String getMessage() {
        return this.message;
    }

    public Map<String, String> getMap() {
        return mMap;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    @Override
    public String toString() {
        return "PnsMessage{" +
                "message='" + message + '\'' +
                ", mMap=" + mMap +
                '}';
    }
}
