package co.selrania.android.collections.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A wrapper for the native {@link androidx.fragment.app.FragmentStatePagerAdapter}
 * to save instantiated fragments
 */
public abstract class AppstraktFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private Boolean mIsCacheEnabled = false;
    private SparseArray<Fragment> mFragmentCache;

    public AppstraktFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // getCount() runs here before the subclass constructor body, so it must not rely on
        // subclass fields. It only sets the initial capacity.
        mFragmentCache = new SparseArray<Fragment>(getCount());
    }

    /**
     * Enables or disables caching; disabling clears the cache
     *
     * @param enable is caching enable
     */
    public void setCachingEnabled(Boolean enable) {
        mIsCacheEnabled = enable;
        // A null argument throws on unboxing.
        if (!enable) {
            mFragmentCache.clear();
        }
    }

    /**
     * Returns is caching enable
     *
     * @return is caching enable
     */
    public Boolean isCachingEnabled() {
        return mIsCacheEnabled;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions at or beyond getCount() yield null.
        if (i < getCount()) {
            // Read even with caching off. The cache is empty then, because disabling clears it and
            // nothing is stored while disabled.
            Fragment fragment = mFragmentCache.get(i);
            if (fragment != null) {
                return fragment;
            } else {
                fragment = getItemNotCached(i);
                if (isCachingEnabled()) {
                    mFragmentCache.put(i, fragment);
                }
                return fragment;
            }
        }

        return null;
    }

    /**
     * Returns item if caching is not enabled or value not yet cached
     * @return Fragment for given index
     */
    public abstract Fragment getItemNotCached(int i);
}
