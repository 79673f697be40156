/*
 * Adds Spotify as a sign-in option shown in settings, handing authentication state, sign-in and
 * sign-out to `SpotifyAuthenticatorV2`. It takes its title and description from string resources
 * and exposes no user identity. `initialize` must run before any other member is used, because
 * both the context and the authenticator are lateinit.
 */
package com.briterio.identityproviders

import android.app.Activity
import android.content.Context

import co.selrania.android.utils.network.ConnectivityUtils

import com.briterio.base.R
import com.briterio.identityprovider.IdentityProvider
import com.briterio.identityprovider.UserIdentity
import com.briterio.spotify.authentication.SpotifyAuthenticatorV2

class SpotifyIdentityProvider : IdentityProvider() {

  private lateinit var context: Context


  override val title: String
    get() = context.getString(R.string.settings_spotify_login_title)

  override val description: String
    get() = context.getString(R.string.settings_spotify_login_body)


  /**
   * This reads the authenticator's state each time, so it throws if called before `initialize`.
   */
  override val authenticated: Boolean
    get() = spotifyAuthenticator.isAuthenticated()


  override val showInSettings: Boolean
    get() = true


  override val priority: Int
    get() = 30

  override val identity: UserIdentity?
    get() = null


  private var loginCallback: ((Boolean, String?) -> Unit)? = null

  private lateinit var spotifyAuthenticator: SpotifyAuthenticatorV2

  override fun initialize(context: Context) {
    super.initialize(context)
    this.context = context.applicationContext

    spotifyAuthenticator = SpotifyAuthenticatorV2.from(context)
  }


  override fun authenticate(
    activity: Activity,
    callback: (success: Boolean, message: String?) -> Unit
  ) {
    // The callback is kept in `loginCallback`. With no network connection, it is called at once
    // with failure and a null message.
    this.loginCallback = callback

    if (ConnectivityUtils.hasNetworkConnection(activity)) {
      spotifyAuthenticator.authenticate(activity)
    } else {
      callback(false, null)
    }
  }

  override fun unauthenticate() {
    spotifyAuthenticator.unauthenticate()
  }
}
