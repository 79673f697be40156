/*
 * Feeds a ViewPager from a plain List. Each page is inflated from a layout id and added to the
 * container. It is then bound to the list item at its position. The page view itself is the key
 * object, so isViewFromObject compares by identity and destroyItem removes that same view.
 * Subclasses can vary the layout per position or override onCreateView and onBindView. With no
 * list set, the pager has zero pages.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import co.selrania.android.collections.bindable.view.IBindableListViewItem;
import co.selrania.android.collections.bindable.view.IBindableView;

import java.util.List;

/**
 * This class is a {@link androidx.viewpager.widget.PagerAdapter} implementation which helps to create views with a certain set of data.
 * It takes data out of a List, creates a View from the given layout id and binds the data to it.
 *
 */
public class BindablePagerAdapter<DataType> extends PagerAdapter {

    /**
     * Built in init from mContext, so every constructor sets the context before calling init.
     */
    private LayoutInflater mInflater;
    protected int mDefaultLayoutId;
    protected List<DataType> mCollection;
    protected Context mContext;

    public BindablePagerAdapter(final Context context) {
        mContext = context;
        init();
    }

    public BindablePagerAdapter(final Context context, final int defaultLayoutId) {
        mContext = context;
        mDefaultLayoutId = defaultLayoutId;
        init();
    }

    public BindablePagerAdapter(final Context context, final int defaultLayoutId, final List<DataType> collection) {
        mContext = context;
        mDefaultLayoutId = defaultLayoutId;
        mCollection = collection;
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Default hook returns the single constructor layout id, which stays 0 with the one-argument
     * constructor.
     */
    protected int getLayoutIdForPosition(final int position) {
        return mDefaultLayoutId;
    }

    protected View onCreateView(final int position, final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(getLayoutIdForPosition(position), container, false);
    }

    public void setCollection(final List<DataType> collection) {
        mCollection = collection;
    }

    public List<DataType> getCollection() {
        return mCollection;
    }

    /**
     * Returns null while no list is set; an out-of-range position still throws from List.get.
     */
    protected DataType getItem(final int position) {
        if (mCollection == null) {
            return null;
        }

        return mCollection.get(position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflates without attaching, adds the view to the container, binds it, then returns the
        // view as this page's key object.
        final View view = onCreateView(position, mInflater, container);
        container.addView(view);
        onBindView(view, position);
        return view;
    }

    protected void onBindView(final View view, final int position) {
        final DataType item = getItem(position);
        if (item == null) {
            return;
        }

        // IBindableView is checked first, so a view implementing both interfaces gets only
        // bind(item), and a view implementing neither stays unbound.
        if (view instanceof IBindableView) {
            ((IBindableView<DataType>) view).bind(item);
        } else if (view instanceof IBindableListViewItem){
            ((IBindableListViewItem<DataType>) view).bind(item, position);
        }
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (mCollection != null) {
            return mCollection.size();
        }

        return 0;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

}
