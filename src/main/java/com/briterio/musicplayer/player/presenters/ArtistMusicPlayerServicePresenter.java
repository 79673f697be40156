/*
 * Supplies the tracks of one artist to the shared player presenter, loading them from the artist
 * data provider and tagging them with an artist-radio data id. onCreate must run before getData or
 * onStop, since both rely on the provider it looks up and subscribes to. Whenever the provider
 * broadcasts, the tracks are reloaded and pushed to the view and the player service.
 */
package com.briterio.musicplayer.player.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briterio.base.model.model.MusicTrack;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.performers.model.database.entity.Artist;
import com.briterio.performers.model.provider.ArtistDataProvider;

public class ArtistMusicPlayerServicePresenter extends BaseMusicPlayerServicePresenter {
    private ArtistDataProvider mDataProvider;
    private String mArtistId;
    private String mArtistName;
    private MusicTrack[] mData;

    /**
     * When true, every reload that yields at least one track starts playback at once.
     */
    private final boolean mAutoplay;
    private Context mContext;

    public ArtistMusicPlayerServicePresenter(String id,String name, boolean autoplay) {
        mArtistId = id;
        mArtistName = name;
        mAutoplay = autoplay;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        mContext = context.getApplicationContext();
        mDataProvider = DataProviders.from(mContext).get(ArtistDataProvider.class);
        // The receiver registered here is removed again in onStop.
        mDataProvider.subscribe(mReceiver);
    }

    @Override
    public void onStop() {
        mDataProvider.unsubscribe(mReceiver);

        super.onStop();
    }

    @Override
    protected String getStreamService() {
        return "spotify";
    }

    public void reloadData(){
        Artist artist = mDataProvider.find(mArtistId);
        MusicTrack[] track = null;

        // A missing artist leaves track null, which falls through to an empty array, so mData is
        // never null after a reload.
        if (artist != null)
            track = artist.tracks.toArray(new MusicTrack[artist.tracks.size()]);
        if (track != null){
            mData = track;
            if (mAutoplay && track.length > 0){
                // onPlay calls getData, which finds mData already filled and does not reload
                // again.
                onPlay();
            }
        }else{
            mData = new MusicTrack[0];
        }
    }

    @Override
    public MusicTrack[] getData() {
        // Loading is lazy and repeats on every call while the result is empty, e.g. an artist not
        // yet in the provider is looked up again each time.
        if (mData == null || mData.length ==0){
            reloadData();
        }
        return mData;
    }

    @Override
    protected String getDataId() {
        // The base class compares this id with player state broadcasts, so only states tagged with
        // this artist's name update the view.
        return "artist-radio/"+ mArtistName;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloading first means notifyDataChanged reads the new tracks through getData.
            reloadData();
            notifyDataChanged();
        }
    };
}
