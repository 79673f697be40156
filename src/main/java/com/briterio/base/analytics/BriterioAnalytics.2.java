package com.briterio.base.analytics;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics
{
    private @NonNull AnalyticsEnvironment sEnvironment;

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

        @NonNull
        public String getValue() {
            return value;
        }
    }

    public void trackAppLaunch(@NonNull String appVersion, int batteryPercentage) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "briterio_app_launch"); } catch (Exception e) { }
        try { p.put("app_version", appVersion); } catch (Exception e) { }
        try { p.put("battery_percentage", String.valueOf(batteryPercentage)); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("app_launch", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_title", "launch"); } catch (Exception e) { }
        try { p.put("tealium_event", "launch"); } catch (Exception e) { }
        try { p.put("event_category", "app"); } catch (Exception e) { }
        try { p.put("event_action", "launch"); } catch (Exception e) { }
        try { p.put("event_type", "app"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        t.track("app_launch", "event", p);
    }

    public void trackAppVersionUpdated(@NonNull String appVersion, @NonNull String previousAppVersion) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "briterio_app_version_updated"); } catch (Exception e) { }
        try { p.put("app_version", appVersion); } catch (Exception e) { }
        try { p.put("previous_app_version", previousAppVersion); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("app_version_updated", "custom_event", p);
    }

    public void trackArtistClickSocialLink(@NonNull String artistName, @NonNull String artistId, @NonNull ArtistClickSocialLinkLink link) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "artist_detail_social"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("social_link", link.getValue()); } catch (Exception e) { }
        try { p.put("artist_detail_social_id", artistId); } catch (Exception e) { }
        try { p.put("artist_detail_social_name", artistName.toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artist_click_social_link", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_title", "artist_click_social_link"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_click_social_link"); } catch (Exception e) { }
        try { p.put("event_category", "artists"); } catch (Exception e) { }
        try { p.put("event_action", "social_link"); } catch (Exception e) { }
        try { p.put("event_label", link.getValue()); } catch (Exception e) { }
        try { p.put("event_type", "click"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("social_network_name", link.getValue()); } catch (Exception e) { }
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        t.track("artist_click_social_link", "event", p);

        // Welredor Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "LinkArtist"); } catch (Exception e) { }
        try { p.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artistName", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("destination", link.getValue()); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        t.track("artist_click_social_link", "page_event", p);
    }

    public void trackArtistDetailView(@NonNull String artistName, @NonNull String artistId) {
        ITracker t;
        Map<String, String> p;

        // Firebase Screen Tracking.
        p = new LinkedHashMap<>();
        try { p.put("screen_name", "artist_detail_view/" + artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artist_detail_view", "screen", p);

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "page_view"); } catch (Exception e) { }
        try { p.put("page_name", "artist_detail_view"); } catch (Exception e) { }
        try { p.put("page_display_name", "Artist Detail"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artist_detail_view", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        try { p.put("view_title", "artist_detail_view"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_detail_view"); } catch (Exception e) { }
        try { p.put("screen_name", "artist_detail"); } catch (Exception e) { }
        try { p.put("page_section", "artists"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        try { p.put("page_subsection", "artist_detail"); } catch (Exception e) { }
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        try { p.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        t.track("artist_detail_view", "view", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        try { p.put("type", "page_view"); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        try { p.put("page_id", "artist_detail_view"); } catch (Exception e) { }
        try { p.put("item_id", artistId); } catch (Exception e) { }
        try { p.put("item_name", artistName); } catch (Exception e) { }
        try { p.put("item_type", "artist"); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        t.track("artist_detail_view", "cdp_event", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        try { p.put("type", "artist_view"); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        t.track("artist_detail_view", "cdp_event", p);

        // Welredor Screen Tracking.
        p = new LinkedHashMap<>();
        try { p.put("page_title", "Artist - " + artistName); } catch (Exception e) { }
        try { p.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) { }
        try { p.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("article/artistID", artistId); } catch (Exception e) { }
        try { p.put("article/artistName", artistName); } catch (Exception e) { }
        try { p.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        try { p.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        t.track("artist_detail_view", "page_view", p);

        p = new LinkedHashMap<>();
        try { p.put("event_name", "ViewArtist"); } catch (Exception e) { }
        try { p.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artistName", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        t.track("artist_detail_view", "page_event", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_identifier", "artist_detail_view/" + artistId); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        t.track("artist_detail_view", "app_event", p);
    }

    public void trackArtistFavouriteAdd(@NonNull String artistName, @NonNull String artistId) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "artist_favourited"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        try { p.put("artist_favourited_id", artistId); } catch (Exception e) { }
        try { p.put("artist_favourited_name", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artist_favourite_add", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_title", "artist_favourited"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_favourited"); } catch (Exception e) { }
        try { p.put("event_category", "artists"); } catch (Exception e) { }
        try { p.put("event_action", "add_favourite"); } catch (Exception e) { }
        try { p.put("event_label", artistName); } catch (Exception e) { }
        try { p.put("event_type", "click"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        t.track("artist_favourite_add", "event", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        try { p.put("type", "artist_favorite_add"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        t.track("artist_favourite_add", "cdp_event", p);

        // Welredor Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "Favorite"); } catch (Exception e) { }
        try { p.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artistName", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        t.track("artist_favourite_add", "page_event", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_identifier", "artist_favourite_add/" + artistId); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        t.track("artist_favourite_add", "app_event", p);
    }

    public void trackArtistFavouriteRemove(@NonNull String artistName, @NonNull String artistId) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "artist_unfavourited"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("artist_unfavourited_id", artistId); } catch (Exception e) { }
        try { p.put("artist_unfavourited_name", artistName.toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artist_favourite_remove", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_title", "artist_unfavourited"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_unfavourited"); } catch (Exception e) { }
        try { p.put("event_category", "artists"); } catch (Exception e) { }
        try { p.put("event_action", "remove_favourite"); } catch (Exception e) { }
        try { p.put("event_label", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("event_type", "click"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        t.track("artist_favourite_remove", "event", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        try { p.put("type", "artist_favorite_remove"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        t.track("artist_favourite_remove", "cdp_event", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_identifier", "artist_favourite_remove/" + artistId); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        t.track("artist_favourite_remove", "app_event", p);
    }

    public void trackArtistsView() {
        ITracker t;
        Map<String, String> p;

        // Firebase Screen Tracking.
        p = new LinkedHashMap<>();
        try { p.put("screen_name", "artists_view"); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artists_view", "screen", p);

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "page_view"); } catch (Exception e) { }
        try { p.put("page_name", "artists_view"); } catch (Exception e) { }
        try { p.put("page_display_name", "Artists"); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artists_view", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        try { p.put("view_title", "artists_view"); } catch (Exception e) { }
        try { p.put("tealium_event", "artists_view"); } catch (Exception e) { }
        try { p.put("screen_name", "artists"); } catch (Exception e) { }
        try { p.put("page_section", "artists"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        t.track("artists_view", "view", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        try { p.put("type", "page_view"); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        try { p.put("page_id", "artists_view"); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        t.track("artists_view", "cdp_event", p);

        // Welredor Screen Tracking.
        p = new LinkedHashMap<>();
        try { p.put("page_title", "Artists Overview"); } catch (Exception e) { }
        try { p.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) { }
        try { p.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        try { p.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        t.track("artists_view", "page_view", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_identifier", "artists_view"); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        t.track("artists_view", "app_event", p);
    }
}
