package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {
	private AnalyticsEnvironment sEnvironment;

	public enum TicketAddFailedError {
		NO_CONNECTION("no_connection"),
		INVALID("invalid"),
		UNKNOWN_ERROR("unknown_error");

		private final String value;

		TicketAddFailedError(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum TutorialViewScreenName {
		NEWSFEED("newsfeed"),
		LINEUP("lineup"),
		CALENDAR("calendar"),
		MAP("map"),
		FAVOURITES("favourites"),
		SCHEDULE("schedule"),
		REORDER("reorder"),
		POI_LIST("poi list");

		private final String value;

		TutorialViewScreenName(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}


	public void trackSpotifyLoginSuccessfull() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "spotify_login_success");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("spotify_login_successfull", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_title", "spotify_login_successfull");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("tealium_event", "spotify_login_successfull");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_category", "spotify");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_action", "login");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_label", "login_success");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_type", "click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("mdlbeast_tealium").track("spotify_login_successfull", "event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			dataMap3.put("event_identifier", "spotify_login_success");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("briterio_gamification").track("spotify_login_successfull", "app_event", dataMap3);

	}

	public void trackSpotifyLogoutClick() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "spotify_logout");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("spotify_logout_click", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_title", "spotify_logout_click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("tealium_event", "spotify_logout_click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_category", "spotify");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_action", "logout");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_label", "logout_click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_type", "click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("mdlbeast_tealium").track("spotify_logout_click", "event", dataMap2);
	}

	public void trackStageDetailView(String poiName, String poiId) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("screen_name", "artist_detail_view/" + poiName);
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("stage_detail_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "stage_detail_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_display_name", "Stage Detail");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("stage_id", poiId);
		} catch (Exception ignored) {}
		try {
			dataMap2.put("stage_name", poiName);
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("stage_detail_view", "custom_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			dataMap3.put("view_title", "stage_detail_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("tealium_event", "stage_detail_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("screen_name", "stage_detail");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_section", "stages");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("stage_id", poiId);
		} catch (Exception ignored) {}
		try {
			dataMap3.put("stage_name", poiName);
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_subsection", "stage_detail");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("countent_id", poiId);
		} catch (Exception ignored) {}
		try {
			dataMap3.put("push_token", sEnvironment.getPushToken());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("cognito_user_id", sEnvironment.getAccountUserId());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("mdlbeast_tealium").track("stage_detail_view", "view", dataMap3);

		Map<String, String> dataMap4 = new LinkedHashMap<>();
		try {
			dataMap4.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap4.put("type", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap4.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap4.put("page_id", "stage_detail_view");
		} catch (Exception ignored) {}
		try {
			dataMap4.put("item_id", poiId);
		} catch (Exception ignored) {}
		try {
			dataMap4.put("item_name", poiName);
		} catch (Exception ignored) {}
		try {
			dataMap4.put("item_type", "stage");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("stage_detail_view", "cdp_event", dataMap4);

		Map<String, String> dataMap5 = new LinkedHashMap<>();
		try {
			dataMap5.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap5.put("type", "stage_view");
		} catch (Exception ignored) {}
		try {
			dataMap5.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap5.put("stage_id", poiId);
		} catch (Exception ignored) {}
		try {
			dataMap5.put("stage_name", poiName);
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("stage_detail_view", "cdp_event", dataMap5);

		Map<String, String> dataMap6 = new LinkedHashMap<>();
		try {
			dataMap6.put("page_title", "Stage - " + poiName);
		} catch (Exception ignored) {}
		try {
			dataMap6.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap6.put("type", sEnvironment.getPlatform().getValue());
		} catch (Exception ignored) {}
		try {
			dataMap6.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
		} catch (Exception ignored) {}
		try {
			dataMap6.put("article/venueID", poiId);
		} catch (Exception ignored) {}
		try {
			dataMap6.put("article/venueName", poiName);
		} catch (Exception ignored) {}
		try {
			dataMap6.put("user/id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap6.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("welredor_1").track("stage_detail_view", "page_view", dataMap6);

		Map<String, String> dataMap7 = new LinkedHashMap<>();
		try {
			dataMap7.put("event_identifier", "stage_detail_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("briterio_gamification").track("stage_detail_view", "app_event", dataMap7);

	}

	public void trackStagesView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("screen_name", "stages_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("stages_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "stages_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_display_name", "Stages");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("stages_view", "custom_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			dataMap3.put("view_title", "stages_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("tealium_event", "stages_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("screen_name", "stages");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_section", "stages");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("push_token", sEnvironment.getPushToken());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("cognito_user_id", sEnvironment.getAccountUserId());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("mdlbeast_tealium").track("stages_view", "view", dataMap3);

		Map<String, String> dataMap4 = new LinkedHashMap<>();
		try {
			dataMap4.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap4.put("type", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap4.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap4.put("page_id", "stages_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("stages_view", "cdp_event", dataMap4);

		Map<String, String> dataMap5 = new LinkedHashMap<>();
		try {
			dataMap5.put("page_title", "Stages Overview");
		} catch (Exception ignored) {}
		try {
			dataMap5.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap5.put("type", sEnvironment.getPlatform().getValue());
		} catch (Exception ignored) {}
		try {
			dataMap5.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
		} catch (Exception ignored) {}
		try {
			dataMap5.put("user/id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap5.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("welredor_1").track("stages_view", "page_view", dataMap5);

		Map<String, String> dataMap6 = new LinkedHashMap<>();
		try {
			dataMap6.put("event_identifier", "stages_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("briterio_gamification").track("stages_view", "app_event", dataMap6);

	}

	public void trackStaticMapView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("screen_name", "static_map_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("static_map_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "static_map_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_display_name", "Static Map");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("static_map_view", "custom_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			dataMap3.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("type", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_id", "static_map_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("static_map_view", "cdp_event", dataMap3);
	}

	public void trackTermsConditionsView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("screen_name", "terms_conditions_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("terms_conditions_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "terms_conditions_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_display_name", "Terms & Conditions");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("terms_conditions_view", "custom_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			dataMap3.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("type", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_id", "terms_conditions_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("terms_conditions_view", "cdp_event", dataMap3);

		Map<String, String> dataMap4 = new LinkedHashMap<>();
		try {
			dataMap4.put("event_identifier", "terms_conditions_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("briterio_gamification").track("terms_conditions_view", "app_event", dataMap4);

	}

	public void trackTicketAddFailed(String ticketIdentifier, TicketAddFailedError error) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "ticket_added");
		} catch (Exception ignored) {}
		try {
			dataMap.put("ticket_add_result", "invalid");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("ticket_add_failed", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("type", "ticket_add_failed");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("code", ticketIdentifier);
		} catch (Exception ignored) {}
		try {
			dataMap2.put("error", error.getValue());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("ticket_add_failed", "cdp_event", dataMap2);
	}

	public void trackTicketAddSuccess(String ticketIdentifier, String email, String ticketTypeIdentifier) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "ticket_added");
		} catch (Exception ignored) {}
		try {
			dataMap.put("ticket_add_result", "valid");
		} catch (Exception ignored) {}
		try {
			dataMap.put("ticket_type_identifier", ticketTypeIdentifier);
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("ticket_add_success", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("type", "ticket_add_success");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("code", ticketIdentifier);
		} catch (Exception ignored) {}
		try {
			dataMap2.put("email", email);
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("ticket_add_success", "cdp_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			dataMap3.put("event_identifier", "ticket_add_success");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("briterio_gamification").track("ticket_add_success", "app_event", dataMap3);

	}

	public void trackTicketAddValidation(String ticketIdentifier, String email) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "ticket_added");
		} catch (Exception ignored) {}
		try {
			dataMap.put("ticket_add_result", "validation_required");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("ticket_add_validation", "custom_event", dataMap);
	}

	public void trackTicketSelected(String ticketIdentifier, String ticketTypeIdentifier) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "ticket_opened");
		} catch (Exception ignored) {}
		try {
			dataMap.put("ticket_type_identifier", ticketTypeIdentifier);
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("ticket_selected", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("view_title", "ticket_opened");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("tealium_event", "ticket_opened");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("screen_name", "ticket_detail");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_section", "tickets");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_subsection", "ticket_detail");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("countent_id", ticketIdentifier);
		} catch (Exception ignored) {}
		sEnvironment.getTracker("mdlbeast_tealium").track("ticket_selected", "view", dataMap2);

	}

	public void trackTicketsView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("screen_name", "my_tickets_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("tickets_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "tickets_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_display_name", "Ticket Wallet");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("tickets_view", "custom_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			dataMap3.put("view_title", "my_tickets_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("tealium_event", "my_tickets_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("screen_name", "tickets");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_section", "tickets");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("push_token", sEnvironment.getPushToken());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("cognito_user_id", sEnvironment.getAccountUserId());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("mdlbeast_tealium").track("tickets_view", "view", dataMap3);

		Map<String, String> dataMap4 = new LinkedHashMap<>();
		try {
			dataMap4.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			dataMap4.put("type", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap4.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap4.put("page_id", "tickets_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("cmcdp_1").track("tickets_view", "cdp_event", dataMap4);

		Map<String, String> dataMap5 = new LinkedHashMap<>();
		try {
			dataMap5.put("event_identifier", "tickets_view");
		} catch (Exception ignored) {}
		sEnvironment.getTracker("briterio_gamification").track("tickets_view", "app_event", dataMap5);

	}

	public void trackTutorialView(TutorialViewScreenName tutorialViewScreenName) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "tutorial_view");
		} catch (Exception ignored) {}
		try {
			dataMap.put("selected_page_name", tutorialViewScreenName.getValue());
		} catch (Exception ignored) {}
		sEnvironment.getTracker("firebase_1").track("tutorial_view", "custom_event", dataMap);
	}
}
