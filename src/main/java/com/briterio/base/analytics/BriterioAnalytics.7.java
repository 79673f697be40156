package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {
    private AnalyticsEnvironment sEnvironment;

    public enum PermissionAcceptedPermissionType {
        CAMERA("camera"),
        LOCATION("location"),
        NOTIFICATIONS("notifications");

        private final String value;

        PermissionAcceptedPermissionType(final String value) {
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

        PermissionDeclinedPermissionType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public void trackPerformanceBookmarkRemove(final String performanceName, final String performanceId, final String secondaryName, final String secondaryId) {
        // firebase "performance_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "performance_unfavourited"); } catch (Exception ignore) {}
            try { data.put("performance_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_name", performanceName); } catch (Exception ignore) {}
            try { data.put("performance_unfavourited_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_unfavourited_name", performanceName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("performance_bookmark_remove", "custom_event", data);
        }

        // cdp "performance_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "performance_reminder_remove"); } catch (Exception ignore) {}
            try { data.put("performance_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_name", performanceName); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("cmcdp_1").track("performance_bookmark_remove", "cdp_event", data);
        }

        // gamification "performance_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_identifier", "performance_bookmark_remove/" + performanceId); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("briterio_gamification").track("performance_bookmark_remove", "app_event", data);
        }
    }

    public void trackPerformanceSelected(final String performanceName, final String performanceId) {
        // firebase "performance_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "performance_selected"); } catch (Exception ignore) {}
            try { data.put("performance_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_name", performanceName.toLowerCase()); } catch (Exception ignore) {}
            try { data.put("performance_selected_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_selected_name", performanceName.toLowerCase()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("performance_selected", "custom_event", data);
        }
    }

    public void trackPermissionAccepted(final PermissionAcceptedPermissionType permissionType) {
        // firebase "permission_accepted"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "request_permission_accepted"); } catch (Exception ignore) {}
            try { data.put("request_permission_accepted_type", permissionType.getValue()); } catch (Exception ignore) {}
            try { data.put("permission_type", permissionType.getValue()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("permission_accepted", "custom_event", data);
        }
    }

    public void trackPermissionDeclined(final PermissionDeclinedPermissionType permissionType) {
        // firebase "permission_declined"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "request_permission_declined"); } catch (Exception ignore) {}
            try { data.put("request_permission_declined_type", permissionType.getValue()); } catch (Exception ignore) {}
            try { data.put("permission_type", permissionType.getValue()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("permission_declined", "custom_event", data);
        }
    }

    public void trackPlaylistDetailView(final String playlistName, final String playlistId) {
        // firebase screen "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("screen_name", "playlist_detail_view/" + playlistName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("playlist_detail_view", "screen", data);
        }

        // firebase custom event "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "page_view"); } catch (Exception ignore) {}
            try { data.put("page_name", "playlist_detail_view"); } catch (Exception ignore) {}
            try { data.put("page_display_name", "Playlist Detail"); } catch (Exception ignore) {}
            try { data.put("playlist_id", playlistId); } catch (Exception ignore) {}
            try { data.put("playlist_name", playlistName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("playlist_detail_view", "custom_event", data);
        }

        // tealium "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("view_title", "playlist_detail_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "playlist_detail_view"); } catch (Exception ignore) {}
            try { data.put("screen_name", "playlist_detail"); } catch (Exception ignore) {}
            try { data.put("page_section", "playlists"); } catch (Exception ignore) {}
            try { data.put("page_subsection", "playlist_detail"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("playlist_id", playlistId); } catch (Exception ignore) {}
            try { data.put("playlist_name", playlistName); } catch (Exception ignore) {}
            try { data.put("countent_id", playlistId); } catch (Exception ignore) {}
            try { data.put("push_token", this.sEnvironment.getPushToken()); } catch (Exception ignore) {}
            try { data.put("cognito_user_id", this.sEnvironment.getAccountUserId()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("mdlbeast_tealium").track("playlist_detail_view", "view", data);
        }

        // cdp "page_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "page_view"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("page_id", "playlist_detail_view"); } catch (Exception ignore) {}
            try { data.put("item_id", playlistId); } catch (Exception ignore) {}
            try { data.put("item_name", playlistName); } catch (Exception ignore) {}
            try { data.put("item_type", "playlist"); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("cmcdp_1").track("playlist_detail_view", "cdp_event", data);
        }

        // welredor page view
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("page_title", "Playlist - " + playlistName); } catch (Exception ignore) {}
            try { data.put("page_language", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("type", this.sEnvironment.getPlatform().getValue()); } catch (Exception ignore) {}
            try { data.put("article/brandID", this.sEnvironment.getEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("user/id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("user/loggedInStatus", this.sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("welredor_1").track("playlist_detail_view", "page_view", data);
        }

        // briterio_gamification "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_identifier", "playlist_detail_view/" + playlistId); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("briterio_gamification").track("playlist_detail_view", "app_event", data);
        }
    }

    public void trackPlaylistsView() {
        // firebase screen "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("screen_name", "playlists_view"); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("playlists_view", "screen", data);
        }

        // firebase custom event "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "page_view"); } catch (Exception ignore) {}
            try { data.put("page_name", "playlists_view"); } catch (Exception ignore) {}
            try { data.put("page_display_name", "Playlists"); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("playlists_view", "custom_event", data);
        }

        // tealium "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("view_title", "playlists_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "playlists_view"); } catch (Exception ignore) {}
            try { data.put("screen_name", "playlists"); } catch (Exception ignore) {}
            try { data.put("page_section", "playlists"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("push_token", this.sEnvironment.getPushToken()); } catch (Exception ignore) {}
            try { data.put("cognito_user_id", this.sEnvironment.getAccountUserId()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("mdlbeast_tealium").track("playlists_view", "view", data);
        }

        // cdp "page_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "page_view"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("page_id", "playlists_view"); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("cmcdp_1").track("playlists_view", "cdp_event", data);
        }

        // welredor page view
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("page_title", "Playlists Overview"); } catch (Exception ignore) {}
            try { data.put("page_language", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("type", this.sEnvironment.getPlatform().getValue()); } catch (Exception ignore) {}
            try { data.put("article/brandID", this.sEnvironment.getEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("user/id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("user/loggedInStatus", this.sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("welredor_1").track("playlists_view", "page_view", data);
        }

        // briterio_gamification "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_identifier", "playlists_view"); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("briterio_gamification").track("playlists_view", "app_event", data);
        }
    }

    public void trackPoiBookmarkAdd(final String productName, final String productId) {
        // firebase "poi_bookmark_add"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "poi_favourited"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            try { data.put("poi_favourited_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_favourited_name", productName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("poi_bookmark_add", "custom_event", data);
        }

        // cdp "poi_favorite_add"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "poi_favorite_add"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("cmcdp_1").track("poi_bookmark_add", "cdp_event", data);
        }

        // gamification "poi_bookmark_add"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_identifier", "poi_bookmark_add/" + productId); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("briterio_gamification").track("poi_bookmark_add", "app_event", data);
        }
    }

    public void trackPoiBookmarkRemove(final String productName, final String productId) {
        // firebase "poi_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "poi_unfavourited"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            try { data.put("poi_unfavourited_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_unfavourited_name", productName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("poi_bookmark_remove", "custom_event", data);
        }

        // cdp "poi_favorite_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "poi_favorite_remove"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("cmcdp_1").track("poi_bookmark_remove", "cdp_event", data);
        }

        // gamification "poi_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_identifier", "poi_bookmark_remove/" + productId); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("briterio_gamification").track("poi_bookmark_remove", "app_event", data);
        }
    }

    public void trackPoiListView(final String categoryId, final String categoryName, final String dynamicMapId) {
        // firebase screen "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("screen_name", "poi_list_view/" + categoryName.toLowerCase()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("poi_list_view", "screen", data);
        }

        // firebase custom event "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "page_view"); } catch (Exception ignore) {}
            try { data.put("page_name", "poi_list_view"); } catch (Exception ignore) {}
            try { data.put("page_display_name", "POI List"); } catch (Exception ignore) {}
            try { data.put("poi_category_id", categoryId); } catch (Exception ignore) {}
            try { data.put("poi_category_name", categoryName.toLowerCase()); } catch (Exception ignore) {}
            try { data.put("dynamic_map_id", dynamicMapId); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("poi_list_view", "custom_event", data);
        }

        // tealium "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("view_title", "poi_list_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "poi_list_view"); } catch (Exception ignore) {}
            try { data.put("screen_name", "poi_list"); } catch (Exception ignore) {}
            try { data.put("page_section", "pois"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("countent_id", categoryId); } catch (Exception ignore) {}
            try { data.put("push_token", this.sEnvironment.getPushToken()); } catch (Exception ignore) {}
            try { data.put("cognito_user_id", this.sEnvironment.getAccountUserId()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("mdlbeast_tealium").track("poi_list_view", "view", data);
        }

        // cdp "page_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "page_view"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("page_id", "poi_list_view"); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("cmcdp_1").track("poi_list_view", "cdp_event", data);
        }

        // welredor page view
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("page_title", "POI Overview"); } catch (Exception ignore) {}
            try { data.put("page_language", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("type", this.sEnvironment.getPlatform().getValue()); } catch (Exception ignore) {}
            try { data.put("article/brandID", this.sEnvironment.getEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("user/id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("user/loggedInStatus", this.sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("welredor_1").track("poi_list_view", "page_view", data);
        }

        // briterio_gamification "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_identifier", "poi_list_view/" + categoryId); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("briterio_gamification").track("poi_list_view", "app_event", data);
        }
    }

    public void trackPoiSelected(final String productName, final String productId) {
        // firebase "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "poi_selected"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            try { data.put("poi_selected_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_selected_name", productName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("firebase_1").track("poi_selected", "custom_event", data);
        }

        // tealium "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("view_title", "poi_detail_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "poi_detail_view"); } catch (Exception ignore) {}
            try { data.put("page_section", "Products"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("mdlbeast_tealium").track("poi_selected", "view", data);
        }

        // cdp "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "poi_selected"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("cmcdp_1").track("poi_selected", "cdp_event", data);
        }

        // gamification "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_identifier", "poi_selected/" + productId); } catch (Exception ignore) {}
            this.sEnvironment.getTracker("briterio_gamification").track("poi_selected", "app_event", data);
        }
    }
}
