/*
 * A compact artist card for the favourites feed widget. It reuses ArtistView's binding, then, for
 * performance data, it binds a separate bookmark button and shows either a "now" tag or a "next"
 * tag depending on Performance.isNow(). The image request is fixed at 48dp instead of the view
 * width.
 */
package com.briterio.performers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import co.selrania.android.application.util.ScreenUtils;

import com.briterio.performers.R;
import com.briterio.performers.model.database.entity.Performance;

public class FeedWidgetArtistView extends ArtistView
{
    private View viewTagNext, viewTagNow;
    private BookmarkPerformanceButton viewBtnBookmark;

    public FeedWidgetArtistView(Context context)
    {
        super(context);
        // The parent constructor has already run its own init. This private init only repeats
        // setClickable.
        init(context, null);
    }
    public FeedWidgetArtistView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet atrs)
    {
        setClickable(true);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // This runs after ArtistView's lookups, so both sets of child views are found.
        injectViews();
    }

    private void injectViews()
    {
        // This view has two tags, one visible if the performance is now, one visible if the
        // performance is coming up.
        this.viewTagNext = findViewById(R.id.cards_schedule_tag_next);
        this.viewTagNow = findViewById(R.id.cards_schedule_tag_now);
        this.viewBtnBookmark = (BookmarkPerformanceButton)findViewById(R.id.btn_bookmark);
    }

    @Override
    public void bind(ArtistViewData data)
    {
        // Bind the artist view as well.
        super.bind(data);

        // Artist-only data gets no tags and no bookmark binding.
        if (data instanceof ArtistViewPerformanceData == false) {
            return;
        }

        // The magic for these tags being visible.
        Performance perf = ((ArtistViewPerformanceData)data).getPerformance();

        if (this.viewBtnBookmark != null) {
            this.viewBtnBookmark.bind(perf);
            if (perf.artist != null && perf.artist.get() != null) {
                // Tracking here uses the artist's id, unlike the parent, which uses the
                // performance name.
                this.viewBtnBookmark.setTrackingInfo(perf.artist.get().getId());
            }
        }

        if (perf.isNow()) {
            // The layout must contain both tag views, because they are used without null checks.
            this.viewTagNext.setVisibility(GONE);
            this.viewTagNow.setVisibility(VISIBLE);
        }
        else {
            this.viewTagNow.setVisibility(GONE);
            this.viewTagNext.setVisibility(VISIBLE);
        }
    }

    @Override
    protected int getImageSize(int w, int h)
    {
        return (int)ScreenUtils.dp2px(getContext(), 48);
    }
}
