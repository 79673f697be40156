/*
 * Hosts MusicPlayerService in tests. The app's started-service intents are collected by
 * Robolectric and delivered here one at a time, while every MediaPlayer created afterwards is
 * recorded. The constructor must run before playback so that players are tracked, playsWhenServed
 * must register a URL before that URL is played, and run() is called after each action to deliver
 * the resulting commands.
 */
package com.briterio.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.media.MediaPlayer;
import android.os.Looper;

import com.briterio.musicplayer.player.service.MusicPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test support: runs MusicPlayerService on the commands the app sends it, as Android does, with shadow MediaPlayers. */
public class PlayerServiceHost {

	private final Application app;
	private final List<MediaPlayer> players = new ArrayList<>();
	private ServiceController<MusicPlayerService> service;
	/**
	 * Incremented on each delivery, so every startCommand gets a new, increasing start id.
	 */
	private int startId;

	public PlayerServiceHost(Application app) {
		this.app = app;
		// The create listener is set through a static ShadowMediaPlayer method, so a newer host
		// replaces it, and players created before construction are not in the list.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** The manifest's content providers, as Android installs them at start (Robolectric doesn't) */
	@SuppressWarnings("unchecked")
	public static void installProviders(Application app) throws Exception {
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
		// A package without providers gives null here, which is treated as an empty array.
		for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
			Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
		}
	}

	/** The shadow MediaPlayer plays the url (a 30 s preview) when the stand-in serves it. */
	public static void playsWhenServed(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// A URL that the server does not answer with 200 stays unregistered, which leaves that
		// media unplayable for the shadow player. MediaInfo takes a 30 000 ms duration and no
		// preparation delay.
		if (connection.getResponseCode() == 200) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30_000, 0));
		}
		connection.disconnect();
	}

	/** Delivers the started MusicPlayerService commands (running the main looper between them). */
	public void run() {
		// Runs at most 30 rounds, up to 15 s of looper time. Each round first advances the main
		// looper by 500 ms so earlier work can post new commands, and the loop stops as soon as no
		// started service is pending.
		for (int i = 0; i < 30; i++) {
			idle(500);
			Intent intent = shadowOf(app).getNextStartedService();
			if (intent == null) {
				return;
			}
			if (MusicPlayerService.class.getName().equals(intent.getComponent().getClassName())) {
				// The service is created once, from the first intent, and every later intent
				// reuses it.
				if (service == null) {
					service = Robolectric.buildService(MusicPlayerService.class, intent).create();
				}
				// Intents for other services are taken off the queue but not delivered.
				service.withIntent(intent).startCommand(0, ++startId);
			}
		}
	}

	public MusicPlayerService get() {
		return service.get();
	}

	public MediaPlayer lastPlayer() {
		// Throws when no player has been created since construction.
		return players.get(players.size() - 1);
	}

	public void destroy() {
		if (service != null) {
			service.destroy();
		}
	}

	public static void idle(long millis) {
		// Moves the main looper's clock forward by millis and runs every task that falls due in
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
