/*
 * Coroutine body that stops the feed's pull-to-refresh spinner by clearing the swipe layout's
 * refreshing flag.
 */
package com.briterio.feed.presentation

import kotlinx.coroutines.CoroutineScope

class FeedFragmentOnRefreshClosure1x1(
   private val fragment: FeedFragment
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      fragment.binding.swiperefresh.isRefreshing = false
   }
}
