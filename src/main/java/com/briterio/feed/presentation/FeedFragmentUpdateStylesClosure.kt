/*
 * Click handler for the chatbot entry point. When the edition's chatbot link yields a webview URL,
 * it opens ChatbotDialogFragment as a child of the feed fragment; otherwise it runs the link's own
 * action.
 */
package com.briterio.feed.presentation

import android.view.View
import com.briterio.base.analytics.Analytics
import com.briterio.edition.model.database.entity.Edition

class FeedFragmentUpdateStylesClosure(
   private val edition: Edition?,
   private val fragment: FeedFragment
) : (View) -> Unit {

   override fun invoke(view: View) {

      val webviewLink = edition?.chatbotLink?.getWebviewLink(view.context)
      if (webviewLink != null) {
         ChatbotDialogFragment.show(fragment.childFragmentManager, webviewLink)
      } else {
         // With a null edition or chatbotLink, neither branch does anything, yet the open event
         // below is still tracked.
         edition?.chatbotLink?.executeAction(view.context)
      }

      Analytics.getAnalytics().trackChatbotOpen()
   }
}
