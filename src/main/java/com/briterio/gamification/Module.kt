/*
 * Turns links with the host "games" into badge screens, and starts a background sync of the games
 * whenever the app comes to the foreground. open takes the first path segment as the game id, and
 * the next two segments choose between unlocking a badge, showing one badge, or showing the game's
 * badge overview.
 */
package com.briterio.gamification

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.gamification.provider.GamesDataProvider
import com.briterio.gamification.view.BadgeDetailFragment
import com.briterio.gamification.view.BadgeOverviewFragment

class Module : IModule {

	// The games and their badges, synced when the app comes to the foreground
	override fun onAppEnterForeground(context: Context) {
		// The sync runs on a new thread and the callback returns at once, so nothing waits for the
		// sync or sees its result.
		Thread {
			DataProviders.from(context).get(GamesDataProvider::class.java).sync()
		}.start()
	}

	override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
		if (uri.host != "games") {
			return null
		}

		// A games link without a game id opens nothing.
		val gameId = uri.pathSegments.getOrNull(0) ?: return null
		val args = Bundle()

		// The unlock case must come first, because games/7/badges/unlock also has more than two
		// segments and would otherwise open a badge with the id "unlock".
		return when {
			// games/{gameId}/badges/unlock?id=...: unlock a badge by link or scan
			uri.pathSegments.getOrNull(1) == "badges" && uri.pathSegments.getOrNull(2) == "unlock" -> {
				// For a repeated key, getQueryParameter keeps only the first value, so ?id=3&id=4
				// gives {id=3}. A HashMap is used because putSerializable needs a Serializable.
				val queryMap = HashMap<String, String>()
				uri.queryParameterNames.forEach { key ->
					uri.getQueryParameter(key)?.let { queryMap[key] = it }
				}
				args.putBoolean(BadgeDetailFragment.UNLOCK_BADGE, true)
				args.putSerializable("queryMap", queryMap)
				BadgeDetailFragment().apply { arguments = args }
			}
			// games/{gameId}/badges/{badgeId}
			uri.pathSegments.getOrNull(1) == "badges" && uri.pathSegments.size > 2 -> {
				args.putString(BadgeDetailFragment.ARG_BADGE_ID, uri.pathSegments[2])
				BadgeDetailFragment().apply { arguments = args }
			}
			// games/{gameId}
			else -> {
				args.putString(BadgeOverviewFragment.ARG_GAME_ID, gameId)
				uri.getQueryParameter(IModule.PARAM_SPONSOR_BANNER_ID)?.let { args.putString(IModule.PARAM_SPONSOR_BANNER_ID, it) }
				BadgeOverviewFragment().apply { arguments = args }
			}
		}
	}
}
