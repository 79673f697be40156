/*
 * Collects SDK settings through chained setters that each return the builder, and copies them into
 * a Configuration on build. The builder can be reused, and later changes do not affect
 * configurations already built.
 */
package net.pelvevik.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelvevik.android.core.modules.Module;

/**
 * Builds the {@link Configuration} to start the SDK with.
 */
public final class ConfigurationBuilder {

    private String appKey;
    private String token;
    private String secret;
    private String notificationTitle;
    /**
     * Stays 0 until withServiceNotificationInfo sets it.
     */
    private int notificationIcon;
    private StatusCallback statusCallback;
    private final List<Module> modules = new ArrayList<>();

    public ConfigurationBuilder withAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public ConfigurationBuilder withToken(String token) {
        this.token = token;
        return this;
    }

    public ConfigurationBuilder withSecret(String secret) {
        this.secret = secret;
        return this;
    }

    /**
     * The title and small icon of the notification shown while the SDK runs.
     */
    public ConfigurationBuilder withServiceNotificationInfo(String title, int iconRes) {
        this.notificationTitle = title;
        this.notificationIcon = iconRes;
        return this;
    }

    public ConfigurationBuilder withStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        return this;
    }

    /**
     * Adds a module; a second module of the same name replaces the first.
     */
    public ConfigurationBuilder addModule(Module module) {
        // A linear scan by getName keeps a replaced module in its first position, so start order
        // follows first insertion. Example: adding A, then B, then another A leaves [A', B].
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getName().equals(module.getName())) {
                modules.set(i, module);
                return this;
            }
        }
        modules.add(module);
        return this;
    }

    public Configuration build() {
        // The list is copied before wrapping, so modules added afterwards do not change this
        // configuration.
        return new Configuration(appKey, token, secret, notificationTitle, notificationIcon, statusCallback,
                Collections.unmodifiableList(new ArrayList<>(modules)));
    }
}
