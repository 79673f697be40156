/*
 * Lets a caller decide, from the URL, whether a WebView load is intercepted.
 */
package com.briterio.webview

import android.webkit.WebView

interface IWebviewInterceptor {
    fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean
}
