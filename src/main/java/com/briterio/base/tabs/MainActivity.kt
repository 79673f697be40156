package com.briterio.base.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.getDrawable
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.analytics.analytics
import com.briterio.base.databinding.CoreActivityMainBinding
import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.more.MoreFragment
import com.briterio.base.util.StyleUtil
import com.briterio.base.util.UriUtils
import com.briterio.base.util.equalBundles
import com.briterio.base.util.navBottomCompat
import com.briterio.base.view.CoreActivity
import com.briterio.base.view.CoreFragment
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.webview.view.WebviewFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import dev.chrisbanes.insetter.doOnApplyWindowInsets

class MainActivity : CoreActivity() {
    // Companion
    companion object {
        const val EXTRA_INITIAL_LAUNCH = "MainActivity.Extra.Initial_LAUNCH"
    }
    
    // Properties
    private lateinit var binding: CoreActivityMainBinding
    
    private val editionDataProvider by lazy { DataProviders.from(this).get(EditionDataProvider::class.java) }

    /**
     * The last list shown in the menu, used to skip rebuilds and to map uris to tabs. It stays
     * null until updateMenu fills the menu.
     */
    private var listItems: List<TabbarItem>? = null

    private val picassoTargets = mutableListOf<Target>()

    val bottomTabView: ViewGroup
        get() = binding.bottomNavigationViewContainer
    
    val overlayContainer: ViewGroup?
        get() = binding.overlayContainerViewGroup

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoreActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        
        // Style the bottom tab bar / menu
        val colorActive = StyleUtil.getColorFromStyle(this, R.style.menu_icon_title_active, android.R.attr.textColor, Color.WHITE)
        val colorInactive = StyleUtil.getColorFromStyle(this, R.style.menu_icon_title_inactive, android.R.attr.textColor, Color.WHITE)
        val bg = StyleUtil.getDrawableFromStyle(this, R.style.tabbar_container, android.R.attr.background)

        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(0)
        )

        val colors = intArrayOf(
            colorActive,
            colorInactive
        )

        val colorStateList = ColorStateList(states, colors)

        binding.bottomNavigationView.background = bg
        binding.bottomNavigationView.itemTextColor = colorStateList
        binding.bottomNavigationView.itemIconTintList = colorStateList
        binding.bottomNavigationView.setItemTextAppearanceActive(R.style.menu_icon_title_active)
        binding.bottomNavigationView.setItemTextAppearanceInactive(R.style.menu_icon_title_inactive)
        
        // Setup bottom menu items
        val listItems = updateMenu()

        // Open link from the intent (url or typed link)
        var openUri = intent.data ?: intent.getStringExtra("openPage")?.let { Uri.parse(it) }

        // Do we have a notification with a raw link?
        val notificationRawLinkJson: String? = intent.getStringExtra("Notification.Extra.RawLink")

        // A malformed notification payload is logged and ignored, so the intent's uri, if any, is
        // opened instead.
        val notificationLink: ItemLink? = if (notificationRawLinkJson != null) {
            try {
                Api.gson.fromJson(notificationRawLinkJson, ItemLink::class.java)
            } catch (e: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                null
            }
        } else {
            null
        }
    
        if (notificationLink != null) {
            // Execute the notification link
            notificationLink.executeAction(this)

            // Remove the extra, so we don't open it again
            intent.removeExtra("Notification.Extra.RawLink")

        } else if (openUri != null) {
            // http(s) links that are not app deeplinks open in a web view, and every other uri is
            // routed through CoreApp.
            if ((openUri.scheme == "http" || openUri.scheme == "https") && !UriUtils.isDeeplinkUri(openUri, this)) {
                // Open actual web link
                // We want to pass arguments
                val webviewFragment = WebviewFragment()
                val args = Bundle()
                args.putString("WebviewFragment.URL", openUri.toString())
                webviewFragment.arguments = args

                open(webviewFragment, openUri)

                // Remove the intent data, so we don't open it again
                intent.data = null

            } else {
                // Only an explicit false result falls back to the first tab.
                if (CoreApp.from(this).open(this, openUri) == false) {
                    // Fallback to open the first item when the intent's destination is unknown
                    listItems.firstOrNull()?.executeAction(this)
                }
            }
            
        } else {
            // Open the first item
            listItems.firstOrNull()?.executeAction(this)
        }

        // The tab bar doesn't apply the insets itself, its container is padded below
        binding.bottomNavigationView.doOnApplyWindowInsets { _, _, _ ->
        }

        // For player below, we manually add padding.bottom (by dispatching the `inset.bottom` that is sent to content)
        ViewCompat.setOnApplyWindowInsetsListener(binding.content) { view, insets -> 
            binding.bottomNavigationViewContainer.setPadding(
                binding.bottomNavigationViewContainer.paddingLeft,
                binding.bottomNavigationViewContainer.paddingTop,
                binding.bottomNavigationViewContainer.paddingRight,
                insets.systemWindowInsetBottom
            )

            // Example: a 48px navigation bar, a visible tab bar and a 64px player give content a
            // bottom inset of 48 + core_bottom_height + 64.
            val tabbarHeight = if (binding.bottomNavigationView.visibility == View.VISIBLE) {
                view.resources.getDimensionPixelSize(R.dimen.core_bottom_height)
            } else {
                0
            }

            // The height is 0 until the player container is laid out.
            val playerHeight = if (binding.playerContainer.visibility == View.VISIBLE) {
                binding.playerContainer.height
            } else {
                0
            }

            val tabbarAndPlayerHeight = tabbarHeight + playerHeight

            // Update the bottom inset to account for the tab bar and the player bar
            val modifiedInsets = insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom + tabbarAndPlayerHeight
            )

            // Explicitly set the bottom inset for navigation bars
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Both the legacy system window inset and the navigationBars type are raised, so
            // children reading either one pad above the bars.
            val adjustedInsets = WindowInsetsCompat.Builder(modifiedInsets)
                .setInsets(
                    WindowInsetsCompat.Type.navigationBars(),
                    Insets.of(
                        navigationInsets.left,
                        navigationInsets.top,
                        navigationInsets.right,
                        navigationInsets.bottom + tabbarAndPlayerHeight
                    )
                )
                .build()

            return@setOnApplyWindowInsetsListener adjustedInsets
        }

        // Setup player bar
        val playerWidget = CoreApp.from(this).getWidget(this, "com.briterio.musicplayer", "miniplayer", binding.playerContainer, null)
        binding.playerContainer.visibility = if (playerWidget != null) View.VISIBLE else View.GONE

        // Insets are reapplied after the player visibility is set, so the listener sees the final
        // tab bar and player state.
        binding.root.requestApplyInsets()
    }

    private fun updateMenu(): List<TabbarItem> {
        // Get a list of menu items
        var listItems = editionDataProvider.edition?.enabled_menu_items?.mapNotNull { TabbarItem.fromEditionMenuItem(this, it) }?.sortedBy { it.order }

        // The fallback is used when there is no edition, no enabled items, or none that
        // fromEditionMenuItem converts.
        if (listItems.isNullOrEmpty()) {
            listItems = fallbackMenu
        }

        // Sizing example with maxItemCount 5: with exactly 5 items all five fit. With 7 items, 4
        // tabs are shown and the fifth slot holds "more". With 3 items, coerceAtMost below still
        // shows all 3.
        val maxItems = if (listItems.size == binding.bottomNavigationView.maxItemCount) {
            listItems.size
        } else {
            // Leave a space for the "more" menu item
            binding.bottomNavigationView.maxItemCount - 1
        }
        
        // Fill the tab bar menu items
        if (binding.bottomNavigationView == null) {
            // The bottom menu was (perhaps) already destroyed.
            return listItems
        }

        // With a single item, such as the fallback menu, the bar is hidden.
        binding.bottomNavigationView.visibility = if (listItems.size > 1) View.VISIBLE else View.GONE

        // The inset listener depends on the tab bar visibility, so insets are recomputed whenever
        // it changes.
        binding.root.requestApplyInsets()

        // The menu is rebuilt only when the item list differs, so a sync broadcast with unchanged
        // items keeps the current selection.
        if (this.listItems != listItems) {
            this.listItems = listItems

            binding.bottomNavigationView.menu.clear()

            // Each menu item's id and order equal its index in listItems.
            // findCorrespondingMenuItemIndex and the selectedItemId check in open() rely on this.
            val sublist = listItems.subList(0, listItems.size.coerceAtMost(maxItems))
            sublist.forEachIndexed { index, item ->
                val menuItem = binding.bottomNavigationView.menu.add(0, index, index, item.title)

                if (item.iconName != null) {
                    menuItem.icon = getDrawable("ico_menu_" + item.iconName)
                }

                // Picasso holds its Target weakly. Each target is kept in picassoTargets until it
                // loads or fails, so it is not collected mid-load.
                item.iconUrl?.getUrl(ScreenUtils.dp2px(this, 40f).toInt())?.let { url ->
                    val picassoTarget = object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            // do nothing
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                            picassoTargets.remove(this)
                            menuItem.icon = BitmapDrawable(resources, bitmap)
                        }

                        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                            picassoTargets.remove(this)
                        }
                    }

                    picassoTargets.add(picassoTarget)
                    Picasso.get().load(url).into(picassoTarget)
                }

                menuItem.setOnMenuItemClickListener {
                    item.executeAction(this)
                    it.isChecked = true
                    // The id is concatenated to a string for analytics.
                    analytics.trackMenuItemSelected("" + item.id, item.title)
                    true
                }
            }

            // Add "more" item
            if (listItems.size > binding.bottomNavigationView.maxItemCount) {
                val index = binding.bottomNavigationView.maxItemCount - 1
                // "More" takes the last slot's id, which equals the index of the first item that
                // did not fit.
                val moreMenuItem = binding.bottomNavigationView.menu.add(0, index, index, R.string.more_title)
                moreMenuItem.setIcon(R.drawable.ico_menu_more)
                moreMenuItem.setOnMenuItemClickListener {
                    it.isChecked = true
                    // Opened as its own uri, urlScheme followed by "more".
                    open(MoreFragment(), "${CoreApp.from(this).urlScheme}more".toUri())
                    true
                }
            }
        }
        
        return listItems
    }

    /**
     * Unlike onCreate, both the uri and the notification link can run here, http links are not
     * sent to a web view, and no extras are removed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        
        // Open link from the intent (url or typed link)
        val uri = intent.data ?: intent.getStringExtra("openPage")?.let { Uri.parse(it) }
        if (uri != null) {
            CoreApp.from(this).open(this, uri)
        }

        val notificationRawLink = intent.getStringExtra("Notification.Extra.RawLink")

        val notificationLink: ItemLink? = if (notificationRawLink != null) {
            try {
                Api.gson.fromJson(notificationRawLink, ItemLink::class.java)
            } catch (e: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                null
            }
        } else {
            null
        }
    
        if (notificationLink != null) {
            // Execute the notification link
            notificationLink.executeAction(this)
        }
    }

    /**
     * The menu follows edition syncs only while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        editionDataProvider.subscribe(editionSyncReceiver)
    }

    override fun onStop() {
        super.onStop()
        editionDataProvider.unsubscribe(editionSyncReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the list drops the references, so pending icon loads no longer update the menu.
        picassoTargets.clear()
    }

    // Internals
    fun open(fragment: CoreFragment, uri: Uri) {
        // Is the content already this fragment? If so, do nothing
        val currentContent = supportFragmentManager.findFragmentById(R.id.content)
        // The same class with equal arguments, or both arguments null, is treated as already
        // shown. If only one side has arguments, the fragment is replaced.
        if (currentContent != null && currentContent::class == fragment::class) {
            val currentArgs = currentContent.arguments
            val newArgs = fragment.arguments
            if (currentArgs != null && newArgs != null) {
                if (currentArgs.equalBundles(newArgs)) {
                    return
                }
            } else {
                if (currentArgs == null && newArgs == null) {
                    return
                }
            }
        }

        // Find the menu item that was tapped (if any)
        val indexMenuItem = this.findCorrespondingMenuItemIndex(uri)

        // Check if the tapped menu item was already selected by the user (without any other interaction in between)
        val menu = binding.bottomNavigationView.menu

        val menuSize = menu.size()
        val maxItems = binding.bottomNavigationView.maxItemCount
        val lastMenuItemIndex = menuSize - 1
        // Number of real tabs (one slot is taken by "more" when there are more items than fit)
        val tabItemCount = if ((listItems?.size ?: 0) > maxItems) maxItems - 1 else maxItems

        val isSelectedAlready = if (indexMenuItem >= 0 && indexMenuItem < tabItemCount) {
            menu.getItem(indexMenuItem).isChecked
        } else {
            // lastMenuItemIndex equals tabItemCount only when the "more" item exists. An index of
            // -1 means the uri matched no list item.
            if (indexMenuItem == -1 && lastMenuItemIndex == tabItemCount) {
                // "More" is selected
                menu.getItem(maxItems - 1).isChecked
            } else {
                false
            }
        }

        // For the selected tab, this checks whether the target path differs from that tab's own
        // link path, meaning the user navigated within its section.
        val switchedSectionFromSelectedItem: Boolean = if (indexMenuItem == -1 && fragment is MoreFragment) {
            // "More" has been selected, meaning we never switch between sections here
            false
        } else {
            // Check if the user switched from the section of the selected item to another section in between
            var hasSwitched = false

            if (isSelectedAlready) {
                // With no link urls, parsing "" yields a null path.
                val switchedFrom = this.listItems?.getOrNull(indexMenuItem)?.link?.let { it ->
                    Uri.parse(it.internal_url ?: it.url ?: "").path
                }
                hasSwitched = switchedFrom != uri.path
            }

            hasSwitched
        }

        val keepCurrentMenuCommand = uri.getQueryParameter("keep_current_menu_selection") == "true"

        // Keeping the selection, or landing outside any tab, opens the fragment as a new section
        // pushed onto the back stack.
        val keepCurrentMenuSelection = (isSelectedAlready && switchedSectionFromSelectedItem) || keepCurrentMenuCommand
        val insideTabSection = (indexMenuItem < tabItemCount && indexMenuItem != -1) || fragment is MoreFragment
        val startNewSection = keepCurrentMenuSelection || !insideTabSection

        if (!startNewSection) {
            // Clear any back stack from other sections
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            // Check if we are selecting a menu item in the current tab, or switching between tabs (menu items are not focused)
            val anyItemSelected = binding.bottomNavigationView.selectedItemId != View.NO_ID
            val hasCurrentItemSelected = indexMenuItem >= 0

            if (hasCurrentItemSelected) {
                if (!anyItemSelected || binding.bottomNavigationView.selectedItemId != indexMenuItem) {

                    // Select the tapped menu item (or the "more" menu item)
                    val indexMenuItemSafe = indexMenuItem.coerceAtMost(lastMenuItemIndex)

                    val tab = binding.bottomNavigationView.menu?.getItem(indexMenuItemSafe)
                    tab?.isChecked = true
                }
            }
        }

        // Mark the first fragment shown in the content as the initial launch
        if (binding.content.childCount == 0) {
            val initialLaunchArgs = fragment.arguments ?: Bundle()
            initialLaunchArgs.putBoolean(EXTRA_INITIAL_LAUNCH, true)

            fragment.arguments = initialLaunchArgs
        }

        // A back entry is only added when there is a current fragment to return to.
        val addToBack = startNewSection && supportFragmentManager.findFragmentById(R.id.content) != null

        if (addToBack) {
            // Add the back button by default
            val args = fragment.arguments

            if (args != null) {
                args.putBoolean("CoreFragment.ShowBackButton", true)
            } else {
                val args = Bundle()
                args.putBoolean("CoreFragment.ShowBackButton", true)
                fragment.arguments = args
            }
        }

        // Do it
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        if (addToBack) {
            transaction.addToBackStack(null)
        }

        transaction.commit()

        // Back is handled here only while the first tab is not checked. When the first tab is
        // checked, back falls through to the default behaviour.
        onBackPressedCallback.isEnabled = binding.bottomNavigationView.menu?.getItem(0)?.isChecked == false //checked -> don't enable back press
    }
    
    /**
     * The first item whose link matches host, path, fragment and the "filter" and "mode"
     * parameters wins. Other query parameters are ignored, so feed?filter=a&x=1 matches
     * feed?filter=a. Returns -1 when nothing matches or listItems is null.
     */
    private fun findCorrespondingMenuItemIndex(uri: Uri): Int {
        listItems?.forEachIndexed { index, it ->
            val internalUrl = it.link?.let { it.internal_url ?: it.url }
            if (internalUrl != null) {
                val currentUri = Uri.parse(internalUrl)

                if (currentUri.host == uri.host) {
                    if (uri.path == currentUri.path) {
                        if (currentUri.fragment == uri.fragment) {
                            if (currentUri.getQueryParameter("filter") == uri.getQueryParameter("filter")) {
                                if (currentUri.getQueryParameter("mode") == uri.getQueryParameter("mode")) {
                                    return index
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return -1
    }
    
    fun addOverlay(view: View) {
        this.overlayContainer?.addView(view)
        binding.overlayBackground.visibility = View.VISIBLE
        // Tapping the dimmed background goes through the back dispatcher, like a back press.
        binding.overlayBackground.onClick {
            // Dark background that closes on click
            this.onBackPressedDispatcher.onBackPressed()
        }

        // Keep the overlay content above the navigation bar
        ViewCompat.getRootWindowInsets(binding.content)?.let { inset ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                inset.navBottomCompat
            )
        }
    }
    
    fun removeOverlay() {
        binding.overlayBackground.visibility = View.GONE
        this.overlayContainer?.removeAllViews()
    }

    /**
     * Slides the bottom views (tab bar and player view) out of view or back in.
     * @param hide whether the bottom views should be hidden
     * @param duration animation duration
     */
    fun animateBottomView(hide: Boolean, duration: Int) {
        val tabsHeight = this.bottomTabView.height.toFloat()

        this.bottomTabView
            .animate()
            .setDuration(duration.toLong())
            .translationY(
                when (hide) {
                    true -> tabsHeight
                    else -> 0f
                }
            )

        binding.playerContainer
            .animate()
            .setDuration(duration.toLong())
            .translationY(
                when (hide) {
                    // The player moves by both heights. Example: a 56px bar and a 64px player
                    // translate by 56 and 120.
                    true -> tabsHeight + binding.playerContainer.height
                    else -> 0f
                }
            )
    }

    // Setup the back press handler, which switches to the first tab
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val menu = binding.bottomNavigationView.menu
            val home = menu?.getItem(0)
            if (home != null) {
                // Selecting the first tab's id goes through the navigation view, the same way as a
                // tap on that tab.
                binding.bottomNavigationView.selectedItemId = home.itemId
            }
        }
    }

    // Provide a fallback menu if the edition has no menu items
    private val fallbackMenu by lazy {
        // A single news feed tab, which leaves the bar hidden.
        listOf(
            TabbarItem(
                1,
                getString(R.string.general_menu_news_title),
                "feed",
                null,
                1,
                ItemLink("internal_link", null, "${CoreApp.from(this).urlScheme}feed", null, null, null, false)
            )
        )
    }

    /**
     * Re-runs updateMenu on every edition sync while subscribed.
     */
    private val editionSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@MainActivity.updateMenu()
        }
    }
}
