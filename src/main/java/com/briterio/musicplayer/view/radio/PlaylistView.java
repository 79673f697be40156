/*
 * Shows an array of MusicTrack as a scrolling list of TrackView rows and reports a tapped track to
 * an EventsListener. An inner adapter holds the array and the currently highlighted track. setData
 * swaps in a new adapter, and setSelectedTrack marks one track and redraws the rows so that only
 * rows whose track equals it are colored.
 */
package com.briterio.musicplayer.view.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.briterio.base.model.model.MusicTrack;
import com.briterio.musicplayer.R;

public class PlaylistView extends ListView implements AdapterView.OnItemClickListener {

    private PlaylistViewAdapter mPlaylistViewAdapter;
    private EventsListener mListener;
    private MusicTrack[] mData;

    public interface EventsListener {
        void onTrackSelected(MusicTrack track);
    }

    public PlaylistView(Context context) {
        super(context);
        init(context, null);
    }

    public PlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Starts with an adapter over null so the list shows zero rows until setData is called.
        this.setAdapter(mPlaylistViewAdapter = new PlaylistViewAdapter(null));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // getItem returns null for a position past the end, which sendTrackSelected then ignores,
        // as it does when no listener is set.
        MusicTrack selected = mPlaylistViewAdapter.getItem(i);
        sendTrackSelected(selected);
    }

    private void sendTrackSelected(MusicTrack mSelectedTrack) {
        if (mSelectedTrack == null) {
            return;
        }

        // forward the selected item to the listener
        if (mListener != null) {
            mListener.onTrackSelected(mSelectedTrack);
        }
    }

    public void setData(MusicTrack[] playlist) {

        mData = playlist;
        // A new adapter is made each time, so any previously highlighted track is dropped and must
        // be set again.
        setAdapter(mPlaylistViewAdapter = new PlaylistViewAdapter(playlist));
    }

    public void setSelectedTrack(MusicTrack resolvedPlayable) {

        mPlaylistViewAdapter.setSelectedTrack(resolvedPlayable);
        // invalidateViews redraws the visible rows so their highlight follows the new selection.
        invalidateViews();
    }

    public void clearSelection() {
        // Unlike setSelectedTrack, no redraw is requested here; visible rows change only when they
        // are next bound.
        mPlaylistViewAdapter.setSelectedTrack(null);
    }

    public void setEventsListener(EventsListener listener) {
        this.mListener = listener;
    }

    class PlaylistViewAdapter extends BaseAdapter {

        private MusicTrack mSelectedTrack;
        private MusicTrack[] mData;

        public PlaylistViewAdapter(MusicTrack[] data) {

            super();
            mData = data;
        }

        public void setSelectedTrack(MusicTrack selectedTrack) {
            mSelectedTrack = selectedTrack;
        }

        @Override
        public int getCount() {
            // A null array counts as an empty list.
            return (mData == null) ? 0 : mData.length;
        }

        @Override
        public MusicTrack getItem(int position) {

            if (mData == null || mData.length <= position) {
                return null;
            }

            return mData[position];
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, not track identities.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both reused rows and rows inflated from radio_li_track are cast to TrackView, so
            // that layout's root must be a TrackView.
            TrackView trackView = (convertView != null) ? (TrackView) convertView : (TrackView) LayoutInflater.from(getContext()).inflate(R.layout.radio_li_track, parent, false);
            trackView.setData(getItem(position));
            // The highlight is applied after setData, since setData resets the row to unselected;
            // matching uses MusicTrack.equals.
            trackView.setSelected(getItem(position).equals(this.mSelectedTrack));
            return trackView;
        }
    }
}
