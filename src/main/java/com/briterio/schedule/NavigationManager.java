/*
 * Handles in-app links whose host is "schedule". For those, it tells the application that the
 * schedule module's menu item changed and starts the activity for the intent from getIntent,
 * returning true; every other host returns false without side effects.
 */
package com.briterio.schedule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briterio.base.CoreApp;
import com.briterio.base.INavigationManager;

public class NavigationManager implements INavigationManager {

    @Override
    public boolean handle(Context context, Uri uri, Bundle options, View... animatedViews) {

        if("schedule".equals(uri.getHost())) {

            final Intent intent = getIntent(context, uri, options);

            // update menu
            ((CoreApp) context.getApplicationContext()).announceMenuitemChange("com.briterio.schedule");

            // A non-null options bundle is passed to startActivity as activity start options;
            // animatedViews is not read here.
            if(options != null) {
                context.startActivity(intent, options);
            }
            else {

                context.startActivity(intent);
            }

            return true;
        }

        return false;
    }

    @Override
    public Intent getIntent(Context context, Uri url, Bundle options) {
        return null;
    }
}
