/*
 * Caches device, region, timing, name, count, version and auth-state values in memory over one
 * private SharedPreferences file. Each getter returns its field when it is non-null and otherwise
 * reads the preference, so a missing value is looked up again on every call. Each setter updates
 * the field first and then writes through with apply(), which commits to memory at once and to
 * disk in the background. Long values of 0 are treated as absent on read. The entry list is never
 * cached and is read fresh each time.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import net.pelvevik.android.core.events.EventManager;

final class PreferenceCache {
    private String cachedDeviceId;
    private String cachedRegion;
    private Long cachedTimestamp;
    private String cachedName;
    private Long cachedDuration;
    private String cachedAuthState;
    private Long cachedCount;
    private Long cachedVersion;

    public String getDeviceId(Context context) {
        // A null field means "not loaded yet", so a missing preference is read again on every call
        // until some value is stored.
        if (this.cachedDeviceId != null) {
            return this.cachedDeviceId;
        } else {
            this.cachedDeviceId = this.readString(context, EventManager.decode(""));
            return this.cachedDeviceId;
        }
    }

    public String getCachedRegion(Context context) {
        if (this.cachedRegion != null) {
            return this.cachedRegion;
        } else {
            this.cachedRegion = this.readString(context, EventManager.decode(""));
            return this.cachedRegion;
        }
    }

    public Long getCachedTimestamp(Context context) {
        if (this.cachedTimestamp != null) {
            return this.cachedTimestamp;
        } else {
            this.cachedTimestamp = this.readLong(context, EventManager.decode(""));
            return this.cachedTimestamp;
        }
    }

    public String getCachedName(Context context) {
        if (this.cachedName != null) {
            return this.cachedName;
        } else {
            this.cachedName = this.readString(context, EventManager.decode(""));
            return this.cachedName;
        }
    }

    public Long getCachedDuration(Context context) {
        if (this.cachedDuration != null) {
            return this.cachedDuration;
        } else {
            this.cachedDuration = this.readLong(context, EventManager.decode(""));
            return this.cachedDuration;
        }
    }

    public Long getCachedVersion(Context context) {
        if (this.cachedVersion != null) {
            return this.cachedVersion;
        } else {
            this.cachedVersion = this.readLong(context, EventManager.decode(""));
            return this.cachedVersion;
        }
    }

    /**
     * Only the raw string is cached, so each call parses it again and returns a new SyncState, or
     * null when the string is missing or does not split into four parts.
     */
    public SyncState getCachedAuthState(Context context) {
        if (this.cachedAuthState != null) {
            return SyncState.parse(this.cachedAuthState);
        } else {
            this.cachedAuthState = this.readString(context, EventManager.decode(""));
            return SyncState.parse(this.cachedAuthState);
        }
    }

    public Long getCachedCount(Context context) {
        if (this.cachedCount != null) {
            return this.cachedCount;
        } else {
            this.cachedCount = this.readLong(context, EventManager.decode(""));
            return this.cachedCount;
        }
    }

    public String getEntries(Context context) {
        return this.readString(context, EventManager.decode(""));
    }

    /**
     * Appends the key/value pair to the stored entry list unless it is already present.
     */
    public void addEntry(Context context, String key, String value) {
        // No stored list yet counts as empty, so the first entry becomes the whole list.
        String entries = this.getEntries(context);
        if (entries == null) {
            entries = "";
        }
        String entry = key + EventManager.decode("") + value + EventManager.decode("");
        // Duplicate check is a substring test on the whole stored list, so an entry already
        // present anywhere is not appended again.
        if (!entries.contains(entry)) {
            this.writeString(context, EventManager.decode(""), entries + entry);
        }
    }

    public void setDeviceId(Context context, String deviceId) {
        this.cachedDeviceId = deviceId;
        this.writeString(context, EventManager.decode(""), deviceId);
    }

    /**
     * Resetting the field makes the next getDeviceId read preferences again, which then returns
     * null.
     */
    public void clearDeviceId(Context context) {
        this.cachedDeviceId = null;
        this.removeKey(context, EventManager.decode(""));
    }

    public void setCachedRegion(Context context, String region) {
        this.cachedRegion = region;
        this.writeString(context, EventManager.decode(""), region);
    }

    public void setCachedTimestamp(Context context, long timestamp) {
        // After setting 0, the field holds 0 until the process restarts; after that, readLong maps
        // the stored 0 to null.
        this.cachedTimestamp = timestamp;
        this.writeLong(context, EventManager.decode(""), timestamp);
    }

    public void setCachedName(Context context, String name) {
        this.cachedName = name;
        this.writeString(context, EventManager.decode(""), name);
    }

    public void clearCachedName(Context context) {
        this.cachedName = null;
        this.removeKey(context, EventManager.decode(""));
    }

    public void setCachedDuration(Context context, long duration) {
        this.cachedDuration = duration;
        this.writeLong(context, EventManager.decode(""), duration);
    }

    public void setCachedVersion(Context context, long version) {
        this.cachedVersion = version;
        this.writeLong(context, EventManager.decode(""), version);
    }

    public void setCachedAuthState(Context context, SyncState state) {
        this.cachedAuthState = state.toString();
        this.writeString(context, EventManager.decode(""), this.cachedAuthState);
    }

    public void setCachedCount(Context context, long count) {
        this.cachedCount = count;
        this.writeLong(context, EventManager.decode(""), count);
    }

    /**
     * Removes the stored preference without touching any in-memory field, so the getters keep
     * returning what they already hold.
     */
    public void removeStoredValue(Context context) {
        this.removeKey(context, EventManager.decode(""));
    }

    /**
     * A stored value of 0 is treated as absent.
     */
    private Long readLong(Context context, String key) {
        // getLong defaults to 0 when the key is missing, so "missing" and "stored 0" both come
        // back as null.
        long value = context.getSharedPreferences(EventManager.decode(""), 0).getLong(key, 0L);
        if (value == 0L) {
            return null;
        }
        return value;
    }

    private String readString(Context context, String key) {
        return context.getSharedPreferences(EventManager.decode(""), 0).getString(key, null);
    }

    /**
     * Auto-unboxing a null value would throw, but the callers here always pass primitive longs.
     */
    private void writeLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(EventManager.decode(""), 0)
                .edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void writeString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(EventManager.decode(""), 0)
                .edit();
        // In Android's SharedPreferences, putString with null behaves like remove.
        editor.putString(key, value);
        editor.apply();
    }

    private void removeKey(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(EventManager.decode(""), 0)
                .edit();
        editor.remove(key);
        editor.apply();
    }

}
