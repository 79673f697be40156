package com.briterio;

public final class R {

    private R() {

    }

    public static final class bool {
        public static final int profileInIntake = 2131034119;

        private bool() {
        }
    }

    public static final class color {
        public static final int dexterColorPrimary = 2131099760;

        public static final int dexterColorPrimaryDark = 2131099761;

        private color() {
        }
    }

    public static final class id {
        public static final int imgSplash = 2131362470;

        private id() {
        }
    }

    public static final class layout {
        public static final int splash_activity = 2131558739;

        private layout() {
        }
    }

    public static final class string {
        public static final int accountForgotPasswordUrl = 2131951651;

        public static final int accountRegisterUrl = 2131951652;

        public static final int analyticsServices = 2131951674;

        public static final int androidAppVersion = 2131951675;

        public static final int androidApplicationId = 2131951676;

        public static final int androidVersionCode = 2131951677;

        public static final int api_function_url = 2131951679;

        public static final int api_url_v6 = 2131951680;

        public static final int apnsApplication = 2131951681;

        public static final int app_build_info = 2131951682;

        public static final int app_git_sha1 = 2131951683;

        public static final int appearance = 2131951686;

        public static final int applicationName = 2131951687;

        public static final int askTrackingConsent = 2131951697;

        public static final int associatedDomains = 2131951698;

        public static final int beatswitchAccessToken = 2131951736;

        public static final int beatswitchEventId = 2131951737;

        public static final int cdpProductToken = 2131951778;

        public static final int cdpTenantId = 2131951779;

        public static final int cmPushApplicationKey = 2131951784;

        public static final int cmSeatedShopId = 2131951785;

        public static final int cognitoCustomDomain = 2131951786;

        public static final int cognitoRedirectUrl = 2131951787;

        public static final int cognitoRegion = 2131951788;

        public static final int cognitoSignOutUrl = 2131951789;

        public static final int cognitoUserPoolAppClientId = 2131951790;

        public static final int cognitoUserPoolAppClientSecret = 2131951791;

        public static final int cognitoUserPoolId = 2131951792;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951794;

        public static final int belbeBexClientId = 2131951813;

        public static final int belbeBexClientSecret = 2131951814;

        public static final int belbeBexSolutionId = 2131951815;

        public static final int pelveVikIndoorLocation = 2131951819;

        public static final int pelveVikKey = 2131951820;

        public static final int pelveVikSecret = 2131951821;

        public static final int pelveVikToken = 2131951823;

        public static final int dataOwner = 2131951824;

        public static final int deezerAppId = 2131951860;

        public static final int defaultLocale = 2131951861;

        public static final int default_web_client_id = 2131951862;

        public static final int editionRouteIdentifier = 2131951883;

        public static final int facebookAppId = 2131951966;

        public static final int facebookClientToken = 2131951967;

        public static final int festivalRouteIdentifier = 2131952013;

        public static final int gcmApplication = 2131952047;

        public static final int gcm_defaultSenderId = 2131952048;

        public static final int gdprPolicy = 2131952050;

        public static final int googleAnalyticsAccount = 2131952084;

        public static final int googleAnalyticsDimension = 2131952085;

        public static final int google_api_key = 2131952086;

        public static final int google_app_id = 2131952087;

        public static final int google_crash_reporting_api_key = 2131952088;

        public static final int hasHeatmap = 2131952089;

        public static final int hasIpadSupport = 2131952090;

        public static final int hidePerformanceEndTimes = 2131952093;

        public static final int iosAppVersion = 2131952096;

        public static final int iosBundleIdentifier = 2131952097;

        public static final int iosTargetName = 2131952098;

        public static final int keycloakRealm = 2131952100;

        public static final int limitMapToBounds = 2131952101;

        public static final int openidBaseUrl = 2131952285;

        public static final int openidClientId = 2131952286;

        public static final int openidClientSecret = 2131952287;

        public static final int welredorApiKey = 2131952362;

        public static final int welredorOrganisationId = 2131952363;

        public static final int playlistName = 2131952364;

        public static final int project_id = 2131952408;

        public static final int reminderTime = 2131952409;

        public static final int salesforceAccessToken = 2131952416;

        public static final int salesforceApplicationId = 2131952417;

        public static final int salesforceMarketingCloudUrl = 2131952418;

        public static final int salesforceMid = 2131952419;

        public static final int scheduleScale = 2131952420;

        public static final int secondaryLocales = 2131952460;

        public static final int snsTopic = 2131952508;

        public static final int sns_identity_pool_id = 2131952509;

        public static final int sportsAllianceKey = 2131952513;

        public static final int sportsAllianceOrigin = 2131952514;

        public static final int sportsAllianceSecret = 2131952515;

        public static final int sportsAllianceTenant = 2131952516;

        public static final int spotifyClientId = 2131952517;

        public static final int spotifySecretId = 2131952518;

        public static final int supportedLocales = 2131952550;

        public static final int ticketmasterConsumerKeyAndroid = 2131952559;

        public static final int ticketmasterConsumerKeyIos = 2131952560;

        public static final int ticketmasterConsumerSecretAndroid = 2131952561;

        public static final int ticketmasterConsumerSecretIos = 2131952562;

        public static final int ticketmasterRedirectUrlSchemeAndroid = 2131952563;

        public static final int ticketmasterRegion = 2131952564;

        public static final int urlScheme = 2131952565;

        public static final int x_Protect = 2131952592;

        private string() {
        }
    }

    public static final class style {
        public static final int SplashTheme = 2132017615;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132213762;

        private xml() {
        }
    }
}
