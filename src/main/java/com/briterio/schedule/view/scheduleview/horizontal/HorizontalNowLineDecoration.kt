/*
 * Draws a current-time marker over a schedule list: a vertical line and an uppercase label on a
 * filled block, with an arrow bitmap when the marker nears either edge. onDrawOver turns the time
 * elapsed since windowStartMillis into an x position, adds the layout manager's scroll offset, and
 * passes the result to onDrawLine. The paints, sizes and bitmaps are built once in init and reused
 * on every frame.
 */
package com.briterio.schedule.view.scheduleview.horizontal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.TypefaceUtils
import co.selrania.android.application.util.getBitmap
import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.schedule.util.ScheduleScale
import com.briterio.schedule.view.scheduleview.IScheduleLayoutManager

/**
 * windowStartMillis is the epoch time that maps to x zero before any scrolling; editionDate is
 * only passed to ScheduleScale to get the hour width.
 */
class HorizontalNowLineDecoration(private @Orientation val mOrientation: Int, private val context: Context, private val editionDate: EditionDate?, private val windowStartMillis: Long) : RecyclerView.ItemDecoration() {
    private var mNowLabelBounds = Rect()
    private var mNowArrowSize: Float = 0.toFloat()
    private var mNowArrowMargin: Float = 0.toFloat()
    private var mNowBlockHalfWidth: Int = 0
    private var mNowLabelPaint: Paint
    private var mLinePaint: Paint
    private var mArrowLeftBitmap: Bitmap
    private var mArrowRightBitmap: Bitmap

    init {
        // Arrow size 10dp and margin 4dp together set the 26dp edge zone in onDrawLine, where the
        // marker switches to showing an arrow.
        mNowArrowSize = ScreenUtils.dp2px(context, 10f)
        mNowArrowMargin = ScreenUtils.dp2px(context, 4f)
        mNowBlockHalfWidth = (mNowArrowSize / 2).toInt()
        mNowLabelPaint = Paint()
        mNowLabelPaint.textAlign = Paint.Align.CENTER
        // Label colour, size and optional typeface come from the now-title style; black and 16 are
        // the fallbacks when the style lacks them.
        mNowLabelPaint.color = StyleUtil.getColorFromStyle(context, R.style.horizontal_schedule_now_title, android.R.attr.textColor, Color.BLACK)
        mNowLabelPaint.textSize = StyleUtil.getDimenFromStyle(context, R.style.horizontal_schedule_now_title, android.R.attr.textSize, 16)
        val typefaceStr = StyleUtil.getStringFromStyle(context, R.style.horizontal_schedule_now_title, co.selrania.android.library.ui.R.attr.typeface)
        // The typeface is applied only for a non-empty style string, so an absent attribute keeps
        // the default face.
        if (!TextUtils.isEmpty(typefaceStr)) {
            mNowLabelPaint.typeface = TypefaceUtils.load(context, typefaceStr!!)
        }
        mLinePaint = Paint()
        mLinePaint.isAntiAlias = true
        mLinePaint.strokeWidth = ScreenUtils.dp2px(context, 2f)
        mLinePaint.style = Paint.Style.FILL
        // This paint draws both the line and the block behind the label; its colour is the
        // now-container background, transparent when unset.
        mLinePaint.color = StyleUtil.getColorFromStyle(context, R.style.horizontal_schedule_now_container, android.R.attr.background, Color.TRANSPARENT)
        val resources = context.resources
        mArrowLeftBitmap = resources.getBitmap(R.drawable.ico_schedule_now_arrow_left)
        mArrowRightBitmap = resources.getBitmap(R.drawable.ico_schedule_now_arrow_right)
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val now = System.currentTimeMillis()
        // Milliseconds elapsed since the data window start; this is negative when now is before
        // the window, which places the marker left of the content origin.
        val nowMillis = now - windowStartMillis
        // Handle scrolling
        val start: Int

        if (mOrientation == HORIZONTAL) {
            // Horizontally the offset is IScheduleLayoutManager.scrollX, the children's shift from
            // their unscrolled place (negative once content has moved left), so adding it keeps
            // the marker aligned with the content; any other layout manager gives 0.
            val h = if (parent.layoutManager is IScheduleLayoutManager) parent.layoutManager as IScheduleLayoutManager else null
            start = h?.scrollX ?: 0
        } else {
            start = parent.layoutManager?.computeVerticalScrollOffset(state) ?: 0
        }

        // scaled duration to position
        val duration = nowMillis.toFloat() / 3600000f // in hours

        // Example: 90 minutes after the window start is 1.5 h; with a 200px hour width that gives
        // 300px, and with scrollX -100 the marker lands at x 200. The hour width is truncated to
        // an int before multiplying.
        val right = duration * ScheduleScale.getHourWidth(parent.context, editionDate).toInt()

        val listViewMinuteSubDivision = start + right

        // DRAW NOW-LINE
        onDrawLine(c, parent, state, listViewMinuteSubDivision)
    }

    fun onDrawLine(c: Canvas, parent: RecyclerView, state: RecyclerView.State?, position: Float) {
        c.save()
        // The origin moves to the marker x and down by top padding plus 24dp plus half the arrow
        // size; the line, arrows and label are all drawn relative to this point until restore
        // undoes it.
        c.translate(position, parent.paddingTop + ScreenUtils.dp2px(parent.context, 24f).toInt() + mNowArrowSize / 2)
        // DRAW VERTICAL LINE
        if (position > mLinePaint.strokeWidth) {
            c.drawLine(0f, 0f, 0f, c.height.toFloat(), mLinePaint)
        }
        // DRAW ARROW
        if (c.width - (mNowArrowSize + mNowArrowMargin * 4) < position) {
            // Draw arrow (but is at right)
            c.translate(c.width - (mNowArrowSize + mNowArrowMargin) - position, 0f)
            c.drawBitmap(mArrowRightBitmap, mNowArrowMargin, -mArrowRightBitmap.height.toFloat(), null)
            c.translate(-mNowArrowMargin * 3, 0f)
        } else if (position < mNowArrowSize + mNowArrowMargin * 4) {
            // Draw arrow (but is at left)
            c.translate(mNowArrowSize + mNowArrowMargin - position, 0f)
            // The left arrow ends one margin left of the pinned origin, and the label then moves
            // three margins right so it clears the arrow.
            c.drawBitmap(mArrowLeftBitmap, -mArrowLeftBitmap.width.toFloat() - mNowArrowMargin, -mArrowLeftBitmap.height.toFloat(), null)
            c.translate(mNowArrowMargin * 3, 0f)
        }
        // DRAW TEXT and RECT behind TEXT
        val nowLabelText = context.getString(R.string.news_minischedule_tag_now).toUpperCase()
        // Text bounds are measured into the reused rect on every frame. The block spans half the
        // text width on each side of the centred text, and from the text height above the baseline
        // to the baseline, padded by 4dp on every side.
        mNowLabelPaint.getTextBounds(nowLabelText, 0, nowLabelText.length, mNowLabelBounds)
        val labelPadding = ScreenUtils.dp2px(context, 4f)
        c.drawRect((-labelPadding - mNowLabelBounds.width() / 2).toFloat(), (-labelPadding - mNowLabelBounds.height()).toFloat(), (labelPadding + mNowLabelBounds.width() / 2).toFloat(), labelPadding, mLinePaint)
        c.drawText(nowLabelText, 0f, 0f, mNowLabelPaint)
        c.restore()
    }
}
