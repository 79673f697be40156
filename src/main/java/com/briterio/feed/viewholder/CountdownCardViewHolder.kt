/*
 * Shows a card with an optional title, a background image and a live days, hours, minutes and
 * seconds countdown to the card's end date, and opens the card's URI on tap. onBind fills in the
 * static parts, while start and stop drive the timer. start parses the end date, resets the cached
 * unit values, paints once through tick(0), then launches a one-second BriterioCountDownTimer
 * whose onTick calls back into tick. stop cancels the timer and detaches it from the holder, so
 * start must follow a bind and stop should come before recycling.
 */
package com.briterio.feed.viewholder

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.setHeight

import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.R
import com.squareup.picasso.Picasso

class CountdownCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {
    private val imgBg: ImageView = itemView.findViewById(R.id.img_bg)
    private val foregroundBorder: View = itemView.findViewById(R.id.foregroundBorder)
    private val container: ViewGroup = itemView.findViewById(android.R.id.content)
    private val txtTitle: TextView = itemView.findViewById(R.id.txt_title)

    private val labelDays: TextView = itemView.findViewById(R.id.label_days)
    private val labelHours: TextView = itemView.findViewById(R.id.label_hours)
    private val labelMinutes: TextView = itemView.findViewById(R.id.label_minutes)
    private val labelSeconds: TextView = itemView.findViewById(R.id.label_seconds)
    private val valueDays: TextView = itemView.findViewById(R.id.value_days)
    private val valueHours: TextView = itemView.findViewById(R.id.value_hours)
    private val valueMinutes: TextView = itemView.findViewById(R.id.value_minutes)
    private val valueSeconds: TextView = itemView.findViewById(R.id.value_seconds)

    /**
     * Target instant in epoch milliseconds; it stays 0 until an end date parses, and a later
     * failed parse keeps the last good value.
     */
    var countdownTime: Long = 0

    private var mCountDownTimer: BriterioCountDownTimer? = null

    /**
     * Once the container is laid out, the background and border are stretched to its height so
     * they cover the whole card.
     */
    init {
        container.afterLayout {
            imgBg.setHeight(container.height)
            foregroundBorder.setHeight(container.height)

        }
    }

    override fun onBind(card: Card) {
        txtTitle.text = card.title
        txtTitle.visibility = if (!card.title.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Cancelling the pending load and clearing the drawable stops a recycled holder from
        // showing, or later receiving, the previous card's image; with no image URL it stays
        // empty.
        Picasso.get().cancelRequest(imgBg)
        imgBg.setImageDrawable(null)
        // The image URL is requested for the screen width in pixels.
        card.card_background_image?.getUrl(ScreenUtils.getWidthPx(container.context))?.let {
            Picasso.get()
                    .load(it)
                    .fit()
                    .centerCrop()
                    .into(imgBg)
        }

        container.setOnClickListener(this)
    }

    override fun stop() {
        // Clear and dereference the timer
        mCountDownTimer?.also {
            // Cancels further ticks and drops the timer's reference to this holder, so a tick that
            // is already queued has nothing to update.
            it.clear()
            mCountDownTimer = null
        }
    }

    override fun start() {
        try {
            // Any exception, including a null card or end date hitting the !! operators, leaves
            // countdownTime unchanged.
            countdownTime = co.selrania.android.orm.type.ISO8601Date.ISO8601.toCalendar(card!!.end_date!!).timeInMillis
        } catch (e: Exception) {
            // Keep the previous countdown time if the end date is missing or unparsable
        }

        // Without cancelling, the replaced timer would keep ticking alongside the new one.
        mCountDownTimer?.cancel()

        // Real values are never negative, so -1 forces the next tick to rewrite every value and
        // label.
        mSeconds = -1
        mMinutes = -1
        mHours = -1
        mDays = -1

        // If the end time has passed, millisInFuture is zero or negative and CountDownTimer
        // finishes at once, so the zeros painted by tick(0) remain.
        mCountDownTimer = BriterioCountDownTimer(this, countdownTime - System.currentTimeMillis(), 1000)
        // Shows 0 in every unit until the timer's first onTick arrives.
        this.tick(0)
        mCountDownTimer?.start()
    }

    // region Timer

    class BriterioCountDownTimer(holder: CountdownCardViewHolder, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Nullable so clear can cut the link to the holder, after which onTick does nothing.
         */
        private var mHolder: CountdownCardViewHolder? = holder

        fun clear() {
            cancel()
            mHolder = null
        }

        override fun onTick(millisUntilFinished: Long) {
            mHolder?.tick(millisUntilFinished)
        }

        /**
         * Cancels and detaches the holder once the countdown ends.
         */
        override fun onFinish() {
            clear()
        }
    }

    /**
     * Last value written for each unit; tick only touches a TextView when its unit changes, which
     * avoids text updates and string lookups every second.
     */
    private var mSeconds: Int = 0
    private var mMinutes: Int = 0
    private var mHours: Int = 0
    private var mDays: Int = 0

    fun tick(millisUntilFinished: Long) {
        // Negative input clamps to 0, and integer division drops the sub-second part, so 1999 ms
        // shows 1 second.
        val secondsRemaining = Math.max(0, (millisUntilFinished / 1000).toInt())

        val context = this.itemView.context

        // Example: 93784 s gives seconds 4, minutes 1563 % 60 = 3, hours 93600 / 3600 = 26 % 24 =
        // 2, and days 1 after integer division.
        val seconds = secondsRemaining % 60
        val minutes = (secondsRemaining - seconds) / 60 % 60
        val hours = (secondsRemaining - seconds - minutes * 60) / 60 / 60 % 24
        val days = (secondsRemaining - seconds - minutes * 60 - hours * 24) / 60 / 60 / 24

        if (seconds != mSeconds) {
            valueSeconds.text = seconds.toString()
            // The label uses a zero, one or other string so the unit word agrees with the number
            // shown.
            labelSeconds.text = when (seconds) {
                0 -> context.getString(com.briterio.base.R.string.news_card_countdown_seconds_zero)
                1 -> context.getString(com.briterio.base.R.string.news_card_countdown_seconds_one)
                else -> context.getString(com.briterio.base.R.string.news_card_countdown_seconds_other)
            }
            mSeconds = seconds
        }

        if (minutes != mMinutes) {
            valueMinutes.text = minutes.toString()
            labelMinutes.text = when (minutes) {
                0 -> context.getString(com.briterio.base.R.string.news_card_countdown_minutes_zero)
                1 -> context.getString(com.briterio.base.R.string.news_card_countdown_minutes_one)
                else -> context.getString(com.briterio.base.R.string.news_card_countdown_minutes_other)
            }
            mMinutes = minutes
        }

        if (hours != mHours) {
            valueHours.text = hours.toString()
            labelHours.text = when (hours) {
                0 -> context.getString(com.briterio.base.R.string.news_card_countdown_hours_zero)
                1 -> context.getString(com.briterio.base.R.string.news_card_countdown_hours_one)
                else -> context.getString(com.briterio.base.R.string.news_card_countdown_hours_other)
            }
            mHours = hours
        }

        if (days != mDays) {
            valueDays.text = days.toString()
            labelDays.text = when (days) {
                0 -> context.getString(com.briterio.base.R.string.news_card_countdown_days_zero)
                1 -> context.getString(com.briterio.base.R.string.news_card_countdown_days_one)
                else -> context.getString(com.briterio.base.R.string.news_card_countdown_days_other)
            }
            mDays = days
        }
    }

    // endregion

    override fun onClick(v: View) {
        trackOnClick()

        card?.also {
            val context = v.context
            openUri(context, it)
        }
    }

    companion object {
        @JvmStatic
        fun from(parent: ViewGroup): CountdownCardViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.feed_card_countdown, parent, false)
            return CountdownCardViewHolder(itemView)
        }
    }
}
