package com.briterio;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.server.ContentApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
		FestivalScreens.idle();
		return main;
	}
}
