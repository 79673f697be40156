package com.briterio.spotify.authentication

import android.app.Activity
import android.os.Bundle

/**
 * Receives the briterio-spotify://spotifylogin redirect of the Spotify login and hands it to the authenticator.
 * Only enabled while a login runs (SpotifyAuthenticatorV2.updateIntentFilterState).
 */
class SpotifyRedirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.data?.let {
            SpotifyAuthenticatorV2.from(this).handleRedirectUri(it)
        }

        finish()
    }
}
