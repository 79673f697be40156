/*
 * Holds one beacon's identifiers and payload: rfid, surface id, an encrypted string with its
 * pre-encryption length, app key and beacon type. Every field can be changed through a setter.
 * Both equals and hashCode use all six fields, so a beacon must not be changed while it is stored
 * in a hash-based collection. BeaconLastSeen also calls the static unscramble helper when it
 * builds its text.
 */
package net.pelvevik.android.core.modules;

import java.util.Objects;

public final class Beacon {

    private String rfid;
    private String surfaceId;
    private String encryptedString;
    private int preEncryptedValueLength;
    private String appKey;
    private BeaconType beaconType;

    public void setEncryptedString(String encryptedString) {
        this.encryptedString = encryptedString;
    }

    /**
     * Arguments are stored as given with no checks; rfid, surfaceId, encryptedString and appKey
     * should be non-null because equals dereferences them.
     */
    public Beacon(String rfid, String surfaceId, String encryptedString, int preEncryptedValueLength, String appKey, BeaconType beaconType) {
        this.rfid = rfid;
        this.surfaceId = surfaceId;
        this.encryptedString = encryptedString;
        this.preEncryptedValueLength = preEncryptedValueLength;
        this.appKey = appKey;
        this.beaconType = beaconType;
    }

    public int getPreEncryptedValueLength() {
        return this.preEncryptedValueLength;
    }

    public void setPreEncryptedValueLength(int preEncryptedValueLength) {
        this.preEncryptedValueLength = preEncryptedValueLength;
    }

    public String getEncryptedString() {
        return this.encryptedString;
    }

    public String getSurfaceId() {
        return this.surfaceId;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            Beacon beacon = (Beacon)o;
            // Strings are compared from this instance's side, so a null rfid, surfaceId,
            // encryptedString or appKey here throws NullPointerException; beaconType is compared
            // by reference with ==.
            return this.preEncryptedValueLength == beacon.preEncryptedValueLength && this.rfid.equals(beacon.rfid) && this.surfaceId.equals(beacon.surfaceId) && this.encryptedString.equals(beacon.encryptedString) && this.appKey.equals(beacon.appKey) && this.beaconType == beacon.beaconType;
        } else {
            return false;
        }
    }

    public String getRfid() {
        return this.rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setBeaconType(BeaconType beaconType) {
        this.beaconType = beaconType;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public int hashCode() {
        // Covers the same six fields as equals, so equal beacons hash alike; Objects.hash lets
        // null fields count as zero instead of throwing.
        return Objects.hash(new Object[]{this.rfid, this.surfaceId, this.encryptedString, Integer.valueOf(this.preEncryptedValueLength), this.appKey, this.beaconType});
    }

    public void setSurfaceId(String surfaceId) {
        this.surfaceId = surfaceId;
    }

    public BeaconType getBeaconType() {
        return this.beaconType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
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
        // Steps down two indexes per pass: for length 3, index 2 gets the first key, index 1 the
        // second, then index 0 the first, and the loop ends at the break; a null argument throws
        // NullPointerException at length().
        while (i >= 0) {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x75);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0x50);
        }
        return new String(chars);
    }

}
