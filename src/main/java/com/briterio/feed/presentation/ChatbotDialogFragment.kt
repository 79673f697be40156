/*
 * Shows a full-screen dialog with a transparent window background that hosts a WebView loading the
 * URL passed in its arguments. The companion show() is the entry point: it stores the URL in the
 * argument bundle and adds the dialog to the given FragmentManager. onViewCreated binds the
 * layout, widens the window, configures and loads the WebView, and lifts the close button above
 * the host activity's bottom tab bar. Destroying the fragment records a chatbot-close analytics
 * event.
 */
package com.briterio.feed.presentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setMargin
import com.briterio.base.analytics.Analytics
import com.briterio.base.tabs.MainActivity
import com.briterio.feed.R
import com.briterio.feed.databinding.FeedChatbotDialogBinding

class ChatbotDialogFragment : DialogFragment() {

   private lateinit var binding: FeedChatbotDialogBinding

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? =
      inflater.inflate(R.layout.feed_chatbot_dialog, container, false)

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // The binding must be set before setupWebView, because that method reads binding.webView.
      binding = FeedChatbotDialogBinding.bind(view)

      // stretch the dialog window to full screen
      val width = ViewGroup.LayoutParams.MATCH_PARENT
      val height = ViewGroup.LayoutParams.MATCH_PARENT
      val params = dialog!!.window!!.attributes.apply {
         this.width = width
         this.height = height
      }
      // Assigning the changed attributes back through the window setter is what makes the new size
      // take effect.
      dialog?.window?.attributes = params
      // Replaces the window's default dialog background, so any area the layout leaves uncovered
      // shows what lies beneath.
      dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

      setupWebView()

      val bottomTabView = (activity as? MainActivity)?.bottomTabView
      // The bottom margin is the tab bar's height plus its own bottom margin; for example, a
      // height of 56 and a margin of 8 gives 64.
      binding.btnClose.setMargin(bottom = bottomTabView?.height
         ?.plus((bottomTabView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))

      view.findViewById<View>(R.id.btnClose).onClick {
         dismiss()
      }
   }

   override fun onDestroy() {
      super.onDestroy()

      // The close event is tracked on every destruction, whether or not the close button triggered
      // it.
      Analytics.getAnalytics().trackChatbotClose()
   }

   private fun setupWebView() {
      val webView = binding.webView
      // Without a URL argument, nothing is configured and the WebView stays blank.
      arguments?.getString(ARG_URL)?.let { url ->
         webView.isFocusable = true
         // FOCUSABLE_AUTO exists only from API 26, so older devices keep the boolean focusable
         // flag set just above.
         if (Build.VERSION.SDK_INT >= 26) {
            webView.setFocusable(View.FOCUSABLE_AUTO)
         }
         webView.isFocusableInTouchMode = true
         // A plain WebViewClient keeps link navigation inside this WebView instead of handing it
         // to another app.
         webView.webViewClient = WebViewClient()
         val settings = webView.settings
         settings.displayZoomControls = false
         settings.setSupportZoom(false)
         settings.javaScriptEnabled = true
         // Wide viewport together with overview mode zooms the page out to fit the screen width.
         settings.useWideViewPort = true
         settings.loadWithOverviewMode = true
         webView.loadUrl(url)
      }
   }

   companion object {
      private const val TAG = "WebViewDialogFragment"
      private const val ARG_URL = "url"

      /**
       * This is the only place that writes ARG_URL.
       */
      fun show(fragmentManager: FragmentManager, url: String) {
         val bundle = Bundle()
         bundle.putString(ARG_URL, url)
         val dialog = ChatbotDialogFragment()
         dialog.arguments = bundle
         dialog.show(fragmentManager, TAG)
      }
   }
}
