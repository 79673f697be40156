/*
 * Holds one player event of the given type. Position, duration, the pause flag and track details
 * are all optional.
 */
package com.briterio.musicplayer.streaming.impl

data class SoundcloudPlayerState(
        val type: String, // player event type
        val position: Float?,
        val duration: Float?,
        val paused: Boolean?,
        val artist_name: String?,
        val track_name: String?,
        val track_uri: String?,
        val image: String?
)
