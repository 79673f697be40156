/*
 * Row view for one MusicTrack showing artwork, artist and title, bindable into collections and
 * used by PlaylistView. Child views are looked up after XML inflation, and their default text
 * colors are saved at that point so setSelected can switch between a highlight color and the
 * originals.
 */
package com.briterio.musicplayer.view.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.selrania.android.collections.bindable.view.IBindableView;

import com.briterio.base.model.model.MusicTrack;
import com.briterio.base.util.StyleUtil;
import com.briterio.musicplayer.R;
import com.squareup.picasso.Picasso;

public class TrackView extends FrameLayout implements IBindableView<MusicTrack> {

    ImageView imgTrack;
    TextView txtArtist;
    TextView txtTrack;
    private int mTitleColor;
    private int mArtistColor;
    private boolean mSelected = false;

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrackView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are found only here, so the view must be inflated from a layout with these ids;
        // built in code, they stay null.
        imgTrack = ButterKnife.findById(this, R.id.img_track);
        txtArtist = ButterKnife.findById(this, R.id.txt_artist);
        txtTrack = ButterKnife.findById(this, R.id.txt_track);

        // Colors are saved before any selection, so deselecting restores the layout's own colors.
        mTitleColor = txtTrack.getTextColors().getDefaultColor();
        mArtistColor = txtArtist.getTextColors().getDefaultColor();
    }

    @Override
    public void bind(MusicTrack data) {
        setData(data);
    }

    public void setData(MusicTrack data) {

        // Null data leaves the row showing whatever it showed before.
        if (data == null) {
            return;
        }

        // Rows are reused, so any highlight from a previous track is cleared first.
        setSelected(false);

        // Without an image URL the placeholder drawable is loaded directly; with one, it shows
        // while loading and replaces a failed load.
        if (data.image_url == null) {
            Picasso.get().load(com.briterio.base.R.drawable.img_thumbs_artist_big).into(imgTrack);

        } else {
            Picasso.get().load(data.image_url).placeholder(com.briterio.base.R.drawable.img_thumbs_artist_big).error(com.briterio.base.R.drawable.img_thumbs_artist_big).into(imgTrack);
        }

        txtArtist.setText(data.artist_name);
        txtTrack.setText(data.title);
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        if (selected) {
            // The highlight is the textColor of the radio_listitem_track_selected style, with the
            // main brand color also passed to StyleUtil; artist and title both take it.
            int selectedColor = StyleUtil.getColorFromStyle(getContext(), com.briterio.base.R.style.radio_listitem_track_selected, android.R.attr.textColor, getContext().getResources().getColor(com.briterio.base.R.color.main_brand_color));
            txtArtist.setTextColor(selectedColor);
            txtTrack.setTextColor(selectedColor);
        } else {
            txtArtist.setTextColor(mArtistColor);
            txtTrack.setTextColor(mTitleColor);
        }
    }
}
