/*
 * Static helpers that query the package manager for installed apps and open their store pages.
 * Both app lookups build the same App record of package name, label, launch intent and icon. They
 * skip packages with no launch intent, and they log rather than fail when the icon cannot be
 * loaded. The store helpers try a market URI first and fall back to a web URL when no activity
 * handles it.
 */
package co.selrania.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.ArrayList;
import java.util.List;

public class ApplicationUtils {

    protected static final String TAG = "ApplicationUtils";

    /**
     * @param context context to request info
     * @return List of launchable {@link App} installed
     */
    public static List<App> getLaunchableInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<App> results = new ArrayList<App>();

        // The list covers all installed applications and is filtered below by launch intent.
        final List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : packages) {
            final String applicationId = applicationInfo.packageName;
            final CharSequence label = pm.getApplicationLabel(applicationInfo);

            Intent launchIntent = pm.getLaunchIntentForPackage(applicationId);
            // Packages with no launch intent are left out of the result.
            if (launchIntent == null) {
                continue;
            }

            Drawable applicationIcon = null;
            try {
                // A missing icon is logged and leaves the icon null rather than dropping the app.
                applicationIcon = pm.getApplicationIcon(applicationId);
            } catch (PackageManager.NameNotFoundException e) {
                ServiceProvider.get(LoggingService.class)
                    .log(TAG, "getApplicationIcon error: " + e.getMessage());
            }
            App installedPackage = new App(applicationId, label, launchIntent, applicationIcon);
            results.add(installedPackage);
        }
        return results;
    }

    /**
     * Open this application in google play store.
     *
     * @param context       context used to start the activity.
     * @param applicationId package id of the app.
     */
    public static void openAppInPlayStore(Context context, String applicationId) {
        try {
            // The market scheme needs an installed store app; startActivity throws
            // ActivityNotFoundException when none is present.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + applicationId));
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback opens the same details page over http; if no activity handles that
            // either, the exception propagates to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + applicationId)));
        }
    }

    public static void openAppInPlayStoreOrGoToUrl(Context context, String applicationId, String browseAppUrl) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + applicationId));
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // The caller supplies the fallback URL, which is opened as given.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(browseAppUrl)));
        }
    }

    public static boolean isInstalled(Context context, String applicationId) {
        PackageManager pm = context.getPackageManager();
        return isInstalled(pm, applicationId);
    }

    public static boolean isInstalled(PackageManager manager, String applicationId) {
        try {
            // Only the presence of the package matters: the returned info is discarded, and
            // NameNotFoundException means it is not installed.
            manager.getPackageInfo(applicationId, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @param context       context to request info
     * @param applicationId appId id to validate
     * @return {@link App} if the application is installed and launchable. null otherwise.
     */
    public static App getAppInfo(Context context, String applicationId) {
        PackageManager pm = context.getPackageManager();
        return getAppInfo(pm, applicationId);
    }

    /**
     * @param pm            package manager to use
     * @param applicationId appId id to validate
     * @return {@link App} if the application is installed and launchable. null otherwise.
     */
    public static App getAppInfo(PackageManager pm, String applicationId) {
        try {
            // An unknown package throws NameNotFoundException, which is caught at the end and
            // yields null.
            final ApplicationInfo applicationInfo = pm.getApplicationInfo(applicationId, PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return null;
            }
            final CharSequence label = pm.getApplicationLabel(applicationInfo);

            Intent launchIntent = pm.getLaunchIntentForPackage(applicationId);
            // A package that is installed but not launchable also yields null.
            if (launchIntent == null) {
                return null;
            }

            Drawable applicationIcon = null;
            try {
                applicationIcon = pm.getApplicationIcon(applicationId);
            } catch (PackageManager.NameNotFoundException e) {
                ServiceProvider.get(LoggingService.class)
                    .log(TAG, "getApplicationIcon error: " + e.getMessage());
            }

            return new App(applicationId, label, launchIntent, applicationIcon);
        } catch (PackageManager.NameNotFoundException e) {
            // Prints the stack trace and falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Information for an installed application.
     */
    public static class App {
        /**
         * Intent that starts the app's launcher activity; both lookups here build an App only when
         * this is non-null.
         */
        public final Intent launchIntent;
        public final String applicationId;
        public final CharSequence label;
        /**
         * Null when the icon lookup failed.
         */
        public final Drawable icon;

        public App(String applicationId, CharSequence label, Intent launchIntent, Drawable icon) {
            this.launchIntent = launchIntent;
            this.applicationId = applicationId;
            this.label = label;
            this.icon = icon;
        }

        @Override
        public String toString() {
            // Leaves out the label and the icon.
            return "InstalledApplicationInfo{" +
                "applicationId='" + applicationId + '\'' +
                ", launchIntent=" + launchIntent +
                '}';
        }
    }

}
