/*
 * Shows a bound HTML fragment in a transparent WebView, wrapped in a page that inlines the
 * "styles.css" asset and disables zoom. Links whose URL does not start with "http" are sent to an
 * external app through an ACTION_VIEW intent. All other links, including https, load inside the
 * view.
 */
package com.briterio.privacy.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.utils.StorageUtils

internal class TermsView : WebView, IBindableView<String> {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    // =============================================================================================
    // region Helpers
    // =============================================================================================

    private fun init(context: Context, attrs: AttributeSet?) {
        setBackgroundColor(Color.TRANSPARENT)

        // Returning true means the link was handled outside. Example: "mailto:…" starts an
        // external activity and returns true. If no app matches, it returns false, so the WebView
        // tries to load it itself. A null URL gives null, not false, so it falls to the else
        // branch and loads normally.
        webViewClient = object : WebViewClient() {
            // Non-http links are handed to an external app
            override fun shouldOverrideUrlLoading(view: WebView?,
                                                  request: WebResourceRequest?): Boolean {
                val url = request?.url
                if (url?.toString()?.startsWith("http") == false) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = url
                    try {
                        context.startActivity(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                } else {
                    return false
                }
            }
        }
    }

    // endregion

    // =============================================================================================
    // region Life cycle
    // =============================================================================================

    override fun onFinishInflate() {
        // These lifecycle overrides only delegate to super and add no behavior.
        super.onFinishInflate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    // =============================================================================================
    // region Bindable interface
    // =============================================================================================

    override fun bind(string: String) {
        // Settings are reapplied on every bind, before the content loads.
        settings.setSupportZoom(false)
        settings.setDisplayZoomControls(false)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // The asset is read on every bind and pasted unescaped inside the style tag. The bound
        // string goes into the body as raw HTML.
        val style = StorageUtils.readAsset(context, "styles.css")
        val css = "<html><head><style type=\"text/css\">$style</style></head><body>"
        val html = css + string + "</body></html>"

        // This base URL lets relative references in the HTML, such as images, resolve to files
        // under the app's assets folder.
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }

    // endregion
}
