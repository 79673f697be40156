package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {

    private AnalyticsEnvironment sEnvironment;

    public void trackScheduleView(String editionDayId, String editionDayName, String viewId) {
        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", "schedule_view/" + viewId.toLowerCase());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "screen", params);
        }

        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", "schedule_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", "Schedule");
            } catch (Exception e) {
            }
            try {
                params.put("edition_day_id", editionDayId);
            } catch (Exception e) {
            }
            try {
                params.put("edition_day_name", editionDayName.toLowerCase());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("view_title", "schedule_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "schedule_view");
            } catch (Exception e) {
            }
            try {
                params.put("screen_name", "schedule");
            } catch (Exception e) {
            }
            try {
                params.put("page_section", "schedule");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("countent_id", editionDayId);
            } catch (Exception e) {
            }
            try {
                params.put("push_token", sEnvironment.getPushToken());
            } catch (Exception e) {
            }
            try {
                params.put("cognito_user_id", sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name, "view", params);
        }

        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("page_id", "schedule_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("page_title", "Schedule");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("type", sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                params.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", "schedule_view/" + editionDayId);
            } catch (Exception e) {
            }

            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    public void trackSearchStart(String keyword) {
        {
            String name = "search_start";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "search_start");
            } catch (Exception e) {
            }
            try {
                params.put("search_term", keyword.toLowerCase());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "search_start";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", "search_start");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("keyword", keyword.toLowerCase());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "search_start";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_title", "search_action");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "search_action");
            } catch (Exception e) {
            }
            try {
                params.put("event_category", "search");
            } catch (Exception e) {
            }
            try {
                params.put("event_action", "interact");
            } catch (Exception e) {
            }
            try {
                params.put("event_label", keyword.toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("cognito_user_id", sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name, "event", params);
        }

        {
            String name = "search_start";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", "search_start/" + keyword.toLowerCase());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    public void trackSearchView() {
        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", "search_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "screen", params);
        }

        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", "search_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", "Search");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("view_title", "search_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "search_view");
            } catch (Exception e) {
            }
            try {
                params.put("screen_name", "search");
            } catch (Exception e) {
            }
            try {
                params.put("page_section", "search");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("push_token", sEnvironment.getPushToken());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name, "view", params);
        }

        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("page_id", "search_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("page_title", "Search");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("type", sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                params.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", "search_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    public void trackSettingsView() {
        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", "settings_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "screen", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", "settings_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", "Settings");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("view_title", "setting_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "setting_view");
            } catch (Exception e) {
            }
            try {
                params.put("screen_name", "settings");
            } catch (Exception e) {
            }
            try {
                params.put("page_section", "settings");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("push_token", sEnvironment.getPushToken());
            } catch (Exception e) {
            }
            try {
                params.put("cognito_user_id", sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name, "view", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("page_id", "settings_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("page_title", "Settings");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("type", sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                params.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", "settings_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    public void trackSponsorSelected(String identifier, String name) {
        {
            String name0 = "sponsor_selected";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "sponsor_selected");
            } catch (Exception e) {
            }
            try {
                params.put("sponsor_id", identifier);
            } catch (Exception e) {
            }
            try {
                params.put("sponsor_name", name);
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name0, "custom_event", params);
        }

        {
            String name0 = "sponsor_selected";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_title", "partner_click");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "partner_click");
            } catch (Exception e) {
            }
            try {
                params.put("event_category", "sponsors");
            } catch (Exception e) {
            }
            try {
                params.put("event_action", "select");
            } catch (Exception e) {
            }
            try {
                params.put("event_label", name);
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("partner_id", identifier);
            } catch (Exception e) {
            }
            try {
                params.put("partner_name", name);
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name0, "event", params);
        }

        {
            String name0 = "sponsor_selected";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", "sponsor_selected");
            } catch (Exception e) {
            }
            try {
                params.put("sponsor_id", identifier);
            } catch (Exception e) {
            }
            try {
                params.put("sponsor_name", name);
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("cmcdp_1").track(name0, "cdp_event", params);
        }

        {
            String name0 = "sponsor_selected";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", "sponsor_selected/" + identifier);
            } catch (Exception e) {
            }

            sEnvironment.getTracker("briterio_gamification").track(name0, "app_event", params);
        }
    }

    public void trackSponsorsView() {
        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", "sponsors_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "screen", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", "sponsors_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", "Sponsors");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("view_title", "partners_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "partners_view");
            } catch (Exception e) {
            }
            try {
                params.put("screen_name", "sponsors");
            } catch (Exception e) {
            }
            try {
                params.put("page_section", "sponsors");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("push_token", sEnvironment.getPushToken());
            } catch (Exception e) {
            }
            try {
                params.put("cognito_user_id", sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name, "view", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("page_id", "sponsors_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("page_title", "Sponsors Overview");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("type", sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                params.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", "sponsors_view");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    public void trackSpotifyLoginCancelled() {
        {
            String name = "spotify_login_cancelled";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "spotify_login_cancel");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "spotify_login_cancelled";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_title", "spotify_login_cancelled");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "spotify_login_cancelled");
            } catch (Exception e) {
            }
            try {
                params.put("event_category", "spotify");
            } catch (Exception e) {
            }
            try {
                params.put("event_action", "login");
            } catch (Exception e) {
            }
            try {
                params.put("event_label", "login_cancel");
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name, "event", params);
        }
    }

    public void trackSpotifyLoginFailed() {
        {
            String name = "spotify_login_failed";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", "spotify_login_failed");
            } catch (Exception e) {
            }

            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "spotify_login_failed";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_title", "spotify_login_failed");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", "spotify_login_failed");
            } catch (Exception e) {
            }
            try {
                params.put("event_category", "spotify");
            } catch (Exception e) {
            }
            try {
                params.put("event_action", "login");
            } catch (Exception e) {
            }
            try {
                params.put("event_label", "login_failed");
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }

            sEnvironment.getTracker("mdlbeast_tealium").track(name, "event", params);
        }
    }
}
