/*
 * Holds one player status update; every field except type may be null.
 */
package com.briterio.spotify.presenter.player

data class SpotifyPlayerState (
    val type: String,
    val position: Long?,
    val duration: Long?,
    val paused: Boolean?,
    val artist_name: String?,
    val track_name: String?,
    val track_uri: String?,
    val image: String?
)
