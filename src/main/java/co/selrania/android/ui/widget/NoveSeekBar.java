/*
 * Seek bar that exposes a range from a settable minimum to a maximum, while the underlying bar
 * runs from 0 to max minus min. setMin and setMax keep that span in sync. setProgressCompat and
 * getProgressCompat shift values by the minimum, and an inner listener registered on the
 * superclass adds the minimum before forwarding progress to the listener given to
 * setOnSeekBarChangeListener. The first setCuePoints call creates the paints and progress
 * drawable; after that, onDraw paints a track through the vertical center with gaps holding short
 * cue marks, then lets the superclass draw on top.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import co.selrania.android.application.util.ScreenUtils;
import co.selrania.android.library.ui.R;

public class NoveSeekBar extends AppCompatSeekBar {

    /**
     * Public range bounds; the underlying bar's max is kept at mMaximum minus mMinimum.
     */
    private int mMaximum = 0;
    private int mMinimum = 0;

    /**
     * Receives the forwarded events; it is stored here rather than passed to the superclass,
     * because setOnSeekBarChangeListener is overridden.
     */
    private OnSeekBarChangeListener mSeekBarChangeListener;

    /**
     * Both paints stay null until the first setCuePoints call, so the color setters and the
     * plain-track drawing do nothing before then.
     */
    private Paint mPaint;
    private Paint mCuePaint;
    /**
     * Cue positions in the public range; onDraw maps each to x by its fraction between mMinimum
     * and mMaximum.
     */
    private Integer [] mCuePoints;
    private float mCueWidth;
    private float mCueMargin;

    public NoveSeekBar(Context context) {
        super(context);

        init();
    }

    public NoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NoveSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Uses super.getMax because getMax is overridden to return this field; with mMinimum still
        // 0, the underlying max equals the public maximum.
        mMaximum = super.getMax();

        // Set our listener in super
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                if (mSeekBarChangeListener != null)
                {
                    // Example: min 10 and underlying progress 50, so the listener receives 60.
                    mSeekBarChangeListener.onProgressChanged(seekBar, progress + mMinimum, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mSeekBarChangeListener != null)
                {
                    mSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mSeekBarChangeListener != null)
                {
                    mSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setProgressBackgroundColor(int color)
    {
        if (mPaint != null)
        {
            mPaint.setColor(color);
            invalidate();
        }
    }

    public void setCueColor(int color) {
        if (mCuePaint != null) {
            mCuePaint.setColor(color);
            invalidate();
        }
    }

    /**
     * The first setCuePoints call resets the width to 5 dp, so a custom width must be set after
     * it.
     */
    public void setCueWidth(float cueWidthPx) {
        mCueWidth = cueWidthPx;
        invalidate();
    }

    /**
     * The margin is left on both sides of each cue, between the cue mark and the track.
     */
    public void setCueMargins(float cueMarginPx) {
        mCueMargin = cueMarginPx;
        invalidate();
    }

    public void setCuePoints(Integer [] cuePoints)
    {
        // Paints are created before the points are stored, so onDraw can use them as soon as
        // mCuePoints is non-null.
        initCuePoint();

        mCuePoints = cuePoints;
        invalidate();
    }

    private void initCuePoint()
    {
        // Runs once, guarded by mPaint being null; isLollipopPlus always returns true, so only
        // that guard decides.
        if (isLollipopPlus() && mPaint == null)
        {
            setProgressDrawable(getResources().getDrawable(R.drawable.appstrakt_seekbar, getContext().getTheme()));

            mCueWidth = ScreenUtils.dp2px(getContext(), 5);

            mPaint = new Paint();
            mPaint.setColor(0xFF808080);
            mPaint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 2));

            mCuePaint = new Paint();
            mCuePaint.setColor(0xFFEAA712);
            mCuePaint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 2));
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * Takes a value in the public range, while setProgress takes the underlying 0-based value
     * unshifted. Example: min 10, so setProgressCompat(60) stores 50.
     */
    public synchronized void setProgressCompat(int progress)
    {
        setProgress(progress - mMinimum);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l)
    {
        mSeekBarChangeListener = l;
    }

    @Override
    public synchronized void setMax(int max) {
        // Subtracts the current minimum, and setMin recomputes from the stored maximum, so either
        // call order ends with an underlying max of max minus min; for example, min 10 and max 110
        // give 100.
        super.setMax(max - mMinimum);

        mMaximum = max;
    }

    @Override
    public void setMin(int min)
    {
        // Only the span is passed down and the superclass minimum is left as is, which is why
        // progress is shifted by hand.
        mMinimum = min;

        super.setMax(mMaximum - mMinimum);
    }

    public int getProgressCompat()
    {
        return super.getProgress() + mMinimum;
    }

    /**
     * Returns the public maximum, not the underlying span.
     */
    public synchronized int getMax()
    {
        return mMaximum;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        // Calculate some stuff before drawing
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int center = getHeight() / 2;
        float currentX = getPaddingLeft();

        // Nothing to draw if not set
        if (mCuePoints != null && mCuePoints.length > 0)
        {
            if (isLollipopPlus())
            {
                // Horizontal space taken by one cue plus its margin on each side.
                float markerGap = mCueWidth + mCueMargin * 2;

                // A disabled bar draws track and cues at 85 of 255 alpha, one third of full
                // opacity.
                final int alpha = isEnabled() ? 255 : 85;
                mPaint.setAlpha(alpha);
                mCuePaint.setAlpha(isEnabled() ? 255 : 85);

                if (mCuePoints != null)
                {
                    for (final Integer cue : mCuePoints)
                    {
                        // Draw the line up to the cue's gap
                        final float pointPercentage = (float) (cue - mMinimum) / (mMaximum - mMinimum);
                        // Example: left padding 10, width 200, range 0 to 100 and cue 25 give
                        // fraction 0.25 and a center at 60. With a 5 px cue and 2 px margins the
                        // gap is 9, the track stops at 55.5, the cue spans 57.5 to 62.5 and the
                        // next segment starts at 64.5.
                        final float cueCenter = getPaddingLeft() + width * pointPercentage;

                        final float lineEnd = cueCenter - markerGap / 2;
                        canvas.drawLine(currentX, center, lineEnd, center, mPaint);

                        // Continue after the cue and its margins
                        currentX = lineEnd + markerGap;

                        // Draw cue
                        canvas.drawLine(cueCenter - mCueWidth / 2, center, cueCenter + mCueWidth / 2, center, mCuePaint);
                    }
                }

                // Draw the last part of the line
                canvas.drawLine(currentX, center, getWidth() - getPaddingRight(), center, mPaint);
            }
        }
        else
        {
            // Draw a normal line (untouched)
            if (mPaint != null && isLollipopPlus())
            {
                canvas.drawLine(currentX, center, getWidth() - getPaddingRight(), center, mPaint);
            }
        }


        // Called last, so whatever the superclass draws lands over the custom track.
        super.onDraw(canvas);
    }

    private boolean isLollipopPlus()
    {
        return true;
    }
}
