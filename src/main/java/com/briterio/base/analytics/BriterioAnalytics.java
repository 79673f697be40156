package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {

    public enum AccountLoginFailedLoginError {
        NO_CONNECTION("no_connection"),
        CANCELLED("cancelled"),
        INVALID_CREDENTIALS("invalid_credentials"),
        UNKNOWN_ERROR("unknown_error");

        private final String value;

        AccountLoginFailedLoginError(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum AccountLogoutFailedLogoutError {
        NO_CONNECTION("no_connection"),
        CANCELLED("cancelled"),
        UNKNOWN_ERROR("unknown_error");

        private final String value;

        AccountLogoutFailedLogoutError(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    private AnalyticsEnvironment sEnvironment;

    public BriterioAnalytics(AnalyticsEnvironment environment) {
        sEnvironment = environment;

    }

    public void trackAcceptTermsConditions() {

        // Track AcceptTermsConditionsEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "terms_conditions_accepted");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("accept_terms_conditions", "custom_event", eventData0);

    }

    public void trackAccountLoginFailed(String accountLoginFailedEventLoginProvider, AccountLoginFailedLoginError accountLoginFailedEventError) {

        // Track AccountLoginFailedEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_login_failed");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("login_provider", accountLoginFailedEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("error", accountLoginFailedEventError.getValue());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_login_failed", "custom_event", eventData0);

        // Track AccountLoginFailedEvent in cdp_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("type", "account_login_failed");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("login_provider", accountLoginFailedEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("error", accountLoginFailedEventError.getValue());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("cmcdp_1").track("account_login_failed", "cdp_event", eventData1);

    }

    public void trackAccountLoginStart(String accountLoginStartEventLoginProvider) {

        // Track AccountLoginStartEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_login_start");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("login_provider", accountLoginStartEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_login_start", "custom_event", eventData0);

        // Track AccountLoginStartEvent in event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_title", "sso_login_click");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("tealium_event", "sso_login_click");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_category", "sso");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_action", "interact");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_label", "login_start");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_type", "click");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("mdlbeast_tealium").track("account_login_start", "event", eventData1);

    }

    public void trackAccountLoginSuccess(String accountLoginSuccessEventLoginProvider) {

        // Track AccountLoginSuccessEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_login_success");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("login_provider", accountLoginSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_login_success", "custom_event", eventData0);

        // Track AccountLoginSuccessEvent in cdp_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("type", "account_login_success");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("account_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("account_user_email", sEnvironment.getAccountUserEmailAddress());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("login_provider", accountLoginSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("cmcdp_1").track("account_login_success", "cdp_event", eventData1);

        // Track AccountLoginSuccessEvent in event
        Map<String, String> eventData2 = new LinkedHashMap<>();
        try {
            eventData2.put("event_title", "sso_login_successfull");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("tealium_event", "sso_login_successfull");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("event_category", "sso");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("event_action", "interact");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("event_label", "login_success");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("event_type", "click");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("mdlbeast_tealium").track("account_login_success", "event", eventData2);

        // Track AccountLoginSuccessEvent in app_event
        Map<String, String> eventData3 = new LinkedHashMap<>();
        try {
            eventData3.put("event_identifier", "account_login_success");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("briterio_gamification").track("account_login_success", "app_event", eventData3);

    }

    public void trackAccountLoginView() {

        // Track AccountLoginViewEvent in screen
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("screen_name", "account_login_view");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_login_view", "screen", eventData0);

        // Track AccountLoginViewEvent in custom_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_name", "account_login_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_display_name", "Account Login");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_login_view", "custom_event", eventData1);

        // Track AccountLoginViewEvent in cdp_event
        Map<String, String> eventData2 = new LinkedHashMap<>();
        try {
            eventData2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_id", "account_login_view");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("cmcdp_1").track("account_login_view", "cdp_event", eventData2);

    }

    public void trackAccountLoginViewClose() {

        // Track AccountLoginViewCloseEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_login_view_close");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_login_view_close", "custom_event", eventData0);

    }

    public void trackAccountLogoutFailed(String accountLogoutFailedEventLoginProvider, AccountLogoutFailedLogoutError accountLogoutFailedEventError) {

        // Track AccountLogoutFailedEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_logout_failed");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("login_provider", accountLogoutFailedEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("error", accountLogoutFailedEventError.getValue());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_logout_failed", "custom_event", eventData0);

    }

    public void trackAccountLogoutStart(String accountLogoutStartEventLoginProvider) {

        // Track AccountLogoutStartEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_logout_start");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("login_provider", accountLogoutStartEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_logout_start", "custom_event", eventData0);

    }

    public void trackAccountLogoutSuccess(String accountLogoutSuccessEventLoginProvider) {

        // Track AccountLogoutSuccessEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_logout_success");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("login_provider", accountLogoutSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("account_logout_success", "custom_event", eventData0);

        // Track AccountLogoutSuccessEvent in cdp_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("type", "account_logout");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("login_provider", accountLogoutSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("cmcdp_1").track("account_logout_success", "cdp_event", eventData1);

        // Track AccountLogoutSuccessEvent in app_event
        Map<String, String> eventData2 = new LinkedHashMap<>();
        try {
            eventData2.put("event_identifier", "account_logout_success");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("briterio_gamification").track("account_logout_success", "app_event", eventData2);

    }

    public void trackAlbumDetailView(String albumName, String albumId) {

        // Track AlbumDetailViewEvent in screen
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("screen_name", "album_detail_view/" + albumName);
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("album_detail_view", "screen", eventData0);

        // Track AlbumDetailViewEvent in custom_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_name", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_display_name", "Album Detail");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("album_name", albumName);
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("album_detail_view", "custom_event", eventData1);

        // Track AlbumDetailViewEvent in view
        Map<String, String> eventData2 = new LinkedHashMap<>();
        try {
            eventData2.put("view_title", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("tealium_event", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("screen_name", "album_detail");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_section", "albums");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_subsection", "album_detail");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("album_title", albumName);
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("countent_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("mdlbeast_tealium").track("album_detail_view", "view", eventData2);

        // Track AlbumDetailViewEvent in cdp_event
        Map<String, String> eventData3 = new LinkedHashMap<>();
        try {
            eventData3.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("type", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("page_id", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("item_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("item_name", albumName);
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("item_type", "album");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("cmcdp_1").track("album_detail_view", "cdp_event", eventData3);

        // Track AlbumDetailViewEvent in page_view
        Map<String, String> eventData4 = new LinkedHashMap<>();
        try {
            eventData4.put("page_title", "Album - " + albumName);
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("type", sEnvironment.getPlatform().getValue());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("user/id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("welredor_1").track("album_detail_view", "page_view", eventData4);

        // Track AlbumDetailViewEvent in app_event
        Map<String, String> eventData5 = new LinkedHashMap<>();
        try {
            eventData5.put("event_identifier", "album_detail_view/" + albumId);
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("briterio_gamification").track("album_detail_view", "app_event", eventData5);

    }

    public void trackAlbumItemSelected(String albumName, String albumId, String albumItemTitle, String albumItemId, String albumItemType) {

        // Track AlbumItemSelectedEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "album_item_select");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_name", albumName.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_item_id", albumItemId);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_item_title", albumItemTitle);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_item_type", albumItemType);
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("album_item_selected", "custom_event", eventData0);

        // Track AlbumItemSelectedEvent in app_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_identifier", "album_item_selected/" + albumItemId);
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("briterio_gamification").track("album_item_selected", "app_event", eventData1);

    }

    public void trackAlbumItemShare(String albumName, String albumId, String albumItemTitle, String albumItemId, String albumItemType) {

        // Track AlbumItemShareEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "album_item_share");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_name", albumName);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_item_id", albumItemId);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_item_title", albumItemTitle);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_item_type", albumItemType);
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("album_item_share", "custom_event", eventData0);

    }

    public void trackAlbumsView() {

        // Track AlbumsViewEvent in screen
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("screen_name", "albums_view");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("albums_view", "screen", eventData0);

        // Track AlbumsViewEvent in custom_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_name", "albums_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_display_name", "Albums");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("albums_view", "custom_event", eventData1);

        // Track AlbumsViewEvent in view
        Map<String, String> eventData2 = new LinkedHashMap<>();
        try {
            eventData2.put("view_title", "albums_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("tealium_event", "albums_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("screen_name", "albums");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_section", "albums");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("mdlbeast_tealium").track("albums_view", "view", eventData2);

        // Track AlbumsViewEvent in cdp_event
        Map<String, String> eventData3 = new LinkedHashMap<>();
        try {
            eventData3.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("page_id", "albums_view");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("cmcdp_1").track("albums_view", "cdp_event", eventData3);

        // Track AlbumsViewEvent in page_view
        Map<String, String> eventData4 = new LinkedHashMap<>();
        try {
            eventData4.put("page_title", "Albums Overview");
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("type", sEnvironment.getPlatform().getValue());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("user/id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData4.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("welredor_1").track("albums_view", "page_view", eventData4);

        // Track AlbumsViewEvent in app_event
        Map<String, String> eventData5 = new LinkedHashMap<>();
        try {
            eventData5.put("event_identifier", "albums_view");
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("briterio_gamification").track("albums_view", "app_event", eventData5);

    }

    public void trackAppBackground(String appVersion, int batteryPercentage) {

        // Track AppBackgroundEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "briterio_app_background");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("app_version", appVersion);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("battery_percentage", String.valueOf(batteryPercentage));
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("app_background", "custom_event", eventData0);

        // Track AppBackgroundEvent in event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_title", "sleep");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("tealium_event", "sleep");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_category", "app");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_action", "sleep");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_type", "app");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("mdlbeast_tealium").track("app_background", "event", eventData1);

    }

    public void trackAppForeground(String appVersion, int batteryPercentage) {

        // Track AppForegroundEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "briterio_app_foreground");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("app_version", appVersion);
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("battery_percentage", String.valueOf(batteryPercentage));
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("firebase_1").track("app_foreground", "custom_event", eventData0);

        // Track AppForegroundEvent in event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            eventData1.put("event_title", "wake");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("tealium_event", "wake");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_category", "app");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_action", "wake");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("event_type", "app");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        sEnvironment.getTracker("mdlbeast_tealium").track("app_foreground", "event", eventData1);

    }

}
