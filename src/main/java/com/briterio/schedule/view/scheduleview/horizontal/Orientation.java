/*
 * Limits int values to LinearLayout's horizontal and vertical orientation constants; with source
 * retention, only lint and the compiler check it.
 */
package com.briterio.schedule.view.scheduleview.horizontal;

import android.widget.LinearLayout;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Orientation.HORIZONTAL, Orientation.VERTICAL})
@Retention(RetentionPolicy.SOURCE)
public @interface Orientation {
    int HORIZONTAL = LinearLayout.HORIZONTAL;
    int VERTICAL = LinearLayout.VERTICAL;
}
