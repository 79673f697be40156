/*
 * Forwards each factory call to a music player factory supplied by another module, found through
 * CoreApp under the module name from WidgetFactory.getImplementedModule. Each method repeats that
 * lookup, so nothing is cached between calls. When no module offers an implementation, every
 * method returns null.
 */
package com.briterio.musicplayer;

import android.content.Context;

import com.briterio.base.CoreApp;
import com.briterio.musicplayer.player.core.MusicPlayer;

public class MusicPlayerFactory implements MusicPlayerFactoryInterface
{
    @Override
    public MusicPlayer getMusicPlayer(Context context)
    {
        // Check what implementation is available.
        MusicPlayerFactoryInterface factory = CoreApp.from(context).getModuleFeature(WidgetFactory.getImplementedModule(context), MusicPlayerFactory.class);
        // A null factory means the chosen module registered no implementation of this feature.
        if (factory != null)
            return factory.getMusicPlayer(context);

        // Callers must check for null before using the player.
        return null;
    }

    @Override
    public String getTitle(Context context)
    {
        // Check what implementation is available.
        MusicPlayerFactoryInterface factory = CoreApp.from(context).getModuleFeature(WidgetFactory.getImplementedModule(context), MusicPlayerFactory.class);
        if (factory != null)
            return factory.getTitle(context);

        return null;
    }

    @Override
    public String getAnalyticsPrefix(Context context)
    {
        // Check what implementation is available.
        MusicPlayerFactoryInterface factory = CoreApp.from(context).getModuleFeature(WidgetFactory.getImplementedModule(context), MusicPlayerFactory.class);
        if (factory != null)
            return factory.getAnalyticsPrefix(context);

        return null;
    }
}
