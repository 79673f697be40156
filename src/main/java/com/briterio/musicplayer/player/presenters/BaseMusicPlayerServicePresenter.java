/*
 * Connects a player controls view to the background music player service through broadcasts.
 * Attaching a view fills it with the first track of getData, starts the service and asks it to
 * broadcast its state; a receiver registered in onCreate then turns each state whose data id
 * matches this presenter into view updates. Control events from the view become service commands.
 * Subclasses supply the tracks, the data id and the stream service name. The expected order is
 * onCreate, then onTakeView with a view, then onStop, which unsubscribes and detaches the view.
 */
package com.briterio.musicplayer.player.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;

import com.briterio.base.CoreApp;
import com.briterio.base.IModule;
import com.briterio.base.model.model.MusicTrack;
import com.briterio.musicplayer.model.Presenter;
import com.briterio.musicplayer.player.service.MusicPlayerCommands;
import com.briterio.musicplayer.player.service.MusicPlayerEvents;
import com.briterio.musicplayer.player.service.MusicPlayerService;
import com.briterio.musicplayer.player.service.PlayerState;
import com.briterio.musicplayer.player.service.StreamState;
import com.briterio.musicplayer.view.MusicPlayerControls;

public abstract class BaseMusicPlayerServicePresenter
        extends Presenter<MusicPlayerControls> implements MusicPlayerControls.EventsListener {

    private Context mContext;
    /**
     * Set once a track has been shown on the view; while set, takeData ignores new non-streaming
     * data.
     */
    private boolean mTookData = false;
    private DataUpdatedListener mDataUpdatedListener;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        mContext = context.getApplicationContext();
        // Reset so the first view attached after this create is filled with the initial track
        // again.
        mTookData = false;

        MusicPlayerEvents.subscribe(mContext, mReceiver);
    }

    public Context getContext() {
        return mContext;
    }

    public void setDataUpdatedListener(DataUpdatedListener listener) {
        mDataUpdatedListener = listener;
    }

    @Override
    public void onTakeView(MusicPlayerControls view) {
        super.onTakeView(view);

        // A null view, as passed by onStop, skips the rest, so detaching neither starts the
        // service nor sends commands.
        if (getView() != null) {
            getView().setEventsListener(this);

            // The view is filled from local data before the service replies, showing the first
            // track as paused.
            takeData(getData());

            // Lastly we are going to start the service
            Intent intent = new Intent(mContext, MusicPlayerService.class);

            try {
                mContext.startService(intent);
            } catch (Exception e) {
                ServiceProvider.get(CrashLoggingService.class).logException(e);
            }

            // Asks the service to broadcast its current state, which reaches mReceiver and updates
            // the view if the data id matches.
            MusicPlayerCommands.broadcastState(mContext);
        }
    }

    protected boolean shouldHandleDataId(String dataId) {
        // TextUtils.equals treats two nulls as equal, so a presenter with a null id also handles
        // states that carry no id.
        return(TextUtils.equals(getDataId(), dataId));
    }

    public void notifyDataChanged() {
        MusicTrack[] data = getData();
        takeData(data);
        // The service gets the new list and id first, then is asked to broadcast so the view
        // reflects its state for them.
        MusicPlayerCommands.updateData(mContext, data, getDataId());
        MusicPlayerCommands.broadcastState(mContext);

        if (mDataUpdatedListener != null) {
            mDataUpdatedListener.onDataUpdated(data);
        }
    }

    private void takeData(MusicTrack[] data) {
        boolean streaming = false;

        // A single track whose service is "stream" counts as streaming, which bypasses the
        // took-data guard and skips the progress reset.
        if (data != null && data.length == 1 &&
                data[0].streaming_service.equals("stream")) {
            streaming = true;
        }

        // Example: after a first list was shown mTookData is true, so a reload with five normal
        // tracks changes nothing here, while a one-track stream list is shown again.
        if ((!mTookData || streaming) &&
                (data != null) && (data.length != 0)) {
            int duration;

            // Only a logged in premium user gets the full track duration,
            // everyone else gets the preview length
            IModule module = CoreApp.from(mContext).getModuleFeature(
                    "com.briterio.musicplayer", IModule.class);
            // Example: logged in true but premium null gives 30000; only both flags being true
            // uses the first track's own duration.
            if (module != null) {
                Boolean isLogged = (Boolean) module.getData(getContext(), "musicloginstatus");
                Boolean isPremium = (Boolean) module.getData(getContext(), "musicpremiumstatus");
                if (isLogged == null ||
                        isLogged == false ||
                        isPremium == null ||
                        isPremium == false) {

                    duration = 30000; // 30sec
                } else {
                    duration = data[0].duration;
                }
            } else {
                // Without the musicplayer module there is no account status, so the 30000 ms
                // preview length applies.
                duration = 30000; // 30sec
            }

            if (!streaming) {
                // Streams get no progress reset, leaving whatever the view already shows.
                publishProgress(0, duration);
            }

            // Stop it as we need the play button from the user
            publishState(false);
            publishCurrentTrack(data[0]);

            // The listener gets the list only when it was actually taken into the view.
            if (mDataUpdatedListener != null) {
                mDataUpdatedListener.onDataUpdated(data);
            }
        }
    }

    protected abstract MusicTrack[] getData();
    protected abstract String getDataId();
    protected abstract String getStreamService();
    /**
     * Detaching through onTakeView(null) after unsubscribing clears the view, so later publish
     * calls return early.
     */
    public void onStop() {
        MusicPlayerEvents.unsubscribe(mContext, mReceiver);

        super.onStop();
        onTakeView(null);
    }

    @Override
    public void onPrev() {
        // Navigation and play commands send the current list and data id along with the action;
        // pause and seek send only the action.
        MusicPlayerCommands.prev(mContext, getData(), getDataId());
    }

    @Override
    public void onNext() {
        MusicPlayerCommands.next(mContext, getData(), getDataId());
    }

    @Override
    public void onPlay() {
        MusicPlayerCommands.play(mContext, getData(), getDataId(), -1, getStreamService());
    }

    @Override
    public void seekTo(int position) {
        MusicPlayerCommands.seekTo(mContext, position);
    }

    @Override
    public void onPause() {
        MusicPlayerCommands.pause(mContext);
    }

    private void onPlayerStateUpdate(PlayerState state) {
        if (shouldHandleDataId(state.getDataId())) {
            // Only the Playing state shows as playing; every other state shows as paused.
            publishState(state.getState() == StreamState.Playing);

            MusicTrack track = state.getTrack();

            if (track != null) {
                publishCurrentTrack(track);
                // The position is scaled by 1000 to the millisecond scale of track.duration, e.g.
                // 12 becomes 12000 out of a 30000 duration.
                publishProgress(state.getCurrentPosition() * 1000, track.duration);
            }
        }
    }

    // Receives the player state updates broadcast by the service
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();

            PlayerState state = MusicPlayerEvents.getPlayerState(intent);
            if (state != null) {
                onPlayerStateUpdate(state);
            }
        }
    };

    public void publishCurrentTrack(MusicTrack track) {
        // mTookData is set only when a view was bound, so data taken with no view attached is
        // offered again later.
        if (getView() == null || track == null) return;

        MusicTrack item = track;

        getView().bind(track);

        if (mDataUpdatedListener != null) {
            mDataUpdatedListener.onCurrentTrackUpdated(item);
        }

        mTookData = true;
    }

    public void publishState(boolean playing) {
        if (getView() == null)
            return;

        getView().showPlaying(playing);
    }

    public void publishProgress(int current, int max) {
        if (getView() == null)
            return;

        // Always update the progress object, might have been hidden and is maybe reshown
        getView().setDuration(max);
        // Setting the maximum before the value keeps the new position measured against the current
        // track's length.
        getView().setProgress(current);
    }

    /**
     * Lets another object follow the list and the current track without being the view.
     */
    public interface DataUpdatedListener {
        void onDataUpdated(MusicTrack[] data);
        void onCurrentTrackUpdated(MusicTrack track);
    }
}
