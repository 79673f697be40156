/*
 * Playback states for a stream. PlayerState parcels these by name, so renaming a constant breaks
 * restoring a parcelled state.
 */
package com.briterio.musicplayer.player.service

enum class StreamState {
    None, Playing, Paused
}
