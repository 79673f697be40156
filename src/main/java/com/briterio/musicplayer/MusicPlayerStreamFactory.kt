/*
 * Supplies the streaming player implementation, labelled "Stream" as both its title and its
 * analytics prefix; each getMusicPlayer call creates a new instance.
 */
package com.briterio.musicplayer

import android.content.Context
import com.briterio.musicplayer.player.core.MusicPlayer
import com.briterio.musicplayer.streaming.impl.StreamMusicPlayerImpl

class MusicPlayerStreamFactory : MusicPlayerFactoryInterface {

    override fun getMusicPlayer(context: Context): MusicPlayer? {
        return StreamMusicPlayerImpl()
    }

    override fun getTitle(context: Context): String? {
        return "Stream"
    }

    override fun getAnalyticsPrefix(context: Context): String? {
        return "Stream"
    }

}
