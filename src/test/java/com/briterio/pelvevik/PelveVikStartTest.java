/*
 * Runs the pelvevik module's part of the app start in three cases: consent without keys, consent
 * with keys, and no consent. Each case is judged by what the app's StatusCallback logged, by
 * PelveVik.getInstance() and by PelveVik.isEnabled(). setUp grants location and swaps the app-wide
 * LoggingService for one that keeps only messages tagged by a StatusCallback. tearDown stops any
 * running SDK instance and registers the app's logger again, so every test starts with no SDK and
 * ends with the original logging. The key test also swaps the context's Resources to supply keys
 * and points the AWS client at local endpoints before the start.
 */
package com.briterio.pelvevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.Resources;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.AbstractLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.kinesisfirehose.FirehoseServer;
import com.briterio.BriterioApp;
import com.briterio.R;
import com.briterio.consent.ConsentManager;

import net.pelvevik.android.core.StatusCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The app's start runs the pelvevik module's init: with consent the SDK starts with the app's keys and reports through the app's StatusCallback. */
@RunWith(RobolectricTestRunner.class)
public class PelveVikStartTest {

	private final BriterioApp app = (BriterioApp) RuntimeEnvironment.getApplication();
	/**
	 * Read before setUp replaces it, so tearDown can register it again.
	 */
	private final LoggingService appLog = ServiceProvider.get(LoggingService.class);
	// what the app's StatusCallback logged
	private final List<Object> statusLogged = new ArrayList<>();

	@Before
	public void setUp() {
		// Granted in every test, so the tests differ only in consent and keys.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ServiceProvider.register(LoggingService.class, new AbstractLoggingService() {
			@Override
			public void log(int level, Object tag, Object message) {
				// Any other tag is dropped, so statusLogged holds only the StatusCallback's
				// messages, in the order they came.
				if (tag instanceof StatusCallback) statusLogged.add(message);
			}
		});
	}

	@After
	public void tearDown() {
		// getInstance() is null when the SDK never started, as in the no-consent and no-key tests,
		// so stop runs only on a live instance.
		if (net.pelvevik.android.core.PelveVik.getInstance() != null) net.pelvevik.android.core.PelveVik.getInstance().stop();
		ServiceProvider.register(LoggingService.class, appLog);
	}

	private void startApp(boolean consent) {
		// Consent is stored before the init runs, because the init decides from it whether to
		// start the SDK.
		ConsentManager.Companion.getInstance(app).updateSDKConsent(ConsentManager.SDK_PELVEVIK, consent);
		// the step of the app's start (CoreApp.onCreate) that runs the modules' init
		app.initWidgets(app);
	}

	@Test
	public void withConsentTheSdkStartsAndRefusesWithoutAppKey() {
		startApp(true);

		// One refusal message, no instance left behind, and the module reports itself disabled.
		assertEquals(List.of("No app key configured"), statusLogged);
		assertNull(net.pelvevik.android.core.PelveVik.getInstance());
		assertFalse(PelveVik.isEnabled());
	}

	@Test
	public void withConsentAndKeysTheSdkStartsAndUploadsTheAppUserAlias() throws Exception {
		// the keys as the app reads them (R.string.pelveVikKey/Secret/Token), empty in this build's strings
		Map<Integer, String> keys = Map.of(R.string.pelveVikKey, "app-key", R.string.pelveVikSecret, "secret", R.string.pelveVikToken, "token");
		Resources resources = app.getResources();
		// Only the base context's Resources is swapped; getString answers the three key ids from
		// the map and passes any other id to the real resources.
		ReflectionHelpers.setField(app.getBaseContext(), "mResources", new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
			@Override
			public String getString(int id) {
				return keys.containsKey(id) ? keys.get(id) : super.getString(id);
			}
		});
		// Firehose's stand-in; Cognito at a closed port of this machine (its credentials can't be had)
		FirehoseServer firehose = new FirehoseServer(0);
		// The client reads the Firehose endpoint from this property, so its uploads reach the
		// local server.
		System.setProperty("kinesis.firehose.endpoint", firehose.getEndpoint());
		int closed;
		// try-with-resources closes the socket before the port is used, leaving a free port with
		// nothing listening.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		File regions = File.createTempFile("regions", ".xml");
		// One template filled twice, for cognito-identity and sts, both inside a single us-east-1
		// region.
		String endpoint = "<Endpoint><ServiceName>%s</ServiceName><Http>true</Http><Https>true</Https><Hostname>http://127.0.0.1:" + closed + "</Hostname></Endpoint>";
		Files.write(regions.toPath(), ("<XML><Regions><Region><Name>us-east-1</Name>" + String.format(endpoint, "cognito-identity")
				+ String.format(endpoint, "sts") + "</Region></Regions></XML>").getBytes(StandardCharsets.UTF_8));
		System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getPath());
		// RegionUtils caches its regions; init reloads them so the file override set just above
		// takes effect.
		RegionUtils.init();
		try {
			startApp(true);

			// With keys present, the StatusCallback reports nothing.
			assertEquals(List.of(), statusLogged);
			assertTrue(PelveVik.isEnabled());
			// Runs the main-looper tasks the start posted, up to a minute of looper time, before
			// polling the server.
			ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
			String alias = "app_user_id" + app.getGeneratedUUID();
			// Polls every 100 ms for up to 30 s because the upload arrives asynchronously; the
			// assertion after the loop gives the verdict either way.
			long end = System.currentTimeMillis() + 30000;
			while (!String.join("\n", firehose.getRecords("")).contains(alias) && System.currentTimeMillis() < end) Thread.sleep(100);
			// A matching record both contains the alias, app_user_id followed by the app's
			// generated UUID, and ends with the app key.
			assertTrue(firehose.getRecords("").stream().anyMatch(record -> record.contains(alias) && record.endsWith("app-key")));
		} finally {
			net.pelvevik.android.core.PelveVik.getInstance().stop();
			// the stop's last upload runs after this: Cognito stays pointed at this machine
			firehose.stop();
			System.clearProperty("kinesis.firehose.endpoint");
			// Puts the original Resources back so later tests read the build's own strings.
			ReflectionHelpers.setField(app.getBaseContext(), "mResources", resources);
		}
	}

	@Test
	public void withoutConsentTheSdkDoesNotStart() {
		startApp(false);

		assertEquals(List.of(), statusLogged);
		// Without consent the init neither logs nor creates an instance.
		assertNull(net.pelvevik.android.core.PelveVik.getInstance());
	}
}
