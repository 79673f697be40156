/*
 * Shows a category's name as a section header. After inflation it caches the txt_title child, and
 * bind writes the category name into it. The constructors only forward to the superclass and to an
 * empty init hook.
 */
package com.briterio.explore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.selrania.android.collections.bindable.view.IBindableView;

import com.briterio.explore.R;
import com.briterio.pois.model.database.entity.Category;

public class CategorySectionHeaderView extends FrameLayout implements IBindableView<Category>
{
    private TextView mTxtHeader;

    public CategorySectionHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public CategorySectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CategorySectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CategorySectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The child exists only once the layout has finished inflating, so the lookup is done here
        // rather than in the constructors; bind is meant to be called after this point.
        mTxtHeader = (TextView) ButterKnife.findById(this, R.id.txt_title);
    }

    @Override
    public void bind(Category entity)
    {
        mTxtHeader.setText(entity.name);
    }

    private void init(Context context, AttributeSet attrs)
    {
    }
}
