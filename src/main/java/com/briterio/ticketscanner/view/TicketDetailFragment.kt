/*
 * Shows one stored ticket as a detail screen. The screen has its barcode or QR code drawn with
 * ZXing, info rows, a banner from its ticket type, an optional live clock and an editable
 * description. The ticket is read once, lazily, from TicketDataProvider. onViewCreated fills the
 * views from it, or finishes the activity when no ticket is found. Description edits are stored
 * through the same provider on the Done action and again in onPause. The clock runnable posted in
 * onCreate is removed in onDestroyView.
 */
package com.briterio.ticketscanner.view

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.navigation.kotlin.FragmentExtras
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setMargin
import co.selrania.android.utils.hideKeyboard

import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.StyleUtil
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.ticket.Ticket
import com.briterio.ticket.TicketType
import com.briterio.ticketscanner.R
import com.briterio.ticketscanner.databinding.TicketscannerDetailLiInfoBinding
import com.briterio.ticketscanner.databinding.TicketscannerFragmentDetailBinding
import com.briterio.ticketscanner.model.asBarcodeFormat
import com.briterio.ticketscanner.repository.TicketDataProvider
import com.briterio.tickettypes.provider.TicketTypesDataProvider
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.EnumMap
import java.util.Locale
import java.util.TimeZone

class TicketDetailFragment : CoreFragment(R.layout.ticketscanner_fragment_detail) {

    private val ticketDataProvider by lazy {
        DataProviders.from(this).get(TicketDataProvider::class.java)
    }

    var ticketId: String? by FragmentExtras()

    /**
     * Evaluated at most once, on first access, so onCreate, onResume, onViewCreated and onPause
     * all share one instance. ticketId must be set before then or the !! throws. A null result is
     * cached and handled in onViewCreated.
     */
    private val ticket by lazy {
        ticketDataProvider.getTicket(ticketId!!)
    }

    private val binding by viewBinding {
        TicketscannerFragmentDetailBinding.bind(it)
    }

    /**
     * Bound to the main looper because the clock runnable writes to a view.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Redraws the clock text and then reposts itself every 1000 ms, so it keeps ticking until
     * removeCallbacks in onDestroyView stops it.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            val edition = DataProviders.from(requireContext()).get(EditionDataProvider::class.java).edition
            val calendar = Calendar.getInstance()
            // Uses the edition's time zone when one is set, otherwise the device default. The
            // formatter gets the same zone, so the text shows the edition's local time.
            calendar.timeZone = if (edition?.time_zone != null) TimeZone.getTimeZone(edition.time_zone) else TimeZone.getDefault()
            val date = calendar.time
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm:ss", Locale.getDefault())
            simpleDateFormat.timeZone = calendar.timeZone
            val currentDateTimeString = simpleDateFormat.format(date)
            binding.txtCurrentDateTime?.text = currentDateTimeString
            handler.postDelayed(this,1000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The clock is started only for tickets with showCodeTime set.
        ticket?.apply {
            if (showCodeTime) {
                handler.post(updateTimeRunnable)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the portrait lock on every resume, not only at view creation.
        ticket?.apply {
            if (hideBarcode) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ticket = this.ticket
        if (ticket == null) {
            requireActivity().finish()
            return
        }

        // Tickets that hide the barcode also lose the dashed separator and get locked to portrait.
        if (ticket.hideBarcode) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            binding.dashedSeparatorView?.visibility = View.GONE
            binding.barcodeContainer?.visibility = View.GONE
        } else {
            binding.dashedSeparatorView?.visibility = View.VISIBLE
            binding.barcodeContainer?.visibility = View.VISIBLE
        }

        // Subtitle color with a reduced alpha, used for the description hint
        val subtitleTextColor = view.context.let {
            // The trailing let lowers the alpha byte by 0x60, modulo 256. Both branches do the
            // same 32-bit subtraction; the Long route avoids Int overflow for negative opaque
            // colors. Example: the fallback Color.BLACK, 0xFF000000, becomes 0x9F000000.
            StyleUtil.getColorFromStyle(
                it,
                com.briterio.base.R.style.ticket_detail_subtitle,
                android.R.attr.textColor,
                Color.BLACK
            )
        }.let { if (it > 0xFFFFFF) it - 0x60000000 else (it + 0xA0000000L).toInt() }

        binding.editDescription?.setHintTextColor(subtitleTextColor)
        // Wraps the layout's hint in italics.
        binding.editDescription?.hint = Html.fromHtml("<i>" + binding.editDescription?.hint + "</i>")

        val inflater = LayoutInflater.from(view.context)
        ticket.customDataDetail?.items?.forEach {
            addItem(inflater, it.title, it.value, it.link)
        }

        binding.imgBanner?.let { img ->

            val ticketTypesDataProvider = DataProviders.from(view.context).get(TicketTypesDataProvider::class.java)
            // Only tickets with an identifier can resolve a ticket type, and so a banner.
            val ticketType = ticket.identifier?.let { ticketTypesDataProvider.getTicketType(it) }

            // Cancels any earlier Picasso load into this view so it cannot overwrite the new
            // image.
            Picasso.get().cancelRequest(img)

            ticketType?.apply {
                if (!detailImage.isNullOrEmpty()) {
                    ticketType.detailImage?.getUrl(ScreenUtils.getWidthPx(view.context))?.let {
                        val requestCreator = Picasso.get().load(it)
                        // The drawable already in the view is reused as the placeholder, so the
                        // banner does not blank while loading.
                        val placeholder = img.drawable
                        if (placeholder != null) {
                            requestCreator.placeholder(placeholder)
                        }
                        requestCreator.into(img)
                    }
                }
            }
        }

        // Deferred until layout because the barcode size is derived from imgBarcode's measured
        // width, which is zero before then.
        binding.imgBarcode.afterLayout {
            generateBarcode(ticket)
        }

        if (ticket.showCustomDescription) {
            binding.editDescription?.setText(ticket.customDescription)
            binding.editDescription?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // On Done, the keyboard is hidden and focus moves to the barcode image before
                    // the text is saved. Returning true consumes the action; other actions return
                    // false and keep their default handling.
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            binding.editDescription?.let { hideKeyboard(it) }
                            binding.editDescription?.isCursorVisible = false
                            binding.imgBarcode.requestFocus()
                            ticket.customDescription = binding.editDescription?.text.toString()
                            ticketDataProvider.store(ticket)
                            return true
                        }
                    }
                    return false
                }
            })

        } else {
            binding.editDescription?.visibility = View.GONE
            binding.txtDescriptionTitle?.visibility = View.GONE
        }
    }

    private fun generateBarcode(ticket: Ticket) {
        val margin = ScreenUtils.dp2px(requireContext(), 16f).toInt()
        val writer = MultiFormatWriter()
        // QR codes are square at two thirds of the view width, so 900 px gives 600x600. Other
        // formats take the full width and a third of it as height, so 900 px gives 900x300.
        val squareWidth = if (ticket.type == TicketType.QR_CODE) (binding.imgBarcode.width/1.5).toInt() else binding.imgBarcode.width
        val squareHeight = if (ticket.type == TicketType.QR_CODE) (binding.imgBarcode.width/1.5).toInt() else binding.imgBarcode.width/3

        if (ticket.showCodeAnimation) {
            binding.animatedLineBorder.visibility = View.VISIBLE
        }
        if (ticket.type == TicketType.QR_CODE) {
            binding.txtBarcode.visibility = View.INVISIBLE
            binding.animatedLineBorder.layoutParams?.width = squareWidth
        } else {
            binding.txtBarcode.text = ticket.code
            binding.txtBarcode.visibility = View.VISIBLE
            // Linear codes get the 16 dp margin on three sides and vertical padding. The animated
            // border is narrowed by both side margins to match: with a 48 px margin, 900 becomes
            // 804.
            binding.imgBarcode.setMargin(margin, margin, margin, 0)
            binding.imgBarcode.setPadding(0, margin, 0, margin)
            binding.animatedLineBorder.layoutParams?.width = squareWidth - margin * 2
        }

        val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // Quiet zone of one module around the encoded code.
        hintMap[EncodeHintType.MARGIN] = 1
        try {
            binding.imgBarcode.setImageBitmap(
                BarcodeEncoder().createBitmap(
                    writer.encode(
                        ticket.code,
                        ticket.type!!.asBarcodeFormat(),
                        squareWidth,
                        squareHeight,
                        hintMap
                    )
                )
            )
        } catch (e: Exception) {}
    }

    private fun addItem(inflater: LayoutInflater, title: String?, subTitle: String?, link: ItemLink? = null) {
        val itemView = inflater.inflate(R.layout.ticketscanner_detail_li_info, binding.infoContainer, false)
        val itemBinding = TicketscannerDetailLiInfoBinding.bind(itemView)

        // With a link, the value goes into the link text view; otherwise it goes into the plain
        // subtitle. Only the chosen view is made visible.
        val txtValue = link?.let { itemBinding.txtInfoLink } ?: itemBinding.txtInfoSubtitle
        itemBinding.txtInfoTitle.text = title
        txtValue.text = subTitle
        txtValue.visibility = View.VISIBLE

        // Every row gets a click listener, but only rows with a link act on it.
        itemView.onClick { view -> link?.executeAction(view.context) }

        binding.infoContainer?.addView(itemView)
    }

    override fun onPause() {
        super.onPause()

        // The elvis binds tighter than !=, so a null stored description compares as "". An empty
        // field therefore causes no store. The save only happens while the description field is
        // visible.
        if (binding.editDescription?.visibility == View.VISIBLE && binding.editDescription?.text?.toString() != ticket?.customDescription ?: "") {
            ticket?.customDescription = binding.editDescription?.text?.toString()
            ticket?.let { ticketDataProvider.store(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the self-reposting clock so it does not touch the binding after the view is gone.
        handler.removeCallbacks(updateTimeRunnable)
    }
}
