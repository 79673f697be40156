/*
 * Builds music widgets chosen by a string key. Two keys are built here: a tracklist play button
 * and an inflated miniplayer layout. Three others are passed to the module that
 * getImplementedModule names. Unknown keys give null. MusicPlayerFactory also uses the static
 * getImplementedModule to pick its delegate.
 */
package com.briterio.musicplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterio.base.CoreApp;
import com.briterio.musicplayer.view.TracklistPlayButton;

public class WidgetFactory implements com.briterio.base.WidgetFactory {


    @Override
    public void init(Context context) {

    }

    @Override
    public View build(Context context, String key, ViewGroup parent, Bundle config)
    {
        if("artistwidget".equals(key))
        {
            TracklistPlayButton view = new TracklistPlayButton(context);
            // Views built here are already added to the parent when one is given, so the caller
            // must not add them again.
            if(parent!=null) parent.addView(view);
            return view;
        }

        else if("musicmoredialog".equals(key))
        {
            // The more-dialog needs its config Bundle; without one, nothing is built.
            if(config == null) return null;
            return CoreApp.from(context).getWidget(context, getImplementedModule(context), "musicmoredialog", parent, config);
        }

        else if("musicpopup".equals(key))
        {
            // The popup is requested only for its side effect; whatever getWidget returns is
            // dropped and null is returned.
            CoreApp.from(context).getWidget(context, getImplementedModule(context),  "musicpopup", parent, null);
            return null;
        }

        else if ("artistrecommendationwidget".equals(key))
        {
            return CoreApp.from(context).getWidget(context, getImplementedModule(context), "artistrecommendationwidget", parent, config);
        }

        else if ("miniplayer".equals(key))
        {
            // Inflating with attachToParent false and adding the view by hand makes the method
            // return the miniplayer root rather than the parent.
            View view = LayoutInflater.from(context).inflate(R.layout.player_miniplayer_view, parent, false);
            if(parent != null) parent.addView(view);
            return view;
        }

        // Unsupported widget
        return null;
    }

    /**
     * Returns the Spotify module name when that module is present, otherwise an empty string,
     * which callers pass on unchanged.
     */
    public static String getImplementedModule(Context context)
    {
        if (CoreApp.from(context).hasModule("com.briterio.spotify"))
            return "com.briterio.spotify";
        return "";
    }
}
