/*
 * Drives MusicPlayerService through MusicPlayerCommands and reads the PlayerState it broadcasts to
 * check its queue rules. setUp builds three tracks, the middle one without a preview, registers
 * the other two as served, and subscribes a receiver that keeps the latest state. Each command is
 * followed by service.run(), so the command has been delivered before any state is asserted.
 * tearDown unsubscribes the receiver before destroying the service.
 */
package com.briterio.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.briterio.BriterioApp;
import com.briterio.base.model.model.MusicTrack;
import com.briterio.musicplayer.player.service.MusicPlayerCommands;
import com.briterio.musicplayer.player.service.MusicPlayerEvents;
import com.briterio.musicplayer.player.service.PlayerState;
import com.briterio.musicplayer.player.service.StreamState;
import com.briterio.server.ContentApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player service's queue and state rules: skipping unplayable tracks, list ends, completion, resume, audio focus. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest {

	private BriterioApp app;
	private ContentApiServer server;
	private PlayerServiceHost service;
	/**
	 * Overwritten by each broadcast, and null until the first one arrives.
	 */
	private PlayerState state;
	private MusicTrack[] tracks;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			state = MusicPlayerEvents.getPlayerState(intent);
		}
	};

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		PlayerServiceHost.installProviders(app);
		service = new PlayerServiceHost(app);
		// the middle track has no preview: not playable
		tracks = new MusicTrack[] {track("1a", true), track("1b", false), track("3a", true)};
		PlayerServiceHost.playsWhenServed(tracks[0].preview);
		PlayerServiceHost.playsWhenServed(tracks[2].preview);
		MusicPlayerEvents.subscribe(app, receiver);
	}

	@After
	public void tearDown() {
		MusicPlayerEvents.unsubscribe(app, receiver);
		service.destroy();
		server.stop();
	}

	@Test
	public void nextSkipsUnplayableTracksAndStopsPausedAfterTheLast() {
		MusicPlayerCommands.play(app, tracks, "list", 0, "spotify");
		service.run();
		assertPlaying("Track 1a");

		MusicPlayerCommands.next(app, null, null);
		service.run();
		// Next from 1a lands on 3a, skipping the track without a preview.
		assertPlaying("Track 3a");

		// Next on the last track does not wrap around: the state stays on 3a, paused, and the
		// player stops.
		MusicPlayerCommands.next(app, null, null);
		service.run();
		assertEquals(StreamState.Paused, state.getState());
		assertEquals("Track 3a", state.getTrack().title);
		assertFalse(service.lastPlayer().isPlaying());
	}

	@Test
	public void previousOnTheFirstTrackRestartsItAndAFinishedTrackPlaysTheNextPlayable() {
		MusicPlayerCommands.play(app, tracks, "list", 0, "spotify");
		service.run();
		// Prev on index 0 restarts that same track, so 1a is playing again.
		MusicPlayerCommands.prev(app, null, null);
		service.run();
		assertPlaying("Track 1a");

		// 31 s passes the end of the 30 s preview that PlayerServiceHost registers, so the track
		// completes and the service moves on, skipping 1b once more.
		PlayerServiceHost.idle(31_000);
		service.run();
		assertPlaying("Track 3a");
	}

	@Test
	public void pausedTrackResumesAndLosingAudioFocusPauses() {
		// Index 2 starts playback directly on 3a.
		MusicPlayerCommands.play(app, tracks, "list", 2, "spotify");
		service.run();
		MusicPlayerCommands.pause(app);
		service.run();
		assertEquals(StreamState.Paused, state.getState());

		// Play with no tracks and index -1 resumes the paused track instead of starting a new
		// list.
		MusicPlayerCommands.play(app, null, null, -1, null);
		service.run();
		assertPlaying("Track 3a");

		AudioManager audio = app.getSystemService(AudioManager.class);
		// The service's focus listener is called directly with a permanent loss, which must pause
		// playback.
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		service.run();
		assertEquals(StreamState.Paused, state.getState());
		assertFalse(service.lastPlayer().isPlaying());
	}

	/**
	 * The broadcast state, the track title and the actual player must all agree.
	 */
	private void assertPlaying(String title) {
		assertEquals(StreamState.Playing, state.getState());
		assertEquals(title, state.getTrack().title);
		assertTrue(service.lastPlayer().isPlaying());
	}

	private MusicTrack track(String id, boolean preview) {
		MusicTrack track = new MusicTrack();
		track.track_uri = "spotify:track:" + id;
		track.title = "Track " + id;
		track.streaming_service = MusicTrack.STREAMING_SERVICE_SPOTIFY;
		// A null preview makes a track unplayable; every other track points at the server's audio
		// path for its id.
		track.preview = preview ? server.getBaseUrl() + "audio/" + id + ".mp3" : null;
		return track;
	}
}
