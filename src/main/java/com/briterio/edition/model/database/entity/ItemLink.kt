/*
 * Describes a tappable link as stored data and carries it out on Android. link_type picks one of
 * four action kinds, and executeAction dispatches on that kind to an in-app route, an embedded web
 * view, a Custom Tab or a chain of attempts to open another app. A login gate runs first whenever
 * requires_login is set and no identity is signed in. Web targets pass url through TemplateStorage
 * before use, and the nested Serializer stores the whole object as Gson JSON in one text column.
 */
package com.briterio.edition.model.database.entity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import co.selrania.android.orm.serializer.core.SerializableTextFieldType
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.api.Api
import com.briterio.base.navigation.TemplateStorage
import com.briterio.base.tabs.MainActivity
import com.briterio.base.util.UriUtils
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.webview.view.WebviewActivity
import com.briterio.webview.view.WebviewFragment

data class ItemLink(
    var link_type: String?,
    var url: String? = null,
    var internal_url: String? = null,
    var android_app_url: String? = null,
    var android_app_id: String? = null,
    var android_app_fallback_url: String? = null,
    var requires_login: Boolean = false
) {

    enum class ActionType {
        Link,
        BrowserLink,
        ExternalApp,
        InternalLink
    }

    /**
     * Maps the raw link_type string to an action kind; any other value, null included, gives null,
     * which executeAction treats as a no-op.
     */
    val actionType: ActionType?
        get() {
            when (link_type) {
                "external_app" -> {
                    return ActionType.ExternalApp
                }
                "link" -> {
                    return ActionType.Link
                }
                "browser_link" -> {
                    return ActionType.BrowserLink
                }
                "internal_link" -> {
                    return ActionType.InternalLink
                }
            }
            return null
        }

    fun executeAction(context: Context, title: String? = null) {
        try {
            // Opens the login route instead of the link, and returns, so this call never opens the
            // link itself once the gate trips.
            if (requires_login && IdentityProviderManager.instance.currentIdentity == null) {
                val uri = CoreApp.from(context).uriBuilder
                    .setPath("login")
                    .build()
                CoreApp.from(context).open(context, uri)
                return
            }

            when (actionType) {
                ActionType.Link -> openInWebView(context)
                ActionType.BrowserLink -> openInBrowser(context)
                ActionType.ExternalApp -> {
                    // Tries four ways in turn: the app URL limited to android_app_id's package,
                    // the same URL with any handler, the app's launch intent or its market
                    // listing, then android_app_fallback_url. The opened flag stops the chain at
                    // the first start that does not throw.
                    var opened = false
                    if (android_app_url != null && android_app_id != null) {
                        val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(android_app_url))
                        sendIntent.setPackage(android_app_id)
                        try {
                            context.startActivity(sendIntent)
                            opened = true
                        } catch (e: Exception) {
                            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                        }
                    }

                    if (!opened && android_app_url != null) {
                        val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(android_app_url))
                        try {
                            context.startActivity(sendIntent)
                            opened = true
                        } catch (e: Exception) {
                            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                        }
                    }

                    // Otherwise launch the installed app, or its store listing if it isn't installed
                    var intent: Intent? = null
                    if (!opened && android_app_id != null) {
                        intent = context.packageManager.getLaunchIntentForPackage(android_app_id!!)
                        if (intent == null) {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("market://details?id=" + android_app_id!!)
                        }
                    }

                    if (!opened) {
                        // Reached only when android_app_id is null, so the fallback URL is the
                        // last resort.
                        if (intent == null) {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(android_app_fallback_url)
                        }
                        // If no installed app handles the market or fallback URI, startActivity
                        // throws and the error is only logged.
                        try {
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                        }
                    }
                }
                ActionType.InternalLink -> {
                    var uri = Uri.parse(internal_url)
                    if (title != null) {
                        uri = uri.buildUpon().appendQueryParameter("nav_title", title).build()
                    }
                    val app = CoreApp.from(context)
                    app.open(context, uri)
                }
                null -> {}
            }
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
        }
    }

    /**
     * Gives the templated URL only for Link actions, the same URL openInWebView would load; every
     * other kind returns null.
     */
    fun getWebviewLink(context: Context): String? {
        if (actionType === ActionType.Link) {
            return updateUri(context).toString()
        }
        return null
    }

    private fun openInWebView(context: Context) {
        val fragment =
            WebviewFragment()
        val uri = updateUri(context)

        // Deep-link URIs go back through the app router. Otherwise MainActivity hosts the web view
        // as a fragment, and any other context gets a standalone WebviewActivity.
        if (UriUtils.isDeeplinkUri(uri, context)) {
            CoreApp.from(context).open(context, uri)
        } else if (context is MainActivity) {
            val bundle = Bundle()
            bundle.putString("WebviewFragment.URL", uri.toString())
            fragment.arguments = bundle
            context.open(fragment, uri)
        } else {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.data = uri
            context.startActivity(intent)
        }
    }

    private fun openInBrowser(context: Context) {
        val uri = updateUri(context)
        // The Custom Tab toolbar takes the brand colour from the base module's resources.
        val builder = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.main_brand_color))
            .setShowTitle(true)
        builder.build().launchUrl(context, uri)
    }

    private fun getOpenInBrowserIntent(context: Context): Intent {
        val uri = updateUri(context)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        return intent
    }

    /**
     * Defaults to this link's url; TemplateStorage decides how the string becomes the final Uri.
     */
    private fun updateUri(context: Context, url: String? = this.url): Uri =
        TemplateStorage.sharedInstance(context).updateUri(url)

    /**
     * Stores an ItemLink as a Gson JSON string in a text column; anything that is not an ItemLink
     * is serialized as Gson's form of null.
     */
    class Serializer : SerializableTextFieldType<ItemLink>() {
        override fun serialize(obj: Any?): String? {
            return Api.getGson()
                .toJson(if (obj is ItemLink) obj else null)
        }

        override fun deserialize(value: String): ItemLink? {
            return Api.getGson()
                .fromJson(
                    value,
                    ItemLink::class.java
                )
        }

        // Claims only fields whose declared class is exactly ItemLink.
        override fun canSerialize(clazz: Class<*>) = ItemLink::class.java == clazz
    }
}
