/*
 * Builds widget views by type key: only "favoritepois" is recognised, inflating the favorites
 * layout; any other type yields null.
 */
package com.briterio.explore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WidgetFactory implements com.briterio.base.WidgetFactory
{
    @Override
    public void init(Context applicationContext)
    {
    }

    @Override
    public View build(Context context, String type, ViewGroup parent, Bundle args)
    {
        View view = null;

        if("favoritepois".equals(type))
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating without attaching lets the parent supply layout params; the view is then
            // added explicitly, and only when a parent exists.
            view = inflater.inflate(R.layout.explore_view_favorites, parent, false);

            if(parent != null)
                parent.addView(view);
        }

        return view;
    }
}
