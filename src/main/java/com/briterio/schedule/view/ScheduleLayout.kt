/*
 * A FrameLayout that pairs a schedule RecyclerView with a stage header strip, an hour column and a
 * now line, and keeps these side views in step with the schedule's scrolling. open() passes the
 * date, stages and filters to the schedule view. In horizontal mode it then swaps in timeline,
 * now-line and sticky-content item decorations. In vertical mode it builds the stage header row
 * and the hour column and places the now line. While the vertical schedule is dragged,
 * mStartScroll animates the side strips into their scrolling state, and mStopScroll restores them
 * once scrolling settles. One Handler runs these runnables and repeats the now-line update every
 * minute while the view is attached.
 */
package com.briterio.schedule.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.collections.collections.observable.CursorCollection

import com.briterio.base.util.StyleUtil
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Stage
import com.briterio.schedule.R
import com.briterio.schedule.databinding.ScheduleIncludeSchedulelayoutBinding
import com.briterio.schedule.util.ScheduleScale
import com.briterio.schedule.view.scheduleview.BackgroundItemDecorator
import com.briterio.schedule.view.scheduleview.IScheduleLayoutManager
import com.briterio.schedule.view.scheduleview.horizontal.HorizontalNowLineDecoration
import com.briterio.schedule.view.scheduleview.horizontal.StickyContentDecoration
import com.briterio.schedule.view.scheduleview.horizontal.TimelineRecyclerviewDecorator
import com.briterio.stagehosts.entity.StageHost

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.ViewState

import kotlin.math.floor
import kotlin.math.max

class ScheduleLayout : FrameLayout
{
    constructor(context: Context) : super(context) { init(context, null) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(context, attrs) }

    // Runs after the property initializers and the init block, so mHourScale becomes 1.0 rather
    // than its 0.0 default until open() sets the date's real scale.
    private fun init(context: Context, attrs: AttributeSet?)
    {
        mStageWidth = resources.getDimension(R.dimen.schedule_stage_width).toInt()
        mHourScale = 1.0
    }

    // The offset is also the resting translation that mStopScroll animates back to, so later
    // scroll-end animations keep it.
    fun setStageListOffset(stageListOffset: Int)
    {
        mStageListOffset = stageListOffset
        binding.stageList.translationY = mStageListOffset.toFloat()
    }

    // Set in onFinishInflate; open() and the scroll runnables read it, so none of them may run
    // before inflation finishes.
    lateinit var binding: ScheduleIncludeSchedulelayoutBinding

    override fun onFinishInflate()
    {
        super.onFinishInflate()

        binding = ScheduleIncludeSchedulelayoutBinding.bind(this)
        mBackgroundItemDecorator = BackgroundItemDecorator(context)
        binding.schedule.addItemDecoration(mBackgroundItemDecorator!!)
        // The hour column starts transparent; only mStartScroll fades it in, during an active
        // drag.
        binding.hourList.alpha = 0.0f

        // open() has not yet run at inflation, so this check sees the false default and adds the
        // listener; onAttachedToWindow removes it before re-adding, so it is never registered
        // twice.
        if (!mIsHorizontal)
        {
            binding.schedule.addOnScrollListener(mScrollListener)
        }

        // Any touch cancels the one-time automatic scroll to the now line; returning false lets
        // the RecyclerView still handle the event.
        binding.schedule.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
            mShouldFocusOnNowLine = false
            return@setOnTouchListener false
        }

        // The recorded top inset is what mStartScroll slides the stage strip to; while it is still
        // 0, mStartScroll falls back to StyleUtil.
        Insetter.setOnApplyInsetsListener(this) { view: View, insets: WindowInsetsCompat, initialState: ViewState ->
            mStatusbarHeight = insets.systemWindowInsetTop
        }
    }

    // Returns false for missing stages or date, a failed open on the schedule view, or an empty
    // stage list. On the null-date, empty-list and success paths it closes a cursor-backed stage
    // list itself, so callers must not reuse it afterwards.
    fun open(date: EditionDate?, stages: List<Stage>?, stageHosts: List<StageHost>?, favorites: Set<String>?, tagsFilter: String?, filterMode: String?, isHorizontal: Boolean, startScrollX: Int, startScrollY: Int): Boolean
    {
        if (binding.schedule == null)
            return false
        if (stages == null)
        {
            // With no stages, the schedule view still receives the favorites and filters, but a
            // null date and null stage lists.
            binding.schedule.open(null, null, null, favorites, tagsFilter, filterMode, isHorizontal)
            return false
        }

        if (date == null)
        {
            binding.schedule.open(null, stages, stageHosts, favorites, tagsFilter, filterMode, isHorizontal)
            if (stages is CursorCollection<*>)
                (stages as CursorCollection<Stage?>).close()
            return false
        }

        if (!binding.schedule.open(date, stages, stageHosts, favorites, tagsFilter, filterMode, isHorizontal, startScrollX, startScrollY))
            return false

        if (stages.size == 0)
        {
            if (stages is CursorCollection<*>)
                (stages as CursorCollection<Stage?>).close()
            return false
        }

        // Replaces the resource width from init with the schedule view's own column width, which
        // buildStageList uses for each header.
        mStageWidth = binding.schedule.stageWidth
        mIsHorizontal = isHorizontal

        // The scale is pixels per millisecond: buildHourList multiplies millisecond spans by it.
        // For example, 0.00005 gives 3,600,000 × 0.00005 = 180 px per hour.
        mHourScale = ScheduleScale.getHourScaleVertical(context, date)
        // Start and end in milliseconds, compared directly with System.currentTimeMillis() below.
        val timeWindow = binding.schedule.timeWindow

        if (mIsHorizontal)
        {
            mBackgroundItemDecorator!!.hourWidth = ScheduleScale.getHourWidth(context, date)
            binding.schedule.setPadding(binding.schedule.paddingLeft,
                    resources.getDimensionPixelSize(R.dimen.schedule_padding_top_horizontal),
                    binding.schedule.paddingRight,
                    binding.schedule.paddingBottom)
            // Each decoration is removed before its replacement is added, so repeated open() calls
            // do not stack duplicate timelines or now lines.
            if (timeIndicatorDecorator != null)
            {
                binding.schedule.removeItemDecoration(timeIndicatorDecorator!!)
            }
            // A null window falls back to 0 for both bounds.
            timeIndicatorDecorator = TimelineRecyclerviewDecorator(context,
                    timeWindow?.first ?: 0L,
                    timeWindow?.second ?: 0L,
                    date)
            binding.schedule.addItemDecoration(timeIndicatorDecorator!!)

            if (mNowLineItemDecorator != null)
            {
                binding.schedule.removeItemDecoration(mNowLineItemDecorator!!)
            }
            val timeNow = System.currentTimeMillis()
            // The old now line is removed regardless, so when the current time lies outside the
            // window no now line is drawn.
            if (timeWindow != null && timeNow >= timeWindow.first && timeNow <= timeWindow.second)
            {
                mNowLineItemDecorator = HorizontalNowLineDecoration(0, context, date, timeWindow.first!!)
                binding.schedule.addItemDecoration(mNowLineItemDecorator!!)
            }
        }
        else
        {
            mBackgroundItemDecorator!!.hourHeight = ScheduleScale.getHourHeight(context, date)
            binding.schedule.setPadding(binding.schedule.paddingLeft,
                    resources.getDimensionPixelSize(R.dimen.schedule_padding_top_vertical),
                    binding.schedule.paddingRight,
                    binding.schedule.paddingBottom)

            // buildStageList also runs mStopScroll synchronously; this post repeats the resting
            // animation 10 ms later.
            mHandler.postDelayed(mStopScroll, 10)
        }

        buildStageList(stages, stageHosts)
        if (stages is CursorCollection<*>)
            (stages as CursorCollection<Stage?>).close()

        if (!isHorizontal)
        {
            // mTimeWindow is only updated in vertical mode, because only the hour column and the
            // vertical now line read it.
            mTimeWindow = timeWindow

            buildHourList(date)
            updateVerticalNowLine()
        }

        return (stages.size > 0)
    }

    private fun buildStageList(stages: List<Stage>, stageHosts: List<StageHost>?)
    {
        if (mIsHorizontal)
        {
            // In horizontal mode the separate stage strip is hidden and a fresh
            // StickyContentDecoration replaces the previous one.
            binding.stageList.visibility = GONE
            if (stickyContentDecorator != null)
                binding.schedule.removeItemDecoration(stickyContentDecorator!!)

            stickyContentDecorator = StickyContentDecoration(0)
            binding.schedule.addItemDecoration(stickyContentDecorator!!)
        }
        else
        {
            binding.stageList.visibility = VISIBLE

            val stageListParams = binding.stageList.layoutParams
            // The strip is one column wide per stage: for example, 5 stages at 200 px give a 1000
            // px strip.
            stageListParams.width = stages.size * mStageWidth
            binding.stageList.layoutParams = stageListParams

            // Clearing first keeps a reopened schedule from appending a second set of headers.
            binding.stageList.removeAllViews()

            val lp = LinearLayout.LayoutParams(mStageWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            val inflater = LayoutInflater.from(context)
            for (i in 0 until stages.size)
            {
                val stageView = inflater.inflate(R.layout.schedule_view_stage_vertical, binding.stageList, false) as StageView
                stageView.bind(stages[i])
                binding.stageList.addView(stageView, lp)
            }
        }

        // Starts the resting animation at once: the stage strip moves to mStageListOffset and the
        // hour column fades out.
        mStopScroll.run() // Run immediately
    }

    private fun buildHourList(date: EditionDate)
    {
        // The hour column is cleared even when there is no window, so no stale labels remain.
        binding.hourList.removeAllViews()

        if (mTimeWindow == null)
            return

        // Holds the window length in milliseconds, which is turned into pixels with mHourScale
        // below.
        val totalHours = mTimeWindow!!.second!! - mTimeWindow!!.first

        // The remainder of the start time modulo one hour, also used by getScaledHourOffset to
        // shift the scroll-based translation.
        mHourOffset = mTimeWindow!!.first!! % (60 * 60 * 1000)
        val layoutParams = binding.hourList.layoutParams
        layoutParams.height = (totalHours * mHourScale).toInt()
        binding.hourList.layoutParams = layoutParams

        // Counts whole hours, never fewer than one: a 5.5 h window gives 5 rows and a 30 min
        // window gives 1.
        val numHours =
                max(floor((totalHours / 1000.0f / 60.0f / 60.0f).toDouble()).toInt(), 1)

        // A leading Space that is mHourOffset × mHourScale pixels tall, placed before the first
        // hour row.
        val firstSpaceLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (mHourOffset * mHourScale).toInt())
        val firstSpace = Space(context)
        binding.hourList.addView(firstSpace, firstSpaceLayoutParams)

        // One hour in pixels, for example 180 px at a scale of 0.00005. Every hour row has this
        // fixed height.
        val hourHeightPixels = (mHourScale * 60.00 * 60.00 * 1000.00).toInt()
        val hourItemLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hourHeightPixels)

        val inflater = LayoutInflater.from(context)
        for (i in 0 until numHours)
        {
            val hourView = inflater.inflate(R.layout.schedule_view_timeslot, binding.hourList, false) as HourView
            // Each label's time is one hour after the previous one and is shown in the edition
            // date's time zone.
            hourView.bind(mTimeWindow!!.first!! + mHourOffset + i * (60 * 60 * 1000), date.time_zone)
            binding.hourList.addView(hourView, hourItemLayoutParams)
        }
    }

    // mHourOffset converted to pixels; onScrolled subtracts it from the layout manager's scrollY.
    fun getScaledHourOffset(): Double = mHourOffset * mHourScale

    // Created with no Looper argument, so it posts to the Looper of the thread that builds the
    // view.
    private val mHandler = Handler()
    private var mStageListOffset = 0
    private var mScheduleScrollListener: ScheduleScrollListener? = null
    var mStartScroll: Runnable
    var mStopScroll: Runnable
    private var mBackgroundItemDecorator: BackgroundItemDecorator? = null
    private var mNowLineItemDecorator: HorizontalNowLineDecoration? = null
    private var stickyContentDecorator: StickyContentDecoration? = null
    private var timeIndicatorDecorator: TimelineRecyclerviewDecorator? = null
    private var mIsHorizontal: Boolean = false
    private var mStageWidth: Int = 0
    private var mHourScale: Double = 0.0
    private var mHourOffset: Long = 0
    private var mTimeWindow: Pair<Long, Long>? = null
    private var mStatusbarHeight = 0
    // Stays true until the first touch or the first automatic scroll to the now line.
    private var mShouldFocusOnNowLine = true

    // These runnables only dereference binding when they run, which happens after onFinishInflate.
    init {
        mStartScroll = Runnable {
            binding.stageList.clearAnimation()
            var statusbarHeight = mStatusbarHeight
            if (statusbarHeight <= 0) {
                statusbarHeight = StyleUtil.getStatusBarPadding(context)
            }
            // During a drag the stage strip slides to the status bar height, and the hour column
            // fades in over the same 250 ms.
            binding.stageList.animate().translationY(statusbarHeight.toFloat()).setStartDelay(0).setDuration(250).start()

            binding.hourList.clearAnimation()
            binding.hourList.animate().alpha(1.0f).setStartDelay(0).setDuration(250).start()

            // The listener is notified after the animations have started.
            if (mScheduleScrollListener != null) mScheduleScrollListener!!.onStartScroll()
        }

        mStopScroll = Runnable {
            binding.stageList.clearAnimation()
            binding.stageList.animate().translationY(mStageListOffset.toFloat()).setStartDelay(0)
                    .setDuration(250).start()

            binding.hourList.clearAnimation()
            binding.hourList.animate().alpha(0.0f).setStartDelay(0).setDuration(250).start()

            if (mScheduleScrollListener != null) mScheduleScrollListener!!.onStopScroll()
        }
    }

    fun setScheduleScrollListener(scheduleScrollListener: ScheduleScrollListener?) {
        this.mScheduleScrollListener = scheduleScrollListener
    }

    // Reposts itself every 60 s. onAttachedToWindow starts the loop and onDetachedFromWindow
    // removes it.
    var mUpdateNowLine: Runnable = object : Runnable {
        override fun run() {
            updateVerticalNowLine()
            mHandler.postDelayed(this,
                60 * 1000 /* 60 seconds */.toLong()
            )
        }
    }

    private fun updateVerticalNowLine() {
        val timeNow = System.currentTimeMillis()

        // The margin is the top padding plus the elapsed time in pixels. For example, 90 min
        // elapsed at a scale of 0.00005 gives 5,400,000 × 0.00005 = 270 px plus padding.
        if (mTimeWindow != null && timeNow >= mTimeWindow!!.first && timeNow <= mTimeWindow!!.second) {
            val sinceStartTime = timeNow - mTimeWindow!!.first
            val offsetScrollPositionPixels = binding.schedule.paddingTop + sinceStartTime * mHourScale
            val layoutParams = binding.nowLine.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(0, offsetScrollPositionPixels.toInt(), 0, 0)
            binding.nowLine.layoutParams = layoutParams
            binding.nowLine.visibility = VISIBLE

            if (mShouldFocusOnNowLine) {
                mShouldFocusOnNowLine = false  // Focus on the now line only once

                // Move 2 hour before
                val focusOn = (sinceStartTime - 2 * 60 * 60 * 1000) * mHourScale
                val offsetPositionTarget = binding.schedule.paddingTop + focusOn
                binding.schedule.smoothScrollBy(0, offsetPositionTarget.toInt())
            }
        } else {
            // Hidden when there is no window or the current time lies outside it.
            binding.nowLine.visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting runs the first now-line update on the next loop pass instead of waiting a
        // minute.
        mHandler.post(mUpdateNowLine)
        if (!mIsHorizontal) {
            binding.schedule.removeOnScrollListener(mScrollListener)
            binding.schedule.addOnScrollListener(mScrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops both the minute loop and scroll tracking, so nothing touches the views while
        // detached.
        mHandler.removeCallbacks(mUpdateNowLine)
        binding.schedule.removeOnScrollListener(mScrollListener)
        super.onDetachedFromWindow()
    }

    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView also reports onScrolled after layout passes while idle; those calls are
            // skipped, so the strips only follow real scrolling.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return

            // Get horizontal scroll offset of the stage list and
            // Get vertical scroll offset of the hour list minus the initial timewindow offset
            val stageOffset = (recyclerView.layoutManager as IScheduleLayoutManager?)!!.scrollX
            val hourOffset = ((recyclerView.layoutManager as IScheduleLayoutManager?)!!.scrollY - getScaledHourOffset()).toInt()

            // In RTL the strip's translation accumulates −dx and is clamped at 0, instead of being
            // read from scrollX.
            if (recyclerView.layoutDirection == RecyclerView.LAYOUT_DIRECTION_RTL) {
                // In RTL, calculate by the dx delta
                binding.stageList.translationX = Math.max(0f, binding.stageList.translationX - dx)
            } else {
                binding.stageList.translationX = stageOffset.toFloat()
            }
            // The hour column and now line get the same translation, so the now line stays aligned
            // with the hour labels.
            binding.hourList.translationY = hourOffset.toFloat()
            binding.nowLine.translationY = hourOffset.toFloat()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // The resting animation waits 250 ms. A new drag within that time cancels it, so quick
            // successive drags keep the scrolling state.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mHandler.removeCallbacks(mStartScroll)
                mHandler.removeCallbacks(mStopScroll)
                mHandler.postDelayed(mStopScroll, 250)
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mHandler.removeCallbacks(mStartScroll)
                mHandler.removeCallbacks(mStopScroll)
                mHandler.post(mStartScroll)
            }
        }
    }

    fun onResume() {
        // Starts the same resting animation used at scroll end, returning the strips to
        // mStageListOffset and hiding the hour column.
        mStopScroll.run()
    }

    // Receives notifications from mStartScroll and mStopScroll when the vertical schedule starts
    // or stops being dragged.
    interface ScheduleScrollListener {
        fun onStartScroll()
        fun onStopScroll()
    }
}
