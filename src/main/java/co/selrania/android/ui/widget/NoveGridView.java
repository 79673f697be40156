/*
 * Grid view that passes a ContextWrapperEdgeEffect wrapper to its superclass, so getContext()
 * returns that wrapper. The wrapper receives the edge-effect colour read from the NoveListView
 * styleable's edgeeffect_color attribute. White is the default and leaves the wrapper unchanged.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.GridView;

import co.selrania.android.library.ui.R;

public class NoveGridView extends GridView {

	private int mEdgeColor = Color.WHITE;

	public NoveGridView(Context context, AttributeSet attrs) {
		// The wrapper must be the view's context, because setEdgeEffectColor casts getContext() to
		// it.
		super(new ContextWrapperEdgeEffect(context), attrs);
		init(context, attrs);
	}

	public NoveGridView(Context context, AttributeSet attrs, int defStyle) {
		super(new ContextWrapperEdgeEffect(context), attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NoveListView, 0,0);
			mEdgeColor = ta.getColor(R.styleable.NoveListView_edgeeffect_color, Color.WHITE);
			ta.recycle();
		}

		// White doubles as "not set", so an explicit white colour in XML is never applied.
		if (mEdgeColor != Color.WHITE) {
			setEdgeEffectColor(mEdgeColor);
		}
	}

	@Override
	public void setEdgeEffectColor(int color) {
		((ContextWrapperEdgeEffect)getContext()).setEdgeEffectColor(color);
	}
	
	


}
