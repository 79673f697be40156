/*
 * Keeps a map of template variables in memory and mirrors it as one JSON string in shared
 * preferences. The map is loaded once, when the single instance is created, and the whole map is
 * written back after every add or remove. updateUri swaps each {{key}} placeholder in a URI string
 * for the URL-encoded value. Identity values therefore have to be added, for example through
 * addTemplateVariables, before URIs that use them are expanded.
 */
package com.briterio.base.navigation

import android.content.Context
import android.net.Uri
import co.selrania.android.application.prefs.SharedPrefsProperty
import com.briterio.base.model.api.Api
import com.briterio.identityprovider.UserIdentity
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Persists template variables and substitutes `{{key}}` placeholders in URIs with their values.
 */
class TemplateStorage private constructor(context: Context) {
    /**
     * Backing JSON text in the "TemplateStorage" prefs file; it stays null until the first write.
     */
    private var _templateVariablesStorage: String? by SharedPrefsProperty(
        prefsFile = "TemplateStorage",
        context = context
    )

    /**
     * Working copy that all substitutions read; the prefs string is only read again by a new
     * instance.
     */
    private var templateVariables: MutableMap<String, String?> = mutableMapOf()

    companion object {
        const val USER_TOKEN = "user_token"
        const val USER_ACCESS_TOKEN = "access_token"
        const val USER_ID_TOKEN = "id_token"
        const val USER_REFRESH_TOKEN = "refresh_token"
        const val USER_ID = "user_id"
        const val USERNAME = "username"
        const val USER_LOGIN_PROVIDER = "user_login_provider"
        const val USER_FIRST_NAME = "user_firstname"
        const val USER_EMAIL = "user_email"
        const val USER_PHONE = "user_phone"

        private var _storage: TemplateStorage? = null


        fun sharedInstance(context: Context): TemplateStorage {
            // The first instance is cached and returned on every later call, whatever context is
            // passed.
            return _storage ?: TemplateStorage(context).apply { _storage = this }
        }
    }

    init {
        val type: Type = object : TypeToken<Map<String, String>>() {}.type

        // A missing prefs value, or a null Gson result, falls back to an empty map.
        templateVariables = _templateVariablesStorage
            ?.let { Api.getGson().fromJson<Map<String, String?>>(it, type)?.toMutableMap() }
            ?: mutableMapOf()
    }

    private fun writeToStorage() {
        this._templateVariablesStorage = Api.getGson().toJson(this.templateVariables)
    }

    fun addTemplateVariables(identity: UserIdentity) {
        addTemplateVariable(USER_TOKEN, identity.accessToken)
        // Both user_token and access_token hold the access token, so either placeholder expands
        // the same way.
        addTemplateVariable(USER_ACCESS_TOKEN, identity.accessToken)
        addTemplateVariable(USER_ID_TOKEN, identity.idToken)
        addTemplateVariable(USER_REFRESH_TOKEN, identity.refreshToken)
        addTemplateVariable(USER_ID, identity.id)
        addTemplateVariable(USERNAME, identity.username)
        addTemplateVariable(USER_LOGIN_PROVIDER, identity.identityProvider)
        addTemplateVariable(USER_FIRST_NAME, identity.firstName)
        addTemplateVariable(USER_EMAIL, identity.email)
        addTemplateVariable(USER_PHONE, identity.phoneNumber)
    }

    fun removeUserIdentityVariables() {
        removeTemplateVariable(USER_TOKEN)
        removeTemplateVariable(USER_ACCESS_TOKEN)
        removeTemplateVariable(USER_ID_TOKEN)
        removeTemplateVariable(USER_REFRESH_TOKEN)
        removeTemplateVariable(USER_ID)
        removeTemplateVariable(USERNAME)
        removeTemplateVariable(USER_LOGIN_PROVIDER)
        removeTemplateVariable(USER_FIRST_NAME)
        removeTemplateVariable(USER_EMAIL)
        removeTemplateVariable(USER_PHONE)
    }

    /**
     * Each call rewrites the whole map to prefs, so addTemplateVariables performs ten writes.
     */
    fun addTemplateVariable(key: String, value: String?) {
        this.templateVariables[key] = value
        writeToStorage()
    }

    fun removeTemplateVariable(key: String) {
        // The key is kept with a null value rather than deleted, so its placeholder later expands
        // to an empty string instead of staying literal.
        addTemplateVariable(key, null)
    }

    fun updateUri(uri: Uri): Uri {
        return updateUri(uri.toString())
    }

    fun updateUri(uri: String?): Uri {
        // A null input becomes an empty string, so the result is an empty Uri.
        var uri = uri ?: ""

        for (entry in templateVariables.entries) {
            // Example: with user_id = "a b@c", "?u={{user_id}}" becomes "?u=a%20b@c" because "@"
            // is left unencoded. Placeholders with no entry in the map stay as written.
            uri = uri.replace("{{" + entry.key + "}}", Uri.encode(entry.value ?: "", "@"))
        }

        return Uri.parse(uri)
    }
}
