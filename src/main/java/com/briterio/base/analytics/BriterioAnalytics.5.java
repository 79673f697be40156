package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {

	private AnalyticsEnvironment sEnvironment;

	// menu_more_header_selected

	public enum MenuMoreHeaderSelectedLinkType {
		NONE("none"),
		LINK("link"),
		BROWSER_LINK("browser_link"),
		INTERNAL_LINK("internal_link"),
		EXTERNAL_APP("external_app");
		private final String value;
		MenuMoreHeaderSelectedLinkType(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	public void trackMenuMoreHeaderSelected(MenuMoreHeaderSelectedLinkType linkType, String linkUrl) {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "menu_more_header_selected"); } catch (Exception e) {}
			try { x.put("link_type", linkType.getValue()); } catch (Exception e) {}
			try { x.put("link_url", linkUrl); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("menu_more_header_selected", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_title", "more_header_click"); } catch (Exception e) {}
			try { x.put("tealium_event", "more_header_click"); } catch (Exception e) {}
			try { x.put("event_category", "more"); } catch (Exception e) {}
			try { x.put("event_action", "header_select"); } catch (Exception e) {}
			try { x.put("event_label", linkUrl); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			sEnvironment.getTracker("mdlbeast_tealium").track("menu_more_header_selected", "event", x);
		}

		// Track on CDP
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
			try { x.put("type", "menu_banner_selected"); } catch (Exception e) {}
			try { x.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("cmcdp_1").track("menu_more_header_selected", "cdp_event", x);
		}

		// Track on Gamification
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_identifier", "menu_more_header_selected"); } catch (Exception e) {}
			sEnvironment.getTracker("briterio_gamification").track("menu_more_header_selected", "app_event", x);
		}
	}

	// menu_more_item_selected

	public void trackMenuMoreItemSelected(String itemId, String itemName) {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "menu_item_selected"); } catch (Exception e) {}
			try { x.put("menu_item_id", itemId); } catch (Exception e) {}
			try { x.put("menu_item_name", itemName); } catch (Exception e) {}
			try { x.put("menu_item_in_more", String.valueOf("true")); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("menu_more_item_selected", "custom_event", x);
		}

		// Track on CDP
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
			try { x.put("type", "menu_item_selected"); } catch (Exception e) {}
			try { x.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			try { x.put("menu_item_id", itemId); } catch (Exception e) {}
			try { x.put("menu_item_name", itemName); } catch (Exception e) {}
			sEnvironment.getTracker("cmcdp_1").track("menu_more_item_selected", "cdp_event", x);
		}

		// Track on Gamification
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_identifier", "menu_item_selected/" + itemId); } catch (Exception e) {}
			sEnvironment.getTracker("briterio_gamification").track("menu_more_item_selected", "app_event", x);
		}
	}

	// menu_more_view

	public void trackMenuMoreView() {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("screen_name", "menu_more_view"); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("menu_more_view", "screen", x);
		}
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "page_view"); } catch (Exception e) {}
			try { x.put("page_name", "menu_more_view"); } catch (Exception e) {}
			try { x.put("page_display_name", "More Menu"); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("menu_more_view", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("view_title", "more_view"); } catch (Exception e) {}
			try { x.put("tealium_event", "more_view"); } catch (Exception e) {}
			try { x.put("screen_name", "more"); } catch (Exception e) {}
			try { x.put("page_section", "more"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
			try { x.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
			sEnvironment.getTracker("mdlbeast_tealium").track("menu_more_view", "view", x);
		}

		// Track on CDP
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
			try { x.put("type", "page_view"); } catch (Exception e) {}
			try { x.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			try { x.put("page_id", "menu_more_view"); } catch (Exception e) {}
			sEnvironment.getTracker("cmcdp_1").track("menu_more_view", "cdp_event", x);
		}

		// Track on Welredor
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("page_title", "More Menu"); } catch (Exception e) {}
			try { x.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
			try { x.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			try { x.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
			sEnvironment.getTracker("welredor_1").track("menu_more_view", "page_view", x);
		}

		// Track on Gamification
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_identifier", "menu_more_view"); } catch (Exception e) {}
			sEnvironment.getTracker("briterio_gamification").track("menu_more_view", "app_event", x);
		}
	}

	// musicplayer_next

	public enum MusicplayerNextScreenName {
		NEWSFEED("newsfeed"),
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		private final String value;
		MusicplayerNextScreenName(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	public void trackMusicplayerNext(MusicplayerNextScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "music_player_next"); } catch (Exception e) {}
			try { x.put("music_player_next_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_next_track", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_next_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("musicplayer_next", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_title", "musicplayer_next"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_next"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			try { x.put("event_action", "next"); } catch (Exception e) {}
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_next", "event", x);
		}
	}

	// musicplayer_play

	public enum MusicplayerPlayScreenName {
		NEWSFEED("newsfeed"),
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		private final String value;
		MusicplayerPlayScreenName(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	public void trackMusicplayerPlay(MusicplayerPlayScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "music_player_play"); } catch (Exception e) {}
			try { x.put("music_player_play_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_play_track", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_play_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("musicplayer_play", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_title", "musicplayer_play"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_play"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			try { x.put("event_action", "play"); } catch (Exception e) {}
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_play", "event", x);
		}
	}

	// musicplayer_previous

	public enum MusicplayerPreviousScreenName {
		NEWSFEED("newsfeed"),
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		private final String value;
		MusicplayerPreviousScreenName(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	public void trackMusicplayerPrevious(MusicplayerPreviousScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "music_player_previous"); } catch (Exception e) {}
			try { x.put("music_player_previous_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_previous_track", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_previous_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("musicplayer_previous", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_title", "musicplayer_previous"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_previous"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			try { x.put("event_action", "previous"); } catch (Exception e) {}
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_previous", "event", x);
		}
	}

	// musicplayer_track_start

	public enum MusicplayerTrackStartScreenName {
		NEWSFEED("newsfeed"),
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		private final String value;
		MusicplayerTrackStartScreenName(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	public void trackMusicplayerTrackStart(MusicplayerTrackStartScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "music_player_track_start"); } catch (Exception e) {}
			try { x.put("music_player_track_start_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_start_track", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_start_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_start_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("musicplayer_track_start", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_title", "musicplayer_track_start"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_track_start"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			try { x.put("event_action", "track_start"); } catch (Exception e) {}
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_track_start", "event", x);
		}

		// Track on Welredor
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "TrackPlayer"); } catch (Exception e) {}
			try { x.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("platform", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
			try { x.put("artistName", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("trackName", track.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("welredor_1").track("musicplayer_track_start", "page_event", x);
		}
	}

	// musicplayer_track_stop

	public enum MusicplayerTrackStopScreenName {
		NEWSFEED("newsfeed"),
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		private final String value;
		MusicplayerTrackStopScreenName(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	public void trackMusicplayerTrackStop(MusicplayerTrackStopScreenName screenName, String artist, String track, int seconds) {

		// Track on Firebase
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "music_player_track_stop"); } catch (Exception e) {}
			try { x.put("music_player_track_stop_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_stop_track", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_stop_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_stop_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_track_stop_played", String.valueOf(seconds)); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_seconds_played", String.valueOf(seconds)); } catch (Exception e) {}
			sEnvironment.getTracker("firebase_1").track("musicplayer_track_stop", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_title", "musicplayer_track_stop"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_track_stop"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			try { x.put("event_action", "track_stop"); } catch (Exception e) {}
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_track_stop", "event", x);
		}
	}
}
