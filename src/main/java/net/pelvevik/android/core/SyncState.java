/*
 * Immutable sync/auth status of level, enabled flag, active flag and timestamp. PreferenceCache
 * stores it through toString and rebuilds it through parse.
 */
package net.pelvevik.android.core;

import net.pelvevik.android.core.events.EventManager;
import net.pelvevik.android.core.modules.BeaconLastSeen;

public final class SyncState {
    private final int level;
    private final boolean enabled;
    private final boolean active;
    private final long timestamp;

    public static SyncState parse(String cacheString) {
        if (cacheString == null) {
            return null;
        } else {
            // split treats its argument as a regular expression and drops trailing empty parts.
            // Any count other than four returns null, while a non-numeric level or timestamp
            // throws NumberFormatException.
            String[] vals = cacheString.split(BeaconLastSeen.decode(""));
            return vals.length != 4 ? null :
                    new SyncState(Integer.parseInt(vals[0]), Boolean.parseBoolean(vals[1]),
                            Boolean.parseBoolean(vals[2]), Long.parseLong(vals[3]));
        }
    }

    public SyncState(int level, boolean enabled, boolean active, long timestamp) {
        this.level = level;
        this.enabled = enabled;
        this.active = active;
        this.timestamp = timestamp;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        return this.level + EventManager.decode("") + this.enabled +
                BeaconLastSeen.decode("") + this.active + EventManager.decode("")
                + this.timestamp;
    }

    public final boolean isActive() {
        return this.active;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLevel() {
        return level;
    }
}
