package co.selrania.android.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Replaces the spanned text with empty space of a fixed width in pixels.
 */
public class PaddingSpan extends ReplacementSpan {
	private final int mWidth;

	public PaddingSpan(int width) {
		mWidth = width;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		if (fm != null) {
			paint.getFontMetricsInt(fm);
		}
		return mWidth;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// Only the space is reserved, nothing is drawn
	}
}
