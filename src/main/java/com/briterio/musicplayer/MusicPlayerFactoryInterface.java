/*
 * Contract for supplying a music player, its display title and an analytics prefix, each resolved
 * from a Context.
 */
package com.briterio.musicplayer;

import android.content.Context;

import com.briterio.musicplayer.player.core.MusicPlayer;

public interface MusicPlayerFactoryInterface
{
    MusicPlayer getMusicPlayer(Context context);
    
    String getTitle(Context context);
    
    String getAnalyticsPrefix(Context context);
}
