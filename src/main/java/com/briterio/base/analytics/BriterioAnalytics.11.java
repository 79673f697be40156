package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {
    private AnalyticsEnvironment sEnvironment;

    public void trackLocationPermissionView() {

    }
    public void trackUserPoiAdded( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOIAddedFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "user_poi_added");
        } catch (Exception ignored) {
        }
        try {
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_added", "custom_event", data);

    }
    public void trackUserPoiDeleted( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOIDeletedFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "user_poi_deleted");
        } catch (Exception ignored) {
        }
        try {
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_deleted", "custom_event", data);

    }
    public void trackUserPoiSelected( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOISelectedFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "user_poi_selected");
        } catch (Exception ignored) {
        }
        try {
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_selected", "custom_event", data);

    }
    public void trackUserPoiShared( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOISharedFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "user_poi_shared");
        } catch (Exception ignored) {
        }
        try {
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_shared", "custom_event", data);

    }
    public void trackWalletActionSelected( String code,  String walletAction,  String ticketTypeIdentifier) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletActionSelectedFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "wallet_action");
        } catch (Exception ignored) {
        }
        try {
            data.put("wallet_action", walletAction);
        } catch (Exception ignored) {
        }
        try {
            data.put("ticket_type_identifier", ticketTypeIdentifier);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_action_selected", "custom_event", data);


//CMCDP-WALLET_ACTION_SELECTED
        data = new LinkedHashMap<>();
        try {
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            data.put("type", "wallet_action");
        } catch (Exception ignored) {
        }
        try {
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("code", code);
        } catch (Exception ignored) {
        }
        try {
            data.put("action", walletAction);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_action_selected", "cdp_event", data);

    }
    public void trackWalletAddFailed( String code,  WalletAddFailedError error) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;

//WalletAddFailedFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "wallet_added");
        } catch (Exception ignored) {
        }
        try {
            data.put("wallet_add_result", "invalid");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_add_failed", "custom_event", data);

//CMCDP-WALLET_ADD_FAILED
        data = new LinkedHashMap<>();
        try {
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            data.put("type", "wallet_add_failed");
        } catch (Exception ignored) {
        }
        try {
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("code", code);
        } catch (Exception ignored) {
        }
        try {
            data.put("error", error.getValue());
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_add_failed", "cdp_event", data);

    }
    public void trackWalletAddSuccess( String code,  String email,  String ticketTypeIdentifier) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;

//WalletAddSuccessFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "wallet_added");
        } catch (Exception ignored) {
        }
        try {
            data.put("wallet_add_result", "valid");
        } catch (Exception ignored) {
        }
        try {
            data.put("ticket_type_identifier", ticketTypeIdentifier);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_add_success", "custom_event", data);

//CMCDP-WALLET_ADD_SUCCESS
        data = new LinkedHashMap<>();
        try {
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            data.put("type", "wallet_add_success");
        } catch (Exception ignored) {
        }
        try {
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("code", code);
        } catch (Exception ignored) {
        }
        try {
            data.put("email", email);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_add_success", "cdp_event", data);

//GameficationBriterioWalletAddSuccessSource
        data = new LinkedHashMap<>();
        try {
            data.put("event_identifier", "wallet_add_success");
        } catch (Exception ignored) {
        }
// Log event in APP.
        sEnvironment.getTracker("briterio_gamification").track("wallet_add_success", "app_event", data);

    }
    public void trackWalletAddValidation( String code,  String detail) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletAddValidationFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "wallet_added");
        } catch (Exception ignored) {
        }
        try {
            data.put("wallet_add_result", "validation_required");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_add_validation", "custom_event", data);

    }
    public void trackWalletDetailView( String code) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletDetailViewFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("screen_name", "my_wallet_detail_view");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_detail_view", "screen", data);

//CustomEventFirebase2
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_name", "wallet_detail_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_display_name", "Cashless Wallet Detail");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_detail_view", "custom_event", data);

//CMCDP-WALLET_DETAIL_VIEW
        data = new LinkedHashMap<>();
        try {
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            data.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("page_id", "wallet_detail_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("code", code);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_detail_view", "cdp_event", data);

    }
    public void trackWalletSelected( String contentId,  String ticketTypeIdentifier) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletSelectedFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "wallet_opened");
        } catch (Exception ignored) {
        }
        try {
            data.put("ticket_type_identifier", ticketTypeIdentifier);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_selected", "custom_event", data);

//CashlessWalletSelectedTealium
        data = new LinkedHashMap<>();
        try {
            data.put("view_title", "wallet_opened");
        } catch (Exception ignored) {
        }
        try {
            data.put("tealium_event", "wallet_opened");
        } catch (Exception ignored) {
        }
        try {
            data.put("screen_name", "wallet_detail");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_section", "wallets");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_subsection", "wallet_detail");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            data.put("countent_id", contentId);
        } catch (Exception ignored) {
        }
// Log event in Tealium.
        sEnvironment.getTracker("mdlbeast_tealium").track("wallet_selected", "view", data);

    }
    public void trackWalletsView() {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletsViewFirebaseScreen
        data = new LinkedHashMap<>();
        try {
            data.put("screen_name", "my_wallets_view");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallets_view", "screen", data);

//CustomEventFirebase3
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_name", "wallets_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_display_name", "Cashless Wallet");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallets_view", "custom_event", data);

//CashlessWalletsViewTealium
        data = new LinkedHashMap<>();
        try {
            data.put("view_title", "my_wallets_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("tealium_event", "my_wallets_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("screen_name", "wallets");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_section", "wallets");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            data.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            data.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
// Log event in Tealium.
        sEnvironment.getTracker("mdlbeast_tealium").track("wallets_view", "view", data);


//CMCDP-WALLETS_VIEW
        data = new LinkedHashMap<>();
        try {
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            data.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("page_id", "wallets_view");
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallets_view", "cdp_event", data);

//GameficationBriterioWalletsViewSource
        data = new LinkedHashMap<>();
        try {
            data.put("event_identifier", "wallets_view");
        } catch (Exception ignored) {
        }
// Log event in APP.
        sEnvironment.getTracker("briterio_gamification").track("wallets_view", "app_event", data);

    }
    public void trackWebLinkView( String url) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WebLinkViewFirebase
        data = new LinkedHashMap<>();
        try {
            data.put("screen_name", "web_link_view");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("web_link_view", "screen", data);

//CustomEventFirebase4
        data = new LinkedHashMap<>();
        try {
            data.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_name", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_display_name", "Internal Webview");
        } catch (Exception ignored) {
        }
        try {
            data.put("url", url);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("web_link_view", "custom_event", data);

//WebLinkViewTealium
        data = new LinkedHashMap<>();
        try {
            data.put("view_title", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("tealium_event", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("screen_name", "webview");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_section", "webview");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            data.put("url", url);
        } catch (Exception ignored) {
        }
        try {
            data.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            data.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
// Log event in Tealium.
        sEnvironment.getTracker("mdlbeast_tealium").track("web_link_view", "view", data);


//CMCDP-WEB_LINK_VIEW
        data = new LinkedHashMap<>();
        try {
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            data.put("type", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("url", url);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("web_link_view", "cdp_event", data);

    }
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
    public enum ArtistClickSocialLinkLink {
        WEBSITE("website"),
        FACEBOOK("facebook"),
        TWITTER("twitter"),
        LINKEDIN("linkedin"),
        REDDIT("reddit"),
        INSTAGRAM("instagram"),
        TIKTOK("tiktok"),
        SNAPCHAT("snapchat"),
        YOUTUBE("youtube"),
        VIMEO("vimeo"),
        SPOTIFY("spotify"),
        DEEZER("deezer"),
        APPLEMUSIC("applemusic"),
        TIDAL("tidal"),
        SOUNDCLOUD("soundcloud"),
        ANGHAMI("anghami"),
        TWITCH("twitch"),
        RESIDENTADVISOR("residentadvisor");

        private final String value;

        ArtistClickSocialLinkLink(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum DynamicMapSwitchModeMode {
        MAP("map"),
        STATIC_MAP("static map"),
        AR("ar");

        private final String value;

        DynamicMapSwitchModeMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum EmergencyButtonTriggeredType {
        CALL("call"),
        SMS("sms"),
        WHATSAPP("whatsapp"),
        LINK("link");

        private final String value;

        EmergencyButtonTriggeredType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum MenuMoreHeaderSelectedLinkType {
        NONE("none"),
        LINK("link"),
        BROWSER_LINK("browser_link"),
        INTERNAL_LINK("internal_link"),
        EXTERNAL_APP("external_app");

        private final String value;

        MenuMoreHeaderSelectedLinkType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum MusicplayerNextScreenName {
        NEWSFEED("newsfeed"),
        ARTIST_DETAIL("artist detail"),
        FAVOURITES("favourites"),
        PLAYLIST("playlist");

        private final String value;

        MusicplayerNextScreenName(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum MusicplayerPlayScreenName {
        NEWSFEED("newsfeed"),
        ARTIST_DETAIL("artist detail"),
        FAVOURITES("favourites"),
        PLAYLIST("playlist");

        private final String value;

        MusicplayerPlayScreenName(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum MusicplayerPreviousScreenName {
        NEWSFEED("newsfeed"),
        ARTIST_DETAIL("artist detail"),
        FAVOURITES("favourites"),
        PLAYLIST("playlist");

        private final String value;

        MusicplayerPreviousScreenName(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum MusicplayerTrackStartScreenName {
        NEWSFEED("newsfeed"),
        ARTIST_DETAIL("artist detail"),
        FAVOURITES("favourites"),
        PLAYLIST("playlist");

        private final String value;

        MusicplayerTrackStartScreenName(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum MusicplayerTrackStopScreenName {
        NEWSFEED("newsfeed"),
        ARTIST_DETAIL("artist detail"),
        FAVOURITES("favourites"),
        PLAYLIST("playlist");

        private final String value;

        MusicplayerTrackStopScreenName(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum PermissionAcceptedPermissionType {
        CAMERA("camera"),
        LOCATION("location"),
        NOTIFICATIONS("notifications");

        private final String value;

        PermissionAcceptedPermissionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum PermissionDeclinedPermissionType {
        CAMERA("camera"),
        LOCATION("location"),
        NOTIFICATIONS("notifications");

        private final String value;

        PermissionDeclinedPermissionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum ScheduleOrientationChangedOrientation {
        PORTRAIT("portrait"),
        LANDSCAPE("landscape");

        private final String value;

        ScheduleOrientationChangedOrientation(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
    public enum TicketAddFailedError {
        NO_CONNECTION("no_connection"),
        INVALID("invalid"),
        UNKNOWN_ERROR("unknown_error");

        private final String value;

        TicketAddFailedError(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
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
            return this.value;
        }
    }
    public enum WalletAddFailedError {
        NO_CONNECTION("no_connection"),
        INVALID("invalid"),
        UNKNOWN_ERROR("unknown_error");

        private final String value;

        WalletAddFailedError(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

}
