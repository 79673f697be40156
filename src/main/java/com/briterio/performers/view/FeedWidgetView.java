/*
 * A feed widget that shows up to two bookmarked performances, those happening now first and then
 * those still to start, each in a FeedWidgetArtistView. init() takes the observable bookmarks
 * collection from FavoritesDataProvider. onFinishInflate() looks up the children and fills them
 * with update(), which is called nowhere else, so the slots reflect the bookmarks as of inflation.
 * A More button appears when more than two performances match and opens the favourites screen.
 * Tapping a card opens the artist screen for that performance with a shared image transition.
 */
package com.briterio.performers.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.selrania.android.collections.collections.observable.IObservableCollection;

import com.briterio.base.CoreApp;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.performers.R;
import com.briterio.performers.model.database.entity.Performance;
import com.briterio.performers.model.provider.FavoritesDataProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedWidgetView extends FrameLayout
{
    private FeedWidgetArtistView[] mFeedWidgetArtistViews;
    private IObservableCollection<Performance> mFavorites;
    private FrameLayout btnMore;
    private LinearLayout feedWidget;
    private View sep;

    public FeedWidgetView(Context context)
    {
        super(context);
        init(context, null);
    }
    public FeedWidgetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet atrs)
    {
        // There are two slots, which injectViews() fills from view_performance_1 and
        // view_performance_2.
        this.mFeedWidgetArtistViews = new FeedWidgetArtistView[2];

        mFavorites = DataProviders.from(context)
                .get(FavoritesDataProvider.class)
                .getBookmarkedPerformances()
        ;
    }

    private List<Performance> getCurrentFavorites()
    {
        List<Performance> performances = new ArrayList<>();
        Performance favorite;
        // Bookmark order is kept, and null entries are skipped.
        for (int i = 0; i < mFavorites.size(); i++) {
            favorite = mFavorites.getItem(i);
            if (favorite != null && favorite.isNow()) {
                performances.add(favorite);
            }
        }

        return performances;
    }

    private List<Performance> getUpcomingFavorites()
    {
        List<Performance> performances = new ArrayList<>();
        Performance favorite;
        long now = System.currentTimeMillis();

        for (int i = 0; i < mFavorites.size(); i++) {
            favorite = mFavorites.getItem(i);
            // Only starts strictly after the current time count. For example, a start at now+1ms
            // is included, but one at exactly now is not.
            if (favorite != null && favorite.getStartMillis() > now) {
                performances.add(favorite);
            }
        }

        return performances;
    }

    private void update()
    {
        if (this.mFeedWidgetArtistViews == null) {
            return;
        }

        // Hide the widgets
        for (int i = 0; i < this.mFeedWidgetArtistViews.length; i++) {
            // All slots are hidden first, so any slot left unfilled stays hidden.
            this.mFeedWidgetArtistViews[i].setVisibility(GONE);
        }

        List<Performance> favorites = new ArrayList<>();
        // Current performances come first. For example, with two current and three upcoming, the
        // slots show the two current ones and More appears because the total is 5.
        favorites.addAll(getCurrentFavorites());
        favorites.addAll(getUpcomingFavorites());

        // The limit of 2 matches the number of slots.
        for (int i = 0; i < favorites.size() && i < 2; i++) {
            bind(favorites.get(i), this.mFeedWidgetArtistViews[i]);
        }

        if (favorites.isEmpty()) {
            this.feedWidget.setVisibility(GONE);
        }
        else {
            this.feedWidget.setVisibility(VISIBLE);
        }
        if (favorites.size() > 2) {
            this.btnMore.setVisibility(VISIBLE);
        }
        else {
            this.btnMore.setVisibility(GONE);
        }
        // With exactly one match, the separator between the slots is hidden.
        if (favorites.size() == 1) {
            this.sep.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        injectViews();
        // The views must be injected before update() touches them.
        update();
    }

    private void injectViews()
    {
        this.mFeedWidgetArtistViews[0] = ButterKnife.findById(this, R.id.view_performance_1);
        this.mFeedWidgetArtistViews[1] = ButterKnife.findById(this, R.id.view_performance_2);

        this.btnMore = ButterKnife.findById(this, R.id.btn_more);
        this.btnMore.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds an app URI with the path favourites and lets CoreApp route it.
                Uri uri =
                    CoreApp.from(getContext()).getUriBuilder().setPath("favourites").build();
                CoreApp.from(getContext()).open(getContext(), uri);
            }
        });

        this.feedWidget = ButterKnife.findById(this, R.id.view_feedwidget);
        this.sep = ButterKnife.findById(this, R.id.sep);
    }

    private void bind(Performance performance, final ArtistView view)
    {
        // The slot is shown again here, because update() hid it before binding.
        view.setVisibility(VISIBLE);
        view.bind(new ArtistViewPerformanceData(performance));

        view.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Transition options
                Bundle options = null;
                // Scene transitions need an Activity. In any other context, options stay null and
                // the screen opens without the shared image.
                if (getContext() instanceof Activity) {
                    Pair artistImageView = new Pair(((ArtistView)v).getArtistImageView(), "artistimage");
                    options = ActivityOptions.makeSceneTransitionAnimation((Activity)getContext(), artistImageView).toBundle();
                }

                CoreApp app = CoreApp.from(getContext());
                app.open(
                    getContext(),
                    app.getUriBuilder()
                        .setPath("artists/" + performance.artist_id)
                        .setParam("performanceId", String.valueOf(performance.id))
                        .setParam("tracking", "mini schedule")
                        .build(),
                    options
                );
            }
        });
    }
}
