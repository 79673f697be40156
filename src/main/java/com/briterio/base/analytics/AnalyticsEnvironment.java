/*
 * Holds the values that analytics sends with its events, as plain fields behind getters and
 * setters, together with a map of trackers by id that a subclass fills. On its first call,
 * getTracker fills that map once by calling initializeTrackers under a lock on the map. It then
 * hands out a wrapper that looks its id up again on every event, so a tracker put in the map later
 * is still reached. Each enum keeps a lower-case string that getValue returns. A few values are
 * read live on each call rather than stored: the app user id and version from CoreApp, the
 * selected edition from Api, the device name from Build and the network type from the system
 * services.
 */
package com.briterio.base.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briterio.base.CoreApp;
import com.briterio.base.model.api.Api;

import java.util.HashMap;
import java.util.Map;

import co.selrania.android.analytics.AnalyticsLogger;
import co.selrania.android.analytics.Tracker;

/**
 * The values BriterioAnalytics sends along with its events, and its trackers by id (see analyticsServices).
 * The trackers are made on first use by initializeTrackers.
 */
public abstract class AnalyticsEnvironment {

    /**
     * ANDROID is the only constant and is also the default of the platform field.
     */
    public enum Platform {
        ANDROID("android");

        private final String value;

        Platform(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The kinds of network the connectionStatus field can hold, with NONE as the default. Callers
     * set it; getNetworkConnectivityName returns its own upper-case names instead, including GPRS
     * and UNKNOWN, which have no constant here.
     */
    public enum ConnectionStatus {
        NONE("none"),
        EDGE("edge"),
        _3G("3g"),
        _4G("4g"),
        _5G("5g"),
        WIFI("wifi");

        private final String value;

        ConnectionStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Two notification permission states, each with the string that getValue returns.
     */
    public enum PermissionNotification {
        ALLOWED("allowed"),
        DECLINED("declined");

        private final String value;

        PermissionNotification(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Three location permission states, each with the string that getValue returns.
     */
    public enum PermissionLocation {
        ALWAYS("always"),
        INAPP("inapp"),
        DECLINED("declined");

        private final String value;

        PermissionLocation(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The logged-in flag as the strings "true" and "false" rather than a boolean. FALSE is the
     * field's default.
     */
    public enum AccountUserLoggedIn {
        TRUE("true"),
        FALSE("false");

        private final String value;

        AccountUserLoggedIn(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Email opt-in with a third state, UNKNOWN, which the field holds until a setter runs.
     */
    public enum AccountUserEmailOptIn {
        YES("yes"),
        NO("no"),
        UNKNOWN("unknown");

        private final String value;

        AccountUserEmailOptIn(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The same three values as the email opt-in, kept as a separate type for the phone.
     */
    public enum AccountUserPhoneOptIn {
        YES("yes"),
        NO("no"),
        UNKNOWN("unknown");

        private final String value;

        AccountUserPhoneOptIn(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /** The trackers by id (firebase_1, mdlbeast_tealium, cmcdp_1, welredor_1, briterio_gamification, briterio_1) */
    protected final Map<String, Tracker> mTrackers = new HashMap<>();

    /**
     * The application context when one exists, so this environment holds that context rather than
     * the component it was built from.
     */
    private final Context context;
    /**
     * Passed to initializeTrackers, and also decides whether the logcat logger prints anything.
     */
    private final boolean debuggable;
    /**
     * Read and written only while holding the mTrackers lock. It is set before initializeTrackers
     * runs, so that method runs at most once, even if it throws.
     */
    private boolean trackersInitialized;

    private String festivalCode;
    private String eventRouteIdentifier;
    private String editionRouteIdentifier;
    private String deviceLanguageCode;
    private String deviceType;
    private String deviceCarrier;
    private String deviceScreenResolution;
    private String languageCode;
    private Platform platform = Platform.ANDROID;
    private ConnectionStatus connectionStatus = ConnectionStatus.NONE;
    /**
     * Both permission fields start as null, unlike the account enums below, which start as FALSE
     * or UNKNOWN. Code that calls getValue on them has to allow for null.
     */
    private PermissionNotification permissionNotification;
    private PermissionLocation permissionLocation;
    private String pushToken;
    private String pushArn;
    private String accountLoginProvider;
    private String accountUserId;
    private String accountUserEmailAddress;
    /**
     * Holds whatever string the caller sets; no hashing happens here.
     */
    private String accountUserEmailAddressSha256;
    private String accountUserFirstName;
    private String accountUserLastName;
    private String accountUserPhoneNumber;
    private String accountUserNationality;
    /**
     * These defaults give a logged-out state with unknown opt-ins before any setter runs.
     */
    private AccountUserLoggedIn accountUserLoggedIn = AccountUserLoggedIn.FALSE;
    private AccountUserEmailOptIn accountUserEmailOptIn = AccountUserEmailOptIn.UNKNOWN;
    private AccountUserPhoneOptIn accountUserPhoneOptIn = AccountUserPhoneOptIn.UNKNOWN;

    /**
     * Only stores the context and the flag; no tracker is built until the first call to
     * getTracker.
     */
    public AnalyticsEnvironment(Context context, boolean debuggable) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debuggable = debuggable;
    }

    /** Puts a tracker in mTrackers for every tracker id BriterioAnalytics uses */
    protected abstract void initializeTrackers(Context context, boolean debuggable, @Nullable AnalyticsLogger logger);

    /** The tracker with the id; events for an id without a tracker go nowhere */
    @NonNull
    public ITracker getTracker(String id) {
        // The lock stops a second thread from also running initializeTrackers, and makes it wait
        // until the map is filled before it continues.
        synchronized (mTrackers) {
            if (!trackersInitialized) {
                trackersInitialized = true;
                // Each initialization gets a new logger, which prints only when the build is
                // debuggable.
                initializeTrackers(context, debuggable, new LogcatAnalyticsLogger(debuggable));
            }
        }
        // Returns a lambda bound to the id rather than the tracker itself. For example,
        // getTracker("x") called before any tracker "x" exists still delivers events once one is
        // put in mTrackers.
        return (eventName, type, properties) -> {
            Tracker tracker;
            synchronized (mTrackers) {
                // Only the lookup holds the lock; track runs outside it, so a slow tracker does
                // not hold up lookups on other threads.
                tracker = mTrackers.get(id);
            }
            // An id with no tracker drops the event without any error.
            if (tracker != null) {
                tracker.track(eventName, type, properties);
            }
        };
    }

    // Logs the tracked events to logcat in debuggable builds
    private static class LogcatAnalyticsLogger implements AnalyticsLogger {

        /**
         * When false, isEnabled reports false and log prints nothing.
         */
        private final boolean enabled;

        LogcatAnalyticsLogger(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void log(String target, String type, Map<String, String> properties) {
            // Prints with the tag Analytics. For example, target "t1", type "screen" and
            // properties {name=home} print as "t1 screen {name=home}".
            if (enabled) {
                Log.d("Analytics", target + " " + type + " " + properties);
            }
        }
    }

    /** The device's model, e.g. "Google Pixel 8" */
    protected String getDeviceInfo() {
        // Null build fields become empty strings, so the result never contains "null".
        String model = Build.MODEL != null ? Build.MODEL : "";
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        // The manufacturer is added in front only when the model does not already start with it.
        // Manufacturer "Maker" with model "M1" gives "Maker M1", while model "Maker M1" is
        // returned as it is. With an empty manufacturer, every model passes startsWith and comes
        // back unchanged.
        return model.startsWith(manufacturer) ? model : (manufacturer + " " + model).trim();
    }

    /** The current network: WIFI, 5G, 4G, 3G, GPRS, EDGE, UNKNOWN (mobile of another kind) or NONE */
    @SuppressWarnings("deprecation")
    protected String getNetworkConnectivityName() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No connectivity service, or no capabilities for the active network, both end in NONE
            // below.
            NetworkCapabilities capabilities = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (capabilities == null) {
                return "NONE";
            }
            // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular transports
            // counts as WIFI.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            // A network that has neither Wi-Fi nor cellular transport, such as Ethernet, gives
            // UNKNOWN rather than NONE.
            if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "UNKNOWN";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without a telephony service, the switch takes the default branch and gives UNKNOWN.
            switch (tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "GPRS";
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "EDGE";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                // All the UMTS-family and EVDO types listed here count as 3G.
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                // Any type not listed, such as NETWORK_TYPE_CDMA, ends up here as UNKNOWN.
                default:
                    return "UNKNOWN";
            }
        } catch (SecurityException e) {
            // getDataNetworkType can throw SecurityException when the app lacks the phone-state
            // permission. That exception, like any SecurityException thrown in this block, yields
            // UNKNOWN.
            return "UNKNOWN";
        }
    }

    /**
     * Returns only what setConnectionStatus stored, not a live reading; the value starts as NONE.
     */
    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(ConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    /** The app's own user id (CoreApp.generatedUUID) */
    public String getAppUserId() {
        // Asks CoreApp on every call; nothing is cached here.
        return CoreApp.from(context).getGeneratedUUID();
    }

    public String getAppVersion() {
        return CoreApp.from(context).getAppVersion();
    }

    /** The route identifier of the selected (child) edition */
    public String getSelectedEditionRouteIdentifier() {
        // Asks Api on every call, unlike editionRouteIdentifier, which only holds what its setter
        // stored.
        return Api.childEdition(context);
    }

    /**
     * The stored-value accessors from here down do no checks and take no lock: null and empty
     * values are kept exactly as given.
     */
    public String getFestivalCode() {
        return festivalCode;
    }

    public void setFestivalCode(String festivalCode) {
        this.festivalCode = festivalCode;
    }

    public String getEventRouteIdentifier() {
        return eventRouteIdentifier;
    }

    public void setEventRouteIdentifier(String eventRouteIdentifier) {
        this.eventRouteIdentifier = eventRouteIdentifier;
    }

    public String getEditionRouteIdentifier() {
        return editionRouteIdentifier;
    }

    public void setEditionRouteIdentifier(String editionRouteIdentifier) {
        this.editionRouteIdentifier = editionRouteIdentifier;
    }

    public String getDeviceLanguageCode() {
        return deviceLanguageCode;
    }

    public void setDeviceLanguageCode(String deviceLanguageCode) {
        this.deviceLanguageCode = deviceLanguageCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public void setDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
    }

    public String getDeviceScreenResolution() {
        return deviceScreenResolution;
    }

    public void setDeviceScreenResolution(String deviceScreenResolution) {
        this.deviceScreenResolution = deviceScreenResolution;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public PermissionNotification getPermissionNotification() {
        return permissionNotification;
    }

    public void setPermissionNotification(PermissionNotification permissionNotification) {
        this.permissionNotification = permissionNotification;
    }

    public PermissionLocation getPermissionLocation() {
        return permissionLocation;
    }

    public void setPermissionLocation(PermissionLocation permissionLocation) {
        this.permissionLocation = permissionLocation;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushArn() {
        return pushArn;
    }

    public void setPushArn(String pushArn) {
        this.pushArn = pushArn;
    }

    public String getAccountLoginProvider() {
        return accountLoginProvider;
    }

    public void setAccountLoginProvider(String accountLoginProvider) {
        this.accountLoginProvider = accountLoginProvider;
    }

    public String getAccountUserId() {
        return accountUserId;
    }

    public void setAccountUserId(String accountUserId) {
        this.accountUserId = accountUserId;
    }

    public String getAccountUserEmailAddress() {
        return accountUserEmailAddress;
    }

    public void setAccountUserEmailAddress(String accountUserEmailAddress) {
        this.accountUserEmailAddress = accountUserEmailAddress;
    }

    public String getAccountUserEmailAddressSha256() {
        return accountUserEmailAddressSha256;
    }

    public void setAccountUserEmailAddressSha256(String accountUserEmailAddressSha256) {
        this.accountUserEmailAddressSha256 = accountUserEmailAddressSha256;
    }

    public String getAccountUserFirstName() {
        return accountUserFirstName;
    }

    public void setAccountUserFirstName(String accountUserFirstName) {
        this.accountUserFirstName = accountUserFirstName;
    }

    public String getAccountUserLastName() {
        return accountUserLastName;
    }

    public void setAccountUserLastName(String accountUserLastName) {
        this.accountUserLastName = accountUserLastName;
    }

    public String getAccountUserPhoneNumber() {
        return accountUserPhoneNumber;
    }

    public void setAccountUserPhoneNumber(String accountUserPhoneNumber) {
        this.accountUserPhoneNumber = accountUserPhoneNumber;
    }

    public String getAccountUserNationality() {
        return accountUserNationality;
    }

    public void setAccountUserNationality(String accountUserNationality) {
        this.accountUserNationality = accountUserNationality;
    }

    public AccountUserLoggedIn getAccountUserLoggedIn() {
        return accountUserLoggedIn;
    }

    public void setAccountUserLoggedIn(AccountUserLoggedIn accountUserLoggedIn) {
        this.accountUserLoggedIn = accountUserLoggedIn;
    }

    public AccountUserEmailOptIn getAccountUserEmailOptIn() {
        return accountUserEmailOptIn;
    }

    public void setAccountUserEmailOptIn(AccountUserEmailOptIn accountUserEmailOptIn) {
        this.accountUserEmailOptIn = accountUserEmailOptIn;
    }

    public AccountUserPhoneOptIn getAccountUserPhoneOptIn() {
        return accountUserPhoneOptIn;
    }

    public void setAccountUserPhoneOptIn(AccountUserPhoneOptIn accountUserPhoneOptIn) {
        this.accountUserPhoneOptIn = accountUserPhoneOptIn;
    }
}
