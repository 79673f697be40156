/*
 * Renders an HTML fragment in a WebView by wrapping it in a page with the asset stylesheet, the
 * layout's text direction and an optional transparent body. Link taps and new-window requests are
 * routed to openLink or the website opener. With height matching on, the layout height follows
 * content height times the current scale, and that height survives instance-state saving.
 */
package com.briterio.webview.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw

import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.useStyledAttributes
import co.selrania.android.utils.StorageUtils

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.util.SocialLinkUtil

class RichTextWebView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : WebView(context, attrs, defStyleAttr), IBindableView<String> {

    private val css = StorageUtils.readAsset(context, "styles.css")
    private val defaultPrefix = "<html dir=\"${textDirection}\" lang=\"\"><head><style type=\"text/css\">$css</style></head><body>"
    private val transparentBgPrefix =
        "<html dir=\"${textDirection}\" lang=\"\"><head><style type=\"text/css\">$css</style></head><body style=\"background-color: transparent;\">"
    private val suffix = "</body></html>"
    private var matchHeightToContent = true
    private var useTransparentBackground = true
    /**
     * Last scale reported by the client; it multiplies contentHeight when sizing and blocks the
     * height restore once it differs from 1.
     */
    private var webViewScale = 1f
    init {
        settings.javaScriptEnabled = true
        settings.displayZoomControls = false
        settings.setSupportZoom(false)
        setBackgroundColor(Color.TRANSPARENT)
        isFocusable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setFocusable(View.FOCUSABLE_AUTO)
        }
        isFocusableInTouchMode = true
        useStyledAttributes(attrs, R.styleable.RichTextWebView) {
            matchHeightToContent = it.getBoolean(R.styleable.RichTextWebView_matchHeightToContent, true)
            useTransparentBackground = it.getBoolean(R.styleable.RichTextWebView_useTransparentBackground, false)
        }

        webViewClient = object : WebViewClient() {
            override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                webViewScale = newScale
                resizeWebView()
                super.onScaleChanged(view, oldScale, newScale)
            }

            override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest) : Boolean {
                val url = webResourceRequest.url

                // Non-file URLs, such as https or the app's own scheme, go to openLink and are not
                // loaded here; file URLs load in place.
                return if (url.scheme != "file") {
                    openLink(url.toString()); return true
                }
                else false
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // This older callback returns true on every call, so the WebView itself does not
                // navigate; non-blank URLs are opened through openLink.
                return if (!url.isNullOrBlank()) { openLink(url); true } else true
            }
        }

        // Multiple windows must be enabled for onCreateWindow below to be called for target=_blank
        // links or window.open.
        settings.setSupportMultipleWindows(true)
        webChromeClient = object : WebChromeClient() {

            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {

                val result = view.hitTestResult
                var url = result.extra
                // For a linked image the hit-test extra holds the image source, so the anchor's
                // href is requested into the message bundle under "url" and used when non-empty.
                if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    val handler = view.handler.obtainMessage()
                    view.requestFocusNodeHref(handler)

                    url = handler.data?.getString("url")
                        ?.takeIf { it.isNotEmpty() }
                        ?: url // Fallback
                }

                // OPEN THE URL
                url?.let { SocialLinkUtil.openWebsite(context, it) }
                // False tells the WebView that no new window was created; the link has been opened
                // externally instead.
                return false
            }
        }

        // Sizes before the first draw; if contentHeight is still 0, resizeWebView leaves the
        // height alone.
        doOnPreDraw { resizeWebView() }
    }

    private val textDirection: String
        get() = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) "rtl" else "ltr"

    override fun bind(model: String) {
        // Empty content only hides the view and loads nothing, so whatever page was loaded before
        // stays in the WebView.
        if (model.isEmpty()) {
            visibility = View.GONE
        }
        else {
            val prefix = if (useTransparentBackground) transparentBgPrefix else defaultPrefix

            // Content with resource-loading tags gets a neutral https origin; plain markup uses
            // the asset folder as base so relative paths resolve to bundled assets.
            if (shouldUseBaseURL(model)) {
                loadDataWithBaseURL(
                    "https://richtext.example",
                    prefix + model + suffix,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
            else {
                loadDataWithBaseURL(
                    "file:///android_asset/",
                    prefix + model + suffix,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
            visibility = View.VISIBLE
        }
    }

    private fun shouldUseBaseURL(html: String) : Boolean {
        // Matches only the start of these tag names, ignoring case, so "<IMG src" and "<imgx" both
        // match.
        val regex = Regex("""<(script|iframe|link|img|object|embed|video|audio)""", RegexOption.IGNORE_CASE)
        return html.contains(regex)
    }

    internal fun resizeWebView() {
        if (!matchHeightToContent) return
        // contentHeight is in CSS pixels; at scale 1.5, a content height of 400 gives a 600 px
        // view.
        val newHeight: Int = (contentHeight * webViewScale).toInt()
        // Zero means the content is not laid out yet; keeping the current height avoids collapsing
        // the view.
        if (newHeight == 0) return

        // fix webview size due to zoom out
        val lp = layoutParams
        lp.height = newHeight
        layoutParams = lp
    }

    override fun onRestoreInstanceState(base: Parcelable?) {
        // Unwraps the WebView's own state from the bundle built in onSaveInstanceState; a state
        // that is not a Bundle is passed through unchanged.
        super.onRestoreInstanceState((base as? Bundle)?.getParcelable("origin") ?: base)
        // The saved height is reapplied only while no scale change has been seen; a bundle without
        // "height" yields 0.
        if (matchHeightToContent && webViewScale == 1f) {
            layoutParams.apply {
                (base as? Bundle)?.let { height = it.getInt("height") }
            }.let {
                layoutParams = it
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val b = Bundle()
        b.putInt("height", height)
        b.putParcelable("origin", super.onSaveInstanceState())
        return b
    }


    private fun openLink(url: String) {
        val context = context
        // The app's own scheme is checked first, then WebviewActivity support, and anything else
        // goes to the website opener.
        if (url.startsWith(CoreApp.from(context).urlScheme))
            CoreApp.from(context).open(context, Uri.parse(url))
        else if(WebviewActivity.supportsOpeningInWebview(url)) {
            val intent = Intent(context, WebviewActivity::class.java).apply {
                data = Uri.parse(url)
            }
            ContextCompat.startActivity(context, intent, null)
        }
        else {
            SocialLinkUtil.openWebsite(context, url)
        }
    }
}
