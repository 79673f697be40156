/*
 * Starts an activity, adding a shared-element scene transition when views are given; only views
 * with a non-empty transition name are paired with that name.
 */
package com.briterio.base.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {

    public static void startActivity(Context context, Intent intent, View... views) {

        if(views != null && views.length > 0) {
            List<Pair<View, String>> list = new ArrayList<>();

            if (views != null) {
                for (View view : views) {
                    if (view != null && !TextUtils.isEmpty(view.getTransitionName()))
                        list.add(Pair.create(view, view.getTransitionName()));
                }
            }

            // The context must be an Activity whenever views are passed, since it is cast to build
            // the transition options.
            context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context, list.toArray(new Pair[list.size()])).toBundle());
        } else
            context.startActivity(intent);
    }
}
