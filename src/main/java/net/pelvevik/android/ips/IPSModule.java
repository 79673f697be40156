/*
 * Turns Bluetooth LE advertisements into beacon observations, step-detector events into steps,
 * and, on each heartbeat, the strongest configured beacon of the interval into a position at its
 * surface origin. start must succeed first, since it stores the Core, clock and scanner that the
 * callbacks use. Scan callbacks fill lastSeen and batteryLevels under the lastSeen lock, which
 * getMonitoringInfo reads. They also fill strongest under its own lock, which heartbeat drains.
 * transferConfig fills the beacon and surface maps that heartbeat resolves sightings against.
 */
package net.pelvevik.android.ips;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.pelvevik.android.core.Core;
import net.pelvevik.android.core.Position;
import net.pelvevik.android.core.TimeHandler;
import net.pelvevik.android.core.modules.Beacon;
import net.pelvevik.android.core.modules.BeaconBatteryLevel;
import net.pelvevik.android.core.modules.BeaconLastSeen;
import net.pelvevik.android.core.modules.Beacons;
import net.pelvevik.android.core.modules.BluetoothObservation;
import net.pelvevik.android.core.modules.Module;
import net.pelvevik.android.core.modules.MonitoringInfo;
import net.pelvevik.android.core.modules.Step;
import net.pelvevik.android.core.modules.Surface;
import net.pelvevik.android.core.modules.Surfaces;
import net.pelvevik.android.core.modules.Transferable;

/**
 * Indoor positioning: scans for iBeacon and Eddystone beacons and sends each sighting
 * as an observation, sends the steps of the step detector, and on every heartbeat
 * sends the surface of the strongest known beacon seen since the last one as the position.
 */
public final class IPSModule implements Module {

    private static final int APPLE_ID = 0x004c;
    private static final ParcelUuid EDDYSTONE = ParcelUuid.fromString("0000feaa-0000-1000-8000-00805f9b34fb");

    private final MonitoringInfo monitoringInfo = new MonitoringInfo();
    /**
     * Beacon id to the time of its latest sighting on the TimeHandler clock. Insertion order keeps
     * each id where it was first seen, since put on an existing key does not move it.
     */
    private final Map<String, Long> lastSeen = new LinkedHashMap<>();
    /**
     * Keyed by the Bluetooth address of the device that sent the telemetry frame, whereas lastSeen
     * is keyed by beacon id.
     */
    private final Map<String, BeaconBatteryLevel> batteryLevels = new LinkedHashMap<>();
    /**
     * Strongest RSSI per beacon id since the last heartbeat; heartbeat empties it, so each
     * interval starts fresh.
     */
    private final Map<String, Integer> strongest = new HashMap<>();
    private final Map<String, Beacon> beacons = new HashMap<>();
    private final Map<String, Surface> surfaces = new HashMap<>();
    private Core core;
    private TimeHandler timeHandler;
    private BluetoothLeScanner scanner;
    private SensorManager sensorManager;
    private boolean navigating;

    private final ScanCallback scanCallback = new ScanCallback() {
        public void onScanResult(int callbackType, ScanResult result) {
            onSighting(result);
        }

        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onSighting(result);
            }
        }

        public void onScanFailed(int errorCode) {
            core.onRuntimeError("Bluetooth scan failed: " + errorCode);
        }
    };

    private final SensorEventListener stepListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            long now = timeHandler.now();
            // The event timestamp is taken as elapsed-realtime nanoseconds, and its age in
            // milliseconds is subtracted from the TimeHandler time. An event 300 ms old gives a
            // step time of now - 300, sent together with now.
            core.sendStep(new Step(now - (SystemClock.elapsedRealtimeNanos() - event.timestamp) / 1000000L, now, null, 0));
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public String getName() {
        return "IPS";
    }

    /**
     * Returns a message saying why the module cannot run, or null once scanning has started. The
     * checks run in this order: the BLUETOOTH_SCAN permission on API 31 and later, then an
     * adapter, then an enabled adapter with an LE scanner. A failed check leaves every field
     * unset, so a later stop does nothing.
     */
    public String start(Context context, TimeHandler timeHandler, Core core) {
        if (Build.VERSION.SDK_INT >= 31
                && context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return "Bluetooth scan permission not granted";
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            return "Bluetooth unavailable";
        }
        if (!adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            return "Bluetooth disabled";
        }
        // Stored before the scan starts, because the callbacks use both as soon as results arrive.
        this.core = core;
        this.timeHandler = timeHandler;
        this.scanner = adapter.getBluetoothLeScanner();
        startScan();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepDetector = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (stepDetector != null) {
            sensorManager.registerListener(stepListener, stepDetector, SensorManager.SENSOR_DELAY_NORMAL);
        }
        return null;
    }

    /**
     * Releases and nulls the scanner and the sensor manager, so a repeated stop, or a stop after a
     * failed start, does nothing. Collected maps and config are kept.
     */
    public void stop() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(stepListener);
            sensorManager = null;
        }
    }

    public void heartbeat() {
        // The copy and the clear happen in one locked step, so a sighting that arrives while the
        // best beacon is being chosen counts for the next heartbeat instead of being lost.
        Map<String, Integer> seen;
        synchronized (strongest) {
            seen = new HashMap<>(strongest);
            strongest.clear();
        }
        Beacon best = null;
        int bestRssi = Integer.MIN_VALUE;
        // Only sightings of configured beacons whose surface is also configured compete, and the
        // first of them always beats Integer.MIN_VALUE. With A at -70 and B at -60, B is chosen; a
        // stronger unconfigured beacon is passed over.
        for (Map.Entry<String, Integer> entry : seen.entrySet()) {
            Beacon beacon = beacons.get(entry.getKey());
            if (beacon != null && surfaces.containsKey(beacon.getSurfaceId()) && entry.getValue() > bestRssi) {
                best = beacon;
                bestRssi = entry.getValue();
            }
        }
        // Nothing is sent when no qualifying beacon was seen. The position is the surface origin,
        // not an estimate within the surface.
        if (best != null) {
            Surface surface = surfaces.get(best.getSurfaceId());
            core.sendPosition(new Position(surface.getSurfaceId(), surface.getOriginLat(), surface.getOriginLng(), 0f, timeHandler.now()));
        }
    }

    /**
     * The scan is restarted so the low-latency mode, or the balanced mode when navigation stops,
     * applies at once. If the module is not started, the flag still applies at the next start.
     */
    public void startNavigation() {
        navigating = true;
        restartScan();
    }

    public void stopNavigation() {
        navigating = false;
        restartScan();
    }

    /**
     * With clearData the matching map is emptied first; otherwise entries merge, and a new entry
     * replaces one with the same rfid or surface id. Config of any other type is ignored.
     */
    public void transferConfig(final Transferable config, final boolean clearData) {
        if (config instanceof Beacons) {
            if (clearData) {
                beacons.clear();
            }
            for (Beacon beacon : ((Beacons) config).getBeaconList()) {
                beacons.put(beacon.getRfid(), beacon);
            }
        } else if (config instanceof Surfaces) {
            if (clearData) {
                surfaces.clear();
            }
            for (Surface surface : ((Surfaces) config).getSurfaceList()) {
                surfaces.put(surface.getSurfaceId(), surface);
            }
        }
    }

    /**
     * Both lists are rebuilt under the lastSeen lock, so they reflect one moment of the sighting
     * stream. The shared monitoringInfo object is returned, not a copy.
     */
    public MonitoringInfo getMonitoringInfo() {
        synchronized (lastSeen) {
            List<BeaconLastSeen> seen = new ArrayList<>();
            for (Map.Entry<String, Long> entry : lastSeen.entrySet()) {
                seen.add(new BeaconLastSeen(entry.getKey(), entry.getValue()));
            }
            monitoringInfo.setBeaconsLastSeen(seen);
            monitoringInfo.setBeaconBatteryLevels(new ArrayList<>(batteryLevels.values()));
        }
        return monitoringInfo;
    }

    public void flushData() {
    }

    private void startScan() {
        scanner.startScan(null, new ScanSettings.Builder()
                .setScanMode(navigating ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED)
                .build(), scanCallback);
    }

    private void restartScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            startScan();
        }
    }

    /**
     * Results without a scan record are ignored. The observed time is the TimeHandler time minus
     * the age of the result, so a result 250 ms old is stamped now - 250.
     */
    private void onSighting(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record == null) {
            return;
        }
        long now = timeHandler.now();
        long observed = now - (SystemClock.elapsedRealtimeNanos() - result.getTimestampNanos()) / 1000000L;
        String id = iBeaconId(record.getManufacturerSpecificData(APPLE_ID));
        byte[] eddystone = record.getServiceData(EDDYSTONE);
        // Eddystone data is examined only when no iBeacon id was found. A frame starting with 0x00
        // and holding at least 18 bytes is identified by bytes 2 to 17 as 32 lowercase hex
        // characters.
        if (id == null && eddystone != null && eddystone.length >= 18 && eddystone[0] == 0x00) {
            id = hex(eddystone, 2, 16);
        } else if (id == null && eddystone != null && eddystone.length >= 4 && eddystone[0] == 0x20) {
            // telemetry frame: the battery voltage of the beacon, in mV
            synchronized (lastSeen) {
                String label = result.getDevice().getAddress();
                BeaconBatteryLevel level = batteryLevels.get(label);
                if (level == null) {
                    level = new BeaconBatteryLevel(label);
                    batteryLevels.put(label, level);
                }
                // The value is big-endian from bytes 2 and 3, so 0x0B and 0xB8 give 3000. The
                // early return means a telemetry frame never reaches strongest or the Core.
                level.setLevel(((eddystone[2] & 0xff) << 8) | (eddystone[3] & 0xff));
                level.setTimestamp(observed);
            }
            return;
        }
        if (id == null) {
            return;
        }
        synchronized (lastSeen) {
            lastSeen.put(id, observed);
            monitoringInfo.setLatestBt(observed);
        }
        // Keeps the maximum per id: readings of -80, then -65, then -90 leave -65 for the next
        // heartbeat.
        synchronized (strongest) {
            Integer rssi = strongest.get(id);
            if (rssi == null || rssi < result.getRssi()) {
                strongest.put(id, result.getRssi());
            }
        }
        core.sendObservation(new BluetoothObservation(id, observed, now, result.getRssi(), 0));
    }

    // uuid, major and minor of an iBeacon advertisement, or null
    private static String iBeaconId(byte[] data) {
        if (data == null || data.length < 22 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        // Bytes 2 to 17 become 32 hex characters, followed by the big-endian values of bytes 18-19
        // and 20-21 in decimal. Bytes 0x01 0x02 and 0x00 0x07 give the suffix -258-7.
        return hex(data, 2, 16) + "-" + (((data[18] & 0xff) << 8) | (data[19] & 0xff)) + "-" + (((data[20] & 0xff) << 8) | (data[21] & 0xff));
    }

    private static String hex(byte[] data, int from, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            text.append(String.format("%02x", data[i] & 0xff));
        }
        return text.toString();
    }
}
