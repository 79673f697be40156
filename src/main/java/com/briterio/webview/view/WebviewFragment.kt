/*
 * Shows one web page, given by the ARG_URL argument, in a WebView under a toolbar that carries the
 * page title, a progress bar and open, back and next menu items. onViewCreated sets up insets,
 * cookies, the menu, a WebChromeClient for titles, progress, fullscreen custom views and
 * new-window requests, and a WebViewClient that registers the back-press callback once the WebView
 * has history. URLs the WebView offers for overriding pass through enabled module interceptors,
 * then global template replacements, then deep-link handling, and anything not starting with
 * "http" goes to another app. Back presses close a fullscreen overlay first, then walk WebView
 * history, and only then reach the activity.
 */
package com.briterio.webview.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import com.briterio.base.CoreApp
import com.briterio.base.Modules
import com.briterio.base.R
import com.briterio.base.databinding.WebviewFragmentBinding
import com.briterio.base.navigation.TemplateStorage
import com.briterio.base.util.SocialLinkUtil
import com.briterio.base.util.UriUtils
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.webview.IWebviewInterceptor
import com.google.android.material.bottomnavigation.BottomNavigationView

import dev.chrisbanes.insetter.Insetter

class WebviewFragment : CoreFragment(R.layout.webview_fragment) {

    /**
     * Non-null only while a fullscreen view from onShowCustomView sits in mainContent with the
     * toolbar hidden; hideOverlay resets both fields.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    private val binding by viewBinding(WebviewFragmentBinding::bind)

    /**
     * Used for the first load and for the open menu item, so that item always opens the argument
     * URL, not the page now shown.
     */
    private var originalUrl: Uri? = null

    /**
     * Null until onViewCreated adds them; onMenuItemClick tells them apart by comparing the
     * MenuItem objects.
     */
    private var menuOpen: MenuItem? = null
    private var menuBack: MenuItem? = null
    private var menuNext: MenuItem? = null

    /**
     * Created enabled; each branch either consumes the press or disables itself and passes the
     * press on.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                // A fullscreen overlay is closed first, so back leaves the video without changing
                // page history.
                customView != null -> hideOverlay()

                binding.webview.canGoBack() -> {
                    binding.webview.goBack()

                    // Registers this callback again while history remains, so it stays ahead of
                    // callbacks added since; the dispatcher favours the most recently added one.
                    if (binding.webview.canGoBack()) {
                        activity?.onBackPressedDispatcher?.addCallback(this)
                    }
                }

                else -> {
                    // Disabling first stops the dispatcher from routing the forwarded press
                    // straight back here, which would loop.
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pad the toolbar and the web view for the system window insets
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.webview.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
        view.requestApplyInsets()

        // Read the url argument.
        originalUrl = arguments?.getString(ARG_URL)?.let { Uri.parse(it) } ?: return

        // Only reached with a URL argument; without one the method returned above, leaving the
        // WebView with no clients, menu or page.
        CookieSyncManager.createInstance(view.context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true)

        // Options menu
        menuOpen = binding.toolbar.menu.add(Menu.NONE, 1, 1, R.string.webview_btn_open)
        menuBack = binding.toolbar.menu.add(Menu.NONE, 2, 2, R.string.webview_btn_back)
        menuNext = binding.toolbar.menu.add(Menu.NONE, 3, 3, R.string.webview_btn_next)

        // The fragment itself handles clicks through its onMenuItemClick override.
        binding.toolbar.setOnMenuItemClickListener(this)

        // WebView
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Chrome callbacks can arrive after the fragment's view is destroyed, so the
                // binding is only read while a view exists.
                if (this@WebviewFragment.view == null) return
                binding.txtToolbarTitle.text = title
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (this@WebviewFragment.view == null) return

                binding.progressbar.progress = newProgress
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                if (this@WebviewFragment.view == null) return

                // Stored so hideOverlay can later remove the view and call the callback to tell
                // the WebView it is hidden.
                customView = view
                customViewCallback = callback
                view.isVisible = true
                binding.mainContent.addView(view)
                binding.toolbar.isVisible = false
            }


            override fun onHideCustomView() {
                // Check if we are still attached
                if (this@WebviewFragment.view == null) return

                hideOverlay()
                super.onHideCustomView()
            }

            override fun onCreateWindow(
                view: WebView,
                dialog: Boolean,
                userGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // For an image inside a link, extra holds the image source, so the link's href is
                // requested from the focused node instead.
                val result = view.hitTestResult
                var data = result.extra
                if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    val hrefMsg = view.handler.obtainMessage()
                    // The message's data holds the href under "url"; an empty or missing value
                    // keeps the image source.
                    view.requestFocusNodeHref(hrefMsg)
                    hrefMsg.data?.let { bundle ->
                        data = bundle.getString("url").takeIf { it.isNullOrEmpty().not() } ?: data
                    }
                }

                // The link opens outside the app after template replacement; returning false means
                // no new window is created and resultMsg is never sent.
                data?.let { url ->
                    SocialLinkUtil.openWebsite(view.context, TemplateStorage.sharedInstance(view.context).updateUri(url).toString())
                }

                return false
            }
        }

        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webview.settings.apply {
            javaScriptEnabled = true

            // Pages are always fetched from the network, never from the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            // Needed for onCreateWindow above to be called for links that ask for a new window.
            setSupportMultipleWindows(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.webview.webViewClient = object : WebViewClient() {
            // History can change without a page start, for example through script navigation, so
            // the back callback is also registered here.
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                // Check if we can go back or not
                super.doUpdateVisitedHistory(view, url, isReload)
                if (view.canGoBack()) {
                    activity?.onBackPressedDispatcher?.addCallback(backPressCallback)
                    backPressCallback.isEnabled = true
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (this@WebviewFragment.view == null) return

                binding.progressbar.isVisible = true
                // Progress visibility and the back/next enabled state are refreshed at both page
                // start and page finish.
                updateOptionsMenu()

                if (view.canGoBack()) {
                    activity?.onBackPressedDispatcher?.addCallback(backPressCallback)
                    backPressCallback.isEnabled = true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (this@WebviewFragment.view == null) return

                binding.progressbar.isVisible = false
                updateOptionsMenu()

                if (view.canGoBack()) {
                    activity?.onBackPressedDispatcher?.addCallback(backPressCallback)
                    backPressCallback.isEnabled = true
                }

                super.onPageFinished(view, url)
            }

            // Delegates to the fragment's own method, which returns true when the URL was handled
            // elsewhere and the WebView should not load it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return this@WebviewFragment.shouldOverrideUrlLoading(view, url)
            }
        }

        // The first URL also passes through the interceptors; if a module takes it, or a template
        // rewrite loads a changed URL, both this load and the margin change are skipped.
        if (originalUrl != null && tryModuleShouldOverrideurlLoading(binding.webview, originalUrl!!.toString()).not()) {
            binding.webview.loadUrl(originalUrl!!.toString())

            // Adjust layout margin to fit with bottom bar
            val bottomBar = activity?.findViewById<BottomNavigationView?>(R.id.bottomNavigationView)
            if (bottomBar != null) {
                // The margin equals core_bottom_height while the bottom bar is visible and 0 when
                // it is hidden.
                val bottomBarHeight = if (bottomBar.isVisible) {
                    bottomBar.resources?.getDimensionPixelSize(R.dimen.core_bottom_height)
                } else {
                    0
                }

                binding.webview.updateLayoutParams<FrameLayout.LayoutParams> { bottomMargin = bottomBarHeight!! }
            }
        }
    }

    /**
     * Each step checks its own field, so this may run with no overlay and still restores the
     * toolbar.
     */
    private fun hideOverlay() {
        if (customView != null) {
            binding.mainContent.removeView(customView)
            customView = null
        }

        if (customViewCallback != null) {
            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
        }

        binding.toolbar.isVisible = true
    }

    private fun updateOptionsMenu() {
        // Back and next are enabled only when the WebView's history allows a move in that
        // direction.
        menuBack?.isEnabled = binding.webview.canGoBack()
        menuNext?.isEnabled = binding.webview.canGoForward()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when {
            // Home triggers the same back handling as the system back button; other items fall
            // through to the super result.
            item.itemId == android.R.id.home -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
                return true
            }

            item == menuBack -> binding.webview.goBack()

            item == menuNext -> binding.webview.goForward()

            item == menuOpen -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = originalUrl
                startActivity(intent)
            }
        }

        return super.onMenuItemClick(item)
    }

    private fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url == null) return false

        var overridden = tryModuleShouldOverrideurlLoading(view, url)

        val uri = Uri.parse(url)
        if (overridden.not() && UriUtils.isDeeplinkUri(uri, view.context)) {
            overridden = CoreApp.from(view.context).open(view.context, uri)
        }

        // Urls that don't start with "http" are handed to another app
        if (overridden.not() && url.startsWith("http").not()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            try {
                view.context?.startActivity(intent)
                // After handing the URL to another app the fragment is left via back; with no
                // matching app the exception is ignored, yet the URL still counts as handled.
                activity?.onBackPressedDispatcher?.onBackPressed()
            } catch (_: ActivityNotFoundException) {
            }

            overridden = true
        }

        return overridden
    }

    /**
     * Lets modules intercept the url loading, so modules can force supported urls to the native part.
     */
    private fun tryModuleShouldOverrideurlLoading(view: WebView, url: String): Boolean {
        val core = CoreApp.from(view.context)

        // Modules are asked in reverse order of ENABLED_MODULES, so later modules get the first
        // chance; the first one returning true ends the search.
        Modules.ENABLED_MODULES.reversed().forEach { moduleId ->
            core.getModuleFeature(moduleId, IWebviewInterceptor::class.java)?.let { interceptor ->
                if (interceptor.shouldOverrideUrlLoading(view, url)) {
                    return true
                }
            }
        }

        // If there was no module override, try to apply global replacements.
        val modified = TemplateStorage.sharedInstance(view.context).updateUri(url).toString()
        // A URL the templates leave unchanged returns false here; a changed one is loaded instead,
        // and true stops the WebView from loading the original.
        if (modified != url) {
            view.loadUrl(modified)
            // Prevent the default behavior.
            return true
        }

        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After the view is gone, back presses must not reach a callback that reads the binding.
        backPressCallback.isEnabled = false
    }

    override fun onPause() {
        super.onPause()
        // Cookies are written to persistent storage before the WebView pauses.
        CookieManager.getInstance().flush()
        binding.webview.onPause()
        // pauseTimers pauses layout, parsing and script timers for all WebViews in the process,
        // not just this one; onResume resumes them.
        binding.webview.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
        binding.webview.resumeTimers()
    }

    companion object {
        /**
         * Checks whether the URL can be opened in a web view.
         * @param uri the uri to check for web view support.
         * @return True if the URI is supported.
         */
        fun supportsOpeningInWebview(uri: String?): Boolean {
            return !((uri?.contains("youtube.com") == true) || (uri?.contains("youtu.be") == true)) &&
                    (uri?.startsWith("http") == true)
        }

        /**
         * Argument key for the url to open.
         */
        const val ARG_URL = "WebviewFragment.URL"
    }
}
