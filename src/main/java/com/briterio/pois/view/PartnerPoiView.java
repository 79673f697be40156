/*
 * A POI view that turns off colouring of the nearby text and sizes its image to the full screen
 * width. Both constructors call an init hook that currently does nothing.
 */
package com.briterio.pois.view;

import android.content.Context;
import android.util.AttributeSet;

import co.selrania.android.application.util.ScreenUtils;

public class PartnerPoiView extends AbstractPoiView {

    public PartnerPoiView(Context context) {
        super(context);
        init(context, null);
    }

    public PartnerPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected boolean coloriseNearbyText() {
        return false;
    }

    @Override
    protected int getImageSizePx() {
        return ScreenUtils.getWidthPx(getContext());
    }

}
