/*
 * Turns location fixes from the platform LocationManager into outdoor positions for the core and
 * tracks entry into geo zones. start picks the GPS provider, else the network provider, and
 * registers the listener through requestUpdates. Each fix then goes through onLocation, which
 * sends a Position, logs enter and exit against radius1, and registers again when the fix's
 * nearness to some zone's radius2 changes. The interval is HIGH_INTERVAL while navigating or near
 * a zone, else MEDIUM_INTERVAL. transferConfig replaces the zone list, and stop unregisters so
 * that later requestUpdates calls do nothing.
 */
package net.pelvevik.android.geo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.pelvevik.android.core.Core;
import net.pelvevik.android.core.Position;
import net.pelvevik.android.core.TimeHandler;
import net.pelvevik.android.core.modules.GeoZone;
import net.pelvevik.android.core.modules.GeoZones;
import net.pelvevik.android.core.modules.Module;
import net.pelvevik.android.core.modules.MonitoringInfo;
import net.pelvevik.android.core.modules.Transferable;

/**
 * Sends the location fixes of the device as positions. Near a geo zone (its second
 * radius) or while navigating it asks for fixes more often; entering or leaving a zone
 * (its first radius) goes to the log stream.
 */
public final class GeoModule implements Module {

    /**
     * The minimum time between fixes asked of the provider: 60 s normally and 10 s while
     * navigating or near a zone; the platform treats this as a hint, so fixes may arrive at other
     * rates.
     */
    static final long MEDIUM_INTERVAL = 60 * 1000L;
    static final long HIGH_INTERVAL = 10 * 1000L;

    private final MonitoringInfo monitoringInfo = new MonitoringInfo();
    /**
     * Ids of the zones whose radius1 held the latest fix; because Set.add and Set.remove report
     * whether the set changed, onLocation logs each enter and each exit once rather than on every
     * fix.
     */
    private final Set<String> zonesInside = new HashSet<>();
    private List<GeoZone> zones = new ArrayList<>();
    private Core core;
    private LocationManager locationManager;
    private String provider;
    private boolean navigating;
    /**
     * Whether the latest fix lay within radius2 of some zone; onLocation compares against it so
     * that updates are registered again only when this flips.
     */
    private boolean nearZone;

    private final LocationListener listener = new LocationListener() {
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        // Only the provider this module chose is reported; disabling the other provider is
        // ignored.
        public void onProviderDisabled(String disabled) {
            if (disabled.equals(provider)) {
                core.onRuntimeError("Location provider " + disabled + " disabled");
            }
        }
    };

    public String getName() {
        return "GEO";
    }

    public String start(Context context, TimeHandler timeHandler, Core core) {
        // Either fine or coarse permission is enough; a non-null return is the reason start
        // failed, and null means it started.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "Location permission not granted";
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return "Location service unavailable";
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            return "No location provider enabled";
        }
        // core and locationManager are set only after every check passed, so a failed start leaves
        // locationManager null and later navigation calls return at once.
        this.core = core;
        this.locationManager = manager;
        requestUpdates();
        return null;
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            locationManager = null;
        }
    }

    public void heartbeat() {
    }

    public void startNavigation() {
        navigating = true;
        requestUpdates();
    }

    public void stopNavigation() {
        navigating = false;
        requestUpdates();
    }

    public void transferConfig(final Transferable config, final boolean clearData) {
        if (config instanceof GeoZones) {
            // The zone list is copied so that later changes to the config's list do not reach the
            // loop in onLocation; unless clearData is set, zonesInside is kept, so a zone that is
            // still listed keeps its inside state and no second enter is logged.
            zones = new ArrayList<>(((GeoZones) config).getZoneList());
            if (clearData) {
                zonesInside.clear();
            }
        }
    }

    public MonitoringInfo getMonitoringInfo() {
        return monitoringInfo;
    }

    public void flushData() {
    }

    private void requestUpdates() {
        if (locationManager == null) {
            return;
        }
        // The listener is removed and then registered again with the interval chosen now, so each
        // change of navigating or nearZone takes effect.
        locationManager.removeUpdates(listener);
        locationManager.requestLocationUpdates(provider, navigating || nearZone ? HIGH_INTERVAL : MEDIUM_INTERVAL, 0f,
                listener, Looper.getMainLooper());
    }

    private void onLocation(Location location) {
        monitoringInfo.setLatestLatLng(location.getLatitude(), location.getLongitude(), location.getTime());
        core.sendPosition(new Position(null, location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime()));
        boolean near = false;
        float[] distance = new float[1];
        for (GeoZone zone : zones) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), zone.getLat(), zone.getLng(), distance);
            // near becomes true if the radius2 of any zone holds the fix; for example, a fix 150 m
            // from a zone with radius1 100 and radius2 500 counts as near but not inside.
            near |= distance[0] <= zone.getRadius2();
            // If the fix moves from 150 m to 80 m, the id is added and enter is logged once; if it
            // goes back to 150 m, the id is removed and exit is logged.
            if (distance[0] <= zone.getRadius1()) {
                if (zonesInside.add(zone.getId())) {
                    core.log("enter " + zone.getId());
                }
            } else if (zonesInside.remove(zone.getId())) {
                core.log("exit " + zone.getId());
            }
        }
        if (near != nearZone) {
            nearZone = near;
            requestUpdates();
        }
    }
}
