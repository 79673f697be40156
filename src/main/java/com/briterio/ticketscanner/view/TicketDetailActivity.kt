/*
 * Shows the tickets from TicketDataProvider as a swipeable pager and opens on the page whose id
 * matches ticketId. The user can delete the visible ticket after confirming. onCreate builds the
 * page list once, reversed in right-to-left layouts, and both the adapter and the delete handler
 * index into that same list by pager position. Screen security is enabled in onStart and disabled
 * in onDestroy. Brightness is set to full and the screen is kept on for this window.
 */
package com.briterio.ticketscanner.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.selrania.android.navigation.kotlin.ActivityExtras
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setMargin
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.ScreenSecurityManager
import com.briterio.base.util.StyleUtil
import com.briterio.base.view.CoreActivity
import com.briterio.ticket.Ticket
import com.briterio.ticketscanner.databinding.TicketscannerActivityDetailBinding
import com.briterio.ticketscanner.repository.TicketDataProvider

class TicketDetailActivity : CoreActivity() {

    /**
     * Created on first access, which happens in onCreate when the tickets are loaded.
     */
    internal val ticketDataProvider by lazy { DataProviders.from(this).get(TicketDataProvider::class.java) }
    lateinit var binding: TicketscannerActivityDetailBinding
    /**
     * Compared as a string against each ticket's id to choose the starting page.
     */
    var ticketId: String? by ActivityExtras()


    override fun onStart() {
        super.onStart()
        ScreenSecurityManager.enableScreenSecurity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        StyleUtil.getDrawableFromStyle(this, R.style.tabbar_container, android.R.attr.background)?.let {
            window?.setBackgroundDrawable(it)
        }

        binding = TicketscannerActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.attributes = window.attributes.apply { screenBrightness = 1f }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //Keep screen ON until this activity is destroyed

        injectViews()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(resources.getDrawable(R.drawable.ico_back_bidirection))
        }



        val tickets = ticketDataProvider.getTickets()

        // Pages are shown in reverse order for right-to-left layouts
        val isRTL = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val displayedTickets = if (isRTL) tickets.reversed() else tickets
        val adapter = TicketPagerAdapter(
                supportFragmentManager,
                displayedTickets
        )

        binding.viewpager.let {
            // Swiping between tickets is allowed only in portrait orientation.
            it.setPagingEnabled(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            it.adapter = adapter

        }


        // indexOfFirst yields -1 when no ticket id matches, for example when ticketId is null.
        binding.viewpager.currentItem = displayedTickets
                .indexOfFirst { it.id.toString() == ticketId }

        // The negative margin is half the left padding, so 40px padding gives -20px and
        // neighbouring pages overlap into the padded area.
        binding.viewpager.pageMargin = -(binding.viewpager.paddingLeft / 2)
        // Keeps up to two pages on each side of the current one alive.
        binding.viewpager.offscreenPageLimit = 2

        binding.btnDelete.onClick {
            // Uses the same displayedTickets list as the adapter, so the position maps to the
            // right ticket even after the RTL reversal. getOrNull turns an out-of-range position
            // into a no-op.
            displayedTickets.getOrNull(binding.viewpager.currentItem)
                    ?.let { ticket ->
                        val context = ContextThemeWrapper(this, android.R.style.Theme_Material_Dialog_NoActionBar)
                        AlertDialog.Builder(context)
                                .setTitle(R.string.wallet_alert_delete_ticket_title)
                                .setMessage(R.string.wallet_alert_delete_ticket_body)
                                .setPositiveButton(R.string.general_alert_btn_yes) { dialog, which ->
                                    ticketDataProvider.delete(ticket)

                                    // The screen closes after deletion because displayedTickets
                                    // and the adapter still hold the deleted ticket.
                                    finish()
                                }
                                .setNegativeButton(R.string.general_alert_btn_no, null)
                                .show()
                    }
        }


        // Applies the system bar insets as the container's top and bottom margins, then returns
        // the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, insets ->
            binding.container.setMargin(
                    bottom = insets.systemWindowInsetBottom,
                    top = insets.systemWindowInsetTop)
            insets
        }
    }

    class TicketPagerAdapter(fragmentManager: FragmentManager, val tickets: List<Ticket>) : FragmentPagerAdapter(fragmentManager) {

        /**
         * Each page is a new fragment that receives only its ticket's id as a string.
         */
        override fun getItem(position: Int): Fragment =
                TicketDetailFragment().apply {
                    ticketId = tickets[position].id.toString()
                }

        override fun getCount() = tickets.size

    }


    override fun onDestroy() {
        super.onDestroy()
        ScreenSecurityManager.disableScreenSecurity(this)
    }

}
