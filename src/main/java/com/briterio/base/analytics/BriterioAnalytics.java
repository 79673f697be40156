/*
 * Turns app events into payloads for several analytics trackers. Each public track method builds
 * one ordered String map per destination and passes it, with a shared event name and a per-tracker
 * kind, to the tracker that the AnalyticsEnvironment returns for a fixed id (firebase_1,
 * mdlbeast_tealium, cmcdp_1, welredor_1 or briterio_gamification). The environment given to the
 * constructor is the only state; user, language, edition, push and platform values are read from
 * it afresh on every call. Each map put sits in its own try block, so a failing value drops just
 * that key, while tracker lookups and track calls run unguarded in the written order. Nested enums
 * turn fixed choices into the lowercase strings that are sent, and the public methods need no
 * particular call order.
 */
package com.briterio.base.analytics;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends screen, custom event, view, CDP, page and gamification tracking to the configured trackers.
 */
public final class BriterioAnalytics {

    /**
     * Fixed set of login failure reasons. trackAccountLoginFailed sends getValue(), not name(), so
     * NO_CONNECTION reaches both the Firebase and the CDP payloads as "no_connection" and
     * UNKNOWN_ERROR as "unknown_error".
     */
    public enum AccountLoginFailedLoginError {
        NO_CONNECTION("no_connection"),
        CANCELLED("cancelled"),
        INVALID_CREDENTIALS("invalid_credentials"),
        UNKNOWN_ERROR("unknown_error");

        /**
         * Wire string bound to the constant when the enum class loads; being final, a constant's
         * reported value cannot change at run time.
         */
        private final String value;

        /**
         * Each constant passes its lowercase string here, so a new constant must supply a literal
         * or the enum will not compile.
         */
        AccountLoginFailedLoginError(String value) {
            this.value = value;
        }

        /**
         * Returns the lowercase wire string; name() or toString() would instead give the uppercase
         * constant name, such as INVALID_CREDENTIALS, which no payload in this class uses.
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Logout failure reasons: the login set without INVALID_CREDENTIALS. trackAccountLogoutFailed
     * puts the chosen value into its single Firebase payload under the key error.
     */
    public enum AccountLogoutFailedLogoutError {
        NO_CONNECTION("no_connection"),
        CANCELLED("cancelled"),
        UNKNOWN_ERROR("unknown_error");

        /**
         * Lowercase wire value, fixed per constant, for example "cancelled" for CANCELLED.
         */
        private final String value;

        /**
         * Enum constructors are implicitly private; this one just records the string passed by
         * each constant above.
         */
        AccountLogoutFailedLogoutError(String value) {
            this.value = value;
        }

        /**
         * Callers send this string, not the constant name, so NO_CONNECTION is reported as
         * "no_connection".
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Every method reads its trackers and all user and context values through this reference at
     * call time; nothing from it is cached in this class. It is set once in the constructor and
     * not reassigned afterwards.
     */
    private AnalyticsEnvironment sEnvironment;

    /**
     * Keeps the environment for all later calls. It must not be null: every track method calls
     * getTracker on it outside any try block, so a null environment would make each method throw
     * NullPointerException at its first tracker lookup.
     */
    public BriterioAnalytics(AnalyticsEnvironment environment) {
        sEnvironment = environment;

    }

    /**
     * Sends a single Firebase custom_event. The first argument to track, accept_terms_conditions,
     * is the shared event name, while the Firebase-side event_name in the payload is
     * terms_conditions_accepted, so the two strings differ on purpose of the mapping and must be
     * searched separately.
     */
    public void trackAcceptTermsConditions() {

        // Track AcceptTermsConditionsEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        // A LinkedHashMap accepts any key and value, null included, so put itself does not throw
        // here; the catch only matters where computing the value throws, as with toLowerCase on a
        // null string.
        try {
            eventData0.put("event_name", "terms_conditions_accepted");
        } catch (Exception ignored) {
        }
        // This call is not guarded, so an exception from getTracker or track propagates to the
        // caller of trackAcceptTermsConditions.
        sEnvironment.getTracker("firebase_1").track("accept_terms_conditions", "custom_event", eventData0);

    }

    /**
     * Reports a failed login to Firebase first and then to the CDP tracker. Both payloads carry
     * the lower-cased provider and the error's wire value; a null provider or null error drops
     * only those keys, and both events are still sent.
     */
    public void trackAccountLoginFailed(String accountLoginFailedEventLoginProvider, AccountLoginFailedLoginError accountLoginFailedEventError) {

        // Track AccountLoginFailedEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        // The map is local to this call, so concurrent calls on one instance build separate
        // payloads and share nothing but the environment.
        try {
            eventData0.put("event_name", "account_login_failed");
        } catch (Exception ignored) {
        }
        try {
            // toLowerCase uses the default locale, so a provider of "Email" is sent as "email". A
            // null provider throws NullPointerException here, the catch swallows it, and
            // login_provider is simply missing from the payload.
            eventData0.put("login_provider", accountLoginFailedEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // A null error makes getValue throw; the key is then left out rather than sent with a
            // null value.
            eventData0.put("error", accountLoginFailedEventError.getValue());
        } catch (Exception ignored) {
        }
        // Firebase is called first; the CDP event built below is only reached if this call returns
        // normally.
        sEnvironment.getTracker("firebase_1").track("account_login_failed", "custom_event", eventData0);

        // Track AccountLoginFailedEvent in cdp_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // A second, separate map is built for the CDP tracker, so the Firebase payload above is
        // not altered by the keys added here.
        try {
            // Fixed event_type_id that this class also sends for login success, logout success and
            // profile_update, whereas most page-view and interaction CDP events carry a different
            // fixed id.
            eventData1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception ignored) {
        }
        try {
            // The CDP type repeats the shared event name here; in some other methods it differs
            // from it, so the two must be kept as written.
            eventData1.put("type", "account_login_failed");
        } catch (Exception ignored) {
        }
        try {
            // The app user id is lower-cased before sending, for example "A1B2" becomes "a1b2". If
            // the environment returns null, the NullPointerException is caught and app_user_id is
            // absent from this CDP payload.
            eventData1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Same lower-casing as the Firebase payload, so both trackers receive identical
            // provider strings for one call.
            eventData1.put("login_provider", accountLoginFailedEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Same wire value as in the Firebase payload, read again from the enum.
            eventData1.put("error", accountLoginFailedEventError.getValue());
        } catch (Exception ignored) {
        }
        // The CDP tracker receives kind cdp_event under the same shared name used for the Firebase
        // call.
        sEnvironment.getTracker("cmcdp_1").track("account_login_failed", "cdp_event", eventData1);

    }

    /**
     * Login start goes to Firebase and to Tealium, with no CDP event. The Tealium payload does not
     * carry the provider; it describes the click with fixed category, action and label strings
     * plus language, edition and account id from the environment.
     */
    public void trackAccountLoginStart(String accountLoginStartEventLoginProvider) {

        // Track AccountLoginStartEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        // Firebase event_name equals the shared event name here, unlike some other methods where
        // they differ.
        try {
            eventData0.put("event_name", "account_login_start");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased provider, e.g. "Email" to "email"; null drops the key.
            eventData0.put("login_provider", accountLoginStartEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        // Firebase receives the shared name account_login_start with kind custom_event.
        sEnvironment.getTracker("firebase_1").track("account_login_start", "custom_event", eventData0);

        // Track AccountLoginStartEvent in event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // Tealium payload starts here in its own new map.
        try {
            // event_title and tealium_event carry the same string; the Tealium event and view
            // payloads in this class set both keys together.
            eventData1.put("event_title", "sso_login_click");
        } catch (Exception ignored) {
        }
        try {
            // Paired with event_title above; both read sso_login_click for this event.
            eventData1.put("tealium_event", "sso_login_click");
        } catch (Exception ignored) {
        }
        try {
            // event_category groups the click under sso; action and label below narrow it to
            // interact and login_start.
            eventData1.put("event_category", "sso");
        } catch (Exception ignored) {
        }
        try {
            // event_action interact is shared with the login success event and other interaction
            // events in this class.
            eventData1.put("event_action", "interact");
        } catch (Exception ignored) {
        }
        try {
            // The label distinguishes start from success, which sends login_success under the same
            // category and action.
            eventData1.put("event_label", "login_start");
        } catch (Exception ignored) {
        }
        try {
            // event_type click marks this as an interaction rather than a screen visit.
            eventData1.put("event_type", "click");
        } catch (Exception ignored) {
        }
        try {
            // Language code is lower-cased, so "EN" is sent as "en"; a null code throws and
            // page_lang is left out.
            eventData1.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // The selected edition route identifier is sent unchanged; Welredor payloads use a
            // different getter, getEditionRouteIdentifier, for their brand and app name keys.
            eventData1.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // No method is called on the returned value, so a null account id is stored as a null
            // map value instead of being dropped; only dereferencing a null throws.
            eventData1.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        // Tealium receives kind event for interactions; screen visits elsewhere in this class use
        // kind view.
        sEnvironment.getTracker("mdlbeast_tealium").track("account_login_start", "event", eventData1);

    }

    /**
     * Login success fans out to four trackers in this order: Firebase, CDP, Tealium and
     * gamification. Only the CDP payload also carries the account user id and email address from
     * the environment.
     */
    public void trackAccountLoginSuccess(String accountLoginSuccessEventLoginProvider) {

        // Track AccountLoginSuccessEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        // Firebase event_name matches the shared name account_login_success.
        try {
            eventData0.put("event_name", "account_login_success");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased provider; a null provider drops this key but the event is still sent.
            eventData0.put("login_provider", accountLoginSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        // First of four tracker calls; if it throws, the remaining three are skipped.
        sEnvironment.getTracker("firebase_1").track("account_login_success", "custom_event", eventData0);

        // Track AccountLoginSuccessEvent in cdp_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // CDP payload built next, carrying account identity fields the Firebase one lacks.
        try {
            // Same fixed type id as the failed-login and logout-success CDP events.
            eventData1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception ignored) {
        }
        try {
            // The CDP type matches the shared event name for this event.
            eventData1.put("type", "account_login_success");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id; a null id is caught and the key omitted.
            eventData1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Account id sent exactly as the environment returns it, not lower-cased, unlike
            // app_user_id above; null stays as a null value.
            eventData1.put("account_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        try {
            // Email address passed through without normalisation; the Welredor profile event
            // instead sends a SHA-256 form obtained from a separate environment getter.
            eventData1.put("account_user_email", sEnvironment.getAccountUserEmailAddress());
        } catch (Exception ignored) {
        }
        try {
            // Provider lower-cased again for the CDP copy.
            eventData1.put("login_provider", accountLoginSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        // Second tracker call; CDP receives kind cdp_event under the shared name.
        sEnvironment.getTracker("cmcdp_1").track("account_login_success", "cdp_event", eventData1);

        // Track AccountLoginSuccessEvent in event
        Map<String, String> eventData2 = new LinkedHashMap<>();
        // Tealium payload for the same success, using the same category, action and type as login
        // start.
        try {
            // The Tealium title for this event is sso_login_successfull, used as written for both
            // title keys.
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
            // Label login_success distinguishes this from the start event's login_start under the
            // same category and action.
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
        // Third call; Tealium receives kind event.
        sEnvironment.getTracker("mdlbeast_tealium").track("account_login_success", "event", eventData2);

        // Track AccountLoginSuccessEvent in app_event
        Map<String, String> eventData3 = new LinkedHashMap<>();
        // Gamification payload holds a single key.
        try {
            // event_identifier is the plain shared name here; methods about a specific item append
            // a slash and an id instead.
            eventData3.put("event_identifier", "account_login_success");
        } catch (Exception ignored) {
        }
        // Gamification receives kind app_event.
        sEnvironment.getTracker("briterio_gamification").track("account_login_success", "app_event", eventData3);

    }

    /**
     * Login screen visit: a Firebase screen event, a Firebase page_view custom event and a CDP
     * page_view. No Tealium or Welredor payload is built for this screen.
     */
    public void trackAccountLoginView() {

        // Track AccountLoginViewEvent in screen
        Map<String, String> eventData0 = new LinkedHashMap<>();
        // Screen map for Firebase, separate from the page_view map built next.
        try {
            // screen_name is a constant here; detail screens elsewhere append the visited item's
            // name.
            eventData0.put("screen_name", "account_login_view");
        } catch (Exception ignored) {
        }
        // Firebase receives kind screen for screen visits and custom_event for the page_view
        // below, both under account_login_view.
        sEnvironment.getTracker("firebase_1").track("account_login_view", "screen", eventData0);

        // Track AccountLoginViewEvent in custom_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // Firebase page_view payload.
        try {
            // Firebase page views all use event_name page_view and are told apart by page_name.
            eventData1.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            // page_name repeats the screen name; page_display_name below holds the readable label.
            eventData1.put("page_name", "account_login_view");
        } catch (Exception ignored) {
        }
        try {
            // Readable label "Account Login" for the page.
            eventData1.put("page_display_name", "Account Login");
        } catch (Exception ignored) {
        }
        // Second Firebase call for the same visit, distinguished by kind custom_event.
        sEnvironment.getTracker("firebase_1").track("account_login_view", "custom_event", eventData1);

        // Track AccountLoginViewEvent in cdp_event
        Map<String, String> eventData2 = new LinkedHashMap<>();
        // CDP page_view payload.
        try {
            // The event_type_id shared by page views and most interaction events sent to the CDP
            // tracker in this class.
            eventData2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type page_view; the page is identified by page_id below.
            eventData2.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // page_id names the screen for CDP, here identical to the Firebase page_name.
            eventData2.put("page_id", "account_login_view");
        } catch (Exception ignored) {
        }
        // CDP is the last tracker for this screen.
        sEnvironment.getTracker("cmcdp_1").track("account_login_view", "cdp_event", eventData2);

    }

    /**
     * Closing the login view sends one Firebase custom_event whose event_name equals the shared
     * name; nothing else is reported.
     */
    public void trackAccountLoginViewClose() {

        // Track AccountLoginViewCloseEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            // Only key in this payload.
            eventData0.put("event_name", "account_login_view_close");
        } catch (Exception ignored) {
        }
        // Single tracker call for this event.
        sEnvironment.getTracker("firebase_1").track("account_login_view_close", "custom_event", eventData0);

    }

    /**
     * Failed logout is reported only to Firebase, with the lower-cased provider and the error's
     * wire value; no CDP or gamification event is sent.
     */
    public void trackAccountLogoutFailed(String accountLogoutFailedEventLoginProvider, AccountLogoutFailedLogoutError accountLogoutFailedEventError) {

        // Track AccountLogoutFailedEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_logout_failed");
        } catch (Exception ignored) {
        }
        try {
            // Provider lower-cased with the default locale; null drops this key.
            eventData0.put("login_provider", accountLogoutFailedEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Null error throws on getValue and drops the key; otherwise e.g. CANCELLED sends
            // "cancelled".
            eventData0.put("error", accountLogoutFailedEventError.getValue());
        } catch (Exception ignored) {
        }
        // Single Firebase call for this event.
        sEnvironment.getTracker("firebase_1").track("account_logout_failed", "custom_event", eventData0);

    }

    /**
     * Logout start goes only to Firebase with the lower-cased provider.
     */
    public void trackAccountLogoutStart(String accountLogoutStartEventLoginProvider) {

        // Track AccountLogoutStartEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_logout_start");
        } catch (Exception ignored) {
        }
        try {
            // A null provider leaves only event_name in the payload.
            eventData0.put("login_provider", accountLogoutStartEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        // Single tracker call.
        sEnvironment.getTracker("firebase_1").track("account_logout_start", "custom_event", eventData0);

    }

    /**
     * Logout success goes to Firebase, then CDP, then gamification. The CDP type is account_logout
     * rather than the shared name account_logout_success.
     */
    public void trackAccountLogoutSuccess(String accountLogoutSuccessEventLoginProvider) {

        // Track AccountLogoutSuccessEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            eventData0.put("event_name", "account_logout_success");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased provider in the Firebase payload.
            eventData0.put("login_provider", accountLogoutSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        // First of three calls.
        sEnvironment.getTracker("firebase_1").track("account_logout_success", "custom_event", eventData0);

        // Track AccountLogoutSuccessEvent in cdp_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        try {
            // Same fixed type id as the login success and failure CDP events.
            eventData1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception ignored) {
        }
        try {
            // CDP type differs from the shared event name; receivers of the CDP stream see
            // account_logout.
            eventData1.put("type", "account_logout");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id, omitted if null.
            eventData1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Provider lower-cased again for the CDP copy.
            eventData1.put("login_provider", accountLogoutSuccessEventLoginProvider.toLowerCase());
        } catch (Exception ignored) {
        }
        // CDP receives the shared name account_logout_success even though its type says
        // account_logout.
        sEnvironment.getTracker("cmcdp_1").track("account_logout_success", "cdp_event", eventData1);

        // Track AccountLogoutSuccessEvent in app_event
        Map<String, String> eventData2 = new LinkedHashMap<>();
        try {
            // Constant identifier with no id appended.
            eventData2.put("event_identifier", "account_logout_success");
        } catch (Exception ignored) {
        }
        // Gamification is the last tracker for logout success.
        sEnvironment.getTracker("briterio_gamification").track("account_logout_success", "app_event", eventData2);

    }

    /**
     * Album detail visit: six payloads in order (Firebase screen, Firebase page_view, Tealium
     * view, CDP page view, Welredor page_view, gamification). albumName is never lower-cased here,
     * unlike trackAlbumItemSelected, so casing reaches every tracker unchanged.
     */
    public void trackAlbumDetailView(String albumName, String albumId) {

        // Track AlbumDetailViewEvent in screen
        Map<String, String> eventData0 = new LinkedHashMap<>();
        // Firebase screen payload.
        try {
            // String concatenation does not throw: albumName "Summer Mix" gives
            // "album_detail_view/Summer Mix", and a null name gives "album_detail_view/null".
            eventData0.put("screen_name", "album_detail_view/" + albumName);
        } catch (Exception ignored) {
        }
        // Firebase kind screen for the visit.
        sEnvironment.getTracker("firebase_1").track("album_detail_view", "screen", eventData0);

        // Track AlbumDetailViewEvent in custom_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // Firebase page_view payload with album fields.
        try {
            // Generic page_view event name; page_name below identifies the album detail screen.
            eventData1.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_name", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            // Readable label "Album Detail".
            eventData1.put("page_display_name", "Album Detail");
        } catch (Exception ignored) {
        }
        try {
            // albumId is put directly, so a null id is stored as a null value rather than dropped.
            eventData1.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            // Album name as passed, not lower-cased.
            eventData1.put("album_name", albumName);
        } catch (Exception ignored) {
        }
        // Second Firebase call, kind custom_event.
        sEnvironment.getTracker("firebase_1").track("album_detail_view", "custom_event", eventData1);

        // Track AlbumDetailViewEvent in view
        Map<String, String> eventData2 = new LinkedHashMap<>();
        // Tealium view payload.
        try {
            // view_title and tealium_event both carry album_detail_view.
            eventData2.put("view_title", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("tealium_event", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            // Tealium screen_name drops the _view suffix, unlike the Firebase screen_name.
            eventData2.put("screen_name", "album_detail");
        } catch (Exception ignored) {
        }
        try {
            // Section albums with subsection album_detail, so the overview and detail screens
            // share a section.
            eventData2.put("page_section", "albums");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_subsection", "album_detail");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language; null drops page_lang.
            eventData2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Selected edition identifier, sent raw.
            eventData2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            // Tealium calls the name album_title, where Firebase uses album_name.
            eventData2.put("album_title", albumName);
        } catch (Exception ignored) {
        }
        try {
            // The album id also goes out under countent_id, the key other Tealium payloads in this
            // class use for their item id.
            eventData2.put("countent_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            // Push token sent as the environment returns it; a null token is stored as a null
            // value.
            eventData2.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            // Account user id under the cognito_user_id key, not lower-cased.
            eventData2.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        // Tealium receives kind view for screen visits.
        sEnvironment.getTracker("mdlbeast_tealium").track("album_detail_view", "view", eventData2);

        // Track AlbumDetailViewEvent in cdp_event
        Map<String, String> eventData3 = new LinkedHashMap<>();
        // CDP page view payload with item fields.
        try {
            // Page-view type id, as in the other CDP page views.
            eventData3.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // For album detail the CDP type is album_detail_view rather than page_view.
            eventData3.put("type", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id; omitted on null.
            eventData3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("page_id", "album_detail_view");
        } catch (Exception ignored) {
        }
        try {
            // item_id, item_name and item_type form the item block that detail-view CDP events in
            // this class attach.
            eventData3.put("item_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            eventData3.put("item_name", albumName);
        } catch (Exception ignored) {
        }
        try {
            // Fixed item type album; other detail views send artist, card, notification, playlist,
            // practical or stage.
            eventData3.put("item_type", "album");
        } catch (Exception ignored) {
        }
        // CDP kind cdp_event under album_detail_view.
        sEnvironment.getTracker("cmcdp_1").track("album_detail_view", "cdp_event", eventData3);

        // Track AlbumDetailViewEvent in page_view
        Map<String, String> eventData4 = new LinkedHashMap<>();
        // Welredor page_view payload.
        try {
            // Title built by concatenation, e.g. "Album - Summer Mix"; a null name yields "Album -
            // null".
            eventData4.put("page_title", "Album - " + albumName);
        } catch (Exception ignored) {
        }
        try {
            // Welredor uses page_language where Tealium uses page_lang; both get the lower-cased
            // code.
            eventData4.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Welredor "type" holds the platform's wire value; a null platform throws on getValue
            // and the key is dropped.
            eventData4.put("type", sEnvironment.getPlatform().getValue());
        } catch (Exception ignored) {
        }
        try {
            // article/brandID comes from getEditionRouteIdentifier, not from the selected edition
            // used for Tealium current_edition.
            eventData4.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // user/id is the same lower-cased app user id sent to CDP as app_user_id.
            eventData4.put("user/id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Logged-in status enum converted with getValue; null drops the key.
            eventData4.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
        } catch (Exception ignored) {
        }
        // Welredor receives kind page_view.
        sEnvironment.getTracker("welredor_1").track("album_detail_view", "page_view", eventData4);

        // Track AlbumDetailViewEvent in app_event
        Map<String, String> eventData5 = new LinkedHashMap<>();
        // Gamification payload keyed by album.
        try {
            // Identifier appends the album id, e.g. id "42" gives "album_detail_view/42".
            eventData5.put("event_identifier", "album_detail_view/" + albumId);
        } catch (Exception ignored) {
        }
        // Last of the six tracker calls.
        sEnvironment.getTracker("briterio_gamification").track("album_detail_view", "app_event", eventData5);

    }

    /**
     * Selecting an item inside an album goes to Firebase and gamification. In the Firebase payload
     * only the album name is lower-cased; ids, item title and item type are sent as passed.
     */
    public void trackAlbumItemSelected(String albumName, String albumId, String albumItemTitle, String albumItemId, String albumItemType) {

        // Track AlbumItemSelectedEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            // Firebase event_name album_item_select differs from the shared name
            // album_item_selected.
            eventData0.put("event_name", "album_item_select");
        } catch (Exception ignored) {
        }
        try {
            // Album id put directly; null stays a null value.
            eventData0.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased album name, e.g. "Summer Mix" to "summer mix"; a null name drops only
            // this key.
            eventData0.put("album_name", albumName.toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Item id put directly.
            eventData0.put("album_item_id", albumItemId);
        } catch (Exception ignored) {
        }
        try {
            // Item title not lower-cased.
            eventData0.put("album_item_title", albumItemTitle);
        } catch (Exception ignored) {
        }
        try {
            // Item type sent as the caller's string; no enum restricts it.
            eventData0.put("album_item_type", albumItemType);
        } catch (Exception ignored) {
        }
        // Firebase kind custom_event.
        sEnvironment.getTracker("firebase_1").track("album_item_selected", "custom_event", eventData0);

        // Track AlbumItemSelectedEvent in app_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // Gamification payload.
        try {
            // Keyed by item id, not album id: item "7" gives "album_item_selected/7"; a null id
            // gives "album_item_selected/null".
            eventData1.put("event_identifier", "album_item_selected/" + albumItemId);
        } catch (Exception ignored) {
        }
        // Second and last call.
        sEnvironment.getTracker("briterio_gamification").track("album_item_selected", "app_event", eventData1);

    }

    /**
     * Sharing an album item goes only to Firebase, with the same keys as selection but the album
     * name left in its original case.
     */
    public void trackAlbumItemShare(String albumName, String albumId, String albumItemTitle, String albumItemId, String albumItemType) {

        // Track AlbumItemShareEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            // event_name album_item_share equals the shared name.
            eventData0.put("event_name", "album_item_share");
        } catch (Exception ignored) {
        }
        try {
            eventData0.put("album_id", albumId);
        } catch (Exception ignored) {
        }
        try {
            // Unlike trackAlbumItemSelected, album_name is not lower-cased here, so "Summer Mix"
            // stays "Summer Mix".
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
            // Item type passed through unchanged.
            eventData0.put("album_item_type", albumItemType);
        } catch (Exception ignored) {
        }
        // Single tracker call.
        sEnvironment.getTracker("firebase_1").track("album_item_share", "custom_event", eventData0);

    }

    /**
     * Albums overview visit with no parameters: six payloads to Firebase (twice), Tealium, CDP,
     * Welredor and gamification, filled only with constants and environment values.
     */
    public void trackAlbumsView() {

        // Track AlbumsViewEvent in screen
        Map<String, String> eventData0 = new LinkedHashMap<>();
        // Constant screen name for the overview.
        try {
            eventData0.put("screen_name", "albums_view");
        } catch (Exception ignored) {
        }
        // Firebase screen event.
        sEnvironment.getTracker("firebase_1").track("albums_view", "screen", eventData0);

        // Track AlbumsViewEvent in custom_event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // Firebase page_view payload.
        try {
            eventData1.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("page_name", "albums_view");
        } catch (Exception ignored) {
        }
        try {
            // Readable label "Albums".
            eventData1.put("page_display_name", "Albums");
        } catch (Exception ignored) {
        }
        // Firebase custom_event call.
        sEnvironment.getTracker("firebase_1").track("albums_view", "custom_event", eventData1);

        // Track AlbumsViewEvent in view
        Map<String, String> eventData2 = new LinkedHashMap<>();
        try {
            // Tealium view title and event both albums_view.
            eventData2.put("view_title", "albums_view");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("tealium_event", "albums_view");
        } catch (Exception ignored) {
        }
        try {
            // Tealium screen name albums, same section as the detail view.
            eventData2.put("screen_name", "albums");
        } catch (Exception ignored) {
        }
        try {
            eventData2.put("page_section", "albums");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language code.
            eventData2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Selected edition route identifier.
            eventData2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // Raw push token.
            eventData2.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            // Raw account user id.
            eventData2.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        // Tealium view call.
        sEnvironment.getTracker("mdlbeast_tealium").track("albums_view", "view", eventData2);

        // Track AlbumsViewEvent in cdp_event
        Map<String, String> eventData3 = new LinkedHashMap<>();
        try {
            // Page-view CDP type id.
            eventData3.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type page_view with page_id below.
            eventData3.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id.
            eventData3.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // page_id albums_view.
            eventData3.put("page_id", "albums_view");
        } catch (Exception ignored) {
        }
        // CDP call.
        sEnvironment.getTracker("cmcdp_1").track("albums_view", "cdp_event", eventData3);

        // Track AlbumsViewEvent in page_view
        Map<String, String> eventData4 = new LinkedHashMap<>();
        try {
            // Constant Welredor title "Albums Overview".
            eventData4.put("page_title", "Albums Overview");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language under page_language.
            eventData4.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Platform wire value as type.
            eventData4.put("type", sEnvironment.getPlatform().getValue());
        } catch (Exception ignored) {
        }
        try {
            // Edition route identifier as brand.
            eventData4.put("article/brandID", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id as user/id.
            eventData4.put("user/id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Logged-in status wire value.
            eventData4.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
        } catch (Exception ignored) {
        }
        // Welredor page_view call.
        sEnvironment.getTracker("welredor_1").track("albums_view", "page_view", eventData4);

        // Track AlbumsViewEvent in app_event
        Map<String, String> eventData5 = new LinkedHashMap<>();
        try {
            // Constant identifier with no id, since the overview has none.
            eventData5.put("event_identifier", "albums_view");
        } catch (Exception ignored) {
        }
        // Gamification app_event call.
        sEnvironment.getTracker("briterio_gamification").track("albums_view", "app_event", eventData5);

    }

    /**
     * App going to the background: Firebase gets the app version and battery level, and Tealium
     * gets a sleep event with environment context. No range check is done on the battery value.
     */
    public void trackAppBackground(String appVersion, int batteryPercentage) {

        // Track AppBackgroundEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            // Firebase event_name carries a briterio_ prefix not present in the shared name
            // app_background.
            eventData0.put("event_name", "briterio_app_background");
        } catch (Exception ignored) {
        }
        try {
            // App version put as passed; null stays a null value.
            eventData0.put("app_version", appVersion);
        } catch (Exception ignored) {
        }
        try {
            // String.valueOf(int) cannot throw: 87 becomes "87" and an out-of-range value such as
            // -1 becomes "-1".
            eventData0.put("battery_percentage", String.valueOf(batteryPercentage));
        } catch (Exception ignored) {
        }
        // Firebase custom_event call.
        sEnvironment.getTracker("firebase_1").track("app_background", "custom_event", eventData0);

        // Track AppBackgroundEvent in event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // Tealium payload for the same transition.
        try {
            // Title sleep; the foreground method sends wake with the same structure.
            eventData1.put("event_title", "sleep");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("tealium_event", "sleep");
        } catch (Exception ignored) {
        }
        try {
            // Category app, shared by launch, sleep and wake.
            eventData1.put("event_category", "app");
        } catch (Exception ignored) {
        }
        try {
            // Action repeats the title.
            eventData1.put("event_action", "sleep");
        } catch (Exception ignored) {
        }
        try {
            // event_type app, not click, since no user tap is involved.
            eventData1.put("event_type", "app");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language code.
            eventData1.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Selected edition.
            eventData1.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // Account user id, raw.
            eventData1.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        // Tealium event call; if Firebase threw above this is not reached.
        sEnvironment.getTracker("mdlbeast_tealium").track("app_background", "event", eventData1);

    }

    /**
     * App returning to the foreground mirrors trackAppBackground, sending wake instead of sleep to
     * Tealium.
     */
    public void trackAppForeground(String appVersion, int batteryPercentage) {

        // Track AppForegroundEvent in custom_event
        Map<String, String> eventData0 = new LinkedHashMap<>();
        try {
            // Firebase event_name prefixed briterio_ as in the background event.
            eventData0.put("event_name", "briterio_app_foreground");
        } catch (Exception ignored) {
        }
        try {
            // App version as passed.
            eventData0.put("app_version", appVersion);
        } catch (Exception ignored) {
        }
        try {
            // Battery level as decimal text, e.g. 42 to "42".
            eventData0.put("battery_percentage", String.valueOf(batteryPercentage));
        } catch (Exception ignored) {
        }
        // Firebase call under app_foreground.
        sEnvironment.getTracker("firebase_1").track("app_foreground", "custom_event", eventData0);

        // Track AppForegroundEvent in event
        Map<String, String> eventData1 = new LinkedHashMap<>();
        // Tealium payload.
        try {
            // Title wake, matching the sleep title of the background event.
            eventData1.put("event_title", "wake");
        } catch (Exception ignored) {
        }
        try {
            eventData1.put("tealium_event", "wake");
        } catch (Exception ignored) {
        }
        try {
            // Category app.
            eventData1.put("event_category", "app");
        } catch (Exception ignored) {
        }
        try {
            // Action wake.
            eventData1.put("event_action", "wake");
        } catch (Exception ignored) {
        }
        try {
            // event_type app.
            eventData1.put("event_type", "app");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language.
            eventData1.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Selected edition.
            eventData1.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // Raw account user id.
            eventData1.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
        // Tealium event call.
        sEnvironment.getTracker("mdlbeast_tealium").track("app_foreground", "event", eventData1);

    }

    /**
     * Destinations of artist social links. Each value is the constant's name in lowercase with no
     * separators, for example WEBSITE gives "website"; trackArtistClickSocialLink sends it under
     * four different keys across three trackers.
     */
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
        /**
         * Lowercase wire value fixed per constant.
         */
        private final String value;
        /**
         * Records the string passed by each constant.
         */
        ArtistClickSocialLinkLink(String value) {
            this.value = value;
        }

        @NonNull
        public String getValue() {
            return value;
        }
    }

    public void trackAppLaunch(@NonNull String appVersion, int batteryPercentage) {
        // t and p are reused for each payload; p is assigned a new map instead of being cleared,
        // so a map already passed to a tracker is not changed afterwards by this method.
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        // Firebase event_name carries the briterio_ prefix, as in the background and foreground
        // events.
        try { p.put("event_name", "briterio_app_launch"); } catch (Exception e) { }
        // Version put directly.
        try { p.put("app_version", appVersion); } catch (Exception e) { }
        // Battery as decimal text; no bounds check.
        try { p.put("battery_percentage", String.valueOf(batteryPercentage)); } catch (Exception e) { }
        // Tracker looked up into t before the call; the lookup is not guarded.
        t = sEnvironment.getTracker("firebase_1");
        // Firebase custom_event under app_launch.
        t.track("app_launch", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        // Tealium title launch, completing the launch, sleep and wake set.
        try { p.put("event_title", "launch"); } catch (Exception e) { }
        try { p.put("tealium_event", "launch"); } catch (Exception e) { }
        try { p.put("event_category", "app"); } catch (Exception e) { }
        try { p.put("event_action", "launch"); } catch (Exception e) { }
        // event_type app.
        try { p.put("event_type", "app"); } catch (Exception e) { }
        // Lower-cased language; failure drops only this key.
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        // Selected edition route identifier.
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        // Raw account user id.
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        // Tealium tracker looked up into t again.
        t = sEnvironment.getTracker("mdlbeast_tealium");
        // Tealium event call.
        t.track("app_launch", "event", p);
    }

    /**
     * Version upgrade is reported only to Firebase, with the new and previous versions as passed,
     * e.g. "3.2.0" and "3.1.4"; no comparison or parsing of the strings is done.
     */
    public void trackAppVersionUpdated(@NonNull String appVersion, @NonNull String previousAppVersion) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        // Prefixed Firebase event name, as with the other app lifecycle events.
        try { p.put("event_name", "briterio_app_version_updated"); } catch (Exception e) { }
        try { p.put("app_version", appVersion); } catch (Exception e) { }
        // Previous version sent verbatim next to the new one.
        try { p.put("previous_app_version", previousAppVersion); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        // Single tracker call.
        t.track("app_version_updated", "custom_event", p);
    }

    /**
     * Tapping an artist's social link: Firebase, then Tealium, then a Welredor page_event. The
     * artist name is lower-cased in every payload, and link.getValue() appears under social_link,
     * event_label, social_network_name and destination.
     */
    public void trackArtistClickSocialLink(@NonNull String artistName, @NonNull String artistId, @NonNull ArtistClickSocialLinkLink link) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        // Firebase event_name artist_detail_social differs from the shared name.
        try { p.put("event_name", "artist_detail_social"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        // Lower-cased name, e.g. "DJ X" to "dj x"; a null name drops the name keys but ids are
        // still sent.
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        // A null link throws on getValue, so every key built from it is dropped while the events
        // still go out.
        try { p.put("social_link", link.getValue()); } catch (Exception e) { }
        // Repeats artist_id under a second, event-specific key.
        try { p.put("artist_detail_social_id", artistId); } catch (Exception e) { }
        // Lower-cased name again under the event-specific key.
        try { p.put("artist_detail_social_name", artistName.toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        // Firebase custom_event call.
        t.track("artist_click_social_link", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        // Tealium title and event equal the shared name.
        try { p.put("event_title", "artist_click_social_link"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_click_social_link"); } catch (Exception e) { }
        // Category artists, shared with the favourite add and remove events.
        try { p.put("event_category", "artists"); } catch (Exception e) { }
        try { p.put("event_action", "social_link"); } catch (Exception e) { }
        // The link's wire value is the label, e.g. "website".
        try { p.put("event_label", link.getValue()); } catch (Exception e) { }
        try { p.put("event_type", "click"); } catch (Exception e) { }
        // Lower-cased language.
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        // Name lower-cased for Tealium as for Firebase.
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        // Link value again under social_network_name.
        try { p.put("social_network_name", link.getValue()); } catch (Exception e) { }
        // Artist id under countent_id.
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        // Raw account id.
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        // Tealium event call.
        t.track("artist_click_social_link", "event", p);

        // Welredor Tracking.
        p = new LinkedHashMap<>();
        // Welredor event name LinkArtist; Welredor events in this class use capitalised names like
        // this.
        try { p.put("event_name", "LinkArtist"); } catch (Exception e) { }
        // appName comes from getEditionRouteIdentifier, as does article/brandID in Welredor page
        // views.
        try { p.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artistName", artistName.toLowerCase()); } catch (Exception e) { }
        // destination carries the link's wire value.
        try { p.put("destination", link.getValue()); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        // Welredor kind page_event, used for actions as opposed to page_view for visits.
        t.track("artist_click_social_link", "page_event", p);
    }

    /**
     * Artist detail visit: eight payloads in order: Firebase screen, Firebase page_view, Tealium
     * view, two CDP events (a generic page view with item fields, then artist_view), Welredor
     * page_view, Welredor ViewArtist page_event and gamification. The artist name is never
     * lower-cased here.
     */
    public void trackArtistDetailView(@NonNull String artistName, @NonNull String artistId) {
        ITracker t;
        Map<String, String> p;

        // Firebase Screen Tracking.
        p = new LinkedHashMap<>();
        // Concatenation does not throw: "DJ X" gives "artist_detail_view/DJ X" and null gives
        // "artist_detail_view/null".
        try { p.put("screen_name", "artist_detail_view/" + artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        // Firebase screen event.
        t.track("artist_detail_view", "screen", p);

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        // Firebase page_view payload.
        try { p.put("event_name", "page_view"); } catch (Exception e) { }
        try { p.put("page_name", "artist_detail_view"); } catch (Exception e) { }
        // Readable label "Artist Detail".
        try { p.put("page_display_name", "Artist Detail"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        // Name as passed.
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        // Firebase custom_event call.
        t.track("artist_detail_view", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        // Tealium view title artist_detail_view.
        try { p.put("view_title", "artist_detail_view"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_detail_view"); } catch (Exception e) { }
        try { p.put("screen_name", "artist_detail"); } catch (Exception e) { }
        // Section artists with subsection artist_detail below.
        try { p.put("page_section", "artists"); } catch (Exception e) { }
        // Lower-cased language.
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        try { p.put("page_subsection", "artist_detail"); } catch (Exception e) { }
        // Artist id under countent_id.
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        // Raw push token.
        try { p.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        // Tealium view call.
        t.track("artist_detail_view", "view", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        // First CDP payload uses the page-view type id.
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        // Generic page_view type with page_id and the item block.
        try { p.put("type", "page_view"); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        try { p.put("page_id", "artist_detail_view"); } catch (Exception e) { }
        try { p.put("item_id", artistId); } catch (Exception e) { }
        try { p.put("item_name", artistName); } catch (Exception e) { }
        // Item type artist.
        try { p.put("item_type", "artist"); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        // First of two CDP calls under the same shared name.
        t.track("artist_detail_view", "cdp_event", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        // Second CDP payload to the same tracker, sent on every call alongside the first.
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        // Type artist_view with artist_id and artist_name instead of the item block.
        try { p.put("type", "artist_view"); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        // Second CDP call; both reach cmcdp_1 as artist_detail_view.
        t.track("artist_detail_view", "cdp_event", p);

        // Welredor Screen Tracking.
        p = new LinkedHashMap<>();
        // Title concatenation, e.g. "Artist - DJ X".
        try { p.put("page_title", "Artist - " + artistName); } catch (Exception e) { }
        try { p.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) { }
        try { p.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        // Welredor article/artistID carries the raw artist id.
        try { p.put("article/artistID", artistId); } catch (Exception e) { }
        // Raw artist name.
        try { p.put("article/artistName", artistName); } catch (Exception e) { }
        // Lower-cased app user id.
        try { p.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        // Logged-in status wire value.
        try { p.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        // Welredor page_view call.
        t.track("artist_detail_view", "page_view", p);

        // A second Welredor payload follows the page view, this time a page_event action.
        p = new LinkedHashMap<>();
        // Event name ViewArtist.
        try { p.put("event_name", "ViewArtist"); } catch (Exception e) { }
        // Edition route identifier as app name.
        try { p.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        // Raw artist name.
        try { p.put("artistName", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        // Welredor page_event call.
        t.track("artist_detail_view", "page_event", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        // Identifier with the artist id, e.g. "artist_detail_view/12".
        try { p.put("event_identifier", "artist_detail_view/" + artistId); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        // Last of the eight calls.
        t.track("artist_detail_view", "app_event", p);
    }

    /**
     * Adding an artist to favourites: Firebase, Tealium, CDP, a Welredor Favorite page_event and
     * gamification. Here the name is sent in its original case, whereas trackArtistFavouriteRemove
     * lower-cases it.
     */
    public void trackArtistFavouriteAdd(@NonNull String artistName, @NonNull String artistId) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        // Firebase event name artist_favourited.
        try { p.put("event_name", "artist_favourited"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        // Id repeated under an event-specific key.
        try { p.put("artist_favourited_id", artistId); } catch (Exception e) { }
        // Name repeated under an event-specific key.
        try { p.put("artist_favourited_name", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        // Firebase custom_event call.
        t.track("artist_favourite_add", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        // Tealium title artist_favourited.
        try { p.put("event_title", "artist_favourited"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_favourited"); } catch (Exception e) { }
        try { p.put("event_category", "artists"); } catch (Exception e) { }
        // Action add_favourite; removal sends remove_favourite.
        try { p.put("event_action", "add_favourite"); } catch (Exception e) { }
        // Raw artist name as label.
        try { p.put("event_label", artistName); } catch (Exception e) { }
        try { p.put("event_type", "click"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        // Artist id under countent_id.
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        // Tealium event call.
        t.track("artist_favourite_add", "event", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        // Page-view type id used for this interaction too.
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        // CDP type artist_favorite_add, a different string from the shared name
        // artist_favourite_add.
        try { p.put("type", "artist_favorite_add"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName); } catch (Exception e) { }
        // Lower-cased app user id, placed after the artist fields in this payload.
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        // CDP call.
        t.track("artist_favourite_add", "cdp_event", p);

        // Welredor Tracking.
        p = new LinkedHashMap<>();
        // Welredor event name Favorite; the remove method sends no Welredor event.
        try { p.put("event_name", "Favorite"); } catch (Exception e) { }
        try { p.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        // Raw artist name.
        try { p.put("artistName", artistName); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        // Welredor page_event call.
        t.track("artist_favourite_add", "page_event", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        // Identifier with the artist id, e.g. "artist_favourite_add/12".
        try { p.put("event_identifier", "artist_favourite_add/" + artistId); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        // Gamification call.
        t.track("artist_favourite_add", "app_event", p);
    }

    /**
     * Removing an artist from favourites: Firebase, Tealium, CDP and gamification, with no
     * Welredor event. The name is lower-cased in every payload, so "DJ X" becomes "dj x"; a null
     * name drops each name key while ids still go out.
     */
    public void trackArtistFavouriteRemove(@NonNull String artistName, @NonNull String artistId) {
        ITracker t;
        Map<String, String> p;

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        // Firebase event name artist_unfavourited.
        try { p.put("event_name", "artist_unfavourited"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        // Lower-cased name.
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("artist_unfavourited_id", artistId); } catch (Exception e) { }
        // Lower-cased name under the event-specific key.
        try { p.put("artist_unfavourited_name", artistName.toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        // Firebase call.
        t.track("artist_favourite_remove", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        // Tealium title artist_unfavourited.
        try { p.put("event_title", "artist_unfavourited"); } catch (Exception e) { }
        try { p.put("tealium_event", "artist_unfavourited"); } catch (Exception e) { }
        try { p.put("event_category", "artists"); } catch (Exception e) { }
        // Action remove_favourite.
        try { p.put("event_action", "remove_favourite"); } catch (Exception e) { }
        // Lower-cased name as label.
        try { p.put("event_label", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("event_type", "click"); } catch (Exception e) { }
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        // Artist id under countent_id.
        try { p.put("countent_id", artistId); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        // Tealium event call.
        t.track("artist_favourite_remove", "event", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        // CDP type artist_favorite_remove.
        try { p.put("type", "artist_favorite_remove"); } catch (Exception e) { }
        try { p.put("artist_id", artistId); } catch (Exception e) { }
        // Lower-cased name for CDP.
        try { p.put("artist_name", artistName.toLowerCase()); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        // CDP call.
        t.track("artist_favourite_remove", "cdp_event", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        // Identifier with the artist id, e.g. "artist_favourite_remove/12".
        try { p.put("event_identifier", "artist_favourite_remove/" + artistId); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        // Gamification call.
        t.track("artist_favourite_remove", "app_event", p);
    }

    /**
     * Artists overview visit with no parameters: Firebase screen and page_view, Tealium view, CDP
     * page view, Welredor page view and gamification.
     */
    public void trackArtistsView() {
        ITracker t;
        Map<String, String> p;

        // Firebase Screen Tracking.
        p = new LinkedHashMap<>();
        // Constant screen name.
        try { p.put("screen_name", "artists_view"); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        t.track("artists_view", "screen", p);

        // Firebase Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_name", "page_view"); } catch (Exception e) { }
        try { p.put("page_name", "artists_view"); } catch (Exception e) { }
        // Readable label "Artists".
        try { p.put("page_display_name", "Artists"); } catch (Exception e) { }
        t = sEnvironment.getTracker("firebase_1");
        // Firebase custom_event call.
        t.track("artists_view", "custom_event", p);

        // Tealium Tracking.
        p = new LinkedHashMap<>();
        try { p.put("view_title", "artists_view"); } catch (Exception e) { }
        try { p.put("tealium_event", "artists_view"); } catch (Exception e) { }
        // Tealium screen name artists.
        try { p.put("screen_name", "artists"); } catch (Exception e) { }
        try { p.put("page_section", "artists"); } catch (Exception e) { }
        // Lower-cased language.
        try { p.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) { }
        try { p.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) { }
        t = sEnvironment.getTracker("mdlbeast_tealium");
        // Tealium view call.
        t.track("artists_view", "view", p);

        // CMCDP Tracking.
        p = new LinkedHashMap<>();
        try { p.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) { }
        try { p.put("type", "page_view"); } catch (Exception e) { }
        try { p.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        // page_id artists_view.
        try { p.put("page_id", "artists_view"); } catch (Exception e) { }
        t = sEnvironment.getTracker("cmcdp_1");
        // CDP call.
        t.track("artists_view", "cdp_event", p);

        // Welredor Screen Tracking.
        p = new LinkedHashMap<>();
        // Welredor title "Artists Overview".
        try { p.put("page_title", "Artists Overview"); } catch (Exception e) { }
        try { p.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) { }
        try { p.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) { }
        try { p.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) { }
        try { p.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) { }
        // Logged-in status wire value.
        try { p.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) { }
        t = sEnvironment.getTracker("welredor_1");
        // Welredor page_view call.
        t.track("artists_view", "page_view", p);

        // Gamification Tracking.
        p = new LinkedHashMap<>();
        // Constant identifier.
        try { p.put("event_identifier", "artists_view"); } catch (Exception e) { }
        t = sEnvironment.getTracker("briterio_gamification");
        // Gamification call.
        t.track("artists_view", "app_event", p);
    }

    /**
     * Picking a day in the calendar: Firebase and Tealium. The start date is lower-cased wherever
     * it is sent, which only changes letters, e.g. "Day One" becomes "day one"; a null start date
     * drops the label and calendar_pick_date keys.
     */
    public void trackCalendarPickDay(String day_id, String day_name, String day_start_date) {
        {
            // Each bare block scopes its own map called parameters, so the name can be reused for
            // the next tracker's payload.
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name calendar_select_day.
            try { parameters.put("event_name", "calendar_select_day"); } catch (Exception exception) { }
            // Day id put directly.
            try { parameters.put("edition_day_id", day_id); } catch (Exception exception) { }
            // Lower-cased day name; null drops the key.
            try { parameters.put("edition_day_name", day_name.toLowerCase()); } catch (Exception exception) { }
            // Lower-cased start date.
            try { parameters.put("edition_day_start_date", day_start_date.toLowerCase()); } catch (Exception exception) { }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("calendar_pick_day", "custom_event", parameters);
        }

        {
            // Tealium payload in its own block.
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_title", "calendar_pick_day"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "calendar_pick_day"); } catch (Exception exception) { }
            try { parameters.put("event_category", "calendar"); } catch (Exception exception) { }
            // Action pick_day under category calendar.
            try { parameters.put("event_action", "pick_day"); } catch (Exception exception) { }
            // Label is the lower-cased start date.
            try { parameters.put("event_label", day_start_date.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("event_type", "click"); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            // Start date again under calendar_pick_date.
            try { parameters.put("calendar_pick_date", day_start_date.toLowerCase()); } catch (Exception exception) { }
            // Day id under countent_id.
            try { parameters.put("countent_id", day_id); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception exception) { }
            // Tealium event call.
            sEnvironment.getTracker("mdlbeast_tealium").track("calendar_pick_day", "event", parameters);
        }

    }

    /**
     * Calendar visit for one day: six payloads. The Firebase screen name uses the lower-cased
     * start date while the gamification identifier uses the day id.
     */
    public void trackCalendarView(String day_id, String day_name, String day_start_date) {
        {
            // Screen payload.
            Map<String, String> parameters = new LinkedHashMap<>();
            // The toLowerCase inside the concatenation throws on a null date, so unlike plain
            // concatenation the whole screen_name key is dropped and the screen event goes out
            // with an empty map.
            try { parameters.put("screen_name", "calendar_view/" + day_start_date.toLowerCase()); } catch (Exception exception) { }
            // Firebase screen call.
            sEnvironment.getTracker("firebase_1").track("calendar_view", "screen", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase page_view payload.
            try { parameters.put("event_name", "page_view"); } catch (Exception exception) { }
            try { parameters.put("page_name", "calendar_view"); } catch (Exception exception) { }
            // Readable label "Calendar".
            try { parameters.put("page_display_name", "Calendar"); } catch (Exception exception) { }
            try { parameters.put("edition_day_id", day_id); } catch (Exception exception) { }
            // Lower-cased day name.
            try { parameters.put("edition_day_name", day_name.toLowerCase()); } catch (Exception exception) { }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("calendar_view", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Tealium view title calendar_view.
            try { parameters.put("view_title", "calendar_view"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "calendar_view"); } catch (Exception exception) { }
            try { parameters.put("screen_name", "calendar"); } catch (Exception exception) { }
            try { parameters.put("page_section", "calendar"); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            // Day id under countent_id.
            try { parameters.put("countent_id", day_id); } catch (Exception exception) { }
            try { parameters.put("push_token", sEnvironment.getPushToken()); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception exception) { }
            // Tealium view call.
            sEnvironment.getTracker("mdlbeast_tealium").track("calendar_view", "view", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Page-view type id.
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "page_view"); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // page_id calendar_view.
            try { parameters.put("page_id", "calendar_view"); } catch (Exception exception) { }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("calendar_view", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("page_title", "Lineup"); } catch (Exception exception) { }
            // Lower-cased language.
            try { parameters.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception exception) { }
            try { parameters.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception exception) { }
            try { parameters.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // Logged-in status wire value.
            try { parameters.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception exception) { }
            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track("calendar_view", "page_view", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Identifier keyed by day id, e.g. "calendar_view/3".
            try { parameters.put("event_identifier", "calendar_view/" + day_id); } catch (Exception exception) { }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("calendar_view", "app_event", parameters);
        }

    }

    /**
     * Card detail visit: Firebase screen, Firebase page_view, CDP page view and gamification; no
     * Tealium or Welredor payload.
     */
    public void trackCardDetailView(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Card title concatenated unchanged, e.g. "card_detail_view/Welcome"; null gives
            // "card_detail_view/null".
            try { parameters.put("screen_name", "card_detail_view/" + card_title); } catch (Exception exception) { }
            // Firebase screen call.
            sEnvironment.getTracker("firebase_1").track("card_detail_view", "screen", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_name", "page_view"); } catch (Exception exception) { }
            try { parameters.put("page_name", "card_detail_view"); } catch (Exception exception) { }
            // Readable label "Card Detail".
            try { parameters.put("page_display_name", "Card Detail"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            // Raw title.
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("card_detail_view", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Page-view type id.
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            try { parameters.put("type", "page_view"); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("page_id", "card_detail_view"); } catch (Exception exception) { }
            try { parameters.put("item_id", card_id); } catch (Exception exception) { }
            try { parameters.put("item_name", card_title); } catch (Exception exception) { }
            // Item type card.
            try { parameters.put("item_type", "card"); } catch (Exception exception) { }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("card_detail_view", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Identifier keyed by card id.
            try { parameters.put("event_identifier", "card_detail_view/" + card_id); } catch (Exception exception) { }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("card_detail_view", "app_event", parameters);
        }

    }

    /**
     * Tapping a link inside a card: Firebase gets id and lower-cased type, CDP gets id and title.
     */
    public void trackCardLinkSelected(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name equals the shared name.
            try { parameters.put("event_name", "card_link_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            // Lower-cased type, e.g. "Promo" to "promo"; null drops the key.
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            // Firebase call.
            sEnvironment.getTracker("firebase_1").track("card_link_selected", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            // CDP type card_link_selected.
            try { parameters.put("type", "card_link_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            // Raw card title for CDP.
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            // Lower-cased app user id, placed last.
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("card_link_selected", "cdp_event", parameters);
        }

    }

    /**
     * Selecting a card: Firebase, Tealium, CDP and gamification. The card type is lower-cased in
     * the Firebase and Tealium payloads; the title is sent raw throughout.
     */
    public void trackCardSelected(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name card_selected.
            try { parameters.put("event_name", "card_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            // Lower-cased card type.
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            // Firebase call.
            sEnvironment.getTracker("firebase_1").track("card_selected", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Tealium title card_click differs from the shared name.
            try { parameters.put("event_title", "card_click"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "card_click"); } catch (Exception exception) { }
            try { parameters.put("event_category", "cards"); } catch (Exception exception) { }
            // Action interact under category cards.
            try { parameters.put("event_action", "interact"); } catch (Exception exception) { }
            // Raw card title as label.
            try { parameters.put("event_label", card_title); } catch (Exception exception) { }
            try { parameters.put("event_type", "click"); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            // Lower-cased type for Tealium.
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            // Card id under countent_id.
            try { parameters.put("countent_id", card_id); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception exception) { }
            // Tealium event call.
            sEnvironment.getTracker("mdlbeast_tealium").track("card_selected", "event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            // CDP type card_selected.
            try { parameters.put("type", "card_selected"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            try { parameters.put("card_title", card_title); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("card_selected", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Identifier keyed by card id, e.g. "card_selected/9".
            try { parameters.put("event_identifier", "card_selected/" + card_id); } catch (Exception exception) { }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("card_selected", "app_event", parameters);
        }

    }

    /**
     * Card becoming visible is reported only to Firebase, as card_seen with id and lower-cased
     * type.
     */
    public void trackCardVisible(String card_id, String card_title, String card_type) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name card_seen differs from the shared name card_visible.
            try { parameters.put("event_name", "card_seen"); } catch (Exception exception) { }
            try { parameters.put("card_id", card_id); } catch (Exception exception) { }
            // Lower-cased type; null drops the key.
            try { parameters.put("card_type", card_type.toLowerCase()); } catch (Exception exception) { }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("card_visible", "custom_event", parameters);
        }

    }

    /**
     * Selecting a carousel item: Firebase, CDP and gamification, each keyed by the item id.
     */
    public void trackCarouselSelected(String carousel_item_id, String carousel_item_title) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name carousel_selected.
            try { parameters.put("event_name", "carousel_selected"); } catch (Exception exception) { }
            // Item id put directly.
            try { parameters.put("carousel_item_id", carousel_item_id); } catch (Exception exception) { }
            // Firebase call.
            sEnvironment.getTracker("firebase_1").track("carousel_selected", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            // CDP type carousel_selected.
            try { parameters.put("type", "carousel_selected"); } catch (Exception exception) { }
            try { parameters.put("carousel_item_id", carousel_item_id); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("carousel_selected", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Identifier with item id, e.g. "carousel_selected/4".
            try { parameters.put("event_identifier", "carousel_selected/" + carousel_item_id); } catch (Exception exception) { }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("carousel_selected", "app_event", parameters);
        }

    }

    /**
     * Carousel item becoming visible goes only to Firebase as carousel_seen with the item id.
     */
    public void trackCarouselVisible(String carousel_item_id, String carousel_item_title) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name carousel_seen.
            try { parameters.put("event_name", "carousel_seen"); } catch (Exception exception) { }
            try { parameters.put("carousel_item_id", carousel_item_id); } catch (Exception exception) { }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("carousel_visible", "custom_event", parameters);
        }

    }

    /**
     * Closing the chatbot: Firebase, CDP and gamification, all with constant identifiers.
     */
    public void trackChatbotClose() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name equals the shared name.
            try { parameters.put("event_name", "chatbot_close"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("chatbot_close", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            // CDP type chatbot_close.
            try { parameters.put("type", "chatbot_close"); } catch (Exception exception) { }
            // Lower-cased app user id.
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("chatbot_close", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Constant identifier.
            try { parameters.put("event_identifier", "chatbot_close"); } catch (Exception exception) { }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("chatbot_close", "app_event", parameters);
        }

    }

    /**
     * Opening the chatbot mirrors the close event with open in each name.
     */
    public void trackChatbotOpen() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name chatbot_open.
            try { parameters.put("event_name", "chatbot_open"); } catch (Exception exception) { }
            sEnvironment.getTracker("firebase_1").track("chatbot_open", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception exception) { }
            // CDP type chatbot_open.
            try { parameters.put("type", "chatbot_open"); } catch (Exception exception) { }
            try { parameters.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("chatbot_open", "cdp_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Constant identifier.
            try { parameters.put("event_identifier", "chatbot_open"); } catch (Exception exception) { }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("chatbot_open", "app_event", parameters);
        }

    }

    /**
     * A location update goes only to Tealium. Latitude and longitude arrive as strings and are
     * lower-cased, which leaves digits, signs and points unchanged.
     */
    public void trackCurrentLocation(String latitude, String longitude) {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Title current_location under category location.
            try { parameters.put("event_title", "current_location"); } catch (Exception exception) { }
            try { parameters.put("tealium_event", "current_location"); } catch (Exception exception) { }
            try { parameters.put("event_category", "location"); } catch (Exception exception) { }
            // Action update.
            try { parameters.put("event_action", "update"); } catch (Exception exception) { }
            // Label joins both coordinates: "24.71" and "46.67" give "24.71, 46.67". If either is
            // null the whole label is dropped, while the other coordinate's own key below is still
            // sent.
            try { parameters.put("event_label", latitude.toLowerCase() + ", " + longitude.toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception exception) { }
            try { parameters.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception exception) { }
            // Raw push token.
            try { parameters.put("push_token", sEnvironment.getPushToken()); } catch (Exception exception) { }
            try { parameters.put("cognito_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception exception) { }
            // Latitude under its own key.
            try { parameters.put("latitude", latitude.toLowerCase()); } catch (Exception exception) { }
            // Longitude under its own key.
            try { parameters.put("longitude", longitude.toLowerCase()); } catch (Exception exception) { }
            // Tealium event call.
            sEnvironment.getTracker("mdlbeast_tealium").track("current_location", "event", parameters);
        }

    }

    /**
     * Cancelled login with this music provider: two Firebase calls, a custom_event and then a
     * login-kind payload.
     */
    public void trackDeezerLoginCancelled() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name ends in _cancel while the shared name ends in _cancelled.
            try { parameters.put("event_name", "deezer_login_cancel"); } catch (Exception exception) { }
            // First Firebase call.
            sEnvironment.getTracker("firebase_1").track("deezer_login_cancelled", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // The login payload uses login_type and login_status instead of event_name.
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            // Status cancelled; the sibling methods send failed, success and logout.
            try { parameters.put("login_status", "cancelled"); } catch (Exception exception) { }
            // Second Firebase call with kind login under the same shared name.
            sEnvironment.getTracker("firebase_1").track("deezer_login_cancelled", "login", parameters);
        }

    }

    /**
     * Failed login with this provider: a custom_event and a login-kind payload, both to Firebase.
     */
    public void trackDeezerLoginFailed() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Event name equals the shared name here.
            try { parameters.put("event_name", "deezer_login_failed"); } catch (Exception exception) { }
            // First Firebase call.
            sEnvironment.getTracker("firebase_1").track("deezer_login_failed", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            // Status failed.
            try { parameters.put("login_status", "failed"); } catch (Exception exception) { }
            // Second Firebase call with kind login.
            sEnvironment.getTracker("firebase_1").track("deezer_login_failed", "login", parameters);
        }

    }

    /**
     * Successful login with this provider: the same two-payload pattern with status success.
     */
    public void trackDeezerLoginSuccessfull() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name ends in _success; the shared name ends in _successfull.
            try { parameters.put("event_name", "deezer_login_success"); } catch (Exception exception) { }
            // First Firebase call.
            sEnvironment.getTracker("firebase_1").track("deezer_login_successfull", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            // Status success.
            try { parameters.put("login_status", "success"); } catch (Exception exception) { }
            // Second Firebase call with kind login.
            sEnvironment.getTracker("firebase_1").track("deezer_login_successfull", "login", parameters);
        }

    }

    /**
     * Logout tap for this provider: custom_event plus a login-kind payload with status logout.
     */
    public void trackDeezerLogoutClick() {
        {
            Map<String, String> parameters = new LinkedHashMap<>();
            // Firebase event name ends in _logout.
            try { parameters.put("event_name", "deezer_logout"); } catch (Exception exception) { }
            // First Firebase call.
            sEnvironment.getTracker("firebase_1").track("deezer_logout_click", "custom_event", parameters);
        }

        {
            Map<String, String> parameters = new LinkedHashMap<>();
            try { parameters.put("login_type", "deezer"); } catch (Exception exception) { }
            // Status logout.
            try { parameters.put("login_status", "logout"); } catch (Exception exception) { }
            // Second Firebase call with kind login.
            sEnvironment.getTracker("firebase_1").track("deezer_logout_click", "login", parameters);
        }

    }

    /**
     * Dynamic map display modes. STATIC_MAP's wire value contains a space, "static map", so it
     * differs in form from the underscore style of the constant name.
     */
    public enum DynamicMapSwitchModeMode {
        MAP("map"),
        STATIC_MAP("static map"),
        AR("ar");

        /**
         * Wire value fixed per constant.
         */
        private final String value;

        /**
         * The explicit private modifier changes nothing; enum constructors are private whether
         * written or not.
         */
        private DynamicMapSwitchModeMode(String value) {
            this.value = value;
        }

        /**
         * Returns e.g. "ar" for AR.
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * How an emergency button contacted help; trackEmergencyButtonTriggered sends the value under
     * the key type.
     */
    public enum EmergencyButtonTriggeredType {
        CALL("call"),
        SMS("sms"),
        WHATSAPP("whatsapp"),
        LINK("link");

        /**
         * Wire value fixed per constant.
         */
        private final String value;

        /**
         * Explicit private constructor, same as the implicit one.
         */
        private EmergencyButtonTriggeredType(String value) {
            this.value = value;
        }

        /**
         * Returns e.g. "whatsapp" for WHATSAPP.
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Map screen of a dynamic map: six payloads. The map id reaches the Firebase page view, the
     * CDP event and the gamification identifier, but not the Firebase screen name or the Tealium
     * and Welredor payloads.
     */
    public void trackDynamicMapMapView(String _dynamicMapId) {
        //Firebase - screen
        {
            // Each block scopes its own params map.
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // The cast to String on a literal has no run-time effect; screen_name is the
                // constant "dynamic_map_view/map" and does not include the map id.
                params.put("screen_name", (String) "dynamic_map_view/map");
            } catch (Exception e) {
            }
            // Firebase screen call.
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
                // page_name includes the /map suffix, matching the screen name.
                params.put("page_name", (String) "dynamic_map_view/map");
            } catch (Exception e) {
            }
            try {
                // Readable label "Dynamic Map > Map".
                params.put("page_display_name", (String) "Dynamic Map > Map");
            } catch (Exception e) {
            }
            try {
                // Map id put directly; null stays a null value.
                params.put("dynamic_map_id", _dynamicMapId);
            } catch (Exception e) {
            }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("dynamic_map_map_view", "custom_event", params);
        }

        //Tealium - view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title dynamicmap_view without underscores between dynamic and map.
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
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Selected edition; the cast changes nothing.
                params.put("current_edition", (String) sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                // Raw push token.
                params.put("push_token", (String) sEnvironment.getPushToken());
            } catch (Exception e) {
            }
            try {
                // Raw account user id.
                params.put("cognito_user_id", (String) sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }
            // Tealium view call.
            sEnvironment.getTracker("mdlbeast_tealium").track("dynamic_map_map_view", "view", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Page-view type id.
                params.put("event_type_id", (String) "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                params.put("type", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                // The cast applies to the lower-cased result; a null app user id still throws
                // first and drops the key.
                params.put("app_user_id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // CDP page_id is dynamic_map_view, without the /map suffix used in the Firebase
                // page_name.
                params.put("page_id", (String) "dynamic_map_view");
            } catch (Exception e) {
            }
            try {
                // Map id for CDP.
                params.put("dynamic_map_id", _dynamicMapId);
            } catch (Exception e) {
            }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("dynamic_map_map_view", "cdp_event", params);
        }

        //Welredor - page_view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Welredor title "Interactive Map".
                params.put("page_title", (String) "Interactive Map");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Platform wire value.
                params.put("type", (String) sEnvironment.getPlatform().getValue());
            } catch (Exception e) {
            }
            try {
                // Edition route identifier as brand.
                params.put("article/brandID", (String) sEnvironment.getEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                params.put("user/id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Logged-in status wire value.
                params.put("user/loggedInStatus", (String) sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }
            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track("dynamic_map_map_view", "page_view", params);
        }

        //Gamification - app_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Parenthesised concatenation: id "m1" gives "dynamic_map_map_view/m1", and null
                // gives "dynamic_map_map_view/null".
                params.put("event_identifier", (String) ("dynamic_map_map_view/" + _dynamicMapId));
            } catch (Exception e) {
            }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("dynamic_map_map_view", "app_event", params);

        }
    }

    /**
     * Switching the dynamic map's display mode goes only to Firebase.
     */
    public void trackDynamicMapSwitchMode(DynamicMapSwitchModeMode _dynamicMapSwitchMode) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Firebase event name dynamic_map_switch.
                params.put("event_name", (String) "dynamic_map_switch");
            } catch (Exception e) {
            }
            try {
                // Mode wire value, e.g. STATIC_MAP sends "static map"; a null mode drops the key.
                params.put("dynamic_map_switch_mode", (String) _dynamicMapSwitchMode.getValue());
            } catch (Exception e) {
            }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("dynamic_map_switch_mode", "custom_event", params);
        }
    }

    /**
     * Switching edition: Firebase gets new and previous identifiers and aliases (aliases twice),
     * Tealium gets the identifiers. All four strings are sent as passed.
     */
    public void trackEditionSelect(String _newEditionIdentifier, String _newEditionAlias, String _previousEditionIdentifier, String _previousEditionAlias) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Firebase event name edition_switch.
                params.put("event_name", (String) "edition_switch");
            } catch (Exception e) {
            }
            try {
                // New identifier put directly.
                params.put("new_edition_identifier", _newEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                // New alias.
                params.put("new_edition_alias", _newEditionAlias);
            } catch (Exception e) {
            }
            try {
                // Previous identifier.
                params.put("previous_edition_identifier", _previousEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                // Previous alias.
                params.put("previous_edition_alias", _previousEditionAlias);
            } catch (Exception e) {
            }
            try {
                // Previous alias repeated under edition_switch_previous.
                params.put("edition_switch_previous", (String) _previousEditionAlias);
            } catch (Exception e) {
            }
            try {
                // New alias repeated under edition_switch_new.
                params.put("edition_switch_new", (String) _newEditionAlias);
            } catch (Exception e) {
            }
            // Firebase call.
            sEnvironment.getTracker("firebase_1").track("edition_select", "custom_event", params);
        }

        //Tealium - event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title edition_select.
                params.put("event_title", (String) "edition_select");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", (String) "edition_select");
            } catch (Exception e) {
            }
            try {
                // Category edition with action select.
                params.put("event_category", (String) "edition");
            } catch (Exception e) {
            }
            try {
                params.put("event_action", (String) "select");
            } catch (Exception e) {
            }
            try {
                // Label is the new edition identifier, not its alias.
                params.put("event_label", (String) _newEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                params.put("event_type", (String) "click");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Previous identifier under previous_edition.
                params.put("previous_edition", (String) _previousEditionIdentifier);
            } catch (Exception e) {
            }
            try {
                // New identifier again under new_edition.
                params.put("new_edition", (String) _newEditionIdentifier);
            } catch (Exception e) {
            }
            // Tealium event call.
            sEnvironment.getTracker("mdlbeast_tealium").track("edition_select", "event", params);
        }
    }

    /**
     * Edition switcher screen: Firebase screen and page_view, Tealium view, CDP and Welredor,
     * without gamification.
     */
    public void trackEditionSelectView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Firebase screen name edition_switch_view, while Tealium below names the screen
                // edition_select.
                params.put("screen_name", (String) "edition_switch_view");
            } catch (Exception e) {
            }
            // Firebase screen call.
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
                // page_name edition_switch_view.
                params.put("page_name", (String) "edition_switch_view");
            } catch (Exception e) {
            }
            try {
                // Readable label "Edition Switcher".
                params.put("page_display_name", (String) "Edition Switcher");
            } catch (Exception e) {
            }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("edition_select_view", "custom_event", params);
        }

        //Tealium - view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title edition_select_view.
                params.put("view_title", (String) "edition_select_view");
            } catch (Exception e) {
            }
            try {
                params.put("tealium_event", (String) "edition_select_view");
            } catch (Exception e) {
            }
            try {
                // Tealium screen name edition_select.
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
            // Tealium view call.
            sEnvironment.getTracker("mdlbeast_tealium").track("edition_select_view", "view", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Page-view type id.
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
                // page_id edition_switch_view.
                params.put("page_id", (String) "edition_switch_view");
            } catch (Exception e) {
            }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("edition_select_view", "cdp_event", params);
        }

        //Welredor - page_view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Welredor title "Edition Switcher".
                params.put("page_title", (String) "Edition Switcher");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Platform wire value.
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
                // Logged-in status wire value.
                params.put("user/loggedInStatus", (String) sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }
            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track("edition_select_view", "page_view", params);
        }
    }

    /**
     * Using the emergency button goes only to Firebase with the contact method's wire value.
     */
    public void trackEmergencyButtonTriggered(EmergencyButtonTriggeredType _type) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Event name equals the shared name.
                params.put("event_name", (String) "emergency_button_triggered");
            } catch (Exception e) {
            }
            try {
                // Key type holds e.g. "call"; a null type drops it.
                params.put("type", (String) _type.getValue());
            } catch (Exception e) {
            }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("emergency_button_triggered", "custom_event", params);
        }
    }

    /**
     * Emergency button screen: Firebase screen plus page_view, nothing else.
     */
    public void trackEmergencyButtonView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Constant screen name.
                params.put("screen_name", (String) "emergency_button_view");
            } catch (Exception e) {
            }
            // Firebase screen call.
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
                // page_name equals the screen name.
                params.put("page_name", (String) "emergency_button_view");
            } catch (Exception e) {
            }
            try {
                // Readable label "Emergency Button".
                params.put("page_display_name", (String) "Emergency Button");
            } catch (Exception e) {
            }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("emergency_button_view", "custom_event", params);
        }
    }

    /**
     * Favourite-performance selection screen: Firebase screen plus page_view. The names sent use
     * select_favourite_performances_view, not the shared name favourites_select_view.
     */
    public void trackFavouritesSelectView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Screen name select_favourite_performances_view.
                params.put("screen_name", (String) "select_favourite_performances_view");
            } catch (Exception e) {
            }
            // Firebase screen call.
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
                // Readable label "Favourite Performances Select".
                params.put("page_display_name", (String) "Favourite Performances Select");
            } catch (Exception e) {
            }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("favourites_select_view", "custom_event", params);
        }
    }

    /**
     * Friend finder screen: Firebase screen plus page_view. The screen name is my_friends_view
     * while page_name is friends_view.
     */
    public void trackFriendFinderView() {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Screen name my_friends_view.
                params.put("screen_name", (String) "my_friends_view");
            } catch (Exception e) {
            }
            // Firebase screen call.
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
                // page_name friends_view, without the my_ prefix.
                params.put("page_name", (String) "friends_view");
            } catch (Exception e) {
            }
            try {
                // Readable label "Friend Finder".
                params.put("page_display_name", (String) "Friend Finder");
            } catch (Exception e) {
            }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("friend_finder_view", "custom_event", params);
        }
    }

    /**
     * Friend finder location request: one Firebase event with only an event name.
     */
    public void trackFriendfinderRequestLocation() {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Event name friend_finder_request_location, with an underscore the shared name
                // lacks.
                params.put("event_name", (String) "friend_finder_request_location");
            } catch (Exception e) {
            }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("friendfinder_request_location", "custom_event", params);
        }
    }

    /**
     * Sharing location with friends: one Firebase event with the duration in two forms and the
     * friend count.
     */
    public void trackFriendfinderShareLocation(float durationInHours, int friendsAmount) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Event name friend_finder_share_location.
                params.put("event_name", (String) "friend_finder_share_location");
            } catch (Exception e) {
            }
            try {
                // String.valueOf(float) always shows a decimal part, so 2f gives "2.0 hours" and
                // 1.5f gives "1.5 hours".
                params.put("friend_finder_share_location_duration", (String) (String.valueOf(durationInHours) + " hours"));
            } catch (Exception e) {
            }
            try {
                // Friend count as text, e.g. 3 gives "3".
                params.put("friend_finder_share_location_amount", (String) String.valueOf(friendsAmount));
            } catch (Exception e) {
            }
            try {
                // Same duration without the unit, e.g. "2.0".
                params.put("friend_finder_share_location_duration_hours", (String) String.valueOf(durationInHours));
            } catch (Exception e) {
            }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("friendfinder_share_location", "custom_event", params);
        }
    }

    /**
     * Game badge detail: one Firebase page_view reusing page_name game_detail_view; only the extra
     * game_badge_id tells it apart from trackGameDetailView.
     */
    public void trackGameBadgeDetailView(String _gameId, String _gameBadgeId) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Generic page_view event name.
                params.put("event_name", (String) "page_view");
            } catch (Exception e) {
            }
            try {
                // Same page_name as the game detail view.
                params.put("page_name", (String) "game_detail_view");
            } catch (Exception e) {
            }
            try {
                // Readable label "Game Detail", shared with the game view.
                params.put("page_display_name", (String) "Game Detail");
            } catch (Exception e) {
            }
            try {
                // Game id put directly.
                params.put("game_id", _gameId);
            } catch (Exception e) {
            }
            try {
                // Badge id put directly; null stays a null value.
                params.put("game_badge_id", _gameBadgeId);
            } catch (Exception e) {
            }
            // Firebase call under game_badge_detail_view.
            sEnvironment.getTracker("firebase_1").track("game_badge_detail_view", "custom_event", params);
        }
    }

    /**
     * Game detail: one Firebase page_view with the game id.
     */
    public void trackGameDetailView(String _gameId) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Generic page_view event name.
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
                // Game id put directly.
                params.put("game_id", _gameId);
            } catch (Exception e) {
            }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("game_detail_view", "custom_event", params);
        }
    }

    /**
     * Picking a lineup day: Firebase and Tealium, with the start date lower-cased as in the
     * calendar equivalent.
     */
    public void trackLineupPickDay(String _editionDayId, String _editionDayName, String _editionDayStartDate) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Firebase event name lineup_select_day.
                params.put("event_name", (String) "lineup_select_day");
            } catch (Exception e) {
            }
            try {
                // Day id put directly.
                params.put("edition_day_id", _editionDayId);
            } catch (Exception e) {
            }
            try {
                // Lower-cased day name.
                params.put("edition_day_name", _editionDayName.toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Lower-cased start date.
                params.put("edition_day_start_date", _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            // Firebase call.
            sEnvironment.getTracker("firebase_1").track("lineup_pick_day", "custom_event", params);
        }

        //Tealium - event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title lineup_pick_day.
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
                // Action pick_day under category lineup.
                params.put("event_action", (String) "pick_day");
            } catch (Exception e) {
            }
            try {
                // Label is the lower-cased start date.
                params.put("event_label", (String) _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("event_type", (String) "click");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", (String) sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                // Start date again under lineup_pick_date.
                params.put("lineup_pick_date", (String) _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Day id under countent_id.
                params.put("countent_id", _editionDayId);
            } catch (Exception e) {
            }
            // Tealium event call.
            sEnvironment.getTracker("mdlbeast_tealium").track("lineup_pick_day", "event", params);
        }
    }

    /**
     * Selecting a lineup stage goes only to Firebase with both id and name lower-cased.
     */
    public void trackLineupSelectStage(String _stageId, String _stageName) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Event name equals the shared name.
                params.put("event_name", (String) "lineup_select_stage");
            } catch (Exception e) {
            }
            try {
                // The stage id is lower-cased too, e.g. "ST1" becomes "st1".
                params.put("stage_id", _stageId.toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Lower-cased stage name.
                params.put("stage_name", _stageName.toLowerCase());
            } catch (Exception e) {
            }
            // Single tracker call.
            sEnvironment.getTracker("firebase_1").track("lineup_select_stage", "custom_event", params);
        }
    }

    /**
     * Lineup visit for one day: six payloads, mirroring the calendar view. The screen name uses
     * the lower-cased start date and the gamification identifier uses the day id.
     */
    public void trackLineupView(String _editionDayId, String _editionDayName, String _editionDayStartDate) {
        //Firebase - screen
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // The cast binds only to the literal "lineup_view", so it has no effect; a start
                // date of "Day 1" gives "lineup_view/day 1", and a null date drops screen_name
                // because toLowerCase throws.
                params.put("screen_name", (String) "lineup_view" + "/" + _editionDayStartDate.toLowerCase());
            } catch (Exception e) {
            }
            // Firebase screen call.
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
                // Readable label "Lineup".
                params.put("page_display_name", (String) "Lineup");
            } catch (Exception e) {
            }
            try {
                // Day id put directly.
                params.put("edition_day_id", _editionDayId);
            } catch (Exception e) {
            }
            try {
                // Lower-cased day name.
                params.put("edition_day_name", _editionDayName.toLowerCase());
            } catch (Exception e) {
            }
            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track("lineup_view", "custom_event", params);
        }

        //Tealium - view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title lineup_view.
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
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", (String) sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                // Day id under countent_id.
                params.put("countent_id", _editionDayId);
            } catch (Exception e) {
            }
            try {
                // Raw push token.
                params.put("push_token", (String) sEnvironment.getPushToken());
            } catch (Exception e) {
            }
            try {
                params.put("cognito_user_id", (String) sEnvironment.getAccountUserId());
            } catch (Exception e) {
            }
            // Tealium view call.
            sEnvironment.getTracker("mdlbeast_tealium").track("lineup_view", "view", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Page-view type id.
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
                // page_id lineup_view.
                params.put("page_id", (String) "lineup_view");
            } catch (Exception e) {
            }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("lineup_view", "cdp_event", params);
        }

        //Welredor - page_view
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Welredor title "Lineup".
                params.put("page_title", (String) "Lineup");
            } catch (Exception e) {
            }
            try {
                params.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Platform wire value.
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
                // Logged-in status wire value.
                params.put("user/loggedInStatus", (String) sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }
            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track("lineup_view", "page_view", params);
        }

        //Gamification - app_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Identifier with day id, e.g. "lineup_view/3".
                params.put("event_identifier", (String) ("lineup_view/" + _editionDayId));
            } catch (Exception e) {
            }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("lineup_view", "app_event", params);

        }
    }

    /**
     * Selecting a main menu item: Firebase, CDP and gamification. menu_item_in_more is the
     * constant "false" here, while the more-menu variant sends "true" under the same Firebase
     * event name.
     */
    public void trackMenuItemSelected(String _menuItemId, String _menuItemName) {
        //Firebase - custom_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Firebase event name menu_item_selected, shared with the more-menu method.
                params.put("event_name", (String) "menu_item_selected");
            } catch (Exception e) {
            }
            try {
                // Item id put directly.
                params.put("menu_item_id", _menuItemId);
            } catch (Exception e) {
            }
            try {
                // Item name as passed, not lower-cased.
                params.put("menu_item_name", _menuItemName);
            } catch (Exception e) {
            }
            try {
                // Constant text "false", not a boolean.
                params.put("menu_item_in_more", (String) "false");
            } catch (Exception e) {
            }
            // Firebase call.
            sEnvironment.getTracker("firebase_1").track("menu_item_selected", "custom_event", params);
        }

        //CDP - cdp_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Page-view type id.
                params.put("event_type_id", (String) "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
            } catch (Exception e) {
            }
            try {
                // CDP type menu_item_selected.
                params.put("type", (String) "menu_item_selected");
            } catch (Exception e) {
            }
            try {
                // Lower-cased app user id.
                params.put("app_user_id", (String) sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("menu_item_id", _menuItemId);
            } catch (Exception e) {
            }
            try {
                // Raw item name.
                params.put("menu_item_name", _menuItemName);
            } catch (Exception e) {
            }
            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track("menu_item_selected", "cdp_event", params);
        }

        //Gamification - app_event
        {
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Identifier with the item id, e.g. "menu_item_selected/5".
                params.put("event_identifier", (String) ("menu_item_selected/" + _menuItemId));
            } catch (Exception e) {
            }
            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track("menu_item_selected", "app_event", params);

        }
    }

	// menu_more_header_selected

	public enum MenuMoreHeaderSelectedLinkType {
		/**
		 * Link types for the more-menu header; trackMenuMoreHeaderSelected sends the value under
		 * link_type.
		 */
		NONE("none"),
		LINK("link"),
		/**
		 * Wire value uses an underscore: "browser_link".
		 */
		BROWSER_LINK("browser_link"),
		INTERNAL_LINK("internal_link"),
		/**
		 * Wire value "external_app".
		 */
		EXTERNAL_APP("external_app");
		/**
		 * Wire value fixed per constant.
		 */
		private final String value;
		/**
		 * Records each constant's string.
		 */
		MenuMoreHeaderSelectedLinkType(String value) { this.value = value; }
		/**
		 * Returns e.g. "internal_link".
		 */
		public String getValue() { return value; }
	}

	/**
	 * Tapping the more-menu header: Firebase, Tealium, CDP and gamification. Only Firebase gets
	 * the link type; Firebase and Tealium get the URL.
	 */
	public void trackMenuMoreHeaderSelected(MenuMoreHeaderSelectedLinkType linkType, String linkUrl) {

		// Track on Firebase
		{
			// Payload map for Firebase, scoped to this block.
			Map<String, String> x = new LinkedHashMap<>();
			// Event name equals the shared name.
			try { x.put("event_name", "menu_more_header_selected"); } catch (Exception e) {}
			// A null linkType throws on getValue and drops the key.
			try { x.put("link_type", linkType.getValue()); } catch (Exception e) {}
			// URL put directly; null stays a null value.
			try { x.put("link_url", linkUrl); } catch (Exception e) {}
			// Firebase call.
			sEnvironment.getTracker("firebase_1").track("menu_more_header_selected", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Tealium title more_header_click.
			try { x.put("event_title", "more_header_click"); } catch (Exception e) {}
			try { x.put("tealium_event", "more_header_click"); } catch (Exception e) {}
			try { x.put("event_category", "more"); } catch (Exception e) {}
			// Action header_select under category more.
			try { x.put("event_action", "header_select"); } catch (Exception e) {}
			// The URL is the label.
			try { x.put("event_label", linkUrl); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			// Lower-cased language.
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			// Selected edition.
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			// Tealium event call.
			sEnvironment.getTracker("mdlbeast_tealium").track("menu_more_header_selected", "event", x);
		}

		// Track on CDP
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Page-view type id.
			try { x.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
			// CDP type menu_banner_selected, a different name from the shared one.
			try { x.put("type", "menu_banner_selected"); } catch (Exception e) {}
			// Lower-cased app user id.
			try { x.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			// CDP call.
			sEnvironment.getTracker("cmcdp_1").track("menu_more_header_selected", "cdp_event", x);
		}

		// Track on Gamification
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Constant identifier without the URL.
			try { x.put("event_identifier", "menu_more_header_selected"); } catch (Exception e) {}
			// Gamification call.
			sEnvironment.getTracker("briterio_gamification").track("menu_more_header_selected", "app_event", x);
		}
	}

	// menu_more_item_selected

	public void trackMenuMoreItemSelected(String itemId, String itemName) {

		// Track on Firebase
		{
			// Selecting a more-menu item: Firebase, CDP and gamification, using the same Firebase
			// event name, CDP type and identifier prefix as the main menu but the shared name
			// menu_more_item_selected. This map holds the Firebase payload.
			Map<String, String> x = new LinkedHashMap<>();
			// Same event name as the main menu item event.
			try { x.put("event_name", "menu_item_selected"); } catch (Exception e) {}
			try { x.put("menu_item_id", itemId); } catch (Exception e) {}
			// Raw item name.
			try { x.put("menu_item_name", itemName); } catch (Exception e) {}
			// String.valueOf on the literal returns "true" unchanged, so this key reads "true"
			// here and "false" in the main-menu method.
			try { x.put("menu_item_in_more", String.valueOf("true")); } catch (Exception e) {}
			// Firebase call under menu_more_item_selected.
			sEnvironment.getTracker("firebase_1").track("menu_more_item_selected", "custom_event", x);
		}

		// Track on CDP
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Page-view type id.
			try { x.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
			// CDP type matches the main-menu one.
			try { x.put("type", "menu_item_selected"); } catch (Exception e) {}
			// Lower-cased app user id.
			try { x.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			try { x.put("menu_item_id", itemId); } catch (Exception e) {}
			try { x.put("menu_item_name", itemName); } catch (Exception e) {}
			// CDP call.
			sEnvironment.getTracker("cmcdp_1").track("menu_more_item_selected", "cdp_event", x);
		}

		// Track on Gamification
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Same prefix as the main menu, so item "5" from either menu gives
			// "menu_item_selected/5".
			try { x.put("event_identifier", "menu_item_selected/" + itemId); } catch (Exception e) {}
			// Gamification call.
			sEnvironment.getTracker("briterio_gamification").track("menu_more_item_selected", "app_event", x);
		}
	}

	// menu_more_view

	public void trackMenuMoreView() {

		// Track on Firebase
		{
			// More-menu visit: six payloads (two Firebase, Tealium, CDP, Welredor, gamification);
			// this map holds the Firebase screen name.
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("screen_name", "menu_more_view"); } catch (Exception e) {}
			// Firebase screen call.
			sEnvironment.getTracker("firebase_1").track("menu_more_view", "screen", x);
		}
		{
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "page_view"); } catch (Exception e) {}
			try { x.put("page_name", "menu_more_view"); } catch (Exception e) {}
			// Readable label "More Menu".
			try { x.put("page_display_name", "More Menu"); } catch (Exception e) {}
			// Firebase custom_event call.
			sEnvironment.getTracker("firebase_1").track("menu_more_view", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Tealium title more_view.
			try { x.put("view_title", "more_view"); } catch (Exception e) {}
			try { x.put("tealium_event", "more_view"); } catch (Exception e) {}
			try { x.put("screen_name", "more"); } catch (Exception e) {}
			try { x.put("page_section", "more"); } catch (Exception e) {}
			// Lower-cased language.
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			// Raw push token.
			try { x.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
			try { x.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
			// Tealium view call.
			sEnvironment.getTracker("mdlbeast_tealium").track("menu_more_view", "view", x);
		}

		// Track on CDP
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Page-view type id.
			try { x.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
			try { x.put("type", "page_view"); } catch (Exception e) {}
			try { x.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			// page_id menu_more_view.
			try { x.put("page_id", "menu_more_view"); } catch (Exception e) {}
			// CDP call.
			sEnvironment.getTracker("cmcdp_1").track("menu_more_view", "cdp_event", x);
		}

		// Track on Welredor
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Welredor title "More Menu".
			try { x.put("page_title", "More Menu"); } catch (Exception e) {}
			try { x.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			// Platform wire value.
			try { x.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
			try { x.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
			// Logged-in status wire value.
			try { x.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
			// Welredor page_view call.
			sEnvironment.getTracker("welredor_1").track("menu_more_view", "page_view", x);
		}

		// Track on Gamification
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Constant identifier.
			try { x.put("event_identifier", "menu_more_view"); } catch (Exception e) {}
			// Gamification call.
			sEnvironment.getTracker("briterio_gamification").track("menu_more_view", "app_event", x);
		}
	}

	// musicplayer_next

	public enum MusicplayerNextScreenName {
		/**
		 * Screens from which the music player's next control is used. The four player enums have
		 * identical constants, but they are separate types and cannot be passed in place of one
		 * another.
		 */
		NEWSFEED("newsfeed"),
		/**
		 * Wire value with a space: "artist detail".
		 */
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		/**
		 * Wire value fixed per constant.
		 */
		private final String value;
		/**
		 * Records each constant's string.
		 */
		MusicplayerNextScreenName(String value) { this.value = value; }
		/**
		 * Returns e.g. "playlist".
		 */
		public String getValue() { return value; }
	}

	/**
	 * Next track in the music player: Firebase and Tealium. Artist and track are lower-cased
	 * everywhere, and the screen value is sent under an action-specific key and a generic one.
	 */
	public void trackMusicplayerNext(MusicplayerNextScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			// Firebase payload map.
			Map<String, String> x = new LinkedHashMap<>();
			// Firebase event name music_player_next.
			try { x.put("event_name", "music_player_next"); } catch (Exception e) {}
			// Lower-cased artist, e.g. "DJ X" to "dj x"; a null artist drops each artist key while
			// track keys still go out.
			try { x.put("music_player_next_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Lower-cased track.
			try { x.put("music_player_next_track", track.toLowerCase()); } catch (Exception e) {}
			// Screen wire value under the next-specific key.
			try { x.put("music_player_next_screen", screenName.getValue()); } catch (Exception e) {}
			// The generic music_player_screen, music_player_artist and music_player_track keys
			// appear in all five player methods next to the action-specific ones.
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			// Generic artist key.
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Generic track key.
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			// Firebase call.
			sEnvironment.getTracker("firebase_1").track("musicplayer_next", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Tealium title musicplayer_next.
			try { x.put("event_title", "musicplayer_next"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_next"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			// Action next under category musicplayer.
			try { x.put("event_action", "next"); } catch (Exception e) {}
			// Lower-cased track as label.
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			// Lower-cased language.
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			// Track title key.
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			// Artist key.
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Tealium event call.
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_next", "event", x);
		}
	}

	// musicplayer_play

	public enum MusicplayerPlayScreenName {
		/**
		 * Screens for the play control; same constants as the other player enums.
		 */
		NEWSFEED("newsfeed"),
		/**
		 * Wire value "artist detail".
		 */
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		/**
		 * Wire value fixed per constant.
		 */
		private final String value;
		/**
		 * Records each constant's string.
		 */
		MusicplayerPlayScreenName(String value) { this.value = value; }
		/**
		 * Returns the wire value.
		 */
		public String getValue() { return value; }
	}

	/**
	 * Play in the music player: Firebase and Tealium, structured like trackMusicplayerNext with
	 * play in the names.
	 */
	public void trackMusicplayerPlay(MusicplayerPlayScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			// Firebase payload map.
			Map<String, String> x = new LinkedHashMap<>();
			// Event name music_player_play.
			try { x.put("event_name", "music_player_play"); } catch (Exception e) {}
			// Lower-cased artist.
			try { x.put("music_player_play_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Lower-cased track.
			try { x.put("music_player_play_track", track.toLowerCase()); } catch (Exception e) {}
			// Screen value under the play-specific key.
			try { x.put("music_player_play_screen", screenName.getValue()); } catch (Exception e) {}
			// Generic screen key.
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			// Firebase call.
			sEnvironment.getTracker("firebase_1").track("musicplayer_play", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Tealium title musicplayer_play.
			try { x.put("event_title", "musicplayer_play"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_play"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			// Action play.
			try { x.put("event_action", "play"); } catch (Exception e) {}
			// Lower-cased track as label.
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Tealium event call.
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_play", "event", x);
		}
	}

	// musicplayer_previous

	public enum MusicplayerPreviousScreenName {
		/**
		 * Screens for the previous control.
		 */
		NEWSFEED("newsfeed"),
		/**
		 * Wire value "artist detail".
		 */
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		/**
		 * Wire value fixed per constant.
		 */
		private final String value;
		/**
		 * Records each constant's string.
		 */
		MusicplayerPreviousScreenName(String value) { this.value = value; }
		/**
		 * Returns the wire value.
		 */
		public String getValue() { return value; }
	}

	/**
	 * Previous track in the player: Firebase and Tealium, same layout as next and play.
	 */
	public void trackMusicplayerPrevious(MusicplayerPreviousScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			// Firebase payload map.
			Map<String, String> x = new LinkedHashMap<>();
			// Event name music_player_previous.
			try { x.put("event_name", "music_player_previous"); } catch (Exception e) {}
			// Lower-cased artist.
			try { x.put("music_player_previous_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Lower-cased track.
			try { x.put("music_player_previous_track", track.toLowerCase()); } catch (Exception e) {}
			// Screen under the previous-specific key.
			try { x.put("music_player_previous_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			// Firebase call.
			sEnvironment.getTracker("firebase_1").track("musicplayer_previous", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Tealium title musicplayer_previous.
			try { x.put("event_title", "musicplayer_previous"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_previous"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			// Action previous.
			try { x.put("event_action", "previous"); } catch (Exception e) {}
			// Lower-cased track as label.
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Tealium event call.
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_previous", "event", x);
		}
	}

	// musicplayer_track_start

	public enum MusicplayerTrackStartScreenName {
		/**
		 * Screens where a track starts playing.
		 */
		NEWSFEED("newsfeed"),
		/**
		 * Wire value "artist detail".
		 */
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		/**
		 * Wire value fixed per constant.
		 */
		private final String value;
		/**
		 * Records each constant's string.
		 */
		MusicplayerTrackStartScreenName(String value) { this.value = value; }
		/**
		 * Returns the wire value.
		 */
		public String getValue() { return value; }
	}

	/**
	 * Track start: Firebase, Tealium and a Welredor TrackPlayer page_event. Firebase also gets a
	 * combined "artist - track" info string under two keys.
	 */
	public void trackMusicplayerTrackStart(MusicplayerTrackStartScreenName screenName, String artist, String track) {

		// Track on Firebase
		{
			// Firebase payload map.
			Map<String, String> x = new LinkedHashMap<>();
			// Event name music_player_track_start.
			try { x.put("event_name", "music_player_track_start"); } catch (Exception e) {}
			// Lower-cased artist.
			try { x.put("music_player_track_start_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Lower-cased track.
			try { x.put("music_player_track_start_track", track.toLowerCase()); } catch (Exception e) {}
			// Combined info: "DJ X" and "Night Song" give "dj x - night song"; if either is null
			// the whole key is dropped.
			try { x.put("music_player_track_start_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			// Screen under the start-specific key.
			try { x.put("music_player_track_start_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			// Same combined string under the generic info key.
			try { x.put("music_player_track_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			// Firebase call.
			sEnvironment.getTracker("firebase_1").track("musicplayer_track_start", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Tealium title musicplayer_track_start.
			try { x.put("event_title", "musicplayer_track_start"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_track_start"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			// Action track_start.
			try { x.put("event_action", "track_start"); } catch (Exception e) {}
			// Lower-cased track as label.
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Tealium event call.
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_track_start", "event", x);
		}

		// Track on Welredor
		{
			// Welredor event name TrackPlayer.
			Map<String, String> x = new LinkedHashMap<>();
			try { x.put("event_name", "TrackPlayer"); } catch (Exception e) {}
			// Edition route identifier as app name.
			try { x.put("appName", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
			// Platform wire value under platform, where Welredor page views use the key type.
			try { x.put("platform", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
			// Lower-cased artist.
			try { x.put("artistName", artist.toLowerCase()); } catch (Exception e) {}
			// Lower-cased track.
			try { x.put("trackName", track.toLowerCase()); } catch (Exception e) {}
			// Welredor page_event call.
			sEnvironment.getTracker("welredor_1").track("musicplayer_track_start", "page_event", x);
		}
	}

	// musicplayer_track_stop

	public enum MusicplayerTrackStopScreenName {
		/**
		 * Screens where a track stops.
		 */
		NEWSFEED("newsfeed"),
		/**
		 * Wire value "artist detail".
		 */
		ARTIST_DETAIL("artist detail"),
		FAVOURITES("favourites"),
		PLAYLIST("playlist");
		/**
		 * Wire value fixed per constant.
		 */
		private final String value;
		/**
		 * Records each constant's string.
		 */
		MusicplayerTrackStopScreenName(String value) { this.value = value; }
		/**
		 * Returns the wire value.
		 */
		public String getValue() { return value; }
	}

	/**
	 * Track stop: Firebase and Tealium. Firebase also gets the played seconds as text under two
	 * keys; no range check is applied.
	 */
	public void trackMusicplayerTrackStop(MusicplayerTrackStopScreenName screenName, String artist, String track, int seconds) {

		// Track on Firebase
		{
			// Firebase payload map.
			Map<String, String> x = new LinkedHashMap<>();
			// Event name music_player_track_stop.
			try { x.put("event_name", "music_player_track_stop"); } catch (Exception e) {}
			try { x.put("music_player_track_stop_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track_stop_track", track.toLowerCase()); } catch (Exception e) {}
			// Combined "artist - track" string, dropped if either part is null.
			try { x.put("music_player_track_stop_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			// Screen under the stop-specific key.
			try { x.put("music_player_track_stop_screen", screenName.getValue()); } catch (Exception e) {}
			// Seconds as text, e.g. 95 gives "95".
			try { x.put("music_player_track_stop_played", String.valueOf(seconds)); } catch (Exception e) {}
			try { x.put("music_player_screen", screenName.getValue()); } catch (Exception e) {}
			try { x.put("music_player_artist", artist.toLowerCase()); } catch (Exception e) {}
			try { x.put("music_player_track", track.toLowerCase()); } catch (Exception e) {}
			// Combined string under the generic info key.
			try { x.put("music_player_track_info", artist.toLowerCase() + " - " + track.toLowerCase()); } catch (Exception e) {}
			// Same seconds under the generic key.
			try { x.put("music_player_seconds_played", String.valueOf(seconds)); } catch (Exception e) {}
			// Firebase call.
			sEnvironment.getTracker("firebase_1").track("musicplayer_track_stop", "custom_event", x);
		}

		// Track on Tealium
		{
			Map<String, String> x = new LinkedHashMap<>();
			// Tealium title musicplayer_track_stop.
			try { x.put("event_title", "musicplayer_track_stop"); } catch (Exception e) {}
			try { x.put("tealium_event", "musicplayer_track_stop"); } catch (Exception e) {}
			try { x.put("event_category", "musicplayer"); } catch (Exception e) {}
			// Action track_stop.
			try { x.put("event_action", "track_stop"); } catch (Exception e) {}
			// Lower-cased track as label; the seconds are not sent to Tealium.
			try { x.put("event_label", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("event_type", "click"); } catch (Exception e) {}
			try { x.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
			try { x.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
			try { x.put("track_title", track.toLowerCase()); } catch (Exception e) {}
			try { x.put("track_artist", artist.toLowerCase()); } catch (Exception e) {}
			// Tealium event call.
			sEnvironment.getTracker("mdlbeast_tealium").track("musicplayer_track_stop", "event", x);
		}
	}

  /**
   * Tracks **my_bookmarked_performances_view** screen.
   */
  public void trackMyBookmarkedPerformancesView() {
    // Tracker firebase [firebase_1] : screen my_bookmarked_performances_view
    Map<String, String> event_firebase_screen_my_bookmarked_performances_view = new LinkedHashMap<>();
    // Five payloads (two Firebase, Tealium, CDP, Welredor) with no gamification event; the
    // Firebase names use my_favourite_performances_view rather than the shared name.
    try { event_firebase_screen_my_bookmarked_performances_view.put("screen_name", "my_favourite_performances_view"); } catch (Exception e) {}
    // Firebase screen call under the shared name.
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_performances_view", "screen", event_firebase_screen_my_bookmarked_performances_view);

    // Tracker firebase [firebase_1] : custom_event my_bookmarked_performances_view
    Map<String, String> event_firebase_customEvent_my_bookmarked_performances_view = new LinkedHashMap<>();
    // Generic page_view event name.
    try { event_firebase_customEvent_my_bookmarked_performances_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_bookmarked_performances_view.put("page_name", "my_favourite_performances_view"); } catch (Exception e) {}
    // Readable label "My Event".
    try { event_firebase_customEvent_my_bookmarked_performances_view.put("page_display_name", "My Event"); } catch (Exception e) {}
    // Firebase custom_event call.
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_performances_view", "custom_event", event_firebase_customEvent_my_bookmarked_performances_view);

    // Tracker tealium [mdlbeast_tealium] : view my_bookmarked_performances_view
    Map<String, String> event_tealium_view_my_bookmarked_performances_view = new LinkedHashMap<>();
    // Tealium title favourites_view, shared with the bookmarked-places view.
    try { event_tealium_view_my_bookmarked_performances_view.put("view_title", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("tealium_event", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("screen_name", "favourites"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("page_section", "favourites"); } catch (Exception e) {}
    // Lower-cased language.
    try { event_tealium_view_my_bookmarked_performances_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    // Subsection artists separates this from the places view, which sends places.
    try { event_tealium_view_my_bookmarked_performances_view.put("page_subsection", "artists"); } catch (Exception e) {}
    // Raw push token.
    try { event_tealium_view_my_bookmarked_performances_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_performances_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    // Tealium view call.
    sEnvironment.getTracker("mdlbeast_tealium").track("my_bookmarked_performances_view", "view", event_tealium_view_my_bookmarked_performances_view);

    // Tracker cdp [cmcdp_1] : cdp_event my_bookmarked_performances_view
    Map<String, String> event_cdp_cdpEvent_my_bookmarked_performances_view = new LinkedHashMap<>();
    // Page-view type id.
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // CDP page_id my_event_performances.
    try { event_cdp_cdpEvent_my_bookmarked_performances_view.put("page_id", "my_event_performances"); } catch (Exception e) {}
    // CDP call.
    sEnvironment.getTracker("cmcdp_1").track("my_bookmarked_performances_view", "cdp_event", event_cdp_cdpEvent_my_bookmarked_performances_view);

    // Tracker welredor [welredor_1] : page_view my_bookmarked_performances_view
    Map<String, String> event_welredor_page_my_bookmarked_performances_view = new LinkedHashMap<>();
    // Welredor title "Favourites".
    try { event_welredor_page_my_bookmarked_performances_view.put("page_title", "Favourites"); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    // Platform wire value.
    try { event_welredor_page_my_bookmarked_performances_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_my_bookmarked_performances_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // Logged-in status wire value.
    try { event_welredor_page_my_bookmarked_performances_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    // Welredor page_view call.
    sEnvironment.getTracker("welredor_1").track("my_bookmarked_performances_view", "page_view", event_welredor_page_my_bookmarked_performances_view);

  }

  /**
   * Tracks **my_bookmarked_pois_view** screen.
   */
  public void trackMyBookmarkedPoisView() {
    // Tracker firebase [firebase_1] : screen my_bookmarked_pois_view
    Map<String, String> event_firebase_screen_my_bookmarked_pois_view = new LinkedHashMap<>();
    // Bookmarked places: four payloads (two Firebase, Tealium, CDP), with no Welredor or
    // gamification event.
    try { event_firebase_screen_my_bookmarked_pois_view.put("screen_name", "my_favourite_pois_view"); } catch (Exception e) {}
    // Firebase screen call.
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_pois_view", "screen", event_firebase_screen_my_bookmarked_pois_view);

    // Tracker firebase [firebase_1] : custom_event my_bookmarked_pois_view
    Map<String, String> event_firebase_customEvent_my_bookmarked_pois_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_my_bookmarked_pois_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_bookmarked_pois_view.put("page_name", "my_favourite_pois_view"); } catch (Exception e) {}
    // Readable label "My Places".
    try { event_firebase_customEvent_my_bookmarked_pois_view.put("page_display_name", "My Places"); } catch (Exception e) {}
    // Firebase custom_event call.
    sEnvironment.getTracker("firebase_1").track("my_bookmarked_pois_view", "custom_event", event_firebase_customEvent_my_bookmarked_pois_view);

    // Tracker tealium [mdlbeast_tealium] : view my_bookmarked_pois_view
    Map<String, String> event_tealium_view_my_bookmarked_pois_view = new LinkedHashMap<>();
    // Same Tealium title as the bookmarked performances view.
    try { event_tealium_view_my_bookmarked_pois_view.put("view_title", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("tealium_event", "favourites_view"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("screen_name", "favourites"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("page_section", "favourites"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    // Subsection places.
    try { event_tealium_view_my_bookmarked_pois_view.put("page_subsection", "places"); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_my_bookmarked_pois_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    // Tealium view call.
    sEnvironment.getTracker("mdlbeast_tealium").track("my_bookmarked_pois_view", "view", event_tealium_view_my_bookmarked_pois_view);

    // Tracker cdp [cmcdp_1] : cdp_event my_bookmarked_pois_view
    Map<String, String> event_cdp_cdpEvent_my_bookmarked_pois_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // CDP page_id my_event_pois.
    try { event_cdp_cdpEvent_my_bookmarked_pois_view.put("page_id", "my_event_pois"); } catch (Exception e) {}
    // CDP call.
    sEnvironment.getTracker("cmcdp_1").track("my_bookmarked_pois_view", "cdp_event", event_cdp_cdpEvent_my_bookmarked_pois_view);

  }

  /**
   * Tracks **my_playlist_view** screen.
   */
  public void trackMyPlaylistView() {
    // Tracker firebase [firebase_1] : screen my_playlist_view
    Map<String, String> event_firebase_screen_my_playlist_view = new LinkedHashMap<>();
    // Playlist screen: Firebase screen and page_view, CDP, Welredor and gamification, with no
    // Tealium payload.
    try { event_firebase_screen_my_playlist_view.put("screen_name", "my_favourite_playlist_view"); } catch (Exception e) {}
    // Firebase screen call.
    sEnvironment.getTracker("firebase_1").track("my_playlist_view", "screen", event_firebase_screen_my_playlist_view);

    // Tracker firebase [firebase_1] : custom_event my_playlist_view
    Map<String, String> event_firebase_customEvent_my_playlist_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_my_playlist_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_my_playlist_view.put("page_name", "my_favourite_playlist_view"); } catch (Exception e) {}
    // Readable label "My Playlist".
    try { event_firebase_customEvent_my_playlist_view.put("page_display_name", "My Playlist"); } catch (Exception e) {}
    // Firebase custom_event call.
    sEnvironment.getTracker("firebase_1").track("my_playlist_view", "custom_event", event_firebase_customEvent_my_playlist_view);

    // Tracker cdp [cmcdp_1] : cdp_event my_playlist_view
    Map<String, String> event_cdp_cdpEvent_my_playlist_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_my_playlist_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_playlist_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_my_playlist_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // CDP page_id my_event_playlist.
    try { event_cdp_cdpEvent_my_playlist_view.put("page_id", "my_event_playlist"); } catch (Exception e) {}
    // CDP call.
    sEnvironment.getTracker("cmcdp_1").track("my_playlist_view", "cdp_event", event_cdp_cdpEvent_my_playlist_view);

    // Tracker welredor [welredor_1] : page_view my_playlist_view
    Map<String, String> event_welredor_page_my_playlist_view = new LinkedHashMap<>();
    // Welredor title "My Playlist".
    try { event_welredor_page_my_playlist_view.put("page_title", "My Playlist"); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_my_playlist_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // Logged-in status wire value.
    try { event_welredor_page_my_playlist_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    // Welredor page_view call.
    sEnvironment.getTracker("welredor_1").track("my_playlist_view", "page_view", event_welredor_page_my_playlist_view);

    // Tracker briterio_gamification [briterio_gamification] : app_event my_playlist_view
    Map<String, String> event_briterio_gamification_appEvent_my_playlist_view = new LinkedHashMap<>();
    // Constant identifier.
    try { event_briterio_gamification_appEvent_my_playlist_view.put("event_identifier", "my_playlist_view"); } catch (Exception e) {}
    // Gamification call.
    sEnvironment.getTracker("briterio_gamification").track("my_playlist_view", "app_event", event_briterio_gamification_appEvent_my_playlist_view);

  }

  /**
   * Tracks **news_feed_view** screen.
   */
  public void trackNewsFeedView() {
    // Tracker firebase [firebase_1] : screen news_feed_view
    Map<String, String> event_firebase_screen_news_feed_view = new LinkedHashMap<>();
    // News feed visit: Firebase screen and page_view, a Tealium homepage view, CDP, Welredor and a
    // gamification call.
    try { event_firebase_screen_news_feed_view.put("screen_name", "news_feed_view"); } catch (Exception e) {}
    // Firebase screen call.
    sEnvironment.getTracker("firebase_1").track("news_feed_view", "screen", event_firebase_screen_news_feed_view);

    // Tracker firebase [firebase_1] : custom_event news_feed_view
    Map<String, String> event_firebase_customEvent_news_feed_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_news_feed_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_news_feed_view.put("page_name", "news_feed_view"); } catch (Exception e) {}
    // Readable label "News Feed".
    try { event_firebase_customEvent_news_feed_view.put("page_display_name", "News Feed"); } catch (Exception e) {}
    // Firebase custom_event call.
    sEnvironment.getTracker("firebase_1").track("news_feed_view", "custom_event", event_firebase_customEvent_news_feed_view);

    // Tracker tealium [mdlbeast_tealium] : view news_feed_view
    Map<String, String> event_tealium_view_news_feed_view = new LinkedHashMap<>();
    // Tealium names this screen homepage_view.
    try { event_tealium_view_news_feed_view.put("view_title", "homepage_view"); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("tealium_event", "homepage_view"); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("screen_name", "homepage"); } catch (Exception e) {}
    // Section home.
    try { event_tealium_view_news_feed_view.put("page_section", "home"); } catch (Exception e) {}
    // Lower-cased language.
    try { event_tealium_view_news_feed_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_news_feed_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    // Tealium view call.
    sEnvironment.getTracker("mdlbeast_tealium").track("news_feed_view", "view", event_tealium_view_news_feed_view);

    // Tracker cdp [cmcdp_1] : cdp_event news_feed_view
    Map<String, String> event_cdp_cdpEvent_news_feed_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_news_feed_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_news_feed_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_news_feed_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // page_id news_feed_view.
    try { event_cdp_cdpEvent_news_feed_view.put("page_id", "news_feed_view"); } catch (Exception e) {}
    // CDP call.
    sEnvironment.getTracker("cmcdp_1").track("news_feed_view", "cdp_event", event_cdp_cdpEvent_news_feed_view);

    // Tracker welredor [welredor_1] : page_view news_feed_view
    Map<String, String> event_welredor_page_news_feed_view = new LinkedHashMap<>();
    // Welredor title "News Feed".
    try { event_welredor_page_news_feed_view.put("page_title", "News Feed"); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_news_feed_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // Logged-in status wire value.
    try { event_welredor_page_news_feed_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    // Welredor page_view call.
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
    // Concatenation: title "Doors open" gives "notification_detail_view/Doors open"; null gives
    // "notification_detail_view/null".
    try { event_firebase_screen_notification_detail_view.put("screen_name", "notification_detail_view/" + notificationTitle); } catch (Exception e) {}
    // Firebase screen call.
    sEnvironment.getTracker("firebase_1").track("notification_detail_view", "screen", event_firebase_screen_notification_detail_view);

    // Tracker firebase [firebase_1] : custom_event notification_detail_view
    Map<String, String> event_firebase_customEvent_notification_detail_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_notification_detail_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_notification_detail_view.put("page_name", "notification_detail_view"); } catch (Exception e) {}
    // Readable label "Notification Detail".
    try { event_firebase_customEvent_notification_detail_view.put("page_display_name", "Notification Detail"); } catch (Exception e) {}
    // Notification id put directly.
    try { event_firebase_customEvent_notification_detail_view.put("notification_id", notificationId); } catch (Exception e) {}
    // Raw title.
    try { event_firebase_customEvent_notification_detail_view.put("notification_title", notificationTitle); } catch (Exception e) {}
    // Firebase custom_event call.
    sEnvironment.getTracker("firebase_1").track("notification_detail_view", "custom_event", event_firebase_customEvent_notification_detail_view);

    // Tracker tealium [mdlbeast_tealium] : view notification_detail_view
    Map<String, String> event_tealium_view_notification_detail_view = new LinkedHashMap<>();
    // Tealium title notification_detail_view.
    try { event_tealium_view_notification_detail_view.put("view_title", "notification_detail_view"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("tealium_event", "notification_detail_view"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("screen_name", "notification_detail"); } catch (Exception e) {}
    // Section notifications with subsection notification_detail.
    try { event_tealium_view_notification_detail_view.put("page_section", "notifications"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("page_subsection", "notification_detail"); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("notification_id", notificationId); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("notification_title", notificationTitle); } catch (Exception e) {}
    // Notification id under countent_id.
    try { event_tealium_view_notification_detail_view.put("countent_id", notificationId); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_notification_detail_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    // Tealium view call.
    sEnvironment.getTracker("mdlbeast_tealium").track("notification_detail_view", "view", event_tealium_view_notification_detail_view);

    // Tracker cdp [cmcdp_1] : cdp_event notification_detail_view
    Map<String, String> event_cdp_cdpEvent_notification_detail_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_notification_detail_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("page_id", "notification_detail_view"); } catch (Exception e) {}
    // Item block: id, title, type notification.
    try { event_cdp_cdpEvent_notification_detail_view.put("item_id", notificationId); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("item_name", notificationTitle); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notification_detail_view.put("item_type", "notification"); } catch (Exception e) {}
    // CDP call.
    sEnvironment.getTracker("cmcdp_1").track("notification_detail_view", "cdp_event", event_cdp_cdpEvent_notification_detail_view);

    // Tracker welredor [welredor_1] : page_view notification_detail_view
    Map<String, String> event_welredor_page_notification_detail_view = new LinkedHashMap<>();
    // Title concatenation, e.g. "Notification - Doors open".
    try { event_welredor_page_notification_detail_view.put("page_title", "Notification - " + notificationTitle); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_notification_detail_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // Logged-in status wire value.
    try { event_welredor_page_notification_detail_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    // Welredor page_view call.
    sEnvironment.getTracker("welredor_1").track("notification_detail_view", "page_view", event_welredor_page_notification_detail_view);

    // Tracker briterio_gamification [briterio_gamification] : app_event notification_detail_view
    Map<String, String> event_briterio_gamification_appEvent_notification_detail_view = new LinkedHashMap<>();
    // Identifier with notification id, e.g. "notification_detail_view/88".
    try { event_briterio_gamification_appEvent_notification_detail_view.put("event_identifier", "notification_detail_view/" + notificationId); } catch (Exception e) {}
    // Gamification call.
    sEnvironment.getTracker("briterio_gamification").track("notification_detail_view", "app_event", event_briterio_gamification_appEvent_notification_detail_view);

  }

  /**
   * Tracks **notifications_view** screen.
   */
  public void trackNotificationsView() {
    // Tracker firebase [firebase_1] : screen notifications_view
    Map<String, String> event_firebase_screen_notifications_view = new LinkedHashMap<>();
    // Notifications overview: six payloads with constants and environment values only.
    try { event_firebase_screen_notifications_view.put("screen_name", "notifications_view"); } catch (Exception e) {}
    // Firebase screen call.
    sEnvironment.getTracker("firebase_1").track("notifications_view", "screen", event_firebase_screen_notifications_view);

    // Tracker firebase [firebase_1] : custom_event notifications_view
    Map<String, String> event_firebase_customEvent_notifications_view = new LinkedHashMap<>();
    try { event_firebase_customEvent_notifications_view.put("event_name", "page_view"); } catch (Exception e) {}
    try { event_firebase_customEvent_notifications_view.put("page_name", "notifications_view"); } catch (Exception e) {}
    // Readable label "Notifications".
    try { event_firebase_customEvent_notifications_view.put("page_display_name", "Notifications"); } catch (Exception e) {}
    // Firebase custom_event call.
    sEnvironment.getTracker("firebase_1").track("notifications_view", "custom_event", event_firebase_customEvent_notifications_view);

    // Tracker tealium [mdlbeast_tealium] : view notifications_view
    Map<String, String> event_tealium_view_notifications_view = new LinkedHashMap<>();
    try { event_tealium_view_notifications_view.put("view_title", "notifications_view"); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("tealium_event", "notifications_view"); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("screen_name", "notifications"); } catch (Exception e) {}
    // Section notifications, shared with the detail view.
    try { event_tealium_view_notifications_view.put("page_section", "notifications"); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("page_lang", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("push_token", sEnvironment.getPushToken()); } catch (Exception e) {}
    try { event_tealium_view_notifications_view.put("cognito_user_id", sEnvironment.getAccountUserId()); } catch (Exception e) {}
    // Tealium view call.
    sEnvironment.getTracker("mdlbeast_tealium").track("notifications_view", "view", event_tealium_view_notifications_view);

    // Tracker cdp [cmcdp_1] : cdp_event notifications_view
    Map<String, String> event_cdp_cdpEvent_notifications_view = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_notifications_view.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notifications_view.put("type", "page_view"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_notifications_view.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // page_id notifications_view.
    try { event_cdp_cdpEvent_notifications_view.put("page_id", "notifications_view"); } catch (Exception e) {}
    // CDP call.
    sEnvironment.getTracker("cmcdp_1").track("notifications_view", "cdp_event", event_cdp_cdpEvent_notifications_view);

    // Tracker welredor [welredor_1] : page_view notifications_view
    Map<String, String> event_welredor_page_notifications_view = new LinkedHashMap<>();
    // Welredor title "Notifications Overview".
    try { event_welredor_page_notifications_view.put("page_title", "Notifications Overview"); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("page_language", sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("type", sEnvironment.getPlatform().getValue()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("article/brandID", sEnvironment.getEditionRouteIdentifier()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("user/id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    try { event_welredor_page_notifications_view.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception e) {}
    // Welredor page_view call.
    sEnvironment.getTracker("welredor_1").track("notifications_view", "page_view", event_welredor_page_notifications_view);

    // Tracker briterio_gamification [briterio_gamification] : app_event notifications_view
    Map<String, String> event_briterio_gamification_appEvent_notifications_view = new LinkedHashMap<>();
    // Constant identifier.
    try { event_briterio_gamification_appEvent_notifications_view.put("event_identifier", "notifications_view"); } catch (Exception e) {}
    // Gamification call.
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
    // Firebase event name performance_favourited; the payload goes to Firebase, then CDP, then
    // gamification.
    try { event_firebase_customEvent_performance_bookmark_add.put("event_name", "performance_favourited"); } catch (Exception e) {}
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_id", idPerformance); } catch (Exception e) {}
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_name", performanceName); } catch (Exception e) {}
    // Id repeated under an event-specific key.
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_favourited_id", idPerformance); } catch (Exception e) {}
    // Name repeated under an event-specific key.
    try { event_firebase_customEvent_performance_bookmark_add.put("performance_favourited_name", performanceName); } catch (Exception e) {}
    // Firebase call.
    sEnvironment.getTracker("firebase_1").track("performance_bookmark_add", "custom_event", event_firebase_customEvent_performance_bookmark_add);

    // Tracker cdp [cmcdp_1] : cdp_event performance_bookmark_add
    Map<String, String> event_cdp_cdpEvent_performance_bookmark_add = new LinkedHashMap<>();
    try { event_cdp_cdpEvent_performance_bookmark_add.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception e) {}
    // CDP type performance_reminder_add, a different name from the shared one.
    try { event_cdp_cdpEvent_performance_bookmark_add.put("type", "performance_reminder_add"); } catch (Exception e) {}
    try { event_cdp_cdpEvent_performance_bookmark_add.put("performance_id", idPerformance); } catch (Exception e) {}
    try { event_cdp_cdpEvent_performance_bookmark_add.put("performance_name", performanceName); } catch (Exception e) {}
    // Lower-cased app user id.
    try { event_cdp_cdpEvent_performance_bookmark_add.put("app_user_id", sEnvironment.getAppUserId().toLowerCase()); } catch (Exception e) {}
    // CDP call.
    sEnvironment.getTracker("cmcdp_1").track("performance_bookmark_add", "cdp_event", event_cdp_cdpEvent_performance_bookmark_add);

    // Tracker briterio_gamification [briterio_gamification] : app_event performance_bookmark_add
    Map<String, String> event_briterio_gamification_appEvent_performance_bookmark_add = new LinkedHashMap<>();
    // Identifier with performance id, e.g. "performance_bookmark_add/31".
    try { event_briterio_gamification_appEvent_performance_bookmark_add.put("event_identifier", "performance_bookmark_add/" + idPerformance); } catch (Exception e) {}
    // Gamification call.
    sEnvironment.getTracker("briterio_gamification").track("performance_bookmark_add", "app_event", event_briterio_gamification_appEvent_performance_bookmark_add);

  }

    /**
     * Permission kinds granted by the user; trackPermissionAccepted sends the value under two
     * keys.
     */
    public enum PermissionAcceptedPermissionType {
        CAMERA("camera"),
        LOCATION("location"),
        NOTIFICATIONS("notifications");

        /**
         * Wire value fixed per constant.
         */
        private final String value;

        /**
         * final on the parameter only stops reassignment inside the constructor.
         */
        PermissionAcceptedPermissionType(final String value) {
            this.value = value;
        }

        /**
         * Returns e.g. "notifications".
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Permission kinds declined; same constants as the accepted enum but a separate type.
     */
    public enum PermissionDeclinedPermissionType {
        CAMERA("camera"),
        LOCATION("location"),
        NOTIFICATIONS("notifications");

        /**
         * Wire value fixed per constant.
         */
        private final String value;

        /**
         * Records each constant's string.
         */
        PermissionDeclinedPermissionType(final String value) {
            this.value = value;
        }

        /**
         * Returns the wire value.
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Removing a performance bookmark: Firebase, CDP and gamification, mirroring
     * trackPerformanceBookmarkAdd with remove in each name.
     */
    public void trackPerformanceBookmarkRemove(final String performanceName, final String performanceId, final String secondaryName, final String secondaryId) {
        // firebase "performance_bookmark_remove"
        {
            // final only fixes the local reference; the map itself is still filled below.
            final Map<String, String> data = new LinkedHashMap<>();
            // Firebase event name performance_unfavourited.
            try { data.put("event_name", "performance_unfavourited"); } catch (Exception ignore) {}
            try { data.put("performance_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_name", performanceName); } catch (Exception ignore) {}
            // Id under an event-specific key.
            try { data.put("performance_unfavourited_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_unfavourited_name", performanceName); } catch (Exception ignore) {}
            // this.sEnvironment is the same field the other methods read as sEnvironment.
            this.sEnvironment.getTracker("firebase_1").track("performance_bookmark_remove", "custom_event", data);
        }

        // cdp "performance_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            // CDP type performance_reminder_remove.
            try { data.put("type", "performance_reminder_remove"); } catch (Exception ignore) {}
            try { data.put("performance_id", performanceId); } catch (Exception ignore) {}
            try { data.put("performance_name", performanceName); } catch (Exception ignore) {}
            // Lower-cased app user id.
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            // CDP call.
            this.sEnvironment.getTracker("cmcdp_1").track("performance_bookmark_remove", "cdp_event", data);
        }

        // gamification "performance_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Identifier with performance id.
            try { data.put("event_identifier", "performance_bookmark_remove/" + performanceId); } catch (Exception ignore) {}
            // Gamification call.
            this.sEnvironment.getTracker("briterio_gamification").track("performance_bookmark_remove", "app_event", data);
        }
    }

    /**
     * Selecting a performance goes only to Firebase, with the name lower-cased under two keys.
     */
    public void trackPerformanceSelected(final String performanceName, final String performanceId) {
        // firebase "performance_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Event name equals the shared name.
            try { data.put("event_name", "performance_selected"); } catch (Exception ignore) {}
            try { data.put("performance_id", performanceId); } catch (Exception ignore) {}
            // Lower-cased name, e.g. "Sunset Set" to "sunset set".
            try { data.put("performance_name", performanceName.toLowerCase()); } catch (Exception ignore) {}
            try { data.put("performance_selected_id", performanceId); } catch (Exception ignore) {}
            // Lower-cased name under the event-specific key.
            try { data.put("performance_selected_name", performanceName.toLowerCase()); } catch (Exception ignore) {}
            // Single tracker call.
            this.sEnvironment.getTracker("firebase_1").track("performance_selected", "custom_event", data);
        }
    }

    /**
     * Granted permission goes only to Firebase, with the type under two keys.
     */
    public void trackPermissionAccepted(final PermissionAcceptedPermissionType permissionType) {
        // firebase "permission_accepted"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Event name request_permission_accepted.
            try { data.put("event_name", "request_permission_accepted"); } catch (Exception ignore) {}
            // A null type throws on getValue and drops both type keys.
            try { data.put("request_permission_accepted_type", permissionType.getValue()); } catch (Exception ignore) {}
            // Generic key shared with the declined event.
            try { data.put("permission_type", permissionType.getValue()); } catch (Exception ignore) {}
            // Single tracker call.
            this.sEnvironment.getTracker("firebase_1").track("permission_accepted", "custom_event", data);
        }
    }

    /**
     * Declined permission goes only to Firebase, mirroring the accepted event.
     */
    public void trackPermissionDeclined(final PermissionDeclinedPermissionType permissionType) {
        // firebase "permission_declined"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Event name request_permission_declined.
            try { data.put("event_name", "request_permission_declined"); } catch (Exception ignore) {}
            // Type under the declined-specific key.
            try { data.put("request_permission_declined_type", permissionType.getValue()); } catch (Exception ignore) {}
            try { data.put("permission_type", permissionType.getValue()); } catch (Exception ignore) {}
            // Single tracker call.
            this.sEnvironment.getTracker("firebase_1").track("permission_declined", "custom_event", data);
        }
    }

    /**
     * Playlist detail visit: six payloads. The playlist name is sent as passed throughout and the
     * id keys the gamification identifier.
     */
    public void trackPlaylistDetailView(final String playlistName, final String playlistId) {
        // firebase screen "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Concatenation: "Chill" gives "playlist_detail_view/Chill"; null gives
            // "playlist_detail_view/null".
            try { data.put("screen_name", "playlist_detail_view/" + playlistName); } catch (Exception ignore) {}
            // Firebase screen call.
            this.sEnvironment.getTracker("firebase_1").track("playlist_detail_view", "screen", data);
        }

        // firebase custom event "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "page_view"); } catch (Exception ignore) {}
            try { data.put("page_name", "playlist_detail_view"); } catch (Exception ignore) {}
            // Readable label "Playlist Detail".
            try { data.put("page_display_name", "Playlist Detail"); } catch (Exception ignore) {}
            try { data.put("playlist_id", playlistId); } catch (Exception ignore) {}
            try { data.put("playlist_name", playlistName); } catch (Exception ignore) {}
            // Firebase custom_event call.
            this.sEnvironment.getTracker("firebase_1").track("playlist_detail_view", "custom_event", data);
        }

        // tealium "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("view_title", "playlist_detail_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "playlist_detail_view"); } catch (Exception ignore) {}
            try { data.put("screen_name", "playlist_detail"); } catch (Exception ignore) {}
            // Section playlists with subsection playlist_detail.
            try { data.put("page_section", "playlists"); } catch (Exception ignore) {}
            try { data.put("page_subsection", "playlist_detail"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("playlist_id", playlistId); } catch (Exception ignore) {}
            try { data.put("playlist_name", playlistName); } catch (Exception ignore) {}
            // Playlist id under countent_id.
            try { data.put("countent_id", playlistId); } catch (Exception ignore) {}
            try { data.put("push_token", this.sEnvironment.getPushToken()); } catch (Exception ignore) {}
            try { data.put("cognito_user_id", this.sEnvironment.getAccountUserId()); } catch (Exception ignore) {}
            // Tealium view call.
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
            // Item type playlist.
            try { data.put("item_type", "playlist"); } catch (Exception ignore) {}
            // CDP call.
            this.sEnvironment.getTracker("cmcdp_1").track("playlist_detail_view", "cdp_event", data);
        }

        // welredor page view
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Title concatenation, e.g. "Playlist - Chill".
            try { data.put("page_title", "Playlist - " + playlistName); } catch (Exception ignore) {}
            try { data.put("page_language", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("type", this.sEnvironment.getPlatform().getValue()); } catch (Exception ignore) {}
            try { data.put("article/brandID", this.sEnvironment.getEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("user/id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("user/loggedInStatus", this.sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception ignore) {}
            // Welredor page_view call.
            this.sEnvironment.getTracker("welredor_1").track("playlist_detail_view", "page_view", data);
        }

        // briterio_gamification "playlist_detail_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Identifier with playlist id.
            try { data.put("event_identifier", "playlist_detail_view/" + playlistId); } catch (Exception ignore) {}
            // Gamification call.
            this.sEnvironment.getTracker("briterio_gamification").track("playlist_detail_view", "app_event", data);
        }
    }

    /**
     * Playlists overview: six payloads with constants and environment values.
     */
    public void trackPlaylistsView() {
        // firebase screen "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("screen_name", "playlists_view"); } catch (Exception ignore) {}
            // Firebase screen call.
            this.sEnvironment.getTracker("firebase_1").track("playlists_view", "screen", data);
        }

        // firebase custom event "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "page_view"); } catch (Exception ignore) {}
            try { data.put("page_name", "playlists_view"); } catch (Exception ignore) {}
            // Readable label "Playlists".
            try { data.put("page_display_name", "Playlists"); } catch (Exception ignore) {}
            // Firebase custom_event call.
            this.sEnvironment.getTracker("firebase_1").track("playlists_view", "custom_event", data);
        }

        // tealium "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("view_title", "playlists_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "playlists_view"); } catch (Exception ignore) {}
            try { data.put("screen_name", "playlists"); } catch (Exception ignore) {}
            // Section playlists.
            try { data.put("page_section", "playlists"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("push_token", this.sEnvironment.getPushToken()); } catch (Exception ignore) {}
            try { data.put("cognito_user_id", this.sEnvironment.getAccountUserId()); } catch (Exception ignore) {}
            // Tealium view call.
            this.sEnvironment.getTracker("mdlbeast_tealium").track("playlists_view", "view", data);
        }

        // cdp "page_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "page_view"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            // page_id playlists_view.
            try { data.put("page_id", "playlists_view"); } catch (Exception ignore) {}
            // CDP call.
            this.sEnvironment.getTracker("cmcdp_1").track("playlists_view", "cdp_event", data);
        }

        // welredor page view
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Welredor title "Playlists Overview".
            try { data.put("page_title", "Playlists Overview"); } catch (Exception ignore) {}
            try { data.put("page_language", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("type", this.sEnvironment.getPlatform().getValue()); } catch (Exception ignore) {}
            try { data.put("article/brandID", this.sEnvironment.getEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("user/id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("user/loggedInStatus", this.sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception ignore) {}
            // Welredor page_view call.
            this.sEnvironment.getTracker("welredor_1").track("playlists_view", "page_view", data);
        }

        // briterio_gamification "playlists_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Constant identifier.
            try { data.put("event_identifier", "playlists_view"); } catch (Exception ignore) {}
            // Gamification call.
            this.sEnvironment.getTracker("briterio_gamification").track("playlists_view", "app_event", data);
        }
    }

    /**
     * Bookmarking a point of interest: Firebase, CDP and gamification. The parameters are named
     * product but are sent under poi_ keys.
     */
    public void trackPoiBookmarkAdd(final String productName, final String productId) {
        // firebase "poi_bookmark_add"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Firebase event name poi_favourited.
            try { data.put("event_name", "poi_favourited"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            // Id under an event-specific key.
            try { data.put("poi_favourited_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_favourited_name", productName); } catch (Exception ignore) {}
            // Firebase call.
            this.sEnvironment.getTracker("firebase_1").track("poi_bookmark_add", "custom_event", data);
        }

        // cdp "poi_favorite_add"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            // CDP type poi_favorite_add.
            try { data.put("type", "poi_favorite_add"); } catch (Exception ignore) {}
            // Lower-cased app user id.
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            // CDP call.
            this.sEnvironment.getTracker("cmcdp_1").track("poi_bookmark_add", "cdp_event", data);
        }

        // gamification "poi_bookmark_add"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Identifier with the id, e.g. "poi_bookmark_add/15".
            try { data.put("event_identifier", "poi_bookmark_add/" + productId); } catch (Exception ignore) {}
            // Gamification call.
            this.sEnvironment.getTracker("briterio_gamification").track("poi_bookmark_add", "app_event", data);
        }
    }

    /**
     * Removing a point-of-interest bookmark mirrors the add method with remove names.
     */
    public void trackPoiBookmarkRemove(final String productName, final String productId) {
        // firebase "poi_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Firebase event name poi_unfavourited.
            try { data.put("event_name", "poi_unfavourited"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            try { data.put("poi_unfavourited_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_unfavourited_name", productName); } catch (Exception ignore) {}
            // Firebase call.
            this.sEnvironment.getTracker("firebase_1").track("poi_bookmark_remove", "custom_event", data);
        }

        // cdp "poi_favorite_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            // CDP type poi_favorite_remove.
            try { data.put("type", "poi_favorite_remove"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            // CDP call.
            this.sEnvironment.getTracker("cmcdp_1").track("poi_bookmark_remove", "cdp_event", data);
        }

        // gamification "poi_bookmark_remove"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Identifier with the id.
            try { data.put("event_identifier", "poi_bookmark_remove/" + productId); } catch (Exception ignore) {}
            // Gamification call.
            this.sEnvironment.getTracker("briterio_gamification").track("poi_bookmark_remove", "app_event", data);
        }
    }

    /**
     * List of points of interest for one category: six payloads. The category name is lower-cased
     * in the Firebase payloads only, and the map id appears only in the Firebase page view.
     */
    public void trackPoiListView(final String categoryId, final String categoryName, final String dynamicMapId) {
        // firebase screen "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // "Food Trucks" gives "poi_list_view/food trucks". A null name throws inside
            // toLowerCase, so screen_name is dropped and the screen event goes out empty.
            try { data.put("screen_name", "poi_list_view/" + categoryName.toLowerCase()); } catch (Exception ignore) {}
            // Firebase screen call.
            this.sEnvironment.getTracker("firebase_1").track("poi_list_view", "screen", data);
        }

        // firebase custom event "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_name", "page_view"); } catch (Exception ignore) {}
            try { data.put("page_name", "poi_list_view"); } catch (Exception ignore) {}
            // Readable label "POI List".
            try { data.put("page_display_name", "POI List"); } catch (Exception ignore) {}
            // Category id put directly.
            try { data.put("poi_category_id", categoryId); } catch (Exception ignore) {}
            // Lower-cased category name.
            try { data.put("poi_category_name", categoryName.toLowerCase()); } catch (Exception ignore) {}
            // Map id put directly.
            try { data.put("dynamic_map_id", dynamicMapId); } catch (Exception ignore) {}
            // Firebase custom_event call.
            this.sEnvironment.getTracker("firebase_1").track("poi_list_view", "custom_event", data);
        }

        // tealium "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("view_title", "poi_list_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "poi_list_view"); } catch (Exception ignore) {}
            try { data.put("screen_name", "poi_list"); } catch (Exception ignore) {}
            // Section pois.
            try { data.put("page_section", "pois"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            // Category id under countent_id.
            try { data.put("countent_id", categoryId); } catch (Exception ignore) {}
            try { data.put("push_token", this.sEnvironment.getPushToken()); } catch (Exception ignore) {}
            try { data.put("cognito_user_id", this.sEnvironment.getAccountUserId()); } catch (Exception ignore) {}
            // Tealium view call.
            this.sEnvironment.getTracker("mdlbeast_tealium").track("poi_list_view", "view", data);
        }

        // cdp "page_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            try { data.put("type", "page_view"); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            // page_id poi_list_view.
            try { data.put("page_id", "poi_list_view"); } catch (Exception ignore) {}
            // CDP call.
            this.sEnvironment.getTracker("cmcdp_1").track("poi_list_view", "cdp_event", data);
        }

        // welredor page view
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Welredor title "POI Overview".
            try { data.put("page_title", "POI Overview"); } catch (Exception ignore) {}
            try { data.put("page_language", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("type", this.sEnvironment.getPlatform().getValue()); } catch (Exception ignore) {}
            try { data.put("article/brandID", this.sEnvironment.getEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("user/id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("user/loggedInStatus", this.sEnvironment.getAccountUserLoggedIn().getValue()); } catch (Exception ignore) {}
            // Welredor page_view call.
            this.sEnvironment.getTracker("welredor_1").track("poi_list_view", "page_view", data);
        }

        // briterio_gamification "poi_list_view"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Identifier keyed by category id.
            try { data.put("event_identifier", "poi_list_view/" + categoryId); } catch (Exception ignore) {}
            // Gamification call.
            this.sEnvironment.getTracker("briterio_gamification").track("poi_list_view", "app_event", data);
        }
    }

    /**
     * Selecting a point of interest: Firebase, a Tealium view titled poi_detail_view, CDP and
     * gamification.
     */
    public void trackPoiSelected(final String productName, final String productId) {
        // firebase "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Event name equals the shared name.
            try { data.put("event_name", "poi_selected"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            // Id under an event-specific key.
            try { data.put("poi_selected_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_selected_name", productName); } catch (Exception ignore) {}
            // Firebase call.
            this.sEnvironment.getTracker("firebase_1").track("poi_selected", "custom_event", data);
        }

        // tealium "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Tealium reports the selection as a detail view.
            try { data.put("view_title", "poi_detail_view"); } catch (Exception ignore) {}
            try { data.put("tealium_event", "poi_detail_view"); } catch (Exception ignore) {}
            // Section "Products" with a capital P, sent as written.
            try { data.put("page_section", "Products"); } catch (Exception ignore) {}
            try { data.put("page_lang", this.sEnvironment.getLanguageCode().toLowerCase()); } catch (Exception ignore) {}
            try { data.put("current_edition", this.sEnvironment.getSelectedEditionRouteIdentifier()); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            // Tealium kind view.
            this.sEnvironment.getTracker("mdlbeast_tealium").track("poi_selected", "view", data);
        }

        // cdp "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            try { data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1"); } catch (Exception ignore) {}
            // CDP type poi_selected.
            try { data.put("type", "poi_selected"); } catch (Exception ignore) {}
            try { data.put("poi_id", productId); } catch (Exception ignore) {}
            try { data.put("poi_name", productName); } catch (Exception ignore) {}
            try { data.put("app_user_id", this.sEnvironment.getAppUserId().toLowerCase()); } catch (Exception ignore) {}
            // CDP call.
            this.sEnvironment.getTracker("cmcdp_1").track("poi_selected", "cdp_event", data);
        }

        // gamification "poi_selected"
        {
            final Map<String, String> data = new LinkedHashMap<>();
            // Identifier with the id.
            try { data.put("event_identifier", "poi_selected/" + productId); } catch (Exception ignore) {}
            // Gamification call.
            this.sEnvironment.getTracker("briterio_gamification").track("poi_selected", "app_event", data);
        }
    }


    /**
     * Schedule orientation values sent under device_orientation.
     */
    public enum ScheduleOrientationChangedOrientation {
        PORTRAIT("portrait"),
        LANDSCAPE("landscape");

        /**
         * Wire value fixed per constant.
         */
        private final String value;

        /**
         * Records each constant's string.
         */
        ScheduleOrientationChangedOrientation(String value) {
            this.value = value;
        }

        /**
         * Returns "portrait" or "landscape".
         */
        public String getValue() {
            return value;
        }
    }

    // Every property is put in its own try block, so a value that fails (e.g. null) only drops that property.
    public void trackPracticalView(String pageId, String pageTitle) {
        // Practical content page visit: six payloads, with page id and title feeding different
        // keys per tracker; properties1 to properties6 are numbered in call order.
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Concatenation: title "Parking" gives "practical_view/Parking"; null gives
            // "practical_view/null".
            properties1.put("screen_name", "practical_view/" + pageTitle);
        } catch (Exception e) {

        }

        // Firebase screen call.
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
            // Generic readable label "Page".
            properties2.put("page_display_name", "Page");
        } catch (Exception e) {

        }

        try {
            // Page id put directly.
            properties2.put("page_id", pageId);
        } catch (Exception e) {

        }

        try {
            // Raw page title.
            properties2.put("page_title", pageTitle);
        } catch (Exception e) {

        }

        // Firebase custom_event call.
        sEnvironment.getTracker("firebase_1").track("practical_view", "custom_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            // Tealium calls this a content_page_view.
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
            // Section pages.
            properties3.put("page_section", "pages");
        } catch (Exception e) {

        }

        try {
            // Lower-cased language.
            properties3.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties3.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            // Page id under content_page_id.
            properties3.put("content_page_id", pageId);
        } catch (Exception e) {

        }

        try {
            // Title under content_page_title.
            properties3.put("content_page_title", pageTitle);
        } catch (Exception e) {

        }

        try {
            // Page id under countent_id.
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

        // Tealium view call.
        sEnvironment.getTracker("mdlbeast_tealium").track("practical_view", "view", properties3);

        Map<String, String> properties4 = new LinkedHashMap<>();
        try {
            // Page-view type id.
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
            // page_id practical_view; the actual page id goes in item_id below.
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
            // Item type practical.
            properties4.put("item_type", "practical");
        } catch (Exception e) {

        }

        // CDP call.
        sEnvironment.getTracker("cmcdp_1").track("practical_view", "cdp_event", properties4);

        Map<String, String> properties5 = new LinkedHashMap<>();
        try {
            // Title concatenation, e.g. "Practical - Parking".
            properties5.put("page_title", "Practical - " + pageTitle);
        } catch (Exception e) {

        }

        try {
            properties5.put("page_language", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Platform wire value.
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
            // Logged-in status wire value.
            properties5.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
        } catch (Exception e) {

        }

        // Welredor page_view call.
        sEnvironment.getTracker("welredor_1").track("practical_view", "page_view", properties5);

        Map<String, String> properties6 = new LinkedHashMap<>();
        try {
            // Identifier with the page id.
            properties6.put("event_identifier", "practical_view/" + pageId);
        } catch (Exception e) {

        }

        // Gamification call.
        sEnvironment.getTracker("briterio_gamification").track("practical_view", "app_event", properties6);
    }

    /**
     * Completed profile form: one Welredor page_event named Login, carrying the app name and the
     * email hash from the environment.
     */
    public void trackProfileFormFilledIn() {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Welredor event name Login.
            properties1.put("event_name", "Login");
        } catch (Exception e) {

        }

        try {
            // Edition route identifier as app name.
            properties1.put("appName", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            // The environment supplies the email already in SHA-256 form; this class does no
            // hashing and sends the value as returned.
            properties1.put("login", sEnvironment.getAccountUserEmailAddressSha256());
        } catch (Exception e) {

        }

        // Single tracker call.
        sEnvironment.getTracker("welredor_1").track("profile_form_filled_in", "page_event", properties1);
    }

    /**
     * Profile form screen: Firebase screen and page_view, CDP and Welredor.
     */
    public void trackProfileFormView() {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Screen name profile_view.
            properties1.put("screen_name", "profile_view");
        } catch (Exception e) {

        }

        // Firebase screen call.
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
            // Readable label "Profile Form".
            properties2.put("page_display_name", "Profile Form");
        } catch (Exception e) {

        }

        // Firebase custom_event call.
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
            // page_id profile_view.
            properties3.put("page_id", "profile_view");
        } catch (Exception e) {

        }

        // CDP call.
        sEnvironment.getTracker("cmcdp_1").track("profile_form_view", "cdp_event", properties3);

        Map<String, String> properties4 = new LinkedHashMap<>();
        try {
            // Welredor title "Account".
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

        // Welredor page_view call.
        sEnvironment.getTracker("welredor_1").track("profile_form_view", "page_view", properties4);
    }

    /**
     * Profile update: one CDP payload combining account identity, device details and the three
     * permission flags passed in. Every value except the flags comes from the environment at call
     * time.
     */
    public void trackProfileUpdate(boolean hasPushPermission, boolean hasLocationPermission, boolean hasBackgroundLocationPermission) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Same fixed type id as the account login and logout CDP events.
            properties1.put("event_type_id", "289fbb80-b04a-4991-a070-07587d7f4e11");
        } catch (Exception e) {

        }

        try {
            // CDP type profile_update.
            properties1.put("type", "profile_update");
        } catch (Exception e) {

        }

        try {
            // Lower-cased app user id.
            properties1.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Raw account user id.
            properties1.put("account_user_id", sEnvironment.getAccountUserId());
        } catch (Exception e) {

        }

        try {
            // Raw email address.
            properties1.put("account_user_email", sEnvironment.getAccountUserEmailAddress());
        } catch (Exception e) {

        }

        try {
            // The language code is sent lower-cased under locale, not page_lang.
            properties1.put("locale", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Raw push token.
            properties1.put("push_token", sEnvironment.getPushToken());
        } catch (Exception e) {

        }

        try {
            // Push ARN as returned.
            properties1.put("push_arn", sEnvironment.getPushArn());
        } catch (Exception e) {

        }

        try {
            // App version from the environment rather than a parameter.
            properties1.put("app_version", sEnvironment.getAppVersion());
        } catch (Exception e) {

        }

        try {
            // Device type as returned.
            properties1.put("device_type", sEnvironment.getDeviceType());
        } catch (Exception e) {

        }

        try {
            // Resolution lower-cased, e.g. "1080X2400" becomes "1080x2400".
            properties1.put("device_resolution", sEnvironment.getDeviceScreenResolution().toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Platform wire value under platform.
            properties1.put("platform", sEnvironment.getPlatform().getValue());
        } catch (Exception e) {

        }

        try {
            // String.valueOf(boolean) gives "true" or "false".
            properties1.put("has_push_permission", String.valueOf(hasPushPermission));
        } catch (Exception e) {

        }

        try {
            // Location permission flag as text.
            properties1.put("has_location_permission", String.valueOf(hasLocationPermission));
        } catch (Exception e) {

        }

        try {
            // Background location flag as text.
            properties1.put("has_background_location_permission", String.valueOf(hasBackgroundLocationPermission));
        } catch (Exception e) {

        }

        try {
            // Raw first name.
            properties1.put("account_user_first_name", sEnvironment.getAccountUserFirstName());
        } catch (Exception e) {

        }

        try {
            // Raw last name.
            properties1.put("account_user_last_name", sEnvironment.getAccountUserLastName());
        } catch (Exception e) {

        }

        try {
            // Raw phone number.
            properties1.put("account_user_phone_number", sEnvironment.getAccountUserPhoneNumber());
        } catch (Exception e) {

        }

        try {
            // Email opt-in enum via getValue; null drops the key.
            properties1.put("account_user_email_opt_in", sEnvironment.getAccountUserEmailOptIn().getValue());
        } catch (Exception e) {

        }

        try {
            // Phone opt-in enum via getValue; null drops the key.
            properties1.put("account_user_phone_opt_in", sEnvironment.getAccountUserPhoneOptIn().getValue());
        } catch (Exception e) {

        }

        try {
            // Nationality as returned.
            properties1.put("account_user_nationality", sEnvironment.getAccountUserNationality());
        } catch (Exception e) {

        }

        try {
            // Login provider as returned, not lower-cased, unlike the provider parameters of the
            // login methods.
            properties1.put("account_login_provider", sEnvironment.getAccountLoginProvider());
        } catch (Exception e) {

        }

        // Single CDP call.
        sEnvironment.getTracker("cmcdp_1").track("profile_update", "cdp_event", properties1);
    }

    /**
     * Opening a push notification: Firebase, Tealium, CDP, a Welredor Notification page_event and
     * gamification. Title and body go out in their original case, unlike
     * trackPushNotificationReceived.
     */
    public void trackPushNotificationOpened(String notificationId, String notificationTitle, String notificationBody, String notificationSource) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Event name equals the shared name.
            properties1.put("event_name", "push_notification_opened");
        } catch (Exception e) {

        }

        try {
            // Notification id put directly.
            properties1.put("notification_id", notificationId);
        } catch (Exception e) {

        }

        try {
            // Raw title.
            properties1.put("notification_title", notificationTitle);
        } catch (Exception e) {

        }

        try {
            // Lower-cased source; null drops the key.
            properties1.put("notification_source", notificationSource.toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Raw body.
            properties1.put("notification_body", notificationBody);
        } catch (Exception e) {

        }

        // Firebase call.
        sEnvironment.getTracker("firebase_1").track("push_notification_opened", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            // Tealium title push_notification_opened.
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
            // Action open under category notifications.
            properties2.put("event_action", "open");
        } catch (Exception e) {

        }

        try {
            // Title as label.
            properties2.put("event_label", notificationTitle);
        } catch (Exception e) {

        }

        try {
            properties2.put("event_type", "click");
        } catch (Exception e) {

        }

        try {
            // Lower-cased language.
            properties2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            // Id for Tealium.
            properties2.put("notification_id", notificationId);
        } catch (Exception e) {

        }

        try {
            // Tealium key notification_name carries the title.
            properties2.put("notification_name", notificationTitle);
        } catch (Exception e) {

        }

        // Tealium event call.
        sEnvironment.getTracker("mdlbeast_tealium").track("push_notification_opened", "event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            // A third fixed type id, used in this class only for this CDP event.
            properties3.put("event_type_id", "e494a97c-513d-49d4-9c31-90af1e9fcba6");
        } catch (Exception e) {

        }

        try {
            // CDP type push_notification_opened.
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
            // Raw body for CDP.
            properties3.put("notification_body", notificationBody);
        } catch (Exception e) {

        }

        try {
            // CDP key source rather than notification_source.
            properties3.put("source", notificationSource.toLowerCase());
        } catch (Exception e) {

        }

        // CDP call.
        sEnvironment.getTracker("cmcdp_1").track("push_notification_opened", "cdp_event", properties3);

        Map<String, String> properties4 = new LinkedHashMap<>();
        try {
            // Welredor event name Notification, shared with the reminder method.
            properties4.put("event_name", "Notification");
        } catch (Exception e) {

        }

        try {
            // Edition route identifier as app name.
            properties4.put("appName", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            // Welredor sends the id under the short key id.
            properties4.put("id", notificationId);
        } catch (Exception e) {

        }

        try {
            // notificationType push; trackReminderNotificationOpened sends reminder.
            properties4.put("notificationType", "push");
        } catch (Exception e) {

        }

        // Welredor page_event call.
        sEnvironment.getTracker("welredor_1").track("push_notification_opened", "page_event", properties4);

        Map<String, String> properties5 = new LinkedHashMap<>();
        try {
            // Identifier with notification id.
            properties5.put("event_identifier", "push_notification_opened/" + notificationId);
        } catch (Exception e) {

        }

        // Gamification call.
        sEnvironment.getTracker("briterio_gamification").track("push_notification_opened", "app_event", properties5);
    }

    /**
     * Receiving a push notification goes only to Firebase, with title, source and body
     * lower-cased.
     */
    public void trackPushNotificationReceived(String notificationId, String notificationTitle, String notificationBody, String notificationSource) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Event name equals the shared name.
            properties1.put("event_name", "push_notification_received");
        } catch (Exception e) {

        }

        try {
            // Id put directly.
            properties1.put("notification_id", notificationId);
        } catch (Exception e) {

        }

        try {
            // Lower-cased title, e.g. "Doors Open" to "doors open".
            properties1.put("notification_title", notificationTitle.toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Lower-cased source.
            properties1.put("notification_source", notificationSource.toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Lower-cased body; null drops the key.
            properties1.put("notification_body", notificationBody.toLowerCase());
        } catch (Exception e) {

        }

        // Single tracker call.
        sEnvironment.getTracker("firebase_1").track("push_notification_received", "custom_event", properties1);
    }

    /**
     * Entering a geofenced region: Firebase, CDP and gamification, with id and name as passed.
     */
    public void trackRegionOnEnter(String regionId, String regionName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Event name equals the shared name.
            properties1.put("event_name", "region_on_enter");
        } catch (Exception e) {

        }

        try {
            // Region id put directly.
            properties1.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            // Raw region name.
            properties1.put("region_name", regionName);
        } catch (Exception e) {

        }

        // Firebase call.
        sEnvironment.getTracker("firebase_1").track("region_on_enter", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception e) {

        }

        try {
            // CDP type region_on_enter.
            properties2.put("type", "region_on_enter");
        } catch (Exception e) {

        }

        try {
            // Lower-cased app user id.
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

        // CDP call.
        sEnvironment.getTracker("cmcdp_1").track("region_on_enter", "cdp_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            // Identifier with region id, e.g. "region_on_enter/r7".
            properties3.put("event_identifier", "region_on_enter/" + regionId);
        } catch (Exception e) {

        }

        // Gamification call.
        sEnvironment.getTracker("briterio_gamification").track("region_on_enter", "app_event", properties3);
    }

    /**
     * Opening the notification for a region entry goes only to Firebase.
     */
    public void trackRegionOnEnterNotificationOpened(String regionId, String regionName) {
        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            // Event name equals the shared name.
            properties2.put("event_name", "region_on_enter_notification_opened");
        } catch (Exception e) {

        }

        try {
            // Region id.
            properties2.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            // Region name.
            properties2.put("region_name", regionName);
        } catch (Exception e) {

        }

        // Single tracker call.
        sEnvironment.getTracker("firebase_1").track("region_on_enter_notification_opened", "custom_event", properties2);
    }

    /**
     * Leaving a region mirrors trackRegionOnEnter with exit names.
     */
    public void trackRegionOnExit(String regionId, String regionName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Event name region_on_exit.
            properties1.put("event_name", "region_on_exit");
        } catch (Exception e) {

        }

        try {
            // Region id.
            properties1.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            // Region name.
            properties1.put("region_name", regionName);
        } catch (Exception e) {

        }

        // Firebase call.
        sEnvironment.getTracker("firebase_1").track("region_on_exit", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            properties2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception e) {

        }

        try {
            // CDP type region_on_exit.
            properties2.put("type", "region_on_exit");
        } catch (Exception e) {

        }

        try {
            // Lower-cased app user id.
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

        // CDP call.
        sEnvironment.getTracker("cmcdp_1").track("region_on_exit", "cdp_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            // Identifier with region id.
            properties3.put("event_identifier", "region_on_exit/" + regionId);
        } catch (Exception e) {

        }

        // Gamification call.
        sEnvironment.getTracker("briterio_gamification").track("region_on_exit", "app_event", properties3);
    }

    /**
     * Opening the notification for a region exit goes only to Firebase.
     */
    public void trackRegionOnExitNotificationOpened(String regionId, String regionName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Event name equals the shared name.
            properties1.put("event_name", "region_on_exit_notification_opened");
        } catch (Exception e) {

        }

        try {
            // Region id.
            properties1.put("region_id", regionId);
        } catch (Exception e) {

        }

        try {
            // Region name.
            properties1.put("region_name", regionName);
        } catch (Exception e) {

        }

        // Single tracker call.
        sEnvironment.getTracker("firebase_1").track("region_on_exit_notification_opened", "custom_event", properties1);
    }

    /**
     * Opening a reminder notification: two Firebase custom events under the same shared name
     * (reminder_opened with the artist name, then reminder_notification_opened with id and name),
     * then a Welredor Notification event. Both the artist id and name are lower-cased.
     */
    public void trackReminderNotificationOpened(String artistId, String artistName) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // First Firebase event name reminder_opened.
            properties1.put("event_name", "reminder_opened");
        } catch (Exception e) {

        }

        try {
            // Lower-cased artist name.
            properties1.put("reminder_opened_artist", artistName.toLowerCase());
        } catch (Exception e) {

        }

        // First Firebase call.
        sEnvironment.getTracker("firebase_1").track("reminder_notification_opened", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            // Second Firebase event name matches the shared name.
            properties2.put("event_name", "reminder_notification_opened");
        } catch (Exception e) {

        }

        try {
            // The id is lower-cased too, e.g. "AB12" becomes "ab12".
            properties2.put("artist_id", artistId.toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Lower-cased artist name.
            properties2.put("artist_name", artistName.toLowerCase());
        } catch (Exception e) {

        }

        // Second Firebase call, same shared name and kind.
        sEnvironment.getTracker("firebase_1").track("reminder_notification_opened", "custom_event", properties2);

        Map<String, String> properties3 = new LinkedHashMap<>();
        try {
            // Welredor event name Notification.
            properties3.put("event_name", "Notification");
        } catch (Exception e) {

        }

        try {
            // Edition route identifier as app name.
            properties3.put("appName", sEnvironment.getEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            // Lower-cased artist id under id.
            properties3.put("id", artistId.toLowerCase());
        } catch (Exception e) {

        }

        try {
            // notificationType reminder.
            properties3.put("notificationType", "reminder");
        } catch (Exception e) {

        }

        // Welredor page_event call.
        sEnvironment.getTracker("welredor_1").track("reminder_notification_opened", "page_event", properties3);
    }

    /**
     * Editing the schedule's stage selection: Firebase and Tealium, with constants and environment
     * values.
     */
    public void trackScheduleEditStageSelect() {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Firebase event name schedule_edit_stages.
            properties1.put("event_name", "schedule_edit_stages");
        } catch (Exception e) {

        }

        // Firebase call.
        sEnvironment.getTracker("firebase_1").track("schedule_edit_stage_select", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            // Tealium title equals the shared name.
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
            // Action stage_select under category schedule.
            properties2.put("event_action", "stage_select");
        } catch (Exception e) {

        }

        try {
            // event_type click.
            properties2.put("event_type", "click");
        } catch (Exception e) {

        }

        try {
            // Lower-cased language.
            properties2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Selected edition.
            properties2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        // Tealium event call.
        sEnvironment.getTracker("mdlbeast_tealium").track("schedule_edit_stage_select", "event", properties2);
    }

    /**
     * Schedule orientation change goes only to Firebase.
     */
    public void trackScheduleOrientationChanged(ScheduleOrientationChangedOrientation orientation) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Event name equals the shared name.
            properties1.put("event_name", "schedule_orientation_changed");
        } catch (Exception e) {

        }

        try {
            // Orientation wire value; null drops the key.
            properties1.put("device_orientation", orientation.getValue());
        } catch (Exception e) {

        }

        // Single tracker call.
        sEnvironment.getTracker("firebase_1").track("schedule_orientation_changed", "custom_event", properties1);
    }

    /**
     * Picking a schedule day: Firebase and Tealium. Unlike the calendar and lineup variants, the
     * day name is not lower-cased; the start date is.
     */
    public void trackSchedulePickDay(String dayId, String dayName, String dayStartDate) {
        Map<String, String> properties1 = new LinkedHashMap<>();
        try {
            // Firebase event name schedule_select_day.
            properties1.put("event_name", "schedule_select_day");
        } catch (Exception e) {

        }

        try {
            // Day id put directly.
            properties1.put("edition_day_id", dayId);
        } catch (Exception e) {

        }

        try {
            // Day name as passed.
            properties1.put("edition_day_name", dayName);
        } catch (Exception e) {

        }

        try {
            // Lower-cased start date.
            properties1.put("edition_day_start_date", dayStartDate.toLowerCase());
        } catch (Exception e) {

        }

        // Firebase call.
        sEnvironment.getTracker("firebase_1").track("schedule_pick_day", "custom_event", properties1);

        Map<String, String> properties2 = new LinkedHashMap<>();
        try {
            // Tealium title schedule_pick_date, ending in date rather than day.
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
            // Action pick_date.
            properties2.put("event_action", "pick_date");
        } catch (Exception e) {

        }

        try {
            // Lower-cased start date as label.
            properties2.put("event_label", dayStartDate.toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("event_type", "click");
        } catch (Exception e) {

        }

        try {
            // Lower-cased language.
            properties2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception e) {

        }

        try {
            properties2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception e) {

        }

        try {
            // Start date under schedule_pick_date.
            properties2.put("schedule_pick_date", dayStartDate.toLowerCase());
        } catch (Exception e) {

        }

        try {
            // Day id under countent_id.
            properties2.put("countent_id", dayId);
        } catch (Exception e) {

        }

        // Tealium event call.
        sEnvironment.getTracker("mdlbeast_tealium").track("schedule_pick_day", "event", properties2);
    }

    /**
     * Schedule visit: six payloads. The screen name is built from the lower-cased view id, while
     * the day id feeds the page view, Tealium and gamification.
     */
    public void trackScheduleView(String editionDayId, String editionDayName, String viewId) {
        {
            // Each block declares its own name holding the shared event name, so the blocks stay
            // independent.
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // View "Grid" gives "schedule_view/grid"; a null view id makes toLowerCase throw
                // and the screen event goes out without screen_name.
                params.put("screen_name", "schedule_view/" + viewId.toLowerCase());
            } catch (Exception e) {
            }

            // Firebase screen call.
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
                // Readable label "Schedule".
                params.put("page_display_name", "Schedule");
            } catch (Exception e) {
            }
            try {
                // Day id put directly.
                params.put("edition_day_id", editionDayId);
            } catch (Exception e) {
            }
            try {
                // Lower-cased day name.
                params.put("edition_day_name", editionDayName.toLowerCase());
            } catch (Exception e) {
            }

            // Firebase custom_event call.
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
                // Section schedule.
                params.put("page_section", "schedule");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                // Day id under countent_id.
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

            // Tealium view call.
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
                // page_id schedule_view.
                params.put("page_id", "schedule_view");
            } catch (Exception e) {
            }

            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Welredor title "Schedule".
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
                // Logged-in status wire value.
                params.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }

            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "schedule_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Identifier with the day id.
                params.put("event_identifier", "schedule_view/" + editionDayId);
            } catch (Exception e) {
            }

            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    /**
     * Starting a search: Firebase, CDP, Tealium and gamification. The keyword is lower-cased in
     * each payload, so a null keyword drops every keyword-derived key but all four events are
     * still sent.
     */
    public void trackSearchStart(String keyword) {
        {
            String name = "search_start";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Event name equals the shared name.
                params.put("event_name", "search_start");
            } catch (Exception e) {
            }
            try {
                // Lower-cased search term.
                params.put("search_term", keyword.toLowerCase());
            } catch (Exception e) {
            }

            // Firebase call.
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
                // CDP type search_start.
                params.put("type", "search_start");
            } catch (Exception e) {
            }
            try {
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }
            try {
                // Lower-cased keyword under keyword.
                params.put("keyword", keyword.toLowerCase());
            } catch (Exception e) {
            }

            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "search_start";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title search_action.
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
                // Action interact under category search.
                params.put("event_action", "interact");
            } catch (Exception e) {
            }
            try {
                // Lower-cased keyword as label.
                params.put("event_label", keyword.toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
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

            // Tealium event call, third in order here.
            sEnvironment.getTracker("mdlbeast_tealium").track(name, "event", params);
        }

        {
            String name = "search_start";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // "Main Stage" gives "search_start/main stage"; a null keyword leaves the
                // gamification payload empty.
                params.put("event_identifier", "search_start/" + keyword.toLowerCase());
            } catch (Exception e) {
            }

            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    /**
     * Search screen visit: six payloads; the Tealium view here carries no cognito_user_id key.
     */
    public void trackSearchView() {
        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Constant screen name.
                params.put("screen_name", "search_view");
            } catch (Exception e) {
            }

            // Firebase screen call.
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
                // Readable label "Search".
                params.put("page_display_name", "Search");
            } catch (Exception e) {
            }

            // Firebase custom_event call.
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
                // Section search.
                params.put("page_section", "search");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                // Raw push token.
                params.put("push_token", sEnvironment.getPushToken());
            } catch (Exception e) {
            }

            // Tealium view call.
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
                // page_id search_view.
                params.put("page_id", "search_view");
            } catch (Exception e) {
            }

            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Welredor title "Search".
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
                // Logged-in status wire value.
                params.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
            } catch (Exception e) {
            }

            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "search_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Constant identifier.
                params.put("event_identifier", "search_view");
            } catch (Exception e) {
            }

            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    /**
     * Settings screen visit: six payloads; Tealium names it setting_view in the singular.
     */
    public void trackSettingsView() {
        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Constant screen name.
                params.put("screen_name", "settings_view");
            } catch (Exception e) {
            }

            // Firebase screen call.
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
                // Readable label "Settings".
                params.put("page_display_name", "Settings");
            } catch (Exception e) {
            }

            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title setting_view.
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
                // Section settings.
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

            // Tealium view call.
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
                // page_id settings_view.
                params.put("page_id", "settings_view");
            } catch (Exception e) {
            }

            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Welredor title "Settings".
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

            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "settings_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Constant identifier.
                params.put("event_identifier", "settings_view");
            } catch (Exception e) {
            }

            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    /**
     * Selecting a sponsor: Firebase, Tealium, CDP and gamification. Tealium calls sponsors
     * partners.
     */
    public void trackSponsorSelected(String identifier, String name) {
        {
            // The local is called name0 because a parameter named name already exists, and Java
            // does not allow a local variable to shadow a parameter.
            String name0 = "sponsor_selected";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Event name equals the shared name.
                params.put("event_name", "sponsor_selected");
            } catch (Exception e) {
            }
            try {
                // Identifier put directly.
                params.put("sponsor_id", identifier);
            } catch (Exception e) {
            }
            try {
                // Sponsor name as passed.
                params.put("sponsor_name", name);
            } catch (Exception e) {
            }

            // Firebase call.
            sEnvironment.getTracker("firebase_1").track(name0, "custom_event", params);
        }

        {
            String name0 = "sponsor_selected";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title partner_click.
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
                // Action select under category sponsors.
                params.put("event_action", "select");
            } catch (Exception e) {
            }
            try {
                // Sponsor name as label.
                params.put("event_label", name);
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }
            try {
                // Tealium key partner_id.
                params.put("partner_id", identifier);
            } catch (Exception e) {
            }
            try {
                // Tealium key partner_name.
                params.put("partner_name", name);
            } catch (Exception e) {
            }

            // Tealium event call.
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
                // CDP type sponsor_selected.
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
                // Lower-cased app user id.
                params.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
            } catch (Exception e) {
            }

            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track(name0, "cdp_event", params);
        }

        {
            String name0 = "sponsor_selected";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Identifier with sponsor id, e.g. "sponsor_selected/s3".
                params.put("event_identifier", "sponsor_selected/" + identifier);
            } catch (Exception e) {
            }

            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track(name0, "app_event", params);
        }
    }

    /**
     * Sponsors overview: six payloads; Tealium names it partners_view.
     */
    public void trackSponsorsView() {
        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Constant screen name.
                params.put("screen_name", "sponsors_view");
            } catch (Exception e) {
            }

            // Firebase screen call.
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
                // Readable label "Sponsors".
                params.put("page_display_name", "Sponsors");
            } catch (Exception e) {
            }

            // Firebase custom_event call.
            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title partners_view.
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
                // Section sponsors.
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

            // Tealium view call.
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
                // page_id sponsors_view.
                params.put("page_id", "sponsors_view");
            } catch (Exception e) {
            }

            // CDP call.
            sEnvironment.getTracker("cmcdp_1").track(name, "cdp_event", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Welredor title "Sponsors Overview".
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

            // Welredor page_view call.
            sEnvironment.getTracker("welredor_1").track(name, "page_view", params);
        }

        {
            String name = "sponsors_view";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Constant identifier.
                params.put("event_identifier", "sponsors_view");
            } catch (Exception e) {
            }

            // Gamification call.
            sEnvironment.getTracker("briterio_gamification").track(name, "app_event", params);
        }
    }

    /**
     * Cancelled login with this streaming provider: Firebase and Tealium.
     */
    public void trackSpotifyLoginCancelled() {
        {
            String name = "spotify_login_cancelled";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Firebase event name ends in _cancel, shorter than the shared name.
                params.put("event_name", "spotify_login_cancel");
            } catch (Exception e) {
            }

            // Firebase call.
            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "spotify_login_cancelled";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title equals the shared name.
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
                // Action login, with the outcome in the label.
                params.put("event_action", "login");
            } catch (Exception e) {
            }
            try {
                // Label login_cancel.
                params.put("event_label", "login_cancel");
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }

            // Tealium event call.
            sEnvironment.getTracker("mdlbeast_tealium").track(name, "event", params);
        }
    }

    /**
     * Failed login with this provider: Firebase and Tealium.
     */
    public void trackSpotifyLoginFailed() {
        {
            String name = "spotify_login_failed";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Event name equals the shared name.
                params.put("event_name", "spotify_login_failed");
            } catch (Exception e) {
            }

            // Firebase call.
            sEnvironment.getTracker("firebase_1").track(name, "custom_event", params);
        }

        {
            String name = "spotify_login_failed";
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // Tealium title equals the shared name.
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
                // Label login_failed.
                params.put("event_label", "login_failed");
            } catch (Exception e) {
            }
            try {
                params.put("event_type", "click");
            } catch (Exception e) {
            }
            try {
                // Lower-cased language.
                params.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
            } catch (Exception e) {
            }
            try {
                params.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
            } catch (Exception e) {
            }

            // Tealium event call.
            sEnvironment.getTracker("mdlbeast_tealium").track(name, "event", params);
        }
    }

	/**
	 * Ticket add failure reasons, sent by trackTicketAddFailed to CDP under the key error.
	 */
	public enum TicketAddFailedError {
		NO_CONNECTION("no_connection"),
		INVALID("invalid"),
		UNKNOWN_ERROR("unknown_error");

		/**
		 * Wire value fixed per constant.
		 */
		private final String value;

		/**
		 * Records each constant's string.
		 */
		TicketAddFailedError(String value) {
			this.value = value;
		}

		/**
		 * Returns e.g. "no_connection".
		 */
		public String getValue() {
			return value;
		}
	}

	/**
	 * Screens that show a tutorial; trackTutorialView sends the value under selected_page_name.
	 */
	public enum TutorialViewScreenName {
		NEWSFEED("newsfeed"),
		LINEUP("lineup"),
		CALENDAR("calendar"),
		MAP("map"),
		FAVOURITES("favourites"),
		SCHEDULE("schedule"),
		REORDER("reorder"),
		/**
		 * Wire value with a space: "poi list".
		 */
		POI_LIST("poi list");

		/**
		 * Wire value fixed per constant.
		 */
		private final String value;

		/**
		 * Records each constant's string.
		 */
		TutorialViewScreenName(String value) {
			this.value = value;
		}

		/**
		 * Returns e.g. "calendar".
		 */
		public String getValue() {
			return value;
		}
	}


	/**
	 * Successful login with this provider: Firebase, Tealium and gamification. dataMap, dataMap2
	 * and dataMap3 follow the call order.
	 */
	public void trackSpotifyLoginSuccessfull() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Firebase event name ends in _success while the shared name ends in _successfull.
			dataMap.put("event_name", "spotify_login_success");
		} catch (Exception ignored) {}
		// Firebase call.
		sEnvironment.getTracker("firebase_1").track("spotify_login_successfull", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			// Tealium title equals the shared name.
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
			// Label login_success.
			dataMap2.put("event_label", "login_success");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_type", "click");
		} catch (Exception ignored) {}
		try {
			// Lower-cased language.
			dataMap2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		// Tealium event call.
		sEnvironment.getTracker("mdlbeast_tealium").track("spotify_login_successfull", "event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			// Gamification identifier uses the _success ending of the Firebase name, not the
			// shared name.
			dataMap3.put("event_identifier", "spotify_login_success");
		} catch (Exception ignored) {}
		// Gamification call.
		sEnvironment.getTracker("briterio_gamification").track("spotify_login_successfull", "app_event", dataMap3);

	}

	/**
	 * Logout tap for this provider: Firebase and Tealium.
	 */
	public void trackSpotifyLogoutClick() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Firebase event name ends in _logout.
			dataMap.put("event_name", "spotify_logout");
		} catch (Exception ignored) {}
		// Firebase call.
		sEnvironment.getTracker("firebase_1").track("spotify_logout_click", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			// Tealium title equals the shared name.
			dataMap2.put("event_title", "spotify_logout_click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("tealium_event", "spotify_logout_click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_category", "spotify");
		} catch (Exception ignored) {}
		try {
			// Action logout.
			dataMap2.put("event_action", "logout");
		} catch (Exception ignored) {}
		try {
			// Label logout_click.
			dataMap2.put("event_label", "logout_click");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("event_type", "click");
		} catch (Exception ignored) {}
		try {
			// Lower-cased language.
			dataMap2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		// Tealium event call.
		sEnvironment.getTracker("mdlbeast_tealium").track("spotify_logout_click", "event", dataMap2);
	}

	/**
	 * Stage detail visit: seven payloads (Firebase screen and page_view, Tealium view, two CDP
	 * events, Welredor page_view, gamification). The parameters are named poi but are sent as
	 * stage fields.
	 */
	public void trackStageDetailView(String poiName, String poiId) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Concatenation: "Main Stage" gives "stage_detail_view/Main Stage"; null gives
			// "stage_detail_view/null".
			dataMap.put("screen_name", "stage_detail_view/" + poiName);
		} catch (Exception ignored) {}
		// Firebase screen call.
		sEnvironment.getTracker("firebase_1").track("stage_detail_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "stage_detail_view");
		} catch (Exception ignored) {}
		try {
			// Readable label "Stage Detail".
			dataMap2.put("page_display_name", "Stage Detail");
		} catch (Exception ignored) {}
		try {
			// Id under stage_id.
			dataMap2.put("stage_id", poiId);
		} catch (Exception ignored) {}
		try {
			// Name under stage_name.
			dataMap2.put("stage_name", poiName);
		} catch (Exception ignored) {}
		// Firebase custom_event call.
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
			// Section stages with subsection stage_detail below.
			dataMap3.put("page_section", "stages");
		} catch (Exception ignored) {}
		try {
			// Lower-cased language.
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
			// Id under countent_id.
			dataMap3.put("countent_id", poiId);
		} catch (Exception ignored) {}
		try {
			dataMap3.put("push_token", sEnvironment.getPushToken());
		} catch (Exception ignored) {}
		try {
			dataMap3.put("cognito_user_id", sEnvironment.getAccountUserId());
		} catch (Exception ignored) {}
		// Tealium view call.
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
			// Item type stage.
			dataMap4.put("item_type", "stage");
		} catch (Exception ignored) {}
		// First CDP call.
		sEnvironment.getTracker("cmcdp_1").track("stage_detail_view", "cdp_event", dataMap4);

		Map<String, String> dataMap5 = new LinkedHashMap<>();
		try {
			// Second CDP payload to the same tracker, sent on every call like the artist detail
			// pair.
			dataMap5.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			// Type stage_view with stage fields instead of the item block.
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
		// Second CDP call under the same shared name.
		sEnvironment.getTracker("cmcdp_1").track("stage_detail_view", "cdp_event", dataMap5);

		Map<String, String> dataMap6 = new LinkedHashMap<>();
		try {
			// Title concatenation, e.g. "Stage - Main Stage".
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
			// Welredor key article/venueID carries the id.
			dataMap6.put("article/venueID", poiId);
		} catch (Exception ignored) {}
		try {
			// Welredor key article/venueName carries the name.
			dataMap6.put("article/venueName", poiName);
		} catch (Exception ignored) {}
		try {
			dataMap6.put("user/id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap6.put("user/loggedInStatus", sEnvironment.getAccountUserLoggedIn().getValue());
		} catch (Exception ignored) {}
		// Welredor page_view call.
		sEnvironment.getTracker("welredor_1").track("stage_detail_view", "page_view", dataMap6);

		Map<String, String> dataMap7 = new LinkedHashMap<>();
		try {
			// Identifier is the plain name with no id appended.
			dataMap7.put("event_identifier", "stage_detail_view");
		} catch (Exception ignored) {}
		// Gamification call.
		sEnvironment.getTracker("briterio_gamification").track("stage_detail_view", "app_event", dataMap7);

	}

	/**
	 * Stages overview: six payloads with constants and environment values.
	 */
	public void trackStagesView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Constant screen name.
			dataMap.put("screen_name", "stages_view");
		} catch (Exception ignored) {}
		// Firebase screen call.
		sEnvironment.getTracker("firebase_1").track("stages_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "stages_view");
		} catch (Exception ignored) {}
		try {
			// Readable label "Stages".
			dataMap2.put("page_display_name", "Stages");
		} catch (Exception ignored) {}
		// Firebase custom_event call.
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
			// Section stages.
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
		// Tealium view call.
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
			// page_id stages_view.
			dataMap4.put("page_id", "stages_view");
		} catch (Exception ignored) {}
		// CDP call.
		sEnvironment.getTracker("cmcdp_1").track("stages_view", "cdp_event", dataMap4);

		Map<String, String> dataMap5 = new LinkedHashMap<>();
		try {
			// Welredor title "Stages Overview".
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
		// Welredor page_view call.
		sEnvironment.getTracker("welredor_1").track("stages_view", "page_view", dataMap5);

		Map<String, String> dataMap6 = new LinkedHashMap<>();
		try {
			// Constant identifier.
			dataMap6.put("event_identifier", "stages_view");
		} catch (Exception ignored) {}
		// Gamification call.
		sEnvironment.getTracker("briterio_gamification").track("stages_view", "app_event", dataMap6);

	}

	/**
	 * Static map visit: Firebase screen and page_view plus CDP.
	 */
	public void trackStaticMapView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Constant screen name.
			dataMap.put("screen_name", "static_map_view");
		} catch (Exception ignored) {}
		// Firebase screen call.
		sEnvironment.getTracker("firebase_1").track("static_map_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "static_map_view");
		} catch (Exception ignored) {}
		try {
			// Readable label "Static Map".
			dataMap2.put("page_display_name", "Static Map");
		} catch (Exception ignored) {}
		// Firebase custom_event call.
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
			// page_id static_map_view.
			dataMap3.put("page_id", "static_map_view");
		} catch (Exception ignored) {}
		// CDP call.
		sEnvironment.getTracker("cmcdp_1").track("static_map_view", "cdp_event", dataMap3);
	}

	/**
	 * Terms screen visit: Firebase screen and page_view, CDP and gamification.
	 */
	public void trackTermsConditionsView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Constant screen name.
			dataMap.put("screen_name", "terms_conditions_view");
		} catch (Exception ignored) {}
		// Firebase screen call.
		sEnvironment.getTracker("firebase_1").track("terms_conditions_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_name", "terms_conditions_view");
		} catch (Exception ignored) {}
		try {
			// Readable label "Terms & Conditions".
			dataMap2.put("page_display_name", "Terms & Conditions");
		} catch (Exception ignored) {}
		// Firebase custom_event call.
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
			// page_id terms_conditions_view.
			dataMap3.put("page_id", "terms_conditions_view");
		} catch (Exception ignored) {}
		// CDP call.
		sEnvironment.getTracker("cmcdp_1").track("terms_conditions_view", "cdp_event", dataMap3);

		Map<String, String> dataMap4 = new LinkedHashMap<>();
		try {
			// Constant identifier.
			dataMap4.put("event_identifier", "terms_conditions_view");
		} catch (Exception ignored) {}
		// Gamification call.
		sEnvironment.getTracker("briterio_gamification").track("terms_conditions_view", "app_event", dataMap4);

	}

	/**
	 * Failed ticket add: Firebase gets event_name ticket_added with the fixed result "invalid",
	 * while the ticket code and the error's wire value go to CDP.
	 */
	public void trackTicketAddFailed(String ticketIdentifier, TicketAddFailedError error) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Three ticket methods share this Firebase event name and differ in ticket_add_result.
			dataMap.put("event_name", "ticket_added");
		} catch (Exception ignored) {}
		try {
			// Fixed result string for the failed case.
			dataMap.put("ticket_add_result", "invalid");
		} catch (Exception ignored) {}
		// Firebase call.
		sEnvironment.getTracker("firebase_1").track("ticket_add_failed", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			// CDP type ticket_add_failed.
			dataMap2.put("type", "ticket_add_failed");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			// Ticket identifier under code.
			dataMap2.put("code", ticketIdentifier);
		} catch (Exception ignored) {}
		try {
			// Error wire value; null drops it.
			dataMap2.put("error", error.getValue());
		} catch (Exception ignored) {}
		// CDP call.
		sEnvironment.getTracker("cmcdp_1").track("ticket_add_failed", "cdp_event", dataMap2);
	}

	/**
	 * Successful ticket add: Firebase (result valid plus ticket type), CDP (code and email) and
	 * gamification.
	 */
	public void trackTicketAddSuccess(String ticketIdentifier, String email, String ticketTypeIdentifier) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			dataMap.put("event_name", "ticket_added");
		} catch (Exception ignored) {}
		try {
			// Result valid.
			dataMap.put("ticket_add_result", "valid");
		} catch (Exception ignored) {}
		try {
			// Ticket type identifier put directly.
			dataMap.put("ticket_type_identifier", ticketTypeIdentifier);
		} catch (Exception ignored) {}
		// Firebase call.
		sEnvironment.getTracker("firebase_1").track("ticket_add_success", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
		} catch (Exception ignored) {}
		try {
			// CDP type ticket_add_success.
			dataMap2.put("type", "ticket_add_success");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
		} catch (Exception ignored) {}
		try {
			// Ticket identifier under code.
			dataMap2.put("code", ticketIdentifier);
		} catch (Exception ignored) {}
		try {
			// Email as passed.
			dataMap2.put("email", email);
		} catch (Exception ignored) {}
		// CDP call.
		sEnvironment.getTracker("cmcdp_1").track("ticket_add_success", "cdp_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			// Constant identifier.
			dataMap3.put("event_identifier", "ticket_add_success");
		} catch (Exception ignored) {}
		// Gamification call.
		sEnvironment.getTracker("briterio_gamification").track("ticket_add_success", "app_event", dataMap3);

	}

	/**
	 * Ticket add needing validation: one Firebase event with the result validation_required.
	 */
	public void trackTicketAddValidation(String ticketIdentifier, String email) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Same event name as the other ticket add outcomes.
			dataMap.put("event_name", "ticket_added");
		} catch (Exception ignored) {}
		try {
			// Result validation_required.
			dataMap.put("ticket_add_result", "validation_required");
		} catch (Exception ignored) {}
		// Single tracker call.
		sEnvironment.getTracker("firebase_1").track("ticket_add_validation", "custom_event", dataMap);
	}

	/**
	 * Opening a ticket: Firebase gets the ticket type, Tealium a ticket_detail view with the
	 * ticket id as countent_id.
	 */
	public void trackTicketSelected(String ticketIdentifier, String ticketTypeIdentifier) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Firebase event name ticket_opened.
			dataMap.put("event_name", "ticket_opened");
		} catch (Exception ignored) {}
		try {
			// Ticket type identifier.
			dataMap.put("ticket_type_identifier", ticketTypeIdentifier);
		} catch (Exception ignored) {}
		// Firebase call.
		sEnvironment.getTracker("firebase_1").track("ticket_selected", "custom_event", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			// Tealium title ticket_opened.
			dataMap2.put("view_title", "ticket_opened");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("tealium_event", "ticket_opened");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("screen_name", "ticket_detail");
		} catch (Exception ignored) {}
		try {
			// Section tickets with subsection ticket_detail.
			dataMap2.put("page_section", "tickets");
		} catch (Exception ignored) {}
		try {
			dataMap2.put("page_subsection", "ticket_detail");
		} catch (Exception ignored) {}
		try {
			// Lower-cased language.
			dataMap2.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
		} catch (Exception ignored) {}
		try {
			dataMap2.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
		} catch (Exception ignored) {}
		try {
			// Ticket id under countent_id.
			dataMap2.put("countent_id", ticketIdentifier);
		} catch (Exception ignored) {}
		// Tealium view call.
		sEnvironment.getTracker("mdlbeast_tealium").track("ticket_selected", "view", dataMap2);

	}

	/**
	 * Ticket wallet screen: Firebase screen and page_view, Tealium, CDP and gamification.
	 */
	public void trackTicketsView() {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Screen name my_tickets_view.
			dataMap.put("screen_name", "my_tickets_view");
		} catch (Exception ignored) {}
		// Firebase screen call.
		sEnvironment.getTracker("firebase_1").track("tickets_view", "screen", dataMap);

		Map<String, String> dataMap2 = new LinkedHashMap<>();
		try {
			dataMap2.put("event_name", "page_view");
		} catch (Exception ignored) {}
		try {
			// page_name tickets_view, without the my_ prefix.
			dataMap2.put("page_name", "tickets_view");
		} catch (Exception ignored) {}
		try {
			// Readable label "Ticket Wallet".
			dataMap2.put("page_display_name", "Ticket Wallet");
		} catch (Exception ignored) {}
		// Firebase custom_event call.
		sEnvironment.getTracker("firebase_1").track("tickets_view", "custom_event", dataMap2);

		Map<String, String> dataMap3 = new LinkedHashMap<>();
		try {
			// Tealium title my_tickets_view.
			dataMap3.put("view_title", "my_tickets_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("tealium_event", "my_tickets_view");
		} catch (Exception ignored) {}
		try {
			dataMap3.put("screen_name", "tickets");
		} catch (Exception ignored) {}
		try {
			// Section tickets.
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
		// Tealium view call.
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
			// page_id tickets_view.
			dataMap4.put("page_id", "tickets_view");
		} catch (Exception ignored) {}
		// CDP call.
		sEnvironment.getTracker("cmcdp_1").track("tickets_view", "cdp_event", dataMap4);

		Map<String, String> dataMap5 = new LinkedHashMap<>();
		try {
			// Constant identifier.
			dataMap5.put("event_identifier", "tickets_view");
		} catch (Exception ignored) {}
		// Gamification call.
		sEnvironment.getTracker("briterio_gamification").track("tickets_view", "app_event", dataMap5);

	}

	/**
	 * Showing a tutorial goes only to Firebase with the screen's wire value.
	 */
	public void trackTutorialView(TutorialViewScreenName tutorialViewScreenName) {
		Map<String, String> dataMap = new LinkedHashMap<>();
		try {
			// Event name equals the shared name.
			dataMap.put("event_name", "tutorial_view");
		} catch (Exception ignored) {}
		try {
			// Screen wire value, e.g. POI_LIST sends "poi list"; null drops the key.
			dataMap.put("selected_page_name", tutorialViewScreenName.getValue());
		} catch (Exception ignored) {}
		// Single tracker call.
		sEnvironment.getTracker("firebase_1").track("tutorial_view", "custom_event", dataMap);
	}

    public void trackLocationPermissionView() {

    }
    /**
     * User-created point of interest added: one Firebase event with category id and the name under
     * two keys.
     */
    public void trackUserPoiAdded( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOIAddedFirebase
        data = new LinkedHashMap<>();
        try {
            // Event name equals the shared name.
            data.put("event_name", "user_poi_added");
        } catch (Exception ignored) {
        }
        try {
            // Category id put directly.
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            // Name as passed.
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            // Same name repeated under poi_selected_name.
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_added", "custom_event", data);

    }
    /**
     * User point of interest deleted: same shape as the add event with a different event name.
     */
    public void trackUserPoiDeleted( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOIDeletedFirebase
        data = new LinkedHashMap<>();
        try {
            // Event name user_poi_deleted.
            data.put("event_name", "user_poi_deleted");
        } catch (Exception ignored) {
        }
        try {
            // Category id.
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            // Name.
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            // Name repeated under poi_selected_name.
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_deleted", "custom_event", data);

    }
    /**
     * User point of interest selected: same shape again.
     */
    public void trackUserPoiSelected( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOISelectedFirebase
        data = new LinkedHashMap<>();
        try {
            // Event name user_poi_selected.
            data.put("event_name", "user_poi_selected");
        } catch (Exception ignored) {
        }
        try {
            // Category id.
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            // Name.
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            // Name repeated under poi_selected_name.
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_selected", "custom_event", data);

    }
    /**
     * User point of interest shared: same shape again.
     */
    public void trackUserPoiShared( String poiName,  String categoryId) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//UserPOISharedFirebase
        data = new LinkedHashMap<>();
        try {
            // Event name user_poi_shared.
            data.put("event_name", "user_poi_shared");
        } catch (Exception ignored) {
        }
        try {
            // Category id.
            data.put("category_id", categoryId);
        } catch (Exception ignored) {
        }
        try {
            // Name.
            data.put("poi_name", poiName);
        } catch (Exception ignored) {
        }
        try {
            // Name repeated under poi_selected_name.
            data.put("poi_selected_name", poiName);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("user_poi_shared", "custom_event", data);

    }
    /**
     * Choosing a wallet action: Firebase gets the action and ticket type, CDP the code and action.
     * data is reassigned to a new map before the CDP payload, so the Firebase map already passed
     * is left unchanged.
     */
    public void trackWalletActionSelected( String code,  String walletAction,  String ticketTypeIdentifier) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletActionSelectedFirebase
        data = new LinkedHashMap<>();
        try {
            // Firebase event name wallet_action.
            data.put("event_name", "wallet_action");
        } catch (Exception ignored) {
        }
        try {
            // Action string as passed.
            data.put("wallet_action", walletAction);
        } catch (Exception ignored) {
        }
        try {
            // Ticket type identifier.
            data.put("ticket_type_identifier", ticketTypeIdentifier);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_action_selected", "custom_event", data);


//CMCDP-WALLET_ACTION_SELECTED
        data = new LinkedHashMap<>();
        try {
            // Page-view type id.
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type wallet_action.
            data.put("type", "wallet_action");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id.
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Wallet code put directly.
            data.put("code", code);
        } catch (Exception ignored) {
        }
        try {
            // The action again, under the shorter key action.
            data.put("action", walletAction);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_action_selected", "cdp_event", data);

    }
    /**
     * Failed wallet add: Firebase gets the fixed result "invalid", CDP gets the code and the
     * error's wire value; WalletAddFailedError is declared further down, which Java allows for
     * nested types.
     */
    public void trackWalletAddFailed( String code,  WalletAddFailedError error) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;

//WalletAddFailedFirebase
        data = new LinkedHashMap<>();
        try {
            // Event name wallet_added, shared by the three wallet add outcomes.
            data.put("event_name", "wallet_added");
        } catch (Exception ignored) {
        }
        try {
            // Fixed result string for the failed case.
            data.put("wallet_add_result", "invalid");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_add_failed", "custom_event", data);

//CMCDP-WALLET_ADD_FAILED
        data = new LinkedHashMap<>();
        try {
            // Page-view type id.
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type wallet_add_failed.
            data.put("type", "wallet_add_failed");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id.
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Wallet code.
            data.put("code", code);
        } catch (Exception ignored) {
        }
        try {
            // Error wire value; null drops it.
            data.put("error", error.getValue());
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_add_failed", "cdp_event", data);

    }
    /**
     * Successful wallet add: Firebase, CDP and gamification.
     */
    public void trackWalletAddSuccess( String code,  String email,  String ticketTypeIdentifier) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;

//WalletAddSuccessFirebase
        data = new LinkedHashMap<>();
        try {
            // Shared wallet event name.
            data.put("event_name", "wallet_added");
        } catch (Exception ignored) {
        }
        try {
            // Result valid.
            data.put("wallet_add_result", "valid");
        } catch (Exception ignored) {
        }
        try {
            // Ticket type identifier.
            data.put("ticket_type_identifier", ticketTypeIdentifier);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_add_success", "custom_event", data);

//CMCDP-WALLET_ADD_SUCCESS
        data = new LinkedHashMap<>();
        try {
            // Page-view type id.
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type wallet_add_success.
            data.put("type", "wallet_add_success");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id.
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Wallet code.
            data.put("code", code);
        } catch (Exception ignored) {
        }
        try {
            // Email as passed.
            data.put("email", email);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_add_success", "cdp_event", data);

//GameficationBriterioWalletAddSuccessSource
        data = new LinkedHashMap<>();
        try {
            // Constant identifier.
            data.put("event_identifier", "wallet_add_success");
        } catch (Exception ignored) {
        }
// Log event in APP.
        sEnvironment.getTracker("briterio_gamification").track("wallet_add_success", "app_event", data);

    }
    /**
     * Wallet add needing validation: one Firebase event.
     */
    public void trackWalletAddValidation( String code,  String detail) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletAddValidationFirebase
        data = new LinkedHashMap<>();
        try {
            // Shared wallet event name.
            data.put("event_name", "wallet_added");
        } catch (Exception ignored) {
        }
        try {
            // Result validation_required.
            data.put("wallet_add_result", "validation_required");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_add_validation", "custom_event", data);

    }
    /**
     * Wallet detail visit: Firebase screen and page_view plus CDP with the wallet code.
     */
    public void trackWalletDetailView( String code) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletDetailViewFirebase
        data = new LinkedHashMap<>();
        try {
            // Screen name my_wallet_detail_view.
            data.put("screen_name", "my_wallet_detail_view");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_detail_view", "screen", data);

//CustomEventFirebase2
        data = new LinkedHashMap<>();
        try {
            // Generic page_view event name.
            data.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            // page_name wallet_detail_view.
            data.put("page_name", "wallet_detail_view");
        } catch (Exception ignored) {
        }
        try {
            // Readable label "Cashless Wallet Detail".
            data.put("page_display_name", "Cashless Wallet Detail");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_detail_view", "custom_event", data);

//CMCDP-WALLET_DETAIL_VIEW
        data = new LinkedHashMap<>();
        try {
            // Page-view type id.
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type page_view.
            data.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id.
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // page_id wallet_detail_view.
            data.put("page_id", "wallet_detail_view");
        } catch (Exception ignored) {
        }
        try {
            // Wallet code put directly.
            data.put("code", code);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallet_detail_view", "cdp_event", data);

    }
    /**
     * Opening a wallet: Firebase gets the ticket type, Tealium a wallet_detail view with the
     * content id.
     */
    public void trackWalletSelected( String contentId,  String ticketTypeIdentifier) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletSelectedFirebase
        data = new LinkedHashMap<>();
        try {
            // Firebase event name wallet_opened.
            data.put("event_name", "wallet_opened");
        } catch (Exception ignored) {
        }
        try {
            // Ticket type identifier.
            data.put("ticket_type_identifier", ticketTypeIdentifier);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallet_selected", "custom_event", data);

//CashlessWalletSelectedTealium
        data = new LinkedHashMap<>();
        try {
            // Tealium title wallet_opened.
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
            // Section wallets with subsection wallet_detail.
            data.put("page_section", "wallets");
        } catch (Exception ignored) {
        }
        try {
            data.put("page_subsection", "wallet_detail");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language.
            data.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Selected edition.
            data.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // Content id under countent_id.
            data.put("countent_id", contentId);
        } catch (Exception ignored) {
        }
// Log event in Tealium.
        sEnvironment.getTracker("mdlbeast_tealium").track("wallet_selected", "view", data);

    }
    /**
     * Wallets overview: Firebase screen and page_view, Tealium, CDP and gamification.
     */
    public void trackWalletsView() {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WalletsViewFirebaseScreen
        data = new LinkedHashMap<>();
        try {
            // Screen name my_wallets_view.
            data.put("screen_name", "my_wallets_view");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallets_view", "screen", data);

//CustomEventFirebase3
        data = new LinkedHashMap<>();
        try {
            // Generic page_view event name.
            data.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            // page_name wallets_view.
            data.put("page_name", "wallets_view");
        } catch (Exception ignored) {
        }
        try {
            // Readable label "Cashless Wallet".
            data.put("page_display_name", "Cashless Wallet");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("wallets_view", "custom_event", data);

//CashlessWalletsViewTealium
        data = new LinkedHashMap<>();
        try {
            // Tealium title my_wallets_view.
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
            // Section wallets.
            data.put("page_section", "wallets");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language.
            data.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            data.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // Raw push token.
            data.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            // Raw account user id.
            data.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
// Log event in Tealium.
        sEnvironment.getTracker("mdlbeast_tealium").track("wallets_view", "view", data);


//CMCDP-WALLETS_VIEW
        data = new LinkedHashMap<>();
        try {
            // Page-view type id.
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type page_view.
            data.put("type", "page_view");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id.
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // page_id wallets_view.
            data.put("page_id", "wallets_view");
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("wallets_view", "cdp_event", data);

//GameficationBriterioWalletsViewSource
        data = new LinkedHashMap<>();
        try {
            // Constant identifier.
            data.put("event_identifier", "wallets_view");
        } catch (Exception ignored) {
        }
// Log event in APP.
        sEnvironment.getTracker("briterio_gamification").track("wallets_view", "app_event", data);

    }
    /**
     * Internal web view: Firebase screen and page_view, Tealium view and CDP, each carrying the
     * URL except the screen event.
     */
    public void trackWebLinkView( String url) {
// Create an object for the data - LinkedHashMap, preserved insertion order
        Map<String, String> data;
//WebLinkViewFirebase
        data = new LinkedHashMap<>();
        try {
            // Constant screen name; the URL is not part of it.
            data.put("screen_name", "web_link_view");
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("web_link_view", "screen", data);

//CustomEventFirebase4
        data = new LinkedHashMap<>();
        try {
            // Generic page_view event name.
            data.put("event_name", "page_view");
        } catch (Exception ignored) {
        }
        try {
            // page_name web_link_view.
            data.put("page_name", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            // Readable label "Internal Webview".
            data.put("page_display_name", "Internal Webview");
        } catch (Exception ignored) {
        }
        try {
            // URL put directly; null stays a null value.
            data.put("url", url);
        } catch (Exception ignored) {
        }
// Log event in Firebase.
        sEnvironment.getTracker("firebase_1").track("web_link_view", "custom_event", data);

//WebLinkViewTealium
        data = new LinkedHashMap<>();
        try {
            // Tealium title web_link_view.
            data.put("view_title", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            data.put("tealium_event", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            // Tealium screen name webview.
            data.put("screen_name", "webview");
        } catch (Exception ignored) {
        }
        try {
            // Section webview.
            data.put("page_section", "webview");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased language.
            data.put("page_lang", sEnvironment.getLanguageCode().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // Selected edition.
            data.put("current_edition", sEnvironment.getSelectedEditionRouteIdentifier());
        } catch (Exception ignored) {
        }
        try {
            // URL for Tealium.
            data.put("url", url);
        } catch (Exception ignored) {
        }
        try {
            // Raw push token.
            data.put("push_token", sEnvironment.getPushToken());
        } catch (Exception ignored) {
        }
        try {
            // Raw account user id.
            data.put("cognito_user_id", sEnvironment.getAccountUserId());
        } catch (Exception ignored) {
        }
// Log event in Tealium.
        sEnvironment.getTracker("mdlbeast_tealium").track("web_link_view", "view", data);


//CMCDP-WEB_LINK_VIEW
        data = new LinkedHashMap<>();
        try {
            // Page-view type id.
            data.put("event_type_id", "4dacf7af-6a36-41cf-aaad-baeda56ac9a1");
        } catch (Exception ignored) {
        }
        try {
            // CDP type web_link_view rather than page_view.
            data.put("type", "web_link_view");
        } catch (Exception ignored) {
        }
        try {
            // Lower-cased app user id.
            data.put("app_user_id", sEnvironment.getAppUserId().toLowerCase());
        } catch (Exception ignored) {
        }
        try {
            // URL for CDP.
            data.put("url", url);
        } catch (Exception ignored) {
        }
// Log event in CDP.
        sEnvironment.getTracker("cmcdp_1").track("web_link_view", "cdp_event", data);

    }
    /**
     * Wallet add failure reasons, sent by trackWalletAddFailed to CDP under the key error.
     */
    public enum WalletAddFailedError {
        NO_CONNECTION("no_connection"),
        INVALID("invalid"),
        UNKNOWN_ERROR("unknown_error");

        /**
         * Wire value fixed per constant.
         */
        private final String value;

        /**
         * Records each constant's string.
         */
        WalletAddFailedError(String value) {
            this.value = value;
        }

        /**
         * Returns e.g. "invalid".
         */
        public String getValue() {
            return this.value;
        }
    }
}
