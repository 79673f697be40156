/*
 * ScheduleView is a RecyclerView that places one day's performances on a time grid, with stages as
 * columns in the vertical mode and as stacked rows in the horizontal mode. open() drives
 * everything: it filters the day's performances by stage and favorites, records a color and a
 * column position per stage, works out the time window, picks a layout manager and swaps in a
 * ScheduleAdapter built from that state. The stage list and time window stay in fields, so
 * generateContentDimensions and stageWidth read whatever the most recent open() left there.
 */
package com.briterio.schedule.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.entity.Stage
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.schedule.R
import com.briterio.schedule.util.ScheduleScale
import com.briterio.schedule.view.scheduleview.ScheduleAdapter
import com.briterio.schedule.view.scheduleview.VerticalScheduleLayoutManager
import com.briterio.schedule.view.scheduleview.horizontal.HorizontalScheduleLayoutManager
import com.briterio.schedule.view.scheduleview.horizontal.RowDimensions
import com.briterio.stagehosts.entity.StageHost
import java.util.LinkedHashMap
import java.util.Vector
import kotlin.math.max

class ScheduleView : RecyclerView {

    constructor(context: Context) : super(context) {
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private lateinit var artistDataProvider: ArtistDataProvider
    private var mStages: MutableList<Stage>? = null

    /**
     * Both maps are keyed by stage id: colors hold a parsed ARGB int, and indices hold the column
     * a stage occupies, mirrored under RTL.
     */
    private var mStageColors: MutableMap<Int, Int>? = null
    private var mStageIndices: MutableMap<Int, Int>? = null

    /**
     * Set by open() to the hour-floored start and the unrounded end; calculateTimeWindow also
     * writes it, but open() overwrites that value immediately after.
     */
    var timeWindow: Pair<Long, Long>? = null
        private set

    private var mIsHorizontal = false

    /**
     * Reset to the default on every open(); stageWidth never returns less than this when there are
     * stages.
     */
    private var mStageWidth: Int = 0

    private var mDefaultStageWidth: Int = 0
    private var mDefaultStageHeight: Int = 0


    private fun init(context: Context?, attrs: AttributeSet?) {
        val dataProviders = DataProviders.from(context!!)
        artistDataProvider = dataProviders[ArtistDataProvider::class.java]
        mDefaultStageWidth = resources.getDimension(R.dimen.schedule_stage_width).toInt()
        mDefaultStageHeight = resources.getDimension(R.dimen.schedule_stage_height).toInt()
    }

    /**
     * Returns true only when the new adapter has at least one item; performances stay null when
     * date is null.
     */
    fun open(date: EditionDate?,
             stages: List<Stage>?,
             stageHosts: List<StageHost>?,
             favorites: Set<String>?,
             tagsFilter: String?,
             filterMode: String?,
             isHorizontal: Boolean,
             startScrollX: Int = 0,
             startScrollY: Int = 0
    ): Boolean {
        mStageWidth = mDefaultStageWidth
        mIsHorizontal = isHorizontal

        val performances = date?.let {
            // When stages is null the id list is empty, so every performance is filtered out.
            stages?.map { stage -> stage.getId() }.orEmpty().let { stagesIds ->
                artistDataProvider.getByDay(it.id, tagsFilter, filterMode)
                        .toList()
                        .filter { item ->
                            item.stage_id in stagesIds
                        }
                        .filter {
                            // A null set disables the favorites filter, while an empty set removes
                            // every performance.
                            favorites == null || it.getId() in favorites
                        }
            }
        }

        if (stages != null) {
            val nbColumns = stages.size

            // The collections are rebuilt on each call so that stages from an earlier open() do
            // not linger.
            mStages = Vector()
            mStageColors = LinkedHashMap()
            mStageIndices = LinkedHashMap()

            for (i in 0 until nbColumns) {
                val stage = stages[i]

                mStages!!.add(stage)
                // A blank color falls back to the brand color; Color.parseColor throws on a string
                // it cannot parse.
                mStageColors!![stage.id] =
                        if (!TextUtils.isEmpty(stage.color)) {
                            Color.parseColor(stage.color)
                        } else {
                            resources.getColor(com.briterio.base.R.color.main_brand_color)
                        }

                // Under RTL the order is reversed; with 4 stages, i = 0 lands in column 3.
                val columnLocation = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) (nbColumns - i - 1) else i
                mStageIndices!![stage.id] = columnLocation
            }

            if (date != null) {
                // The window comes first from the filtered performances' span, then from the
                // provider's window for the day, and finally from the date's own start and end.
                val (start, end) = calculateTimeWindow(performances) ?: artistDataProvider.getDayTimewindow(date.id, tagsFilter, filterMode) ?: Pair(date.getStartMillis(), date.getEndMillis())

                // Floors the start to a multiple of 3,600,000 ms; for example, 5,400,000 becomes
                // 3,600,000. The end is left unrounded.
                val startTimeWithOffsetInHours = start - start % 3600_000
                // This must be stored before the horizontal manager is built, because
                // generateContentDimensions reads it to size the timeline.
                this.timeWindow = Pair(startTimeWithOffsetInHours, end)

                val layoutManager = if (isHorizontal) {
                    // Only the horizontal mode derives its start X from the current time; the
                    // vertical mode passes startScrollX through unchanged.
                    buildHorizontalLayoutManager(stages, stageHosts ?: emptyList(), date, startTimeWithOffsetInHours, end, startXposition(date, startScrollX, startTimeWithOffsetInHours), startScrollY)
                } else {
                    buildVerticalLayoutManager(date, nbColumns, startTimeWithOffsetInHours, end, startScrollX, startScrollY)
                }
                setLayoutManager(layoutManager)
            } else {
                // Without a date there is no time axis, so a plain list layout is used.
                val layoutManager = LinearLayoutManager(context)
                setLayoutManager(layoutManager)
            }
        } else {
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
        }

        val adapter = ScheduleAdapter(mIsHorizontal, mStageIndices ?: emptyMap(), mStageColors ?: emptyMap(), date, performances, if (mIsHorizontal) stages else null, stageHosts, timeWindow)
        // Passing true removes and recycles the views that belong to the previous adapter.
        swapAdapter(adapter, true)

        // Halts any fling that is still running, so it does not carry over onto the new content.
        stopScroll()

        adapter.notifyDataSetChanged()
        return adapter.itemCount > 0
    }

    /**
     * For a day that has not started or has already ended, or when a nonzero position is
     * requested, the absolute value of that position is used. Otherwise the view opens 30 minutes
     * before now; with hourScale 200 and now 2.5 h after windowStart, that gives 2 h × 200 = 400
     * px.
     */
    private fun startXposition(date: EditionDate?, comingStartPosition: Int, windowStart: Long): Int {
        if (date?.hasStarted() == false || date?.hasEnded() == true)
            return Math.abs(comingStartPosition)
        if (comingStartPosition != 0)
            return Math.abs(comingStartPosition)
        val context = context
        if (context == null)
            return 0
        val hourScale = ScheduleScale.getHourWidth(context, date)
        val currentTime = (System.currentTimeMillis() - 1_800_000) - windowStart // retract window by 30m
        return (currentTime / 3600_000f * hourScale).toInt()
    }

    /**
     * Returns the earliest start and the latest end, using -1 as the "unset" marker. For example,
     * performances at 20:00–21:00 and 19:00–20:30 give 19:00–21:00.
     */
    private fun calculateTimeWindow(performances: List<Performance>?): Pair<Long, Long>? {
        if (performances == null || performances.isEmpty())
            return null

        var performancesMinTimestamp = -1L
        var performancesMaxTimestamp = -1L
        performances.forEach {
            if (it.startMillis < performancesMinTimestamp || performancesMinTimestamp == -1L)
                performancesMinTimestamp = it.startMillis

            if (it.endMillis > performancesMaxTimestamp || performancesMaxTimestamp == -1L)
                performancesMaxTimestamp = it.endMillis
        }

        timeWindow = Pair(performancesMinTimestamp, performancesMaxTimestamp)
        return timeWindow
    }

    override fun scrollTo(x: Int, y: Int) {
        // scroll is forbidden by default
    }

    private fun buildVerticalLayoutManager(
        date: EditionDate,
        numStages: Int,
        startTime: Long,
        endTime: Long,
        startScrollX: Int,
        startScrollY: Int): VerticalScheduleLayoutManager {
        // stageWidth requires mStages to be set; before layout measuredWidth is 0, so it yields
        // mStageWidth.
        val hourScale = ScheduleScale.getHourScaleVertical(context, date)
        return VerticalScheduleLayoutManager(
            numStages,
            stageWidth,
            startTime,
            endTime,
            hourScale, startScrollX, startScrollY)
    }

    private fun buildHorizontalLayoutManager(
        stages: List<Stage>,
        stageHosts: List<StageHost>,
        date: EditionDate,
        startTime: Long,
        endTime: Long,
        startScrollX: Int,
        startScrollY: Int
    ): HorizontalScheduleLayoutManager {

        val contentDimensions = generateContentDimensions(stages, stageHosts)
        val hourScale = ScheduleScale.getHourScaleHorizontal(context, date)
        return HorizontalScheduleLayoutManager(contentDimensions, startTime, endTime, hourScale, startScrollX, startScrollY)
    }

    /**
     * Stacks one row per stage from top to bottom below the timeline, and each row's top is the
     * running offset. For example, with a timeline of 40, a title of 20, content of 100 and a host
     * of 30, a stage with a host starts at 40 and the next row starts at 190.
     */
    fun generateContentDimensions(stages: List<Stage>, stageHosts: List<StageHost>?): List<RowDimensions>{
        val stageHostIds = stageHosts?.mapNotNull { it.stage_id } ?: emptyList()

        // The timeline gets the taller "today" height only while the current time falls strictly
        // inside timeWindow.
        val timelineHeight =
            if ((timeWindow?.first ?: 0) < System.currentTimeMillis() && (timeWindow?.second ?: 0) > System.currentTimeMillis()) {
                context.resources.getDimensionPixelSize(R.dimen.horizontal_schedule_timeline_height_today)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.horizontal_schedule_timeline_height)
            }

        val timelineHeightFixed= context.resources.getDimensionPixelSize(R.dimen.horizontal_schedule_timeline_height)
        var currentVerticalOffset = 0f + timelineHeight
        val stageTitleHeight = context.resources.getDimensionPixelSize(R.dimen.horizontal_schedule_stage_title_height).toFloat()
        val contentHeight = context.resources.getDimension(R.dimen.schedule_stage_height)
        val stageHostHeight = context.resources.getDimension(R.dimen.horizontal_schedule_stagehost_height)

        return stages.map {contentDimension ->
            val stageHostheightAdjusted = if (stageHostIds.contains(contentDimension.getId())){
                stageHostHeight
            } else 0f

            val rowDimension = RowDimensions(currentVerticalOffset, contentHeight, stageTitleHeight, stageHostheightAdjusted)
            currentVerticalOffset += rowDimension.contentHeight + stageTitleHeight + rowDimension.stageHostHeight
            rowDimension
        }
    }

    /**
     * Divides the padded width equally among the stages but never goes below mStageWidth; for
     * example, 1000 px across 4 stages gives 250, so a default of 300 wins. Requires open() to
     * have run with non-null stages, and an empty list yields 1.
     */
    val stageWidth: Int
        get() = if (mStages!!.isNotEmpty()) {
            val width = measuredWidth - paddingLeft - paddingRight
            max(mStageWidth, width / mStages!!.size)
        } else {
            1
        }
}
