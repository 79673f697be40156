/*
 * A card view that shows an artist or one of its performances: title, stage, a formatted date
 * line, an image loaded with Picasso, and a bookmark button. bind() fills the text, but it starts
 * a real image load only once a width is known. Otherwise, onSizeChanged() loads the image when
 * the first size arrives, and mImageLoaded prevents a second load. The date format comes from the
 * performanceType XML attribute. The class names of the hosting activity and of the fragment in
 * the content container decide which parts show. Subclasses change the requested image size
 * through getImageSize().
 */
package com.briterio.performers.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import co.selrania.android.application.util.ScreenUtils;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.ui.util.ViewUtilsKt;

import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.view.CoreActivity;
import com.briterio.core.date.DateRes;
import com.briterio.core.date.formatter.PerformanceDateFormatterKt;
import com.briterio.edition.model.database.entity.EditionDate;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.performers.R;
import com.briterio.performers.model.database.entity.Artist;
import com.briterio.performers.model.database.entity.Performance;
import com.squareup.picasso.Picasso;

public class ArtistView
        extends FrameLayout
        implements IBindableView<ArtistViewData>
{
    private TextView txtTitle, txtStage, txtInfo;
    private ImageView imgArtist;
    private BookmarkPerformanceButton btnFavorite;

    /**
     * The artist currently shown. bind() sets it, and onSizeChanged() reads it to load the image
     * once a size is known.
     */
    private Artist mArtist;
    /**
     * Formatter for the info line. It defaults to the line-up format, and init() replaces it based
     * on the XML attribute.
     */
    private DateRes.Performance dateFormatter = DateRes.PerformanceLineUp.INSTANCE;

    /**
     * True once a load was started from a known size. bind() clears it so that a later size change
     * may load again.
     */
    private boolean mImageLoaded = false;
    /**
     * A value of -1 means not yet measured. mWidthWithMargin is the image width plus 20dp and is
     * passed to the image URL lookup. mWidth is the result of getImageSize().
     */
    private int mWidthWithMargin = -1;
    private int mWidth = -1;
    private int mHeight = -1;

    /**
     * injectViews() sets these from the hosting activity's class name. bind() reads
     * mViewHasFavorite to decide whether the bookmark button may show.
     */
    private boolean mViewHasDay = true;
    private boolean mViewHasFavorite = true;

    public ArtistView(Context context)
    {
        super(context);
        init(context, null);
    }
    public ArtistView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet atrs)
    {
        setClickable(true);


        // attrs is null when the one-argument constructor is used. The null return satisfies the
        // Kotlin function type when called from Java.
        ViewUtilsKt.useStyledAttributes(this, atrs, R.styleable.ArtistView, 0, styledAttributes -> {

            // A value of 1 selects the calendar format, 2 the mini schedule and 3 the list format.
            // Any other value, including the default 0 when the attribute is missing, selects the
            // line-up format.
            switch (styledAttributes.getInt(R.styleable.ArtistView_performanceType, 0)) {
                case 1:
                    dateFormatter = DateRes.PerformanceCalendar.INSTANCE;
                    break;

                case 2:
                    dateFormatter = DateRes.PerformanceMiniSchedule.INSTANCE;
                    break;

                case 3:
                    dateFormatter = DateRes.PerformanceList.INSTANCE;
                    break;

                default:
                    dateFormatter = DateRes.PerformanceLineUp.INSTANCE;
                    break;
            }

            return null;
        });
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Child views exist only after inflation, so the lookups happen here rather than in the
        // constructor.
        injectViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // getImageSize() lets subclasses request a fixed size instead of the measured width.
        mWidth = getImageSize(w, h);

        // This covers a bind() that ran before the first layout, when no width was known for the
        // image URL.
        if (mArtist != null && !mImageLoaded) {

            // The request adds 20dp to the width. For example, a 300px width on a 2x screen asks
            // for 340px.
            mWidthWithMargin = (int) (mWidth + ScreenUtils.dp2px(getContext(), 20));

            String url = null;
            if (mArtist.image != null) {
                url = mArtist.image.getUrl(mWidthWithMargin);
            }
            // If the artist has no image, or no URL for this size, the bundled artist placeholder
            // is shown.
            if (url == null) {
                Picasso.get()
                    .load(com.briterio.base.R.drawable.img_thumbs_artist_huge)
                    .into(imgArtist);
            }
            else {
                // Any pending load into the same ImageView is dropped, so an older request cannot
                // overwrite this one.
                Picasso.get().cancelRequest(imgArtist);
                Picasso.get()
                        .load(url)
                        .placeholder(com.briterio.base.R.drawable.img_thumbs_artist_huge)
                        .error(com.briterio.base.R.drawable.img_thumbs_artist_huge)
                        .into(imgArtist);
            }

            // This is set in both branches, so later size changes don't reload until bind() resets
            // it.
            mImageLoaded = true;
        }
    }

    public ImageView getArtistImageView()
    {
        return this.imgArtist;
    }

    private void injectViews()
    {
        // btnFavorite, txtStage and txtInfo are optional in the layout and are checked for null
        // before use.
        this.btnFavorite = ButterKnife.findById(this, R.id.btn_favorite);
        if (this.btnFavorite != null) {
            this.btnFavorite.setTransitionName("favoritebutton");
        }
        this.imgArtist = ButterKnife.findById(this, R.id.img_artist);
        this.txtTitle = ButterKnife.findById(this, R.id.txt_title);
        this.txtStage = ButterKnife.findById(this, R.id.txt_stage);
        this.txtInfo = ButterKnife.findById(this, R.id.txt_info);

        Context ctx = getContext();
        // A themed wrapper context would report the wrapper's class, so one level is unwrapped to
        // reach the activity. An Activity is itself a ContextWrapper, so it is left as is.
        if (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        String activityName = ctx.getClass().getName();
        // This matches against the fully qualified class name, so a package segment named lineup
        // also counts. Such screens keep the title to one line.
        if (activityName.contains("lineup")) {
            mViewHasDay = false;
            if (this.txtTitle != null) {
                this.txtTitle.setSingleLine(true);
            }
        }
        // On an artist detail screen, the button is hidden, and bind() keeps it hidden through
        // mViewHasFavorite.
        if (activityName.contains("ArtistDetail")) {
            mViewHasFavorite = false;
            if (this.btnFavorite != null) {
                this.btnFavorite.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Accepts artist data or performance data and ignores any other type. Performance data adds
     * the stage, a formatted date line and a bookmark binding. Artist data removes the bookmark
     * button from the hierarchy for good, so later binds never show it.
     */
    @Override
    public void bind(ArtistViewData data)
    {
        Performance perf = null;
        String title = null;

        if (data instanceof ArtistViewArtistData) {
            mArtist = ((ArtistViewArtistData)data).getArtist();

            // because it's the artist, we won't need this.
            if (this.btnFavorite != null) {
                ((ViewGroup)this.btnFavorite.getParent()).removeView(this.btnFavorite);
                // Clearing the field makes every later null check skip the removed button.
                this.btnFavorite = null;
            }

            if (mArtist == null) {
                // IDEA: Show mysterious wildcard?
                return;
            }
        }
        else if (data instanceof ArtistViewPerformanceData) {
            perf = ((ArtistViewPerformanceData)data).getPerformance();

            if (perf.artist == null) {
                // IDEA: Show mysterious wildcard?
                return;
            }

            // perf.artist is a reference whose target may be null. In that case, mArtist stays
            // null and the title falls back to the performance name or to null.
            mArtist = perf.artist.get();
        }
        else {
            // Unknown data type, don't change anything.
            return;
        }

        EditionDate date = null;
        if (perf != null) {
            // The edition date is looked up by the performance's date_id and passed to the
            // formatter as it is.
            date = DataProviders.from(getContext())
                    .get(EditionDataProvider.class)
                    .findEditionDate(perf.date_id);
        }

        // This is reset before deciding below whether this bind itself starts a sized load.
        mImageLoaded = false;

        // Title
        if (perf != null && !TextUtils.isEmpty(perf.name)) {
            // A named performance takes precedence over the artist name. For example, " Late Set "
            // is shown as "Late Set".
            title = perf.name.trim();
        }
        else if (mArtist != null) {
            title = mArtist.name != null ? mArtist.name.trim() : "";
        }

        String stage = null;
        String info = null;
        if (perf != null) {
            // Stage
            if (perf.stage != null && perf.stage.get() != null) {
                stage = perf.stage.get().name;
            }

            // Info
            info = PerformanceDateFormatterKt.format(dateFormatter, getContext(), perf, date);
        }

        // Frequently used var: image url.
        String image = null;
        // The width is known only after onSizeChanged() has loaded once. Before that, the URL
        // stays null and the placeholder is shown.
        if (mWidthWithMargin != -1 && mArtist != null && mArtist.image != null) {
            image = mArtist.image.getUrl(mWidthWithMargin);
        }

        // Favorite button (magic)
        if (getContext() instanceof CoreActivity) {

            // The fragment in the base content container decides the tracking labels. Outside a
            // CoreActivity, or without such a fragment, the button is hidden.
            Fragment f = ((CoreActivity) getContext()).getSupportFragmentManager()
                    .findFragmentById(com.briterio.base.R.id.content);
            if (f!=null) {
                String fragmentName = f.getClass().getName();
                if(this.btnFavorite!=null) {
                    if (perf != null) {

                        // All three checks set the same label, the performance name, for line-up,
                        // profile and calendar fragments. Other fragments leave the previous label
                        // in place.
                        if (fragmentName.contains("lineup")) {
                            this.btnFavorite.setTrackingInfo(perf.name);
                        }
                        if (fragmentName.contains("ProfileFragment")) {
                            this.btnFavorite.setTrackingInfo(perf.name);
                        }
                        if (fragmentName.contains("calendar")) {
                            this.btnFavorite.setTrackingInfo(perf.name);
                        }

                        // Without performance data, the button is hidden below even when it is
                        // allowed.
                        if (mViewHasFavorite == true) {
                            this.btnFavorite.setVisibility(View.VISIBLE);
                            this.btnFavorite.bind(perf);

                        } else {
                            this.btnFavorite.setVisibility(View.GONE);
                        }
                    }
                    else {
                        this.btnFavorite.setVisibility(View.GONE);
                    }
                }
            }
            else {
                if (this.btnFavorite != null) {
                    this.btnFavorite.setVisibility(View.GONE);
                }
            }
        }
        else {
            if (this.btnFavorite != null) {
                this.btnFavorite.setVisibility(View.GONE);
            }
        }

        // Set
        this.txtTitle.setText(title);

        // The title above has no null check, so layouts must contain txt_title. The stage and info
        // lines are optional and collapse to GONE when empty.
        if (txtStage != null) {
            if (!TextUtils.isEmpty(stage)) {
                txtStage.setSingleLine(true);
                txtStage.setText(stage);
                txtStage.setVisibility(View.VISIBLE);
            }
            else {
                txtStage.setVisibility(View.GONE);
            }
        }

        if (txtInfo != null) {
            if (!TextUtils.isEmpty(info)) {
                txtInfo.setText(info);
                txtInfo.setVisibility(View.VISIBLE);
            }
            else {
                txtInfo.setVisibility(View.GONE);
            }

        }

        // Both mWidth and the URL are needed. Otherwise, the placeholder is set now, and
        // onSizeChanged() loads the real image later because mImageLoaded stays false.
        if (mWidth != -1 && image != null) {
            Picasso.get()
                .load(image)
                .placeholder(com.briterio.base.R.drawable.img_thumbs_artist_huge)
                .error(com.briterio.base.R.drawable.img_thumbs_artist_huge)
                .into(imgArtist);
            mImageLoaded = true;
        }
        else {
            Picasso.get()
                .load(com.briterio.base.R.drawable.img_thumbs_artist_huge)
                .into(imgArtist);
        }
    }

    public BookmarkPerformanceButton getFavoriteBtn()
    {
        return this.btnFavorite;
    }

    public TextView getTxtTitle()
    {
        return this.txtTitle;
    }

    /**
     * Size used to request the artist image; subclasses may override it.
     * @param w view width
     * @param h view height
     * @return image size
     */
    protected int getImageSize(int w, int h)
    {
        // By default, the measured width is used.
        return w;
    }
}
