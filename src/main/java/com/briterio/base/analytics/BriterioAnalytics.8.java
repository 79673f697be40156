package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {

    public enum ScheduleOrientationChangedOrientation {
        PORTRAIT("portrait"),
        LANDSCAPE("landscape");

        private final String value;

        ScheduleOrientationChangedOrientation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private AnalyticsEnvironment sEnvironment;

    // Every property is put in its own try block, so a value that fails (e.g. null) only drops that property.
    public void trackPracticalView(String pageId, String pageTitle) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("screen_name", "practical_view/" + pageTitle);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("practical_view", "screen", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_name", "page_view");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_name", "practical_view");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_display_name", "Page");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_id", pageId);
        } catch (Exception e) {

        }

        try {
            properties2.put("page_title", pageTitle);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("practical_view", "custom_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            properties3.put("view_title", "content_page_view");
        } catch (Exception e) {

        }

        try {
            properties3.put("tealium_event", "content_page_view");
        } catch (Exception e) {

        }

        try {
            properties3.put("screen_name", "content_page");
        } catch (Exception e) {

        }

        try {
            properties3.put("page_section", "pages");
        } catch (Exception e) {

        }

        try {
            properties3.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties3.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties3.put("content_page_id", pageId);
        } catch (Exception e) {

        }

        try {
            properties3.put("content_page_title", pageTitle);
        } catch (Exception e) {

        }

        try {
            properties3.put("countent_id", pageId);
        } catch (Exception e) {

        }

        try {
            properties3.put("push_token", sEnvironment.getPushToken());
        } catch (Exception e) {

        }

        try {
            properties3.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("mdlbeast_tealium").track("practical_view", "view", properties3);

        Map<String, String> properties4 = new LinkedHashMap<>();
        try {
            properties4.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception e) {

        }

        try {
            properties4.put("type", "page_view");
        } catch (Exception e) {

        }

        try {
            properties4.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties4.put("page_id", "practical_view");
        } catch (Exception e) {

        }

        try {
            properties4.put("item_id", pageId);
        } catch (Exception e) {

        }

        try {
            properties4.put("item_name", pageTitle);
        } catch (Exception e) {

        }

        try {
            properties4.put("item_type", "practical");
        } catch (Exception e) {

        }

        sEnvironment.getTracker("cmcdp_1").track("practical_view", "cdp_event", properties4);

        Map<String, String> properties5 = new LinkedHashMap<>();
        try {
            properties5.put("page_title", "Practical - " + pageTitle);
        } catch (Exception e) {

        }

        try {
            properties5.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties5.put("type", sEnvironment.getPlatform().getValue());
        } catch (Exception e) {

        }

        try {
            properties5.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties5.put("user/id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties5.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("welredor_1").track("practical_view", "page_view", properties5);

        Map<String, String> properties6 = new LinkedHashMap<>();
        try {
            properties6.put("event_identifier", "practical_view/" + pageId);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("briterio_gamification").track("practical_view", "app_event", properties6);
    }

    public void trackProfileFormFilledIn() {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "Login");
        } catch (Exception e) {

        }

        try {
            properties1.put("appName", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties1.put("login", sEnvironment.getAccountUserEmailAddressSha256());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("welredor_1").track("profile_form_filled_in", "page_event", properties1);
    }

    public void trackProfileFormView() {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("screen_name", "profile_view");
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("profile_form_view", "screen", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_name", "page_view");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_name", "profile_view");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_display_name", "Profile Form");
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("profile_form_view", "custom_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            properties3.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception e) {

        }

        try {
            properties3.put("type", "page_view");
        } catch (Exception e) {

        }

        try {
            properties3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties3.put("page_id", "profile_view");
        } catch (Exception e) {

        }

        sEnvironment.getTracker("cmcdp_1").track("profile_form_view", "cdp_event", properties3);

        Map<String, String> properties4 = new LinkedHashMap<>();
        try {
            properties4.put("page_title", "Account");
        } catch (Exception e) {

        }

        try {
            properties4.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties4.put("type", sEnvironment.getPlatform().getValue());
        } catch (Exception e) {

        }

        try {
            properties4.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties4.put("user/id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties4.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("welredor_1").track("profile_form_view", "page_view", properties4);
    }

    public void trackProfileUpdate(boolean hasPushPermission, boolean hasLocationPermission, boolean hasBackgroundLocationPermission) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception e) {

        }

        try {
            properties1.put("type", "profile_update");
        } catch (Exception e) {

        }

        try {
            properties1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_id", sEnvironment.getAccountUserId());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_email", sEnvironment.getAccountUserEmailAddress());
        } catch (Exception e) {

        }

        try {
            properties1.put("locale", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties1.put("push_token", sEnvironment.getPushToken());
        } catch (Exception e) {

        }

        try {
            properties1.put("push_arn", sEnvironment.getPushArn());
        } catch (Exception e) {

        }

        try {
            properties1.put("app_version", sEnvironment.getAppVersion());
        } catch (Exception e) {

        }

        try {
            properties1.put("device_type", sEnvironment.getDeviceType());
        } catch (Exception e) {

        }

        try {
            properties1.put("device_resolution", sEnvironment.getDeviceScreenResolution().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties1.put("platform", sEnvironment.getPlatform().getValue());
        } catch (Exception e) {

        }

        try {
            properties1.put("has_push_permission", String.valueOf(hasPushPermission));
        } catch (Exception e) {

        }

        try {
            properties1.put("has_location_permission", String.valueOf(hasLocationPermission));
        } catch (Exception e) {

        }

        try {
            properties1.put("has_background_location_permission", String.valueOf(hasBackgroundLocationPermission));
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_first_name", sEnvironment.getAccountUserFirstName());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_last_name", sEnvironment.getAccountUserLastName());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_phone_number", sEnvironment.getAccountUserPhoneNumber());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_email_opt_in", sEnvironment.getAccountUserEmailOptIn().getValue());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_phone_opt_in", sEnvironment.getAccountUserPhoneOptIn().getValue());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_user_nationality", sEnvironment.getAccountUserNationality());
        } catch (Exception e) {

        }

        try {
            properties1.put("account_login_provider", sEnvironment.getAccountLoginProvider());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("cmcdp_1").track("profile_update", "cdp_event", properties1);
    }

    public void trackPushNotificationOpened(String notificationId, String notificationTitle, String notificationBody, String notificationSource) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "push_notification_opened");
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_id", notificationId);
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_title", notificationTitle);
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_source", notificationSource.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_body", notificationBody);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("push_notification_opened", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_title", "push_notification_opened");
        } catch (Exception e) {

        }

        try {
            properties2.put("tealium_event", "push_notification_opened");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_category", "notifications");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_action", "open");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_label", notificationTitle);
        } catch (Exception e) {

        }

        try {
            properties2.put("event_type", "click");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties2.put("notification_id", notificationId);
        } catch (Exception e) {

        }

        try {
            properties2.put("notification_name", notificationTitle);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("mdlbeast_tealium").track("push_notification_opened", "event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            properties3.put("event_type_id", "e494a97c-513d-49d4-9c31-90af1e9fcba6");
        } catch (Exception e) {

        }

        try {
            properties3.put("type", "push_notification_opened");
        } catch (Exception e) {

        }

        try {
            properties3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties3.put("notification_id", notificationId);
        } catch (Exception e) {

        }

        try {
            properties3.put("notification_title", notificationTitle);
        } catch (Exception e) {

        }

        try {
            properties3.put("notification_body", notificationBody);
        } catch (Exception e) {

        }

        try {
            properties3.put("source", notificationSource.toLowerCase());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("cmcdp_1").track("push_notification_opened", "cdp_event", properties3);

        Map<String, String> properties4 = new LinkedHashMap<>();
        try {
            properties4.put("event_name", "Notification");
        } catch (Exception e) {

        }

        try {
            properties4.put("appName", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties4.put("id", notificationId);
        } catch (Exception e) {

        }

        try {
            properties4.put("notificationType", "push");
        } catch (Exception e) {

        }

        sEnvironment.getTracker("welredor_1").track("push_notification_opened", "page_event", properties4);

        Map<String, String> properties5 = new LinkedHashMap<>();
        try {
            properties5.put("event_identifier", "push_notification_opened/" + notificationId);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("briterio_gamification").track("push_notification_opened", "app_event", properties5);
    }

    public void trackPushNotificationReceived(String notificationId, String notificationTitle, String notificationBody, String notificationSource) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "push_notification_received");
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_id", notificationId);
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_title", notificationTitle.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_source", notificationSource.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties1.put("notification_body", notificationBody.toLowerCase());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("push_notification_received", "custom_event", properties1);
    }

    public void trackRegionOnEnter(String regionId, String regionName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "region_on_enter");
        } catch (Exception e) {

        }

        try {
            properties1.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            properties1.put("region_name", regionName);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("region_on_enter", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception e) {

        }

        try {
            properties2.put("type", "region_on_enter");
        } catch (Exception e) {

        }

        try {
            properties2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            properties2.put("region_name", regionName);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("cmcdp_1").track("region_on_enter", "cdp_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            properties3.put("event_identifier", "region_on_enter/" + regionId);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("briterio_gamification").track("region_on_enter", "app_event", properties3);
    }

    public void trackRegionOnEnterNotificationOpened(String regionId, String regionName) {
        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_name", "region_on_enter_notification_opened");
        } catch (Exception e) {

        }

        try {
            properties2.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            properties2.put("region_name", regionName);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("region_on_enter_notification_opened", "custom_event", properties2);
    }

    public void trackRegionOnExit(String regionId, String regionName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "region_on_exit");
        } catch (Exception e) {

        }

        try {
            properties1.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            properties1.put("region_name", regionName);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("region_on_exit", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception e) {

        }

        try {
            properties2.put("type", "region_on_exit");
        } catch (Exception e) {

        }

        try {
            properties2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            properties2.put("region_name", regionName);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("cmcdp_1").track("region_on_exit", "cdp_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            properties3.put("event_identifier", "region_on_exit/" + regionId);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("briterio_gamification").track("region_on_exit", "app_event", properties3);
    }

    public void trackRegionOnExitNotificationOpened(String regionId, String regionName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "region_on_exit_notification_opened");
        } catch (Exception e) {

        }

        try {
            properties1.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            properties1.put("region_name", regionName);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("region_on_exit_notification_opened", "custom_event", properties1);
    }

    public void trackReminderNotificationOpened(String artistId, String artistName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "reminder_opened");
        } catch (Exception e) {

        }

        try {
            properties1.put("reminder_opened_artist", artistName.toLowerCase());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("reminder_notification_opened", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_name", "reminder_notification_opened");
        } catch (Exception e) {

        }

        try {
            properties2.put("artist_id", artistId.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("artist_name", artistName.toLowerCase());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("reminder_notification_opened", "custom_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            properties3.put("event_name", "Notification");
        } catch (Exception e) {

        }

        try {
            properties3.put("appName", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties3.put("id", artistId.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties3.put("notificationType", "reminder");
        } catch (Exception e) {

        }

        sEnvironment.getTracker("welredor_1").track("reminder_notification_opened", "page_event", properties3);
    }

    public void trackScheduleEditStageSelect() {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "schedule_edit_stages");
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("schedule_edit_stage_select", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_title", "schedule_edit_stage_select");
        } catch (Exception e) {

        }

        try {
            properties2.put("tealium_event", "schedule_edit_stage_select");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_category", "schedule");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_action", "stage_select");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_type", "click");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("mdlbeast_tealium").track("schedule_edit_stage_select", "event", properties2);
    }

    public void trackScheduleOrientationChanged(ScheduleOrientationChangedOrientation orientation) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "schedule_orientation_changed");
        } catch (Exception e) {

        }

        try {
            properties1.put("device_orientation", orientation.getValue());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("schedule_orientation_changed", "custom_event", properties1);
    }

    public void trackSchedulePickDay(String dayId, String dayName, String dayStartDate) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            properties1.put("event_name", "schedule_select_day");
        } catch (Exception e) {

        }

        try {
            properties1.put("edition_day_id", dayId);
        } catch (Exception e) {

        }

        try {
            properties1.put("edition_day_name", dayName);
        } catch (Exception e) {

        }

        try {
            properties1.put("edition_day_start_date", dayStartDate.toLowerCase());
        } catch (Exception e) {

        }

        sEnvironment.getTracker("firebase_1").track("schedule_pick_day", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_title", "schedule_pick_date");
        } catch (Exception e) {

        }

        try {
            properties2.put("tealium_event", "schedule_pick_date");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_category", "schedule");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_action", "pick_date");
        } catch (Exception e) {

        }

        try {
            properties2.put("event_label", dayStartDate.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("event_type", "click");
        } catch (Exception e) {

        }

        try {
            properties2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            properties2.put("schedule_pick_date", dayStartDate.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("countent_id", dayId);
        } catch (Exception e) {

        }

        sEnvironment.getTracker("mdlbeast_tealium").track("schedule_pick_day", "event", properties2);
    }

}
