/*
 * Shows long snackbars with a red background for errors, with overloads taking a string, a string
 * resource, or the fixed no-connection message.
 */
package com.briterio.base.view;

import android.view.View;

import com.briterio.base.R;
import com.google.android.material.snackbar.Snackbar;

public class BriterioSnackbar {
    public static void showInternetSnackBar(View v) {
        showErrorSnackBar(v, R.string.general_alert_error_no_connection_body);
    }

    public static void showErrorSnackBar(View v, String message) {
        final Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackBar.getView();

        // Only the snackbar's root view is recolored, using the color resolved from the anchor
        // view's resources.
        snackbarView.setBackgroundColor(v.getContext().getResources().getColor(android.R.color.holo_red_light));

        snackBar.show();
    }


    public static void showErrorSnackBar(View v, int messageResId) {
        // Resolves the resource id through the view's context, then delegates to the string
        // overload.
        showErrorSnackBar(v, v.getContext().getString(messageResId));
    }
}
