/*
 * Mutable battery reading for a labelled beacon. The label is fixed at construction, while level
 * and timestamp stay zero until their setters run. toString joins the three values with text from
 * BeaconLastSeen.unscramble and TokenProvider.unscramble.
 */
package net.pelvevik.android.core.modules;

import net.pelvevik.android.core.TokenProvider;

public final class BeaconBatteryLevel {

    private final String label;
    private int level;
    private long timestamp;

    public void setLevel(int level) {
        this.level = level;
    }

    public BeaconBatteryLevel(String label) {
        this.label = label;
    }

    public String toString() {
        return this.label + BeaconLastSeen.unscramble("") + this.level + TokenProvider.unscramble("") + this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Decodes an obfuscated string by XORing the characters, from the end
     * backwards, alternately with two keys.
     */
    public static String unscramble(Object o) {
        String s = (String) o;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        // Uses the same two-step backward walk as the other unscramble helpers, only with
        // different keys; a non-String argument fails the cast with ClassCastException.
        while (i >= 0) {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x2d);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 7);
        }
        return new String(chars);
    }

}
