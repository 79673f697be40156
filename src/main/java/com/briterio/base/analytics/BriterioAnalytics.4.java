package com.briterio.base.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BriterioAnalytics {
    private AnalyticsEnvironment sEnvironment;

    public enum DynamicMapSwitchModeMode {
        MAP("map"),
        STATIC_MAP("static map"),
        AR("ar");

        private final String value;

        private DynamicMapSwitchModeMode(String value) {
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

        private EmergencyButtonTriggeredType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public void trackDynamicMapMapView(String _dynamicMapId) {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", (String) "dynamic_map_view/map");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("dynamic_map_map_view", "screen", params);
        }

        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "dynamic_map_view/map");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Dynamic Map > Map");
            } catch (Exception e) {
            }
            try {
                params.put("dynamic_map_id", _dynamicMapId);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("dynamic_map_map_view", "custom_event", params);
        }

        //Tealium - view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("view_title", (String) "dynamicmap_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", (String) "dynamicmap_view");
            } catch (Exception e) {
            }
            try {
                params.put("screen_name", (String) "dynamicmap");
            } catch (Exception e) {
            }
            try {
                params.put("page_section", (String) "dynamicmap");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", (String) sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("push_token", (String) sEnvironment.getPushToken());
            } catch (Exception e) {
            }
            try {
                params.put("cognito_user_id", (String) sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("mdlbeast_tealium").track("dynamic_map_map_view", "view", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", (String) "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("page_id", (String) "dynamic_map_view");
            } catch (Exception e) {
            }
            try {
                params.put("dynamic_map_id", _dynamicMapId);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("cmcdp_1").track("dynamic_map_map_view", "cdp_event", params);
        }

        //Welredor - page_view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("page_title", (String) "Interactive Map");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                params.put("article/brandID", (String) sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("user/loggedInStatus", (String) sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("welredor_1").track("dynamic_map_map_view", "page_view", params);
        }

        //Gamification - app_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", (String) ("dynamic_map_map_view/" + _dynamicMapId));
            } catch (Exception e) {
            }
            sEnvironment.getTracker("briterio_gamification").track("dynamic_map_map_view", "app_event", params);

        }
    }

    public void trackDynamicMapSwitchMode(DynamicMapSwitchModeMode _dynamicMapSwitchMode) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "dynamic_map_switch");
            } catch (Exception e) {
            }
            try {
                params.put("dynamic_map_switch_mode", (String) _dynamicMapSwitchMode.getValue());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("dynamic_map_switch_mode", "custom_event", params);
        }
    }

    public void trackEditionSelect(String _newEditionIdentifier, String _newEditionAlias, String _previousEditionIdentifier, String _previousEditionAlias) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "edition_switch");
            } catch (Exception e) {
            }
            try {
                params.put("new_edition_identifier", _newEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                params.put("new_edition_alias", _newEditionAlias);
            } catch (Exception e) {
            }
            try {
                params.put("previous_edition_identifier", _previousEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                params.put("previous_edition_alias", _previousEditionAlias);
            } catch (Exception e) {
            }
            try {
                params.put("edition_switch_previous", (String) _previousEditionAlias);
            } catch (Exception e) {
            }
            try {
                params.put("edition_switch_new", (String) _newEditionAlias);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("edition_select", "custom_event", params);
        }

        //Tealium - event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_title", (String) "edition_select");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", (String) "edition_select");
            } catch (Exception e) {
            }
            try {
                params.put("event_category", (String) "edition");
            } catch (Exception e) {
            }
            try {
                params.put("event_action", (String) "select");
            } catch (Exception e) {
            }
            try {
                params.put("event_label", (String) _newEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                params.put("event_type", (String) "click");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("previous_edition", (String) _previousEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                params.put("new_edition", (String) _newEditionIdentifier);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("mdlbeast_tealium").track("edition_select", "event", params);
        }
    }

    public void trackEditionSelectView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", (String) "edition_switch_view");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("edition_select_view", "screen", params);
        }

        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "edition_switch_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Edition Switcher");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("edition_select_view", "custom_event", params);
        }

        //Tealium - view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("view_title", (String) "edition_select_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", (String) "edition_select_view");
            } catch (Exception e) {
            }
            try {
                params.put("screen_name", (String) "edition_select");
            } catch (Exception e) {
            }
            try {
                params.put("page_section", (String) "edition_select");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", (String) sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("mdlbeast_tealium").track("edition_select_view", "view", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", (String) "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("page_id", (String) "edition_switch_view");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("cmcdp_1").track("edition_select_view", "cdp_event", params);
        }

        //Welredor - page_view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("page_title", (String) "Edition Switcher");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                params.put("article/brandID", (String) sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("user/loggedInStatus", (String) sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("welredor_1").track("edition_select_view", "page_view", params);
        }
    }

    public void trackEmergencyButtonTriggered(EmergencyButtonTriggeredType _type) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "emergency_button_triggered");
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) _type.getValue());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("emergency_button_triggered", "custom_event", params);
        }
    }

    public void trackEmergencyButtonView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", (String) "emergency_button_view");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("emergency_button_view", "screen", params);
        }

        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "emergency_button_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Emergency Button");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("emergency_button_view", "custom_event", params);
        }
    }

    public void trackFavouritesSelectView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", (String) "select_favourite_performances_view");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("favourites_select_view", "screen", params);
        }

        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "select_favourite_performances_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Favourite Performances Select");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("favourites_select_view", "custom_event", params);
        }
    }

    public void trackFriendFinderView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", (String) "my_friends_view");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("friend_finder_view", "screen", params);
        }

        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "friends_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Friend Finder");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("friend_finder_view", "custom_event", params);
        }
    }

    public void trackFriendfinderRequestLocation() {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "friend_finder_request_location");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("friendfinder_request_location", "custom_event", params);
        }
    }

    public void trackFriendfinderShareLocation(float durationInHours, int friendsAmount) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "friend_finder_share_location");
            } catch (Exception e) {
            }
            try {
                params.put("friend_finder_share_location_duration", (String) (String.valueOf(durationInHours) + " hours"));
            } catch (Exception e) {
            }
            try {
                params.put("friend_finder_share_location_amount", (String) String.valueOf(friendsAmount));
            } catch (Exception e) {
            }
            try {
                params.put("friend_finder_share_location_duration_hours", (String) String.valueOf(durationInHours));
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("friendfinder_share_location", "custom_event", params);
        }
    }

    public void trackGameBadgeDetailView(String _gameId, String _gameBadgeId) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "game_detail_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Game Detail");
            } catch (Exception e) {
            }
            try {
                params.put("game_id", _gameId);
            } catch (Exception e) {
            }
            try {
                params.put("game_badge_id", _gameBadgeId);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("game_badge_detail_view", "custom_event", params);
        }
    }

    public void trackGameDetailView(String _gameId) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "game_detail_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Game Detail");
            } catch (Exception e) {
            }
            try {
                params.put("game_id", _gameId);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("game_detail_view", "custom_event", params);
        }
    }

    public void trackLineupPickDay(String _editionDayId, String _editionDayName, String _editionDayStartDate) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "lineup_select_day");
            } catch (Exception e) {
            }
            try {
                params.put("edition_day_id", _editionDayId);
            } catch (Exception e) {
            }
            try {
                params.put("edition_day_name", _editionDayName.toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("edition_day_start_date", _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("lineup_pick_day", "custom_event", params);
        }

        //Tealium - event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_title", (String) "lineup_pick_day");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", (String) "lineup_pick_day");
            } catch (Exception e) {
            }
            try {
                params.put("event_category", (String) "lineup");
            } catch (Exception e) {
            }
            try {
                params.put("event_action", (String) "pick_day");
            } catch (Exception e) {
            }
            try {
                params.put("event_label", (String) _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("event_type", (String) "click");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", (String) sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("lineup_pick_date", (String) _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("countent_id", _editionDayId);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("mdlbeast_tealium").track("lineup_pick_day", "event", params);
        }
    }

    public void trackLineupSelectStage(String _stageId, String _stageName) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "lineup_select_stage");
            } catch (Exception e) {
            }
            try {
                params.put("stage_id", _stageId.toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("stage_name", _stageName.toLowerCase());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("lineup_select_stage", "custom_event", params);
        }
    }

    public void trackLineupView(String _editionDayId, String _editionDayName, String _editionDayStartDate) {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("screen_name", (String) "lineup_view" + "/" + _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("lineup_view", "screen", params);
        }

        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_name", (String) "lineup_view");
            } catch (Exception e) {
            }
            try {
                params.put("page_display_name", (String) "Lineup");
            } catch (Exception e) {
            }
            try {
                params.put("edition_day_id", _editionDayId);
            } catch (Exception e) {
            }
            try {
                params.put("edition_day_name", _editionDayName.toLowerCase());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("lineup_view", "custom_event", params);
        }

        //Tealium - view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("view_title", (String) "lineup_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", (String) "lineup_view");
            } catch (Exception e) {
            }
            try {
                params.put("screen_name", (String) "lineup");
            } catch (Exception e) {
            }
            try {
                params.put("page_section", (String) "lineup");
            } catch (Exception e) {
            }
            try {
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", (String) sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("countent_id", _editionDayId);
            } catch (Exception e) {
            }
            try {
                params.put("push_token", (String) sEnvironment.getPushToken());
            } catch (Exception e) {
            }
            try {
                params.put("cognito_user_id", (String) sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("mdlbeast_tealium").track("lineup_view", "view", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", (String) "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("page_id", (String) "lineup_view");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("cmcdp_1").track("lineup_view", "cdp_event", params);
        }

        //Welredor - page_view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("page_title", (String) "Lineup");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                params.put("article/brandID", (String) sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("user/loggedInStatus", (String) sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }
            sEnvironment.getTracker("welredor_1").track("lineup_view", "page_view", params);
        }

        //Gamification - app_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", (String) ("lineup_view/" + _editionDayId));
            } catch (Exception e) {
            }
            sEnvironment.getTracker("briterio_gamification").track("lineup_view", "app_event", params);

        }
    }

    public void trackMenuItemSelected(String _menuItemId, String _menuItemName) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_name", (String) "menu_item_selected");
            } catch (Exception e) {
            }
            try {
                params.put("menu_item_id", _menuItemId);
            } catch (Exception e) {
            }
            try {
                params.put("menu_item_name", _menuItemName);
            } catch (Exception e) {
            }
            try {
                params.put("menu_item_in_more", (String) "false");
            } catch (Exception e) {
            }
            sEnvironment.getTracker("firebase_1").track("menu_item_selected", "custom_event", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_type_id", (String) "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) "menu_item_selected");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("menu_item_id", _menuItemId);
            } catch (Exception e) {
            }
            try {
                params.put("menu_item_name", _menuItemName);
            } catch (Exception e) {
            }
            sEnvironment.getTracker("cmcdp_1").track("menu_item_selected", "cdp_event", params);
        }

        //Gamification - app_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                params.put("event_identifier", (String) ("menu_item_selected/" + _menuItemId));
            } catch (Exception e) {
            }
            sEnvironment.getTracker("briterio_gamification").track("menu_item_selected", "app_event", params);

        }
    }
}
