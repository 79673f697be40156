package com.briterio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.server.ContentApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The started app against the content API's stand-in, for the tests of the maps, alerts and consent jobs. */
public final class AppFromStart {

	public final BriterioApp app;
	public final ContentApiServer server;

	private AppFromStart(BriterioApp app, ContentApiServer server) {
		this.app = app;
		this.server = server;
	}

	/** The app as Robolectric started it, with the stand-in at its api_url_v6 and the edition synced. */
	public static AppFromStart start() throws Exception {
		BriterioApp app = (BriterioApp) RuntimeEnvironment.getApplication();
		ContentApiServer server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		AppLauncher.installProviders(app);
		EditionDataProvider editions = DataProviders.from(app).get(EditionDataProvider.class);
		editions.sync();
		assertNotNull(editions.getEdition());
		return new AppFromStart(app, server);
	}

	public void stop() {
		server.stop();
	}

	/** The home activity opening the uri, as a deep link from the splash gets there. */
	public MainActivity home(String uri) {
		Intent intent = new Intent(app, MainActivity.class).setData(uri == null ? null : Uri.parse(uri));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return main;
	}

	public static Fragment content(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Runs the main looper until the condition holds (background work posts to it). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts shown in the view and its children. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
