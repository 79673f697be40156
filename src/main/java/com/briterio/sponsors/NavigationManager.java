/*
 * Routes links whose host is "sponsors" to the app's home activity, with the link as the intent's
 * data; handle builds the intent through getIntent, announces the sponsors menu item, then starts
 * it, and returns false for any other host.
 */
package com.briterio.sponsors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briterio.base.CoreApp;
import com.briterio.base.INavigationManager;

public class NavigationManager implements INavigationManager {

	@Override
	public boolean handle(final Context context, final Uri uri, final Bundle options, final View... transitionViews) {
		if ("sponsors".equals(uri.getHost())) {
			Intent intent = getIntent(context, uri, options);
			((CoreApp) context.getApplicationContext()).announceMenuitemChange("com.briterio.sponsors");

			//Start activity
			if (options != null) {
				// The same bundle goes both into the intent's extras and in as activity start
				// options.
				context.startActivity(intent, options);
			} else {
				context.startActivity(intent);
			}
			return true;
		}
		return false;
	}

	@Override
	public Intent getIntent(final Context context, final Uri uri, final Bundle options) {
		if ("sponsors".equals(uri.getHost())) {
			// The home activity shows the sponsors screen of its intent's link
			Intent intent = new Intent(context, ((CoreApp) context.getApplicationContext()).getHomeActivityClass()).setData(uri);
			if (options != null) {
				intent.putExtras(options);
			}
			// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
			// non-activity context, such as the application.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			return intent;
		}

		return null;
	}
}
