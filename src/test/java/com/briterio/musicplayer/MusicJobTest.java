/*
 * Plays playlists end to end. Deep links open MainActivity on a playlist, taps go out as service
 * commands, and PlayerServiceHost delivers those commands to MusicPlayerService, whose shadow
 * MediaPlayers report playback. setUp starts the content server, installs the providers, grants
 * POST_NOTIFICATIONS and registers the served audio files as playable media. home syncs the
 * edition and the playlists and then opens a link; text reads a TextView and find searches the
 * view tree. After each action, service.run() is called, because commands take effect only when
 * they are delivered.
 */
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
import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.musicplayer.view.FullscreenPlayerActivity;
import com.briterio.musicplayer.view.MiniPlayerView;
import com.briterio.performers.model.provider.ArtistDataProvider;
import com.briterio.performers.model.provider.FavoritesDataProvider;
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

/** Playlists of the content stand-in played through MusicPlayerService from the started app. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {

	private BriterioApp app;
	private ContentApiServer server;
	/**
	 * Holds the MusicPlayerService built from the first delivered command, along with every
	 * MediaPlayer created after its construction.
	 */
	private PlayerServiceHost service;

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		PlayerServiceHost.installProviders(app);
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		service = new PlayerServiceHost(app);
		// Only these files become playable media; 3b is added by the one test that needs it.
		for (String audio : new String[] {"1a.mp3", "3a.mp3", "radio.mp3"}) {
			PlayerServiceHost.playsWhenServed(server.getBaseUrl() + "audio/" + audio);
		}
	}

	@After
	public void tearDown() {
		FestivalScreens.endTest();
		service.destroy();
		server.stop();
	}

	@Test
	public void playlistPlaysSkipsAndPausesFromItsScreenTheMiniPlayerAndTheNotification() throws Exception {
		MainActivity main = home("briterio://playlists/1");
		// The link's screen is the fragment in the base content container.
		Fragment detail = main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content);
		assertTrue(String.valueOf(detail), detail instanceof PlaylistDetailFragment);
		assertEquals("Warm-up for the weekend", text(detail.requireView(), R.id.txtPlaylistTitle));

		// A click only sends a command intent, and the service acts only once run() delivers it.
		// For that reason the mini player and the player are checked after the run.
		detail.requireView().findViewById(R.id.btnPlay).performClick();
		service.run();
		// The mini player can sit anywhere in the activity's window, so the whole decor view is
		// searched.
		MiniPlayerView mini = find(main.getWindow().getDecorView(), MiniPlayerView.class);
		assertEquals("Track 1a", text(mini, R.id.txtTrackTitle));
		assertTrue(service.lastPlayer().isPlaying());

		// The service's last foreground notification carries the current title and the playback
		// actions.
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("Track 1a", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Action index 2 is treated as skip-to-next, as the title change from 1a to 3a confirms.
		// Sending its PendingIntent produces a service command, just as a tap would.
		notification.actions[2].actionIntent.send();
		service.run();
		assertEquals("Track 3a", text(mini, R.id.txtTrackTitle));
		assertTrue(service.lastPlayer().isPlaying());

		// The mini player's play/pause button pauses the track that is playing.
		mini.findViewById(R.id.btnPlayPause).performClick();
		service.run();
		assertFalse(service.lastPlayer().isPlaying());
	}

	@Test
	public void radioPlaylistStreamsItsUriLive() {
		// The radio stream can only play because radio.mp3 is registered as served in setUp.
		MainActivity main = home("briterio://playlists/2");
		main.findViewById(R.id.btnPlay).performClick();
		service.run();
		MiniPlayerView mini = find(main.getWindow().getDecorView(), MiniPlayerView.class);
		assertEquals("Festival radio", text(mini, R.id.txtTrackTitle));
		assertTrue(service.lastPlayer().isPlaying());
		// live: one action (pause), no skipping
		assertEquals(1, shadowOf(service.get()).getLastForegroundNotification().actions.length);
	}

	@Test
	public void miniPlayerTapOpensTheFullscreenPlayerWhoseControlsActOnTheService() {
		MainActivity main = home("briterio://playlists/1");
		main.findViewById(R.id.btnPlay).performClick();
		service.run();
		MiniPlayerView mini = find(main.getWindow().getDecorView(), MiniPlayerView.class);
		// Both events share this down time, and the up event comes 50 ms later, which makes the
		// pair a short tap at the same point.
		long now = android.os.SystemClock.uptimeMillis();
		// a tap on the mini player itself (in the flat stand-in layout its play button spans its width)
		View.OnTouchListener tap = shadowOf(mini).getOnTouchListener();
		tap.onTouch(mini, android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		tap.onTouch(mini, android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
		// The tap starts FullscreenPlayerActivity by intent, which is read from the shadow rather
		// than launched.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(FullscreenPlayerActivity.class.getName(), next.getComponent().getClassName());

		FullscreenPlayerActivity fullscreen = Robolectric.buildActivity(FullscreenPlayerActivity.class, next).setup().get();
		// run() is called again after the fullscreen activity is built, before its title is read.
		service.run();
		assertEquals("Track 1a", text(fullscreen.getWindow().getDecorView(), R.id.txtTrackTitle));
		// Next and play/pause in the fullscreen player act on the same service and player that the
		// mini player used.
		fullscreen.findViewById(R.id.btnNext).performClick();
		service.run();
		assertEquals("Track 3a", text(fullscreen.getWindow().getDecorView(), R.id.txtTrackTitle));
		fullscreen.findViewById(R.id.btnPlayPause).performClick();
		service.run();
		assertFalse(service.lastPlayer().isPlaying());
	}

	@Test
	public void favouriteArtistsTracksArePlayedAsMyPlaylist() throws Exception {
		DataProviders.from(app).get(EditionDataProvider.class).sync();
		DataProviders.from(app).get(ArtistDataProvider.class).sync();
		// The edition and the artists are synced and artist 3 is favourited before the personal
		// playlist opens, because that playlist is drawn from the favourite artists' tracks.
		DataProviders.from(app).get(FavoritesDataProvider.class).setFavoritedArtist(3, true, null);
		// 3b must be served to count as playable, just like the files registered in setUp.
		PlayerServiceHost.playsWhenServed(server.getBaseUrl() + "audio/3b.mp3");
		MainActivity main = home("briterio://playlists/personal_playlist");
		View detail = main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content).requireView();
		assertEquals(app.getString(com.briterio.base.R.string.playlists_my_playlist_title), text(detail, R.id.txtPlaylistTitle));
		// Only the leading count of 2 is checked, not the wording that follows it.
		assertTrue(text(detail, R.id.txtPlaylistInfo).startsWith("2 "));

		detail.findViewById(R.id.btnPlay).performClick();
		service.run();
		String title = text(find(main.getWindow().getDecorView(), MiniPlayerView.class), R.id.txtTrackTitle);
		// Either of artist 3's tracks may come first, so both titles are accepted.
		assertTrue(title, title.equals("Track 3a") || title.equals("Track 3b"));
		assertTrue(service.lastPlayer().isPlaying());
	}

	// The content synced from the stand-in, then the home screen opening the link
	private MainActivity home(String link) {
		// Each call syncs again before it opens the link.
		DataProviders.from(app).get(EditionDataProvider.class).sync();
		DataProviders.from(app).get(PlaylistDataProvider.class).sync();
		// The link is set as the data of the launch intent, the way an outside link arrives.
		Intent intent = new Intent(app, MainActivity.class).setData(Uri.parse(link));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		FestivalScreens.refreshed();
		return main;
	}

	private static String text(View view, int id) {
		// Throws ClassCastException when the view with that id is not a TextView, and
		// NullPointerException when no view has that id.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Searches depth-first, visiting children in index order. It returns the view itself when that
	 * view matches, otherwise the first match found, and null when there is none. For a view that
	 * is not a ViewGroup, the loop condition fails at once.
	 */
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
