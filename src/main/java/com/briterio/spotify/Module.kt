/*
 * Answers module data queries by key: premium status is always true, login status comes from the
 * Spotify authenticator, and unknown keys return null.
 */
package com.briterio.spotify

import android.content.Context

import com.briterio.base.IModule
import com.briterio.spotify.authentication.SpotifyAuthenticatorV2

class Module : IModule {

    @Suppress("UNCHECKED_CAST")
    override fun <T> getData(context: Context, key: String): T? {

        return when (key) {
            "musicpremiumstatus" -> true
            "musicloginstatus" -> SpotifyAuthenticatorV2.from(context).isAuthenticated()
            else -> null
        } as T?
    }

}
