/*
 * Holds the SDK settings in final fields read through getters. Its package-private constructor
 * means code outside the package gets an instance only from ConfigurationBuilder.build.
 */
package net.pelvevik.android.core;

import java.util.List;

import net.pelvevik.android.core.modules.Module;

/**
 * The settings the SDK is started with, made by the {@link ConfigurationBuilder}.
 */
public final class Configuration {

    private final String appKey;
    private final String token;
    private final String secret;
    /**
     * When null, Core shows no notification.
     */
    private final String notificationTitle;
    /**
     * Stays 0 when the builder was never given an icon.
     */
    private final int notificationIcon;
    /**
     * May be null, and Core checks it before each report.
     */
    private final StatusCallback statusCallback;
    /**
     * From the builder this is an unmodifiable copy, so later builder changes do not reach it, and
     * adding to it throws UnsupportedOperationException.
     */
    private final List<Module> modules;

    Configuration(String appKey, String token, String secret, String notificationTitle, int notificationIcon, StatusCallback statusCallback, List<Module> modules) {
        this.appKey = appKey;
        this.token = token;
        this.secret = secret;
        this.notificationTitle = notificationTitle;
        this.notificationIcon = notificationIcon;
        this.statusCallback = statusCallback;
        this.modules = modules;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getToken() {
        return this.token;
    }

    public String getSecret() {
        return this.secret;
    }

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    public int getNotificationIcon() {
        return this.notificationIcon;
    }

    public StatusCallback getStatusCallback() {
        return this.statusCallback;
    }

    public List<Module> getModules() {
        return this.modules;
    }
}
