/*
 * Shows the news feed screen, with a collapsing toolbar, a swipe-to-refresh card list, an optional
 * auto-scrolling carousel and a first-run tutorial. onViewCreated binds the layout, applies window
 * insets and may run a one-time entry animation before calling updateStyles and initFeedList. On
 * each resume the fragment recomputes the unread-notification flag, restyles itself from the
 * current edition, subscribes its two broadcast receivers once and rebuilds the list. onPause
 * undoes the subscriptions, the offset listener and the carousel timer. The carousel timer
 * runnable and the page callback share one main-thread handler and carouselScrollIntervalMs.
 */
package com.briterio.feed.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setMargin
import co.selrania.android.utils.network.ConnectivityUtils
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.StyleUtil
import com.briterio.base.util.VersionComparator
import com.briterio.base.util.isConditionMet
import com.briterio.base.view.BriterioSnackbar
import com.briterio.base.view.CoreFragment
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.getFeedBgFile
import com.briterio.edition.model.database.entity.getFeedHeroFile
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.feed.R
import com.briterio.feed.adapter.CarouselAdapter
import com.briterio.feed.adapter.FeedListAdapter
import com.briterio.feed.databinding.FeedFragmentBinding
import com.briterio.feed.util.NpaLinearLayoutManager
import com.briterio.notification.entity.PushNotification
import com.briterio.notification.provider.PushNotificationDataProvider
import com.briterio.notification.repository.PushNotificationRepository
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import com.briterio.base.R as BaseR

/**
 * The fragment is its own refresh and app-bar offset listener; the refresh listener is set in
 * onViewCreated, and the offset listener is added in onResume and removed in onPause.
 */
class FeedFragment :
    CoreFragment(R.layout.feed_fragment),
    SwipeRefreshLayout.OnRefreshListener,
    AppBarLayout.OnOffsetChangedListener {
    /**
     * Assigned in onViewCreated; every method here reads it, so none may run before the view
     * exists.
     */
    internal lateinit var binding: FeedFragmentBinding

    /**
     * Created once by initFeedList and kept after onDestroyView, which only detaches it from the
     * RecyclerView, so a later initFeedList reloads and reattaches the same instance.
     */
    private var listAdapter: FeedListAdapter? = null
    private var listLayoutManager: LinearLayoutManager? = null

    /**
     * Milliseconds, set by setupCarousel as the edition's carouselInterval times 1000; null or not
     * positive means the runnable and the idle page callback do not reschedule.
     */
    private var carouselScrollIntervalMs: Long? = null

    /**
     * Remembered so setupCarousel can unregister the old callback, since updateStyles, and so
     * setupCarousel, runs on every resume.
     */
    private var carouselPageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Set inside the posted block so the entry animation runs at most once per fragment instance.
     */
    private var hasRunLaunchAnimation = false

    /**
     * Written by updateNotificationState and read by configureActionButtons to pick the read or
     * unread notifications button.
     */
    private var hasUnreadNotifications = false

    /**
     * Prevents onResume from subscribing the receivers twice; onPause resets it after
     * unsubscribing.
     */
    private var isSubscribed: Boolean = false

    /**
     * On any broadcast from the card provider, stops the refresh spinner and reloads the list
     * through onCardsUpdated.
     */
    private val cardUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onCardsUpdated()
        }
    }

    /**
     * Only recomputes the flag; the action buttons pick it up on the next updateStyles call.
     */
    private val notificationUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateNotificationState()
        }
    }

    /**
     * Builds four title/body pairs from string resources, in page order, to be spread into
     * showTutorialIfNecessary.
     */
    private fun getTutorialFeedPages(): Array<Pair<CharSequence, CharSequence>> {
        val list = ArrayList<Pair<CharSequence, CharSequence>>()

        list.add(
            Pair.create(
                getString(BaseR.string.news_tutorial_title_1),
                getString(BaseR.string.news_tutorial_body_1)
            )
        )
        list.add(
            Pair.create(
                getString(BaseR.string.news_tutorial_title_2),
                getString(BaseR.string.news_tutorial_body_2)
            )
        )
        list.add(
            Pair.create(
                getString(BaseR.string.news_tutorial_title_3),
                getString(BaseR.string.news_tutorial_body_3)
            )
        )
        list.add(
            Pair.create(
                getString(BaseR.string.news_tutorial_title_4),
                getString(BaseR.string.news_tutorial_body_4)
            )
        )

        return list.toTypedArray()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchContext = "card"

        binding = FeedFragmentBinding.bind(view)

        // Runs on each insets dispatch; the bottom padding adds the inset to initialState's
        // padding, so repeated dispatches do not stack insets.
        Insetter.setOnApplyInsetsListener(view, object : OnApplyInsetsListener {
            override fun onApplyInsets(v: View, insets: WindowInsetsCompat, initialState: ViewState) {

                binding.toolbar.setMargin(top = insets.systemWindowInsetTop)

                binding.feedlist.updatePadding(
                    bottom = insets.systemWindowInsetBottom + initialState.paddings.bottom
                )

                binding.tutorialView.setMargin(bottom = insets.systemWindowInsetBottom)

                binding.btnChatbot.setMargin(bottom = insets.systemWindowInsetBottom)
                // Only a visible chatbot button gets the after-layout closure, which receives the
                // same insets and initial state.
                if (binding.btnChatbot.isVisible) {
                    binding.btnChatbot.afterLayout(
                        FeedFragmentOnViewCreatedClosure1x1(this@FeedFragment, insets, initialState)
                    )
                }

                // The trigger is 16dp plus the top inset plus the toolbar height; at density 2
                // with a 48px inset and a 112px toolbar it is 32 + 48 + 112 = 192px, which
                // onOffsetChanged compares against.
                binding.collapsingToolbarLayout.scrimVisibleHeightTrigger =
                    ScreenUtils.dp2px(view.context, 16f).toInt() +
                            insets.systemWindowInsetTop +
                            resources.getDimensionPixelSize(R.dimen.feed_toolbar_height)
            }
        })

        // Asks for an insets pass so the listener above runs for the current window.
        view.requestApplyInsets()

        binding.collapsingToolbarLayout.setContentScrimResource(BaseR.drawable.titlebar_container)
        binding.collapsingToolbarLayout.setStatusBarScrimResource(BaseR.drawable.titlebar_container)
        // Uses the nav_title argument when given, otherwise the application name.
        binding.txtToolbarTitle.text =
            arguments?.getString("nav_title")
                ?: getString(BaseR.string.applicationName)

        // Should the launch/update animation be run?
        if (arguments?.getBoolean(EXTRA_INITIAL_LAUNCH, false) == true
            && savedInstanceState == null
            && !hasRunLaunchAnimation
        ) {
            // Posted so the list has laid out its children; this runs only for an initial-launch
            // argument, no saved state and no earlier run.
            binding.appBarLayout.post {
                hasRunLaunchAnimation = true

                // The interpolator maps progress 0.25 to 0 and 0.75 to 1, so the fade happens in
                // the middle half of the 400ms, while the slide runs alongside it.
                val trans = TransitionSet()
                    .setOrdering(TransitionSet.ORDERING_TOGETHER)
                    .addTransition(Fade(Fade.IN)
                        .apply {
                            // Custom interpolator for the fade-in
                            setInterpolator { f -> (f - 0.25f) * 2 }
                        }
                    )
                    .addTransition(Slide(Gravity.BOTTOM))
                    .setDuration(400)

                // Children are hidden before beginDelayedTransition captures the start state, so
                // making them visible again is what gets animated.
                binding.feedlist.visibility = View.VISIBLE
                binding.feedlist.children.forEach {
                    it.visibility = View.INVISIBLE
                }
                TransitionManager.beginDelayedTransition(binding.feedlist, trans)
                binding.feedlist.children.forEach {
                    it.visibility = View.VISIBLE
                }
            }
        }

        // Show the tutorial after a short delay
        binding.tutorialView.postDelayed({
            // The callback fires 1.5s later, when the fragment may already be detached, so it
            // returns if there is no context.
            if (context == null) return@postDelayed
            binding.tutorialView.showTutorialIfNecessary(
                TUTORIAL_FEED,
                *getTutorialFeedPages()
            )

            // Analytics is recorded only if the tutorial actually appeared.
            if (binding.tutorialView.isVisible) {
                Analytics.getAnalytics()
                    .trackTutorialView(BriterioAnalytics.TutorialViewScreenName.NEWSFEED)
            }
        }, 1500)

        binding.swiperefresh.setOnRefreshListener(this)

        updateStyles()

        initFeedList()
    }

    /**
     * Replaces the plain "notifications" type with a read or unread variant; a null type from the
     * edition falls back to "practical" for the first button and "search" for the second.
     */
    private fun configureActionButtons(edition: Edition) {
        fun getModifiedActionType(type: String?): String? {
            if (type == "notifications")
                return if (hasUnreadNotifications) "notifications_unread" else "notifications_read"
            return type
        }

        binding.btnAction1.configure(getModifiedActionType(edition.feed_action_1) ?: "practical")
        binding.btnAction2.configure(getModifiedActionType(edition.feed_action_2) ?: "search")
    }

    /**
     * The notification flag is refreshed before updateStyles so the action buttons reflect it.
     */
    override fun onResume() {
        updateNotificationState()

        updateStyles()

        super.onResume()

        binding.appBarLayout.addOnOffsetChangedListener(this)

        if (!isSubscribed) {
            // Subscribe to card sync and notification updates
            DataProviders.from(this).get(CardDataProvider::class.java)
                ?.subscribe(cardUpdateReceiver)
            DataProviders.from(this).get(PushNotificationDataProvider::class.java)
                ?.subscribe(notificationUpdateReceiver)
            isSubscribed = true
        }

        // Update now, in case the card sync has already finished since the last time
        // The cardUpdateReceiver above will keep everything up-to-date after this point
        onCardsUpdated()

        // Recorded on every resume, not only the first display.
        Analytics.getAnalytics().trackNewsFeedView()
    }

    override fun onDestroyView() {
        // Clears the RecyclerView's adapter reference while listAdapter stays in its field, and
        // lets the carousel adapter release its own resources.
        binding.feedlist.adapter = null
        (binding.feedCarousel.adapter as? CarouselAdapter)?.cleanup()
        super.onDestroyView()
    }

    /**
     * Unread means a latest unread timestamp exists and either nothing was opened or it was opened
     * earlier; unread at 100 with opened at 90 gives true, opened at 100 gives false.
     */
    private fun updateNotificationState() {
        if (context == null) return
        val notificationRepo =
            DatabaseStorage.get(requireContext()).getRepository(PushNotification::class.java)
                as PushNotificationRepository
        val notificationProvider = DataProviders.from(requireContext()).get(
            PushNotificationDataProvider::class.java
        )

        val timestamp = notificationRepo.getLatestUnreadNotificationTimestamp()
        val openedTimestamp = notificationProvider.getLastOpened()

        hasUnreadNotifications = timestamp != null && (openedTimestamp == null || openedTimestamp < timestamp)
    }

    /**
     * The chatbot button shows only when the edition has a chatbot link with an action type,
     * though the click handler is attached either way.
     */
    private fun updateStyles() {
        val context = context ?: return

        val provider = DataProviders.from(this).get(EditionDataProvider::class.java)
        val edition = provider.edition
        val parentEdition = provider.parentEdition

        val hasChatbot = edition != null && edition.chatbotLink?.actionType != null
        binding.btnChatbot.visibility = if (hasChatbot) View.VISIBLE else View.GONE
        binding.btnChatbot.onClick(FeedFragmentUpdateStylesClosure(edition, this))

        if (edition != null) {
            edition.edition_alias?.lowercase(Locale.ENGLISH)

            val screenWidth = ScreenUtils.getWidthPx(context)
            // Each image URL is chosen for the screen width, first from the edition and otherwise
            // from its parent edition.
            val bgUrl = edition
                .feed_background_image?.getUrl(screenWidth)
                ?: parentEdition?.feed_background_image?.getUrl(screenWidth)
            val heroUrl = edition
                .feed_hero_image?.getUrl(screenWidth)
                ?: parentEdition?.feed_hero_image?.getUrl(screenWidth)

            val bgFile = edition.getFeedBgFile(context, bgUrl)
            val heroFile = edition.getFeedHeroFile(context, heroUrl)

            // The hero image is loaded only if its file exists; otherwise, or if Picasso fails,
            // the bundled big logo is used.
            if (heroFile?.exists() == true)
                Picasso.get().load(heroFile).error(BaseR.drawable.logo_big).into(binding.imgLogo)
            else
                binding.imgLogo.setImageResource(BaseR.drawable.logo_big)

            // Configure the carousel
            val carouselItems = edition.carouselItems
            // A null or empty item list hides the carousel; a null size counts as -1, so the
            // indicators show only for two or more items.
            binding.feedCarousel.isVisible = carouselItems?.isNotEmpty() ?: false

            val multipleItems = (carouselItems?.size ?: -1) > 1
            binding.carouselPageIndicator.isVisible = multipleItems
            binding.carouselBgIndicator.isVisible = multipleItems

            // INVISIBLE rather than GONE keeps the logo's space in the layout while the carousel
            // covers it.
            binding.imgLogo.visibility = if (binding.feedCarousel.isVisible) View.INVISIBLE else View.VISIBLE
            if (carouselItems?.isNotEmpty() == true)
                setupCarousel(edition, context)

            // Set Background
            if (bgFile?.exists() == true)
                Picasso.get().load(bgFile).error(BaseR.drawable.bg_feed).into(binding.imgBgFeed)
            else
                binding.imgBgFeed.setImageResource(BaseR.drawable.bg_feed)

            // Set background color
            edition.feed_background_color?.let {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                binding.feedlist.setBackgroundColor(Color.parseColor(it))
            }

            configureActionButtons(edition)
        } else {
            // Without an edition only the coordinator background is set; the other views keep
            // their current state.
            binding.coordinatorLayout.setBackgroundResource(BaseR.drawable.bg_feed)
        }
    }

    /**
     * Keeps two pages on each side of the current one attached.
     */
    private fun setupCarousel(edition: Edition, context: Context) {
        binding.feedCarousel.offscreenPageLimit = 2

        // A failed package lookup is caught so the version filters below still run.
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: Exception) {
            ""
        }

        // The minimum check passes (minimum, current) and the maximum check passes (current,
        // maximum), so argument order matters; a null androidEnabled counts as enabled, and the
        // item's condition must also hold.
        val carouselItems = edition.carouselItems!!
            .filter { item ->
                // Exclude items that don't conform to version rules
                if (item.minAppVersion != null
                    && !VersionComparator.isRequirementMet(item.minAppVersion!!, versionName)
                ) return@filter false
                if (item.maxAppVersion != null
                    && !VersionComparator.isRequirementMet(versionName, item.maxAppVersion!!)
                ) return@filter false
                true

            }
            .filter { item ->
                // Exclude items that are meant for other platforms
                (item.androidEnabled ?: true)
            }
            .filter { item ->
                item.condition.isConditionMet(context)
            }

        val adapter = CarouselAdapter(
            context,
            carouselItems,
            binding.feedCarousel
        )

        // Disable swipe gesture if only one item is visible only
        binding.feedCarousel.isUserInputEnabled = carouselItems.size != 1
        binding.feedCarousel.adapter = adapter
        // Removes the callback from a previous setup before registering the new one.
        carouselPageCallback?.let { binding.feedCarousel.unregisterOnPageChangeCallback(it) }
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            // Reaches the holder through ViewPager2's first child as a RecyclerView, and does
            // nothing if that page's holder is not bound yet.
            override fun onPageSelected(position: Int) {
                val carouselViewPager = binding.feedCarousel
                var rv: RecyclerView? = null
                if (carouselViewPager.childCount > 0) {
                    rv = carouselViewPager.getChildAt(0) as? RecyclerView
                }
                val currentVH = rv?.findViewHolderForAdapterPosition(position) ?: return
                (carouselViewPager.adapter as? CarouselAdapter)?.onPageSelected(
                    currentVH
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // Idle reschedules the timer and refreshes the indicator; dragging or settling
                // cancels the pending scroll so it does not fight the user.
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if ((carouselScrollIntervalMs ?: -1) > 0) {
                            handler.postDelayed(carouselScrollRunnable, carouselScrollIntervalMs!!)
                        }
                        // The position is reduced modulo the item count; with 3 items, position
                        // 151 gives page 1.
                        val page = binding.feedCarousel.currentItem % carouselItems.size
                        binding.carouselPageIndicator.init(carouselItems.size, page)
                        binding.carouselPageIndicator.invalidate()
                        Analytics.getAnalytics().trackCarouselVisible(
                            carouselItems[page].id.toString(),
                            carouselItems[page].id.toString()
                        )
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                        handler.removeCallbacks(carouselScrollRunnable)
                    }
                }
            }
        }
        carouselPageCallback = pageCallback
        binding.feedCarousel.registerOnPageChangeCallback(pageCallback)

        // Starts at a multiple of the item count so the modulo gives page 0; for example, 3 items
        // and a multiplier of 5 give 3 * 2 = 6, and 6 % 3 = 0.
        binding.feedCarousel.setCurrentItem(carouselItems.size * (adapter.getCarouselMultiplier() / 2), false)

        binding.carouselPageIndicator.init(carouselItems.size, 0)

        binding.carouselPageIndicator.updatePageIndicatorDrawables(
            BaseR.drawable.ico_carousel_stepper_active,
            BaseR.drawable.ico_carousel_stepper_inactive
        )

        /** Set up the optional timed scrolling of the carousel */
        val carouselInterval = edition.carouselInterval
        // A carouselInterval of 5 gives 5000ms.
        carouselScrollIntervalMs = carouselInterval?.times(1000L)
        if ((carouselInterval ?: -1) > 0) {
            // Removes any pending run first so only one timer is queued.
            handler.removeCallbacks(carouselScrollRunnable)
            handler.postDelayed(carouselScrollRunnable, carouselScrollIntervalMs ?: 0)
        }
    }

    /**
     * Resolves a style by name, then applies its background drawable, or else its background
     * color; -0x1 is the not-found value, and false is returned when there is no context or
     * nothing applies.
     */
    private fun setCardsContainerBackground(styleName: String): Boolean {
        val context = context ?: return false

        val resId = resources.getIdentifier(
            styleName,
            "style",
            context.packageName
        )

        // Use the style's background drawable, or else its background color
        val background = StyleUtil.getDrawableFromStyle(
            context,
            resId,
            android.R.attr.background
        )
        if (background != null) {
            binding.feedlist.background = background
            return true
        }

        val color = StyleUtil.getColorFromStyle(
            context,
            resId,
            android.R.attr.background,
            -0x1
        )
        if (color != -0x1) {
            binding.feedlist.setBackgroundColor(color)
            return true
        }
        return false
    }

    /**
     * Without a connection the spinner is stopped and a snackbar is shown; otherwise the card sync
     * runs on the IO dispatcher and the closure is then launched on the main dispatcher.
     */
    override fun onRefresh() {
        val context = context ?: return

        val internetState = ConnectivityUtils.hasNetworkConnection(context)
        if (!internetState) {
            // Internet failure ...
            binding.swiperefresh.isRefreshing = false
            BriterioSnackbar.showInternetSnackBar(binding.swiperefresh)
        } else {
            // Launch the card sync in a background thread
            CoroutineScope(Dispatchers.IO).launch {
                DataProviders.from(this@FeedFragment).get(CardDataProvider::class.java)
                    .sync(true)
                CoroutineScope(Dispatchers.Main).launch(block = FeedFragmentOnRefreshClosure1x1(this@FeedFragment))
            }
        }
    }

    /**
     * Mirrors onResume: removes the offset listener, unsubscribes both receivers, clears the flag
     * and stops the carousel timer.
     */
    override fun onPause() {
        binding.appBarLayout.removeOnOffsetChangedListener(this)
        DataProviders.from(this).get(CardDataProvider::class.java)
            ?.unsubscribe(cardUpdateReceiver)
        DataProviders.from(this).get(PushNotificationDataProvider::class.java)
            ?.unsubscribe(notificationUpdateReceiver)
        isSubscribed = false
        handler.removeCallbacks(carouselScrollRunnable)
        super.onPause()
    }

    /**
     * Shared by the card receiver and onResume; it stops the refresh spinner before the list is
     * reloaded.
     */
    private fun onCardsUpdated() {
        Log.d("Card", "onCardsUpdated()")
        binding.swiperefresh.isRefreshing = false
        initFeedList()
    }

    /**
     * Main-looper handler shared by the carousel runnable, the page callback, setupCarousel and
     * onPause.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Advances one page with animation until the last adapter position, then jumps without
     * animation to the middle; with 300 items at position 299 it jumps to 150. It reschedules only
     * while the interval is positive.
     */
    private val carouselScrollRunnable = object : Runnable {
        override fun run() {
            val carouselViewPager = binding.feedCarousel
            val adapter = carouselViewPager.adapter
            val count = adapter?.itemCount ?: -1
            if (carouselViewPager.currentItem + 1 < count) {
                carouselViewPager.setCurrentItem(carouselViewPager.currentItem + 1, true)
            } else {
                carouselViewPager.setCurrentItem(count / 2, false)
            }
            if ((carouselScrollIntervalMs ?: -1) > 0) {
                handler.removeCallbacks(this)
                handler.postDelayed(this, carouselScrollIntervalMs!!)
            }
        }
    }

    /**
     * The layout manager and adapter are created only once; later calls reload the adapter's data
     * and reattach it if onDestroyView cleared it.
     */
    private fun initFeedList() {
        if (binding.feedlist.layoutManager == null) {
            listLayoutManager = NpaLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.feedlist.layoutManager = listLayoutManager
        }
        if (listAdapter == null) {
            listAdapter = FeedListAdapter(requireContext())
            listAdapter!!.setHasStableIds(true)
            binding.feedlist.swapAdapter(listAdapter, false)
        } else {
            listAdapter!!.reloadData()
            if (binding.feedlist.adapter == null) {
                binding.feedlist.adapter = listAdapter
            }
        }
    }

    /**
     * verticalOffset is zero or negative as the bar collapses; with height 600 and trigger 192 the
     * threshold is 408, so an offset of -420 shows the title and switches the buttons to
     * setStyle(false). Each branch cancels the running alpha animation before starting a new one.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        with(binding.collapsingToolbarLayout) {
            if (height - scrimVisibleHeightTrigger < -verticalOffset) {
                binding.btnAction1.setStyle(false)
                binding.btnAction2.setStyle(false)
                binding.txtToolbarTitle.animate().cancel()
                binding.txtToolbarTitle.animate().alpha(1.0f)
            } else {
                binding.btnAction1.setStyle(true)
                binding.btnAction2.setStyle(true)
                binding.txtToolbarTitle.animate().cancel()
                binding.txtToolbarTitle.animate().alpha(0.0f)
            }
        }
    }

    companion object {
        /**
         * Argument key read in onViewCreated to decide whether the entry animation runs.
         */
        const val EXTRA_INITIAL_LAUNCH = "MainActivity.Extra.Initial_LAUNCH"
        /**
         * Key passed to showTutorialIfNecessary together with the feed tutorial pages.
         */
        private const val TUTORIAL_FEED = "TUTORIAL_FEED"
    }
}
