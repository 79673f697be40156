/*
 * Shows one game's badges in a grid, titled with the game's name, and offers a camera shortcut
 * when the game has scanning enabled. onCreate obtains the games provider, onViewCreated sets up
 * the grid, spacing and insets, and onStart calls loadData, which needs both of those first. While
 * started, a local "GamesDataProvider.gameUpdated" broadcast makes the fragment reload. The
 * receiver is registered in onStart and removed in onStop. Each load also unlocks the game's
 * completion badge.
 */
package com.briterio.gamification.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import androidx.core.view.updatePadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.ui.widget.SpaceItemDecoration
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.gamification.R
import com.briterio.gamification.adapter.BadgesRecyclerViewAdapter
import com.briterio.gamification.databinding.GamificationBadgeFragmentOverviewBinding
import com.briterio.gamification.provider.GamesDataProvider
import dev.chrisbanes.insetter.Insetter

class BadgeOverviewFragment : CoreFragment(R.layout.gamification_badge_fragment_overview) {

	companion object {
		/**
		 * Key of the game id argument. If it is absent, analytics records an empty string and
		 * loadData returns without changing the screen.
		 */
		const val ARG_GAME_ID = "BadgeOverviewFragment.Arg.GameID"
	}

	private val binding by viewBinding(GamificationBadgeFragmentOverviewBinding::bind)

	/**
	 * Assigned in onCreate. loadData reads it, so loadData must not run before onCreate.
	 */
	private lateinit var gamesDataProvider: GamesDataProvider
	private lateinit var mLayoutManager: GridLayoutManager

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		gamesDataProvider = DataProviders.from(this).get(GamesDataProvider::class.java)
	}

	override fun onStart() {
		super.onStart()

		Analytics.getAnalytics().trackGameDetailView(arguments?.getString(ARG_GAME_ID) ?: "")

		LocalBroadcastManager.getInstance(requireContext())
			.registerReceiver(receiver, IntentFilter("GamesDataProvider.gameUpdated"))

		// Runs on every start, so coming back to this screen shows fresh badge data.
		loadData()
	}

	override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
		super.onViewCreated(root, savedInstanceState)

		binding.sponsorBannerView.bind(arguments?.getString("banner_id"))

		mLayoutManager = GridLayoutManager(requireContext(), 2)
		// Position 0 spans both columns and every other position takes one. For example, five
		// items give rows [0], [1,2], [3,4].
		mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				return if (position == 0) 2 else 1
			}
		}
		binding.listview.layoutManager = mLayoutManager

		binding.listview.addItemDecoration(
			SpaceItemDecoration(ScreenUtils.dp2px(requireContext(), 8f).toInt())
		)

		// The toolbar gets the top system inset and the list gets the bottom one, so the content
		// sits between the system bars.
		Insetter.setOnApplyInsetsListener(root) { v, insets, initialState ->
			binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
			binding.listview.updatePadding(bottom = insets.systemWindowInsetBottom)
		}
	}

	private fun loadData() {
		// A missing id or an unknown game ends the load early and leaves the previous title and
		// adapter in place.
		val gameId = arguments?.getString(ARG_GAME_ID) ?: return
		val game = gamesDataProvider.loadGame(gameId) ?: return
		val badges = gamesDataProvider.loadBadges(gameId)

		binding.txtToolbarTitle.text = game.name

		// Make sure that if the user reaches the badge overview screen, he gets the
		// completion badge as well.
		gamesDataProvider.unlockCompletionBadge(gameId)

		// showScan is nullable, and null counts as false. The findItem check exists because
		// loadData runs again on each start and broadcast, and without it the menu would be
		// inflated again.
		if (game.showScan == true) {
			if (binding.toolbar.menu.findItem(R.id.action_camera) == null) {
				binding.toolbar.inflateMenu(R.menu.gamification_scan_button_menu)
			}
			// The fragment itself handles the toolbar clicks through onMenuItemClick.
			binding.toolbar.setOnMenuItemClickListener(this)
		}

		// A new adapter is built on every load rather than updating the existing one.
		val adapter = BadgesRecyclerViewAdapter(game, badges)
		binding.listview.adapter = adapter
	}

	override fun onStop() {
		super.onStop()

		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
	}

	/**
	 * The broadcast's contents are ignored, and any matching broadcast triggers a full reload.
	 */
	private val receiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			loadData()
		}
	}

	override fun onMenuItemClick(item: MenuItem): Boolean {
		if (item.itemId == R.id.action_camera) {
			try {
				requireContext().startActivity(Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))
			}
			catch (e: Exception) {
				// There isn't a camera app installed on the device
				ServiceProvider.get(CrashLoggingService::class.java).logException(e)
			}

			// The click counts as handled even when starting the camera failed.
			return true
		}
		else {
			return super.onMenuItemClick(item)
		}
	}
}
