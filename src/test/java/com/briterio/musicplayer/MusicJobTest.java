package com.briterio.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briterio.BriterioApp;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.musicplayer.view.MiniPlayerView;
import com.briterio.musicplayer.view.radio.PlaylistDetailFragment;
import com.briterio.playlist.model.provider.PlaylistDataProvider;
import com.briterio.server.ContentApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: playlists of the content stand-in played through MusicPlayerService from the started app. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {

	private BriterioApp app;
	private ContentApiServer server;
	private PlayerServiceHost service;

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		PlayerServiceHost.installProviders(app);
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		service = new PlayerServiceHost(app);
		for (String audio : new String[] {"1a.mp3", "3a.mp3", "radio.mp3"}) {
			PlayerServiceHost.playsWhenServed(server.getBaseUrl() + "audio/" + audio);
		}
	}

	@After
	public void tearDown() {
		service.destroy();
		server.stop();
	}

	@Test
	public void playlistPlaysSkipsAndPausesFromItsScreenTheMiniPlayerAndTheNotification() throws Exception {
		MainActivity main = home("briterio://playlists/1");
		Fragment detail = main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content);
		assertTrue(String.valueOf(detail), detail instanceof PlaylistDetailFragment);
		assertEquals("Festival warm-up", text(detail.requireView(), R.id.txtPlaylistTitle));

		detail.requireView().findViewById(R.id.btnPlay).performClick();
		service.run();
		MiniPlayerView mini = find(main.getWindow().getDecorView(), MiniPlayerView.class);
		assertEquals("Track 1a", text(mini, R.id.txtTrackTitle));
		assertTrue(service.lastPlayer().isPlaying());

		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("Track 1a", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		notification.actions[2].actionIntent.send();
		service.run();
		assertEquals("Track 3a", text(mini, R.id.txtTrackTitle));
		assertTrue(service.lastPlayer().isPlaying());

		mini.findViewById(R.id.btnPlayPause).performClick();
		service.run();
		assertFalse(service.lastPlayer().isPlaying());
	}

	@Test
	public void radioPlaylistStreamsItsUriLive() {
		MainActivity main = home("briterio://playlists/2");
		main.findViewById(R.id.btnPlay).performClick();
		service.run();
		MiniPlayerView mini = find(main.getWindow().getDecorView(), MiniPlayerView.class);
		assertEquals("Festival radio", text(mini, R.id.txtTrackTitle));
		assertTrue(service.lastPlayer().isPlaying());
		// live: one action (pause), no skipping
		assertEquals(1, shadowOf(service.get()).getLastForegroundNotification().actions.length);
	}

	// The content synced from the stand-in, then the home screen opening the link
	private MainActivity home(String link) {
		DataProviders.from(app).get(EditionDataProvider.class).sync();
		DataProviders.from(app).get(PlaylistDataProvider.class).sync();
		Intent intent = new Intent(app, MainActivity.class).setData(Uri.parse(link));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		PlayerServiceHost.idle(500);
		return main;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
