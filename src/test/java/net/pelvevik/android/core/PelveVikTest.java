/*
 * Runs the SDK under Robolectric against local servers. A FirehoseServer on a free port receives
 * the uploaded records. A regions file points Cognito and STS at a port nothing listens on, so
 * credentials can't be fetched. setUp sets the endpoint property and the region override before
 * any PelveVik.start, and tearDown stops a running instance and restores both. Each test starts
 * PelveVik, feeds it Bluetooth sightings and location fixes through the shadows, advances the main
 * looper by a heartbeat and polls the server for the expected text.
 */
package net.pelvevik.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;

import com.amazonaws.regions.Region;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.kinesisfirehose.FirehoseServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import net.pelvevik.android.core.modules.Beacon;
import net.pelvevik.android.core.modules.BeaconType;
import net.pelvevik.android.core.modules.Beacons;
import net.pelvevik.android.core.modules.GeoZone;
import net.pelvevik.android.core.modules.GeoZones;
import net.pelvevik.android.core.modules.Surface;
import net.pelvevik.android.core.modules.Surfaces;
import net.pelvevik.android.geo.GeoModule;
import net.pelvevik.android.ips.IPSModule;

@RunWith(RobolectricTestRunner.class)
public class PelveVikTest {
    /**
     * RegionUtils.init reads the regions file named by this property, as the assert in setUp
     * checks; tearDown clears it and calls init again so later tests get the default region data.
     */
    private static final String REGIONS_OVERRIDE = "com.amazonaws.regions.RegionUtils.fileOverride";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every callback appends one entry, so comparing the whole list checks both the order and that
     * no extra callback came.
     */
    private final List<String> status = new ArrayList<>();
    private FirehoseServer firehose;

    private final StatusCallback callback = new StatusCallback() {
        public void onStartUpSuccess() {
            status.add("success");
        }

        public void onStartUpFailure(String errorMsg) {
            status.add("failure " + errorMsg);
        }

        public void onRuntimeError(String errorMsg) {
            status.add("error " + errorMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; the SDK's uploads reach it through the
        // endpoint property set next.
        firehose = new FirehoseServer(0);
        System.setProperty("kinesis.firehose.endpoint", firehose.getEndpoint());
        // Cognito is pointed at a closed port of this machine: the credentials can't be had
        int closed;
        // The socket binds a free port and is closed at once, leaving a port number with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        File regions = File.createTempFile("regions", ".xml");
        // The same template, its hostname carrying the closed port, is filled in for
        // cognito-identity and sts inside a single us-east-1 region.
        String endpoint = "<Endpoint><ServiceName>%s</ServiceName><Http>true</Http><Https>true</Https><Hostname>http://127.0.0.1:" + closed + "</Hostname></Endpoint>";
        Files.write(regions.toPath(), ("<XML><Regions><Region><Name>us-east-1</Name>" + String.format(endpoint, "cognito-identity")
                + String.format(endpoint, "sts") + "</Region></Regions></XML>").getBytes(StandardCharsets.UTF_8));
        System.setProperty(REGIONS_OVERRIDE, regions.getPath());
        RegionUtils.init();
        // Fails early if the override file was not picked up, before any test relies on the closed
        // port.
        assertTrue(Region.getRegion(Regions.US_EAST_1).getServiceEndpoint("cognito-identity").startsWith("http://127.0.0.1:"));
        // moduleThatCannotStartStopsTheOthers takes fine location away again after this grant.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void tearDown() {
        // getInstance is null after a failed start or after a test already called stop, so stop is
        // only called on a running SDK.
        if (PelveVik.getInstance() != null) {
            PelveVik.getInstance().stop();
        }
        // In recordsWaitForFirehoseWhenItIsDown this is the second server, the first having been
        // stopped in the test.
        firehose.stop();
        System.clearProperty("kinesis.firehose.endpoint");
        System.clearProperty(REGIONS_OVERRIDE);
        RegionUtils.init();
    }

    private ConfigurationBuilder builder() {
        // The app key also ends each uploaded record, as the first test checks;
        // startWithoutKeysFails swaps it for an empty one.
        return new ConfigurationBuilder().withAppKey("app-key").withToken("token").withSecret("secret")
                .withServiceNotificationInfo("Pelvevik", android.R.drawable.stat_notify_sync)
                .withStatusCallback(callback);
    }

    // an iBeacon advertisement of minor 0..127, seen with the rssi
    private void sight(int minor, int rssi) {
        // The sighting goes straight to every scan callback the shadow scanner holds, on this
        // thread, so with no scan running nothing is delivered; the first test expects sight(9,
        // -67) to show up as ...-7-9-67 in the records.
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        byte[] iBeacon = {0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15,
                0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, (byte) 0x99, (byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff, 0x00,
                0x00, 0x07, 0x00, (byte) minor, (byte) 0xc5};
        ScanResult sighting = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(iBeacon), rssi, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, sighting);
        }
    }

    /**
     * A fixed fix time keeps the records independent of the clock; idling the main looper runs the
     * work queued there, so the fix is handled before locate returns.
     */
    private void locate(double lat, double lng) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(1700000000000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    private static Surface surface(String id, double lat, double lng) {
        // Only the id, used for both of the first two arguments, and the coordinates differ
        // between surfaces; the records show the id followed by the latitude and longitude.
        return new Surface(id, id, lat, lng, "app-key", 0, true, 1.0, 1.0, "indoor", 1, 18, 100.0, 0.0, 1.0, 1.0);
    }

    private List<String> awaitRecords(String... parts) throws InterruptedException {
        // Polls every 100 ms for up to 30 s until every part appears somewhere in the joined
        // records; on timeout it still returns what arrived, so the caller's assert fails with
        // those records in its message.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            List<String> records = firehose.getRecords("");
            String all = String.join("\n", records);
            boolean found = true;
            for (String part : parts) found &= all.contains(part);
            if (found || System.currentTimeMillis() > end) return records;
            Thread.sleep(100);
        }
    }

    @Test
    public void startedSdkUploadsAliasAndObservationsToFirehose() throws Exception {
        PelveVik.start(app, builder().addModule(new GeoModule()).addModule(new IPSModule()).build());

        // status is read right after start with no looper idling, so start must report through the
        // callback before it returns.
        assertEquals(List.of("success"), status);
        assertNotNull(PelveVik.getInstance());
        // One notification is posted while the SDK runs; the failing and stopped cases expect
        // none.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        PelveVik.getInstance().setAlias("app_user_id", "user-42");
        sight(9, -67);
        locate(52.3676, 4.9041);
        // Advancing the looper clock by one heartbeat runs the timed work that the awaited records
        // below depend on.
        ShadowLooper.idleMainLooper(Core.HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS);

        // 52.36764.9041 is the latitude and longitude of locate written together;
        // AmazonClientException comes from the failed Cognito credential fetch.
        List<String> records = awaitRecords("user-42", "112233445566778899aabbccddeeff00-7-9-67", "52.36764.9041", "AmazonClientException");
        // each record: the device id, the record, the app key
        String deviceId = records.stream().filter(r -> r.contains("app_user_iduser-42")).findFirst().get().substring(0, 36);
        for (String part : List.of("app_user_iduser-42", "112233445566778899aabbccddeeff00-7-9-67", "52.36764.9041",
                // the Cognito credentials could not be had: the failure went to the log stream, the records still went up
                "AmazonClientException")) {
            assertTrue(part + " in " + records, records.stream().anyMatch(r -> r.startsWith(deviceId) && r.contains(part) && r.endsWith("app-key")));
        }
    }

    @Test
    public void startWithoutKeysFails() {
        // An empty app key fails through onStartUpFailure, leaving no instance and no
        // notification.
        PelveVik.start(app, builder().withAppKey("").addModule(new GeoModule()).build());

        assertEquals(List.of("failure No app key configured"), status);
        assertNull(PelveVik.getInstance());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void moduleThatCannotStartStopsTheOthers() {
        // GeoModule fails for lack of location even though IPSModule, added first, has Bluetooth
        // scan granted.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PelveVik.start(app, builder().addModule(new IPSModule()).addModule(new GeoModule()).build());

        // The failure message carries the failing module's name, GEO, before its reason.
        assertEquals(List.of("failure GEO: Location permission not granted"), status);
        assertNull(PelveVik.getInstance());
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // No scan callback is left after the failure, whether or not IPSModule had begun scanning.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void moduleErrorWhileRunningReachesTheCallback() {
        PelveVik.start(app, builder().addModule(new GeoModule()).build());
        // The provider is switched off after a successful start; idling delivers the change, which
        // reaches onRuntimeError as a second entry after success.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("success", "error Location provider gps disabled"), status);
    }

    @Test
    public void restartStartsAgainAndStopEndsTheSdk() {
        PelveVik.start(app, builder().addModule(new GeoModule()).build());
        PelveVik sdk = PelveVik.getInstance();
        sdk.restart();

        assertEquals(List.of("success", "success"), status);
        assertTrue(sdk == PelveVik.getInstance());
        // stop clears the instance, removes the notification and drops every GPS location request.
        sdk.stop();
        assertNull(PelveVik.getInstance());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void recordsWaitForFirehoseWhenItIsDown() throws Exception {
        PelveVik.start(app, builder().addModule(new GeoModule()).build());
        // Firehose goes down after start, so the alias record sent at the next heartbeat can't be
        // delivered.
        firehose.stop();
        PelveVik.getInstance().setAlias("tracker_user_id", "tracker-7");
        ShadowLooper.idleMainLooper(Core.HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS);
        // Waits up to 30 s for a logged throwable whose message begins with Could not submit;
        // String.valueOf turns a null message into text, so startsWith can't throw.
        long end = System.currentTimeMillis() + 30000;
        boolean failed;
        while (!(failed = ShadowLog.getLogs().stream().anyMatch(log -> log.throwable != null
                && String.valueOf(log.throwable.getMessage()).startsWith("Could not submit"))) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(failed);

        // The new server binds another free port, so the alias only reaches it if the SDK reads
        // the changed property and still holds the record from the failed attempt.
        firehose = new FirehoseServer(0);
        System.setProperty("kinesis.firehose.endpoint", firehose.getEndpoint());
        ShadowLooper.idleMainLooper(Core.HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS);

        String all = String.join("\n", awaitRecords("tracker_user_idtracker-7"));
        assertTrue(all, all.contains("tracker_user_idtracker-7"));
    }

    @Test
    public void positionIsTheSurfaceOfTheStrongestKnownBeacon() throws Exception {
        IPSModule ips = new IPSModule();
        PelveVik.start(app, builder().addModule(ips).build());
        // Beacons 1 and 2 are configured, while 3, the strongest sighting at -40, is unknown; the
        // position must come from beacon 2 at -60 (stage), not beacon 1 at -80 (hall).
        String id = "112233445566778899aabbccddeeff00-7-";
        ips.transferConfig(new Beacons(List.of(new Beacon(id + 1, "hall", "", 0, "app-key", BeaconType.IBEACON),
                new Beacon(id + 2, "stage", "", 0, "app-key", BeaconType.IBEACON))), false);
        ips.transferConfig(new Surfaces(List.of(surface("hall", 52.1, 4.1), surface("stage", 52.2, 4.2))), false);
        sight(1, -80);
        sight(2, -60);
        sight(3, -40);
        ShadowLooper.idleMainLooper(Core.HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS);

        String all = String.join("\n", awaitRecords("stage52.24.2"));
        assertTrue(all, all.contains("stage52.24.2"));
        assertFalse(all, all.contains("hall52.14.1"));
    }

    @Test
    public void enteringAGeoZoneIsLoggedAndAsksForFixesMoreOften() throws Exception {
        GeoModule geo = new GeoModule();
        PelveVik.start(app, builder().addModule(geo).build());
        geo.transferConfig(new GeoZones(List.of(new GeoZone("gate", "app-key", 52.3676, 4.9041, 100, 1000))), false);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

        // This fix lies 0.0001 degrees of latitude, about 11 m, north of the zone centre, inside
        // the gate zone, and GPS updates are then asked every 10 s.
        locate(52.3677, 4.9041);
        assertEquals(10 * 1000L, locations.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        // 52.5 is about 15 km north of the centre, outside the zone, so updates go back to every
        // 60 s; both crossings must reach the records.
        locate(52.5, 4.9041);
        assertEquals(60 * 1000L, locations.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        ShadowLooper.idleMainLooper(Core.HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS);

        String all = String.join("\n", awaitRecords("enter gate", "exit gate"));
        assertTrue(all, all.contains("enter gate") && all.contains("exit gate"));
    }
}
