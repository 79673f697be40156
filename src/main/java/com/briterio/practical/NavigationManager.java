/*
 * Routes URIs whose host is "practical". getIntent finds a practical item by the first path
 * segment and returns a credits screen intent only for a matching item. handle uses that intent to
 * start the activity and reports whether it did.
 */
package com.briterio.practical;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briterio.base.CoreApp;
import com.briterio.base.INavigationManager;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.credits.view.CreditsActivity;
import com.briterio.practical.model.entity.Practical;
import com.briterio.practical.model.provider.PracticalDataProvider;

import java.util.List;

public class NavigationManager implements INavigationManager {

    @Override
    public boolean handle(Context context, Uri uri, Bundle bundle, View... views) {
        boolean handled = false;

        String host = uri.getHost();
        if ("practical".equals(host)) {
            Intent intent = getIntent(context, uri, bundle);
            ((CoreApp)context.getApplicationContext()).announceMenuitemChange("com.briterio.practical");
            if (intent != null) {
                if (bundle != null) {
                    // The bundle goes in as activity start options, not as intent extras.
                    context.startActivity(intent, bundle);
                } else {
                    context.startActivity(intent);
                }
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public Intent getIntent(Context c, Uri uri, Bundle bundle) {
        String host = uri.getHost();
        if ("practical".equals(host)) {
            List<String> path = uri.getPathSegments();
            if (path.size() != 0) {
                String slug = path.get(0);
                PracticalDataProvider provider = DataProviders.from(c).get(PracticalDataProvider.class);
                Practical item = provider.find(slug);
                // Title "Credits & Thanks" with an empty body opens the credits screen. The same
                // title with body text yields null.
                if (item != null && item.title != null && item.title.toLowerCase().contains("credits") && TextUtils.isEmpty(item.body)) {
                    return new Intent(c, CreditsActivity.class);
                }
            }
        }
        return null;
    }
}
