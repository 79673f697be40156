/*
 * Switches between a favorites list and an empty-state panel depending on whether the list's
 * adapter has any items. After inflation it finds both children, registers itself as the list's
 * event listener and sets the initial state. Each reported count change then re-evaluates which of
 * the two is shown.
 */
package com.briterio.explore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.briterio.explore.R;

public class FavoritePoisContainer extends FrameLayout implements FavoritePoisView.EventListener
{
    private FavoritePoisView mFavoritePoisView;
    private ViewGroup mEmptyContainer;

    public FavoritePoisContainer(Context context)
    {
        super(context);
        init(context, null);
    }

    public FavoritePoisContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public FavoritePoisContainer(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FavoritePoisContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        mFavoritePoisView = (FavoritePoisView) ButterKnife.findById(this, R.id.list_pois);
        mEmptyContainer = (ViewGroup) ButterKnife.findById(this, R.id.emptyContainer);

        mFavoritePoisView.setEventListener(this);

        updateState();
    }

    @Override
    public void onAdapterCountChanged(int count)
    {
        // The count argument is not used; the adapter is queried again inside updateState.
        updateState();
    }

    private void updateState()
    {
        // Exactly one of the two children is visible at a time: a count of 0 hides the list and
        // shows the empty panel, and any positive count does the reverse.
        if(mFavoritePoisView.getAdapter().getItemCount() == 0)
        {
            mFavoritePoisView.setVisibility(GONE);
            mEmptyContainer.setVisibility(VISIBLE);
        }
        else
        {
            mFavoritePoisView.setVisibility(VISIBLE);
            mEmptyContainer.setVisibility(GONE);
        }
    }

    private void init(Context context, AttributeSet attrs)
    {
    }
}
