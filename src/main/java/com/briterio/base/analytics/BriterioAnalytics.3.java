package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {

    private AnalyticsEnvironment sEnvironment;

    public void trackCalendarPickDay(String day_id, String day_name, String day_start_date) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "calendar_select_day"); } catch (Exception exception) { }
            try { parameters.put("edition_day_id", day_id); } catch (Exception exception) { }
            try { parameters.put("edition_day_name", day_name.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("edition_day_start_date", day_start_date.toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("calendar_pick_day", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_title", "calendar_pick_day"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "calendar_pick_day"); } catch (Exception exception) { }
            try { parameters.put("event_category", "calendar"); } catch (Exception exception) { }
            try { parameters.put("event_action", "pick_day"); } catch (Exception exception) { }
            try { parameters.put("event_label", day_start_date.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("event_type", "click"); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            try { parameters.put("calendar_pick_date", day_start_date.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("countent_id", day_id); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception exception) { }
            sEnvironment.getTracker("mdlbeast_tealium").track("calendar_pick_day", "event", parameters);
        }

    }

    public void trackCalendarView(String day_id, String day_name, String day_start_date) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("screen_name", "calendar_view/" + day_start_date.toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("calendar_view", "screen", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "page_view"); } catch (Exception exception) { }
            try { parameters.put("page_name", "calendar_view"); } catch (Exception exception) { }
            try { parameters.put("page_display_name", "Calendar"); } catch (Exception exception) { }
            try { parameters.put("edition_day_id", day_id); } catch (Exception exception) { }
            try { parameters.put("edition_day_name", day_name.toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("calendar_view", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("view_title", "calendar_view"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "calendar_view"); } catch (Exception exception) { }
            try { parameters.put("screen_name", "calendar"); } catch (Exception exception) { }
            try { parameters.put("page_section", "calendar"); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            try { parameters.put("countent_id", day_id); } catch (Exception exception) { }
            try { parameters.put("push_token", sEnvironment.getPushToken()); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception exception) { }
            sEnvironment.getTracker("mdlbeast_tealium").track("calendar_view", "view", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "page_view"); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("page_id", "calendar_view"); } catch (Exception exception) { }
            sEnvironment.getTracker("cmcdp_1").track("calendar_view", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("page_title", "Lineup"); } catch (Exception exception) { }
            try { parameters.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception exception) { }
            try { parameters.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception exception) { }
            try { parameters.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception exception) { }
            sEnvironment.getTracker("welredor_1").track("calendar_view", "page_view", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_identifier", "calendar_view/" + day_id); } catch (Exception exception) { }
            sEnvironment.getTracker("briterio_gamification").track("calendar_view", "app_event", parameters);
        }

    }

    public void trackCardDetailView(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("screen_name", "card_detail_view/" + card_title); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("card_detail_view", "screen", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "page_view"); } catch (Exception exception) { }
            try { parameters.put("page_name", "card_detail_view"); } catch (Exception exception) { }
            try { parameters.put("page_display_name", "Card Detail"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("card_detail_view", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "page_view"); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("page_id", "card_detail_view"); } catch (Exception exception) { }
            try { parameters.put("item_id", card_id); } catch (Exception exception) { }
            try { parameters.put("item_name", card_title); } catch (Exception exception) { }
            try { parameters.put("item_type", "card"); } catch (Exception exception) { }
            sEnvironment.getTracker("cmcdp_1").track("card_detail_view", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_identifier", "card_detail_view/" + card_id); } catch (Exception exception) { }
            sEnvironment.getTracker("briterio_gamification").track("card_detail_view", "app_event", parameters);
        }

    }

    public void trackCardLinkSelected(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "card_link_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("card_link_selected", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "card_link_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("cmcdp_1").track("card_link_selected", "cdp_event", parameters);
        }

    }

    public void trackCardSelected(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "card_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("card_selected", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_title", "card_click"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "card_click"); } catch (Exception exception) { }
            try { parameters.put("event_category", "cards"); } catch (Exception exception) { }
            try { parameters.put("event_action", "interact"); } catch (Exception exception) { }
            try { parameters.put("event_label", card_title); } catch (Exception exception) { }
            try { parameters.put("event_type", "click"); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("countent_id", card_id); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception exception) { }
            sEnvironment.getTracker("mdlbeast_tealium").track("card_selected", "event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "card_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("cmcdp_1").track("card_selected", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_identifier", "card_selected/" + card_id); } catch (Exception exception) { }
            sEnvironment.getTracker("briterio_gamification").track("card_selected", "app_event", parameters);
        }

    }

    public void trackCardVisible(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "card_seen"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("card_visible", "custom_event", parameters);
        }

    }

    public void trackCarouselSelected(String carousel_item_id, String carousel_item_title) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "carousel_selected"); } catch (Exception exception) { }
            try { parameters.put("carousel_item_id", carousel_item_id); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("carousel_selected", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "carousel_selected"); } catch (Exception exception) { }
            try { parameters.put("carousel_item_id", carousel_item_id); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("cmcdp_1").track("carousel_selected", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_identifier", "carousel_selected/" + carousel_item_id); } catch (Exception exception) { }
            sEnvironment.getTracker("briterio_gamification").track("carousel_selected", "app_event", parameters);
        }

    }

    public void trackCarouselVisible(String carousel_item_id, String carousel_item_title) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "carousel_seen"); } catch (Exception exception) { }
            try { parameters.put("carousel_item_id", carousel_item_id); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("carousel_visible", "custom_event", parameters);
        }

    }

    public void trackChatbotClose() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "chatbot_close"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("chatbot_close", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "chatbot_open"); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("cmcdp_1").track("chatbot_close", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_identifier", "chatbot_close"); } catch (Exception exception) { }
            sEnvironment.getTracker("briterio_gamification").track("chatbot_close", "app_event", parameters);
        }

    }

    public void trackChatbotOpen() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "chatbot_open"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("chatbot_open", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "chatbot_open"); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("cmcdp_1").track("chatbot_open", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_identifier", "chatbot_open"); } catch (Exception exception) { }
            sEnvironment.getTracker("briterio_gamification").track("chatbot_open", "app_event", parameters);
        }

    }

    public void trackCurrentLocation(String latitude, String longitude) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_title", "current_location"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "current_location"); } catch (Exception exception) { }
            try { parameters.put("event_category", "location"); } catch (Exception exception) { }
            try { parameters.put("event_action", "update"); } catch (Exception exception) { }
            try { parameters.put("event_label", latitude.toLowerCase() + ", " + longitude.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            try { parameters.put("push_token", sEnvironment.getPushToken()); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("latitude", latitude.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("longitude", longitude.toLowerCase()); } catch (Exception exception) { }
            sEnvironment.getTracker("mdlbeast_tealium").track("current_location", "event", parameters);
        }

    }

    public void trackDeezerLoginCancelled() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "deezer_login_cancel"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_login_cancelled", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            try { parameters.put("login_status", "cancelled"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_login_cancelled", "login", parameters);
        }

    }

    public void trackDeezerLoginFailed() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "deezer_login_failed"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_login_failed", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            try { parameters.put("login_status", "failed"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_login_failed", "login", parameters);
        }

    }

    public void trackDeezerLoginSuccessfull() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "deezer_login_success"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_login_successfull", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            try { parameters.put("login_status", "success"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_login_successfull", "login", parameters);
        }

    }

    public void trackDeezerLogoutClick() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "deezer_logout"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_logout_click", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            try { parameters.put("login_status", "logout"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("deezer_logout_click", "login", parameters);
        }

    }

}
