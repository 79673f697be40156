package com.belbebex.mobileconsents;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belbebex.mobileconsents";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL_CONSENT = "https://consent-api.app.belbebex.com/v1";
  public static final String BASE_URL_TOKEN = "https://consent-api.app.belbebex.com/oauth2/token";
  public static final String BASE_URL_CONSENT_SOLUTION = "https://cdnapi-prod.azureedge.net/v1/";
}
