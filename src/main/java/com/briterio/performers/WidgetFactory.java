/*
 * Builds a widget view by name, but only "feedwidget" ever yields one, and only when the current
 * edition exists, is in its DURING state and a parent is given; every other case returns null.
 */
package com.briterio.performers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterio.base.model.provider.DataProviders;
import com.briterio.edition.model.database.entity.Edition;
import com.briterio.edition.model.provider.EditionDataProvider;

public class WidgetFactory implements com.briterio.base.WidgetFactory
{
    @Override
    public void init(Context context)
    {

    }

    @Override
    public View build(Context context, String name, ViewGroup parent, Bundle params)
    {
        if ("feedwidget".equals(name))
        {
            EditionDataProvider data = DataProviders.from(context).get(EditionDataProvider.class);
            Edition currentEdition = data.getEdition();

            if (currentEdition == null)
                return null;

            if (currentEdition.getCurrentState() == Edition.State.DURING)
            {
                if (parent != null) {
                    // Inflating with attachToRoot false and then adding by hand lets the parent
                    // supply layout params while the method returns the widget itself rather than
                    // the parent.
                    View feedwidgetView = LayoutInflater.from(context).inflate(R.layout.performers_view_feedwidget, parent, false);
                    parent.addView(feedwidgetView);
                    return feedwidgetView;
                }
            }
        }

        return null;
    }
}
