/*
 * Runs a PKCE authorization-code login against an accounts service and keeps the resulting tokens
 * in a preferences file. authenticate() stores a new code verifier, enables the redirect activity
 * and opens the authorize page in a Custom Tab. handleRedirectUri() then disables that activity
 * and, on an IO coroutine, exchanges the returned code and the stored verifier for tokens.
 * storeAuthResponse() saves those tokens and broadcasts a status change; refreshToken() goes
 * through the same path, and unauthenticate() clears the tokens.
 */
package com.briterio.spotify.authentication

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.application.prefs.SharedPrefsProperty
import com.briterio.base.R
import com.briterio.base.model.api.Api
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.spotify.authentication.service.ISpotifyAuthService
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SpotifyAuthenticatorV2 private constructor(private val context: Context) {
    companion object {

        private const val PREF_FILE = "SpotifyAuthentication"
        private const val SPOTIFY_BASE_URL = "https://accounts.spotify.com"
        // Manifest meta-data that points at another accounts service
        private const val ACCOUNTS_URL_KEY = "com.briterio.spotify.ACCOUNTS_URL"

        private var instance: SpotifyAuthenticatorV2? = null
        /**
         * Creates the instance on the first call with the application context, so later calls
         * ignore their context argument.
         */
        fun from(context: Context) : SpotifyAuthenticatorV2 {
            if (instance == null) {
                instance = SpotifyAuthenticatorV2(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Each property is stored under its key in PREF_FILE through SharedPrefsProperty, which is how
     * the verifier written by authenticate() is read back by handleRedirectUri().
     */
    private var codeVerifier: String? by SharedPrefsProperty("CodeVerifier", PREF_FILE, context)
    /**
     * Changed only by storeAuthResponse() and unauthenticate(); isAuthenticated() checks only for
     * non-null and ignores tokenExpiration.
     */
    var accessToken: String? by SharedPrefsProperty("AccessToken", PREF_FILE, context)
        private set

    private var refreshToken: String? by SharedPrefsProperty("RefreshToken", PREF_FILE, context)
    private var tokenExpiration: Long? by SharedPrefsProperty("ExpiresAt", PREF_FILE, context)

    /**
     * The same value is sent as redirect_uri in both the authorize URL and the token request.
     */
    private val redirectUrl: String = "briterio-spotify://spotifylogin"
    private val scopes: Array<String> = arrayOf(
        "user-read-private",
        "streaming",
        "user-read-email",
    )

    /**
     * Read from manifest meta-data on first use, falling back to SPOTIFY_BASE_URL when the
     * meta-data or key is absent; it serves as both the authorize host and the apiService base
     * URL.
     */
    private val accountsUrl: String by lazy {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(ACCOUNTS_URL_KEY) ?: SPOTIFY_BASE_URL
    }

    private val apiService: ISpotifyAuthService by lazy {
        Api.createRestAdapterBuilder(context)
            .baseUrl(accountsUrl)
            .build()
            .create(ISpotifyAuthService::class.java)
    }

    private val clientId: String
        get() = context.getString(R.string.spotifyClientId)

    fun isAuthenticated(): Boolean {
        return accessToken != null
    }

    fun authenticate(activity: Activity) {
        updateIntentFilterState(true)

        // Scopes become "user-read-private%20streaming%20user-read-email"; calling
        // generateNewPCKECodes() here overwrites the stored verifier, so only the latest login
        // attempt can be exchanged.
        val authUrl = accountsUrl + "/authorize" +
                "?response_type=code" +
                "&scope=${scopes.joinToString("%20")}" +
                "&client_id=$clientId" +
                "&redirect_uri=${Uri.encode(redirectUrl)}" +
                "&code_challenge_method=S256" +
                "&code_challenge=${generateNewPCKECodes()}"


        CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(context, R.color.main_brand_color))
            setShowTitle(true)
        }
            .build()
            .launchUrl(activity, Uri.parse(authUrl))
    }

    fun handleRedirectUri(uri: Uri): Job {
        // Disable the redirect intent filter again; authenticate() re-enables it for the next login
        return CoroutineScope(Dispatchers.IO).launch {
            updateIntentFilterState(false)

            // The server returns either a code or an error; only a code leads to a token request,
            // and otherwise the coroutine ends with nothing stored.
            val authCode = uri.getQueryParameter("code")
            val errorCode = uri.getQueryParameter("error")

            if (authCode != null) {
                try {
                    // If no verifier is stored, codeVerifier!! throws; the catch swallows that and
                    // any network failure, and a null body also leaves every stored value
                    // unchanged.
                    val tokenResponse = apiService.requestAccessToken(
                        code = authCode,
                        redirectUri = redirectUrl,
                        clientId = clientId,
                        codeVerifier = codeVerifier!!
                    )

                    tokenResponse.body()?.let { storeAuthResponse(it) }
                } catch (e: Exception) {
                    // Login failed; the user stays unauthenticated
                }
            }
        }
    }

    private fun storeAuthResponse(response: ISpotifyAuthService.OAuthResponse) {
        accessToken = response.accessToken
        refreshToken = response.refreshToken
        // Expiry is the current time plus expiresIn, or plus 60 when absent; for example, 1000000
        // plus 3600 gives 1003600.
        tokenExpiration = System.currentTimeMillis() + (response.expiresIn ?: 60)
        UserPreferences.setSpotifyLoggedIn(context, true)
        // Local broadcast so in-process listeners can react to the new login state.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("IdentityProvider.Status.Change"))
    }

    fun refreshToken(callback: ((Boolean, String?) -> Unit)? = null) : Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // With no stored refresh token the coroutine returns without invoking the callback.
            val refreshToken = refreshToken ?: return@launch

            try {
                val tokenResponse = apiService.refreshAccessToken(refreshToken = refreshToken, clientId = clientId)
                tokenResponse.body()?.let {
                    storeAuthResponse(it)
                    // The callback runs on the Main dispatcher with the new token; a null body
                    // reports (false, null) the same way.
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.invoke(true, it.accessToken)
                    }
                } ?: run {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.invoke(false, null)
                    }
                }
            } catch (e: Exception) {
                // Unlike the branches above, this call runs directly on the IO coroutine's thread.
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * Leaves codeVerifier in place and sends no broadcast.
     */
    fun unauthenticate() {
        accessToken = null
        refreshToken = null
        tokenExpiration = null
        UserPreferences.setSpotifyLoggedIn(context, false)
    }

    /**
     * Toggles the redirect activity so the redirect scheme is handled only between authenticate()
     * and handleRedirectUri(); DONT_KILL_APP keeps the process alive while the setting changes.
     */
    private fun updateIntentFilterState(active: Boolean) {
        val componentName = ComponentName(context.packageName, "com.briterio.spotify.authentication.SpotifyRedirectActivity")
        val newState = if (active) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        val flags = PackageManager.DONT_KILL_APP
        context.packageManager.setComponentEnabledSetting(componentName, newState, flags)
    }

    /**
     * 64 random bytes give an 86-character unpadded URL-safe verifier; the returned challenge is
     * the 32-byte SHA-256 of its bytes, encoded the same way as 43 characters.
     */
    private fun generateNewPCKECodes(): String {
        val bytes = ByteArray(64).apply {
            SecureRandom().nextBytes(this)
        }

        codeVerifier = Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

        val digester = MessageDigest.getInstance("SHA-256")
        digester.update(codeVerifier!!.toByteArray())
        return Base64.encodeToString(digester.digest(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }
}
