/*
 * VideoView that always measures to a fixed width and height, 480 by 360 until resizeVideo sets
 * others, whatever the parent allows.
 */
package co.selrania.android.media.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ResizableVideoView extends VideoView {
	

	protected int _overrideWidth = 480, _overrideHeight = 360;

    public ResizableVideoView(Context context) {
        super(context);
    }

    public ResizableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void resizeVideo(int w, int h) {
    	this._overrideHeight = h;
    	this._overrideWidth = w;

    	// The surface buffer is fixed to the same size so the video draws at it, and the layout
    	// request makes onMeasure report the new values.
    	getHolder().setFixedSize(w, h);

    	requestLayout();
        invalidate();
    }
   
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored entirely.
        setMeasuredDimension(_overrideWidth, _overrideHeight);
    }
}
