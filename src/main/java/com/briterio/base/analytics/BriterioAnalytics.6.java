package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends screen, custom event, view, CDP, page and gamification tracking to the configured trackers.
 */
public final class BriterioAnalytics {

  private AnalyticsEnvironment sEnvironment;

  /**
   * Tracks **my_bookmarked_performances_view** screen.
   */
  public void trackMyBookmarkedPerformancesView() {
    // Tracker firebase [firebase_1] : screen my_bookmarked_performances_view
    Map<String, String> event_firebase_screen_my_bookmarked_performances_view = new LinkedHashMap<>();
    try { event_firebase_screen_my_bookmarked_performances_view.put("screen_name", "my_favourite_performances_view"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_performances_view", "screen", event_firebase_screen_my_bookmarked_performances_view);

    // Tracker firebase [firebase_1] : custom_event my_bookmarked_performances_view
    Map<String, String> event_firebase_customEvent_my_bookmarked_performances_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_my_bookmarked_performances_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_bookmarked_performances_view.put("page_name", "my_favourite_performances_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_bookmarked_performances_view.put("page_display_name", "My Event"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_performances_view", "custom_event", event_firebase_customEvent_my_bookmarked_performances_view);

    // Tracker tealium [mdlbeast_tealium] : view my_bookmarked_performances_view
    Map<String, String> event_tealium_view_my_bookmarked_performances_view = new LinkedHashMap<>();
    try { event_tealium_view_my_bookmarked_performances_view.put("view_title", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("tealium_event", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("screen_name", "favourites"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("page_section", "favourites"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("page_subsection", "artists"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    sEnvironment.getTracker("mdlbeast_tealium").track("my_bookmarked_performances_view", "view", event_tealium_view_my_bookmarked_performances_view);

    // Tracker cdp [cmcdp_1] : cdp_event my_bookmarked_performances_view
    Map<String, String> event_cdp_cdpEvent_my_bookmarked_performances_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("page_id", "my_event_performances"); } catch (Exception e) {}
    sEnvironment.getTracker("cmcdp_1").track("my_bookmarked_performances_view", "cdp_event", event_cdp_cdpEvent_my_bookmarked_performances_view);

    // Tracker welredor [welredor_1] : page_view my_bookmarked_performances_view
    Map<String, String> event_welredor_page_my_bookmarked_performances_view = new LinkedHashMap<>();
    try { event_welredor_page_my_bookmarked_performances_view.put("page_title", "Favourites"); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    sEnvironment.getTracker("welredor_1").track("my_bookmarked_performances_view", "page_view", event_welredor_page_my_bookmarked_performances_view);

  }

  /**
   * Tracks **my_bookmarked_pois_view** screen.
   */
  public void trackMyBookmarkedPoisView() {
    // Tracker firebase [firebase_1] : screen my_bookmarked_pois_view
    Map<String, String> event_firebase_screen_my_bookmarked_pois_view = new LinkedHashMap<>();
    try { event_firebase_screen_my_bookmarked_pois_view.put("screen_name", "my_favourite_pois_view"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_pois_view", "screen", event_firebase_screen_my_bookmarked_pois_view);

    // Tracker firebase [firebase_1] : custom_event my_bookmarked_pois_view
    Map<String, String> event_firebase_customEvent_my_bookmarked_pois_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_my_bookmarked_pois_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_bookmarked_pois_view.put("page_name", "my_favourite_pois_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_bookmarked_pois_view.put("page_display_name", "My Places"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_pois_view", "custom_event", event_firebase_customEvent_my_bookmarked_pois_view);

    // Tracker tealium [mdlbeast_tealium] : view my_bookmarked_pois_view
    Map<String, String> event_tealium_view_my_bookmarked_pois_view = new LinkedHashMap<>();
    try { event_tealium_view_my_bookmarked_pois_view.put("view_title", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("tealium_event", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("screen_name", "favourites"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("page_section", "favourites"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("page_subsection", "places"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    sEnvironment.getTracker("mdlbeast_tealium").track("my_bookmarked_pois_view", "view", event_tealium_view_my_bookmarked_pois_view);

    // Tracker cdp [cmcdp_1] : cdp_event my_bookmarked_pois_view
    Map<String, String> event_cdp_cdpEvent_my_bookmarked_pois_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("page_id", "my_event_pois"); } catch (Exception e) {}
    sEnvironment.getTracker("cmcdp_1").track("my_bookmarked_pois_view", "cdp_event", event_cdp_cdpEvent_my_bookmarked_pois_view);

  }

  /**
   * Tracks **my_playlist_view** screen.
   */
  public void trackMyPlaylistView() {
    // Tracker firebase [firebase_1] : screen my_playlist_view
    Map<String, String> event_firebase_screen_my_playlist_view = new LinkedHashMap<>();
    try { event_firebase_screen_my_playlist_view.put("screen_name", "my_favourite_playlist_view"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("my_playlist_view", "screen", event_firebase_screen_my_playlist_view);

    // Tracker firebase [firebase_1] : custom_event my_playlist_view
    Map<String, String> event_firebase_customEvent_my_playlist_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_my_playlist_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_playlist_view.put("page_name", "my_favourite_playlist_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_playlist_view.put("page_display_name", "My Playlist"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("my_playlist_view", "custom_event", event_firebase_customEvent_my_playlist_view);

    // Tracker cdp [cmcdp_1] : cdp_event my_playlist_view
    Map<String, String> event_cdp_cdpEvent_my_playlist_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_my_playlist_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_playlist_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_playlist_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_playlist_view.put("page_id", "my_event_playlist"); } catch (Exception e) {}
    sEnvironment.getTracker("cmcdp_1").track("my_playlist_view", "cdp_event", event_cdp_cdpEvent_my_playlist_view);

    // Tracker welredor [welredor_1] : page_view my_playlist_view
    Map<String, String> event_welredor_page_my_playlist_view = new LinkedHashMap<>();
    try { event_welredor_page_my_playlist_view.put("page_title", "My Playlist"); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    sEnvironment.getTracker("welredor_1").track("my_playlist_view", "page_view", event_welredor_page_my_playlist_view);

    // Tracker briterio_gamification [briterio_gamification] : app_event my_playlist_view
    Map<String, String> event_briterio_gamification_appEvent_my_playlist_view = new LinkedHashMap<>();
    try { event_briterio_gamification_appEvent_my_playlist_view.put("event_identifier", "my_playlist_view"); } catch (Exception e) {}
    sEnvironment.getTracker("briterio_gamification").track("my_playlist_view", "app_event", event_briterio_gamification_appEvent_my_playlist_view);

  }

  /**
   * Tracks **news_feed_view** screen.
   */
  public void trackNewsFeedView() {
    // Tracker firebase [firebase_1] : screen news_feed_view
    Map<String, String> event_firebase_screen_news_feed_view = new LinkedHashMap<>();
    try { event_firebase_screen_news_feed_view.put("screen_name", "news_feed_view"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("news_feed_view", "screen", event_firebase_screen_news_feed_view);

    // Tracker firebase [firebase_1] : custom_event news_feed_view
    Map<String, String> event_firebase_customEvent_news_feed_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_news_feed_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_news_feed_view.put("page_name", "news_feed_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_news_feed_view.put("page_display_name", "News Feed"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("news_feed_view", "custom_event", event_firebase_customEvent_news_feed_view);

    // Tracker tealium [mdlbeast_tealium] : view news_feed_view
    Map<String, String> event_tealium_view_news_feed_view = new LinkedHashMap<>();
    try { event_tealium_view_news_feed_view.put("view_title", "homepage_view"); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("tealium_event", "homepage_view"); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("screen_name", "homepage"); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("page_section", "home"); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    sEnvironment.getTracker("mdlbeast_tealium").track("news_feed_view", "view", event_tealium_view_news_feed_view);

    // Tracker cdp [cmcdp_1] : cdp_event news_feed_view
    Map<String, String> event_cdp_cdpEvent_news_feed_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_news_feed_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_news_feed_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_news_feed_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_cdp_cdpEvent_news_feed_view.put("page_id", "news_feed_view"); } catch (Exception e) {}
    sEnvironment.getTracker("cmcdp_1").track("news_feed_view", "cdp_event", event_cdp_cdpEvent_news_feed_view);

    // Tracker welredor [welredor_1] : page_view news_feed_view
    Map<String, String> event_welredor_page_news_feed_view = new LinkedHashMap<>();
    try { event_welredor_page_news_feed_view.put("page_title", "News Feed"); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    sEnvironment.getTracker("welredor_1").track("news_feed_view", "page_view", event_welredor_page_news_feed_view);

    // Tracker briterio_gamification [briterio_gamification] : app_event news_feed_view
    sEnvironment.getTracker("briterio_gamification").track("news_feed_view", "app_event", null);

  }

  /**
   * Tracks **notification_detail_view** screen.
   * @param notificationTitle The title of the notification
   * @param notificationId the id of the notification
   */
  public void trackNotificationDetailView(String notificationTitle, String notificationId) {
    // Tracker firebase [firebase_1] : screen notification_detail_view
    Map<String, String> event_firebase_screen_notification_detail_view = new LinkedHashMap<>();
    try { event_firebase_screen_notification_detail_view.put("screen_name", "notification_detail_view/" + notificationTitle); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("notification_detail_view", "screen", event_firebase_screen_notification_detail_view);

    // Tracker firebase [firebase_1] : custom_event notification_detail_view
    Map<String, String> event_firebase_customEvent_notification_detail_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_notification_detail_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_notification_detail_view.put("page_name", "notification_detail_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_notification_detail_view.put("page_display_name", "Notification Detail"); } catch (Exception e) {}
    try { event_firebase_customEvent_notification_detail_view.put("notification_id", notificationId); } catch (Exception e) {}
    try { event_firebase_customEvent_notification_detail_view.put("notification_title", notificationTitle); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("notification_detail_view", "custom_event", event_firebase_customEvent_notification_detail_view);

    // Tracker tealium [mdlbeast_tealium] : view notification_detail_view
    Map<String, String> event_tealium_view_notification_detail_view = new LinkedHashMap<>();
    try { event_tealium_view_notification_detail_view.put("view_title", "notification_detail_view"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("tealium_event", "notification_detail_view"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("screen_name", "notification_detail"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("page_section", "notifications"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("page_subsection", "notification_detail"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("notification_id", notificationId); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("notification_title", notificationTitle); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("countent_id", notificationId); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    sEnvironment.getTracker("mdlbeast_tealium").track("notification_detail_view", "view", event_tealium_view_notification_detail_view);

    // Tracker cdp [cmcdp_1] : cdp_event notification_detail_view
    Map<String, String> event_cdp_cdpEvent_notification_detail_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_notification_detail_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("page_id", "notification_detail_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("item_id", notificationId); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("item_name", notificationTitle); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("item_type", "notification"); } catch (Exception e) {}
    sEnvironment.getTracker("cmcdp_1").track("notification_detail_view", "cdp_event", event_cdp_cdpEvent_notification_detail_view);

    // Tracker welredor [welredor_1] : page_view notification_detail_view
    Map<String, String> event_welredor_page_notification_detail_view = new LinkedHashMap<>();
    try { event_welredor_page_notification_detail_view.put("page_title", "Notification - " + notificationTitle); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    sEnvironment.getTracker("welredor_1").track("notification_detail_view", "page_view", event_welredor_page_notification_detail_view);

    // Tracker briterio_gamification [briterio_gamification] : app_event notification_detail_view
    Map<String, String> event_briterio_gamification_appEvent_notification_detail_view = new LinkedHashMap<>();
    try { event_briterio_gamification_appEvent_notification_detail_view.put("event_identifier", "notification_detail_view/" + notificationId); } catch (Exception e) {}
    sEnvironment.getTracker("briterio_gamification").track("notification_detail_view", "app_event", event_briterio_gamification_appEvent_notification_detail_view);

  }

  /**
   * Tracks **notifications_view** screen.
   */
  public void trackNotificationsView() {
    // Tracker firebase [firebase_1] : screen notifications_view
    Map<String, String> event_firebase_screen_notifications_view = new LinkedHashMap<>();
    try { event_firebase_screen_notifications_view.put("screen_name", "notifications_view"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("notifications_view", "screen", event_firebase_screen_notifications_view);

    // Tracker firebase [firebase_1] : custom_event notifications_view
    Map<String, String> event_firebase_customEvent_notifications_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_notifications_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_notifications_view.put("page_name", "notifications_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_notifications_view.put("page_display_name", "Notifications"); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("notifications_view", "custom_event", event_firebase_customEvent_notifications_view);

    // Tracker tealium [mdlbeast_tealium] : view notifications_view
    Map<String, String> event_tealium_view_notifications_view = new LinkedHashMap<>();
    try { event_tealium_view_notifications_view.put("view_title", "notifications_view"); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("tealium_event", "notifications_view"); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("screen_name", "notifications"); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("page_section", "notifications"); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    sEnvironment.getTracker("mdlbeast_tealium").track("notifications_view", "view", event_tealium_view_notifications_view);

    // Tracker cdp [cmcdp_1] : cdp_event notifications_view
    Map<String, String> event_cdp_cdpEvent_notifications_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_notifications_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notifications_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notifications_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notifications_view.put("page_id", "notifications_view"); } catch (Exception e) {}
    sEnvironment.getTracker("cmcdp_1").track("notifications_view", "cdp_event", event_cdp_cdpEvent_notifications_view);

    // Tracker welredor [welredor_1] : page_view notifications_view
    Map<String, String> event_welredor_page_notifications_view = new LinkedHashMap<>();
    try { event_welredor_page_notifications_view.put("page_title", "Notifications Overview"); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    sEnvironment.getTracker("welredor_1").track("notifications_view", "page_view", event_welredor_page_notifications_view);

    // Tracker briterio_gamification [briterio_gamification] : app_event notifications_view
    Map<String, String> event_briterio_gamification_appEvent_notifications_view = new LinkedHashMap<>();
    try { event_briterio_gamification_appEvent_notifications_view.put("event_identifier", "notifications_view"); } catch (Exception e) {}
    sEnvironment.getTracker("briterio_gamification").track("notifications_view", "app_event", event_briterio_gamification_appEvent_notifications_view);

  }

  /**
   * Tracks **performance_bookmark_add** event.
   * @param performanceName the name of the performance
   * @param idPerformance the id of the performance
   * @param stage the stage of the performance (not sent)
   * @param timestamp the time of the performance (not sent)
   */
  public void trackPerformanceBookmarkAdd(String performanceName, String idPerformance, String stage, String timestamp) {
    // Tracker firebase [firebase_1] : custom_event performance_bookmark_add
    Map<String, String> event_firebase_customEvent_performance_bookmark_add = new LinkedHashMap<>();
    try { event_firebase_customEvent_performance_bookmark_add.put("event_name", "performance_favourited"); } catch (Exception e) {}
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_id", idPerformance); } catch (Exception e) {}
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_name", performanceName); } catch (Exception e) {}
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_favourited_id", idPerformance); } catch (Exception e) {}
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_favourited_name", performanceName); } catch (Exception e) {}
    sEnvironment.getTracker("firebase_1").track("performance_bookmark_add", "custom_event", event_firebase_customEvent_performance_bookmark_add);

    // Tracker cdp [cmcdp_1] : cdp_event performance_bookmark_add
    Map<String, String> event_cdp_cdpEvent_performance_bookmark_add = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_performance_bookmark_add.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_performance_bookmark_add.put("type", "performance_reminder_add"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_performance_bookmark_add.put("performance_id", idPerformance); } catch (Exception e) {}
    try { event_cdp_cdpEvent_performance_bookmark_add.put("performance_name", performanceName); } catch (Exception e) {}
    try { event_cdp_cdpEvent_performance_bookmark_add.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    sEnvironment.getTracker("cmcdp_1").track("performance_bookmark_add", "cdp_event", event_cdp_cdpEvent_performance_bookmark_add);

    // Tracker briterio_gamification [briterio_gamification] : app_event performance_bookmark_add
    Map<String, String> event_briterio_gamification_appEvent_performance_bookmark_add = new LinkedHashMap<>();
    try { event_briterio_gamification_appEvent_performance_bookmark_add.put("event_identifier", "performance_bookmark_add/" + idPerformance); } catch (Exception e) {}
    sEnvironment.getTracker("briterio_gamification").track("performance_bookmark_add", "app_event", event_briterio_gamification_appEvent_performance_bookmark_add);

  }

}
