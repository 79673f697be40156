/*
 * An image button that shows whether one artist is a favorite and toggles it on click. bind stores
 * the artist and reads its state from the favorites provider through loadFavoritedState. That
 * method also runs on attach and from the receiver on each artist broadcast while attached. A
 * click writes the inverted state to the provider and reports it to analytics, but does not set
 * the selection itself; the shown state changes only when loadFavoritedState reads the provider
 * again. Selection changes animate only while attached, when the last bind allowed it and when the
 * value actually changes.
 */
package com.briterio.performers.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import co.selrania.android.application.util.ScreenUtils;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.ui.widget.NoveImageButton;

import com.briterio.base.R;
import com.briterio.base.analytics.Analytics;
import com.briterio.base.model.api.Api;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.util.AnimationUtilKt;
import com.briterio.performers.model.database.entity.Artist;
import com.briterio.performers.model.provider.FavoritesDataProvider;

/**
 * Favourites an artist (and with it all its performances).
 */
public class FavoriteArtistButton
        extends NoveImageButton
        implements IBindableView<Artist>, View.OnClickListener
{
    public enum Type
    {
        List, Photo, TopBar
    }

    private FavoritesDataProvider favoritesDataProvider;
    private Artist artist;
    /**
     * Stays -1 until bind; a state lookup before bind, for example on attach, queries the provider
     * with -1.
     */
    private int artistId = -1;
    private Type type = Type.List;

    // The selection animation runs only once attached, and only when the binder allows it
    private boolean animate = true;
    /**
     * Set only after the attach-time state load, so the state read on attach is applied without
     * animation.
     */
    private boolean attached = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            loadFavoritedState();
        }
    };

    public FavoriteArtistButton(Context context)
    {
        super(context);
        init(context);
    }

    public FavoriteArtistButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider.class);

        setOnClickListener(this);
        // A 48 dp minimum in both directions, converted to pixels and truncated to int.
        setMinimumWidth((int) ScreenUtils.dp2px(context, 48f));
        setMinimumHeight((int) ScreenUtils.dp2px(context, 48f));
        setBackground(null);
        setType(Type.List);
    }

    @Override
    public void bind(Artist model)
    {
        bind(model, true);
    }

    public void bind(Artist model, boolean animate)
    {
        this.artist = model;
        this.artistId = model.id;
        // Stays in effect for receiver-driven changes until the next bind.
        this.animate = animate;
        loadFavoritedState();
    }

    public Type getType()
    {
        return type;
    }

    public void setType(Type type)
    {
        this.type = type;
        switch (type)
        {
            case List:
                setImageResource(R.drawable.ico_favorite_artist_list);
                break;
            case Photo:
                setImageResource(R.drawable.ico_favorite_artist_photo);
                break;
            case TopBar:
                setImageResource(R.drawable.ico_favorite_artist_topbar);
                break;
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Checked before super.setSelected so isSelected() still returns the old value; setting
        // the same value passes through unanimated.
        if (attached && animate && isSelected() != selected)
        {
            AnimationUtilKt.runSelectedScaleAnimation(this, selected);
        }
        super.setSelected(selected);
    }

    private void loadFavoritedState()
    {
        setSelected(favoritesDataProvider.isFavoritedArtist(artistId));
    }

    @Override
    public void onClick(View v)
    {
        // Clicks before any bind do nothing.
        if (artist == null)
            return;

        // The new state is the inverse of what is shown: an unselected button sends favorited =
        // true.
        boolean favorited = !isSelected();
        favoritesDataProvider.setFavoritedArtist(artistId, favorited, Api.childEdition(getContext()));

        // A null name is tracked as an empty string; the id goes as its decimal text.
        String name = artist.name != null ? artist.name : "";
        if (favorited)
        {
            Analytics.getAnalytics().trackArtistFavouriteAdd(name, String.valueOf(artistId));
        }
        else
        {
            Analytics.getAnalytics().trackArtistFavouriteRemove(name, String.valueOf(artistId));
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        favoritesDataProvider.subscribeOnArtists(receiver);
        loadFavoritedState();

        attached = true;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // The receiver is removed before detaching, and attached is cleared last, so later
        // selection changes don't animate.
        favoritesDataProvider.unsubscribe(receiver);

        super.onDetachedFromWindow();

        attached = false;
    }
}
