/*
 * Keeps a media-style system notification and a MediaSessionCompat in step with the music player
 * service. A broadcast receiver subscribed through MusicPlayerEvents hands each PlayerState to
 * updateNotification. That method acts only when the track or stream state has changed: it
 * rebuilds the notification, posts it or promotes the service to the foreground, and pushes
 * playback state to the session. Session callbacks and notification buttons both send
 * MusicPlayerCommands back to the service. Album art is fetched with Picasso afterwards and
 * patched into the posted notification, and destroy releases the session and the subscription.
 */
package com.briterio.musicplayer.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.media.app.NotificationCompat;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;

import com.briterio.base.CoreApp;
import com.briterio.base.R;
import com.briterio.base.model.model.MusicTrack;
import com.briterio.musicplayer.player.service.MusicPlayerCommands;
import com.briterio.musicplayer.player.service.MusicPlayerEvents;
import com.briterio.musicplayer.player.service.MusicPlayerService;
import com.briterio.musicplayer.player.service.PlayerState;
import com.briterio.musicplayer.player.service.StreamState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MusicPlayerNotification implements MusicPlayerControls {

    /**
     * One id is used for startForeground and every notify call, so each post replaces the same
     * notification, including the later artwork update.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Static, so notification builds from every instance are serialized, not only those of one
     * object.
     */
    private static final Object notificationLock = new Object();

    /**
     * Play means the player is currently playing, so buildAction turns it into a pause button;
     * Pause and Stop both become a play button.
     */
    enum Action {

        Play,
        Pause,
        Next,
        Previous,
        Stop
    }

    private Service mService;

    private MusicPlayerControls.EventsListener mEventsListener;

    /**
     * Set at the start of initMedia and never cleared, so after the constructor's call the guards
     * in updateNotification and setProgress do not run initMedia again.
     */
    private boolean mMediaReady = false;
    private MediaSessionCompat mMediaSession;

    private NotificationManagerCompat mNotificationManager;

    private String mTxtNext;
    private String mTxtPrev;
    private String mTxtPlay;
    private String mTxtPause;

    /**
     * Last track and stream state applied; updateNotification compares against them to skip
     * repeats, and the artwork callback reads mCurrentTrack to drop art for a track that is no
     * longer current.
     */
    private StreamState mCurrentState;
    private MusicTrack  mCurrentTrack;

    @SuppressLint("UnspecifiedImmutableFlag")
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts that carry no PlayerState are ignored.
            PlayerState state = MusicPlayerEvents.getPlayerState(intent);
            if(state != null) {
                updateNotification(state);
            }
        }
    };

    /**
     * Caches the four button labels once so buildAction does not look them up on each rebuild,
     * then opens the media session and subscribes the receiver.
     */
    public MusicPlayerNotification(Service service) {
        this.mService = service;
        this.mNotificationManager = NotificationManagerCompat.from(this.mService);
        mTxtNext = service.getString(R.string.audioplayer_controls_next);
        mTxtPrev = service.getString(R.string.audioplayer_controls_previous);
        mTxtPlay = service.getString(R.string.audioplayer_controls_play);
        mTxtPause = service.getString(R.string.audioplayer_controls_pause);

        initMedia();
    }

    private void updateNotification(PlayerState state) {
        if(!mMediaReady) {
            initMedia();
        }

        // Progress-only updates for the same track and state fall through here, so the
        // notification is rebuilt only on a track change or a state change such as Playing to
        // Paused.
        if(!equals(state.getTrack(), mCurrentTrack) || mCurrentState != state.getState()) {
            mCurrentTrack = state.getTrack();
            mCurrentState = state.getState();
            Action action;
            int state_code;
            // Example: Paused gives Action.Pause and STATE_PAUSED; any state other than Playing or
            // Paused gives Action.Stop, still reported to the session as STATE_PAUSED.
            if(state.getState() == StreamState.Playing) {
                action = Action.Play;
                state_code = PlaybackStateCompat.STATE_PLAYING;
            } else {
                action = (state.getState() == StreamState.Paused) ? Action.Pause : Action.Stop;
                state_code = PlaybackStateCompat.STATE_PAUSED;
            }
            // Returns without posting when the track is null or notification permission is
            // missing, but the session playback state below is still updated.
            buildNotification(mCurrentTrack, action);

            // MediaSession metadata
            long duration = 0;
            if (mCurrentTrack != null && mCurrentTrack.duration > 0) {
                duration = mCurrentTrack.duration;
            }

            // PAUSE  -  PLAY  -  PREV  -  NEXT  -  PLAY/PAUSE
            long actionCode = PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE;

            // MediaSession
            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                    .setActions(actionCode)
                    .setState(state_code, state.getCurrentPosition() * 1000L, 1, SystemClock.elapsedRealtime())
                    .build();

            // The position is multiplied by 1000 for the millisecond value PlaybackStateCompat
            // takes, e.g. 42 becomes 42000, at speed 1 from the current elapsed-realtime clock.
            mMediaSession.setPlaybackState(playbackState);
        }
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, otherwise the first
     * object's equals decides.
     */
    private boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    @SuppressLint("InlinedApi")
    private void initMedia() {
        mMediaReady = true;
        // initMedia can be reached from the constructor, updateNotification and setProgress, so
        // the receiver is unsubscribed before being subscribed again.
        MusicPlayerEvents.unsubscribe(mService, mReceiver);
        MusicPlayerEvents.subscribe(mService, mReceiver);

// Create a new MediaSession.
        final PendingIntent mediaButtonReceiverPendingIntent = PendingIntent.getService(mService, 0, new Intent(mService, MusicPlayerService.class), PendingIntent.FLAG_IMMUTABLE);

        // The session is given a media button PendingIntent that targets MusicPlayerService.
        this.mMediaSession = new MediaSessionCompat(mService, "BriterioMusicPlayer", new ComponentName(mService, mService.getClass().getSimpleName()),
                mediaButtonReceiverPendingIntent);
        // These flags let the session receive transport controls and media buttons, which reach
        // the callback below.
        this.mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS |
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        // Each transport control becomes a command sent to the service; play passes null and -1
        // arguments as the notification's play button does, and stop kills the player.
        this.mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                MusicPlayerCommands.play(mService, null, null, -1, null);
            }
            @Override
            public void onPause() {
                MusicPlayerCommands.pause(mService);
            }
            @Override
            public void onSkipToNext() {
                MusicPlayerCommands.next(mService, null, null);
            }
            @Override
            public void onSkipToPrevious() {
                MusicPlayerCommands.prev(mService, null, null);
            }
            @Override
            public void onStop() {
                MusicPlayerCommands.kill(mService);
            }
        });
        // The session must be active for system media controls to reach the callback.
        this.mMediaSession.setActive(true);
    }

    @Override
    public void bind(MusicTrack track) {

    }

    @Override
    public void showPlaying(boolean playing) {

    }

    @Override
    public void setProgress(int progress) {
        // The progress value is not used; the call only ensures the media session exists.
        if(!mMediaReady) {
            initMedia();
        }
    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public void setEventsListener(EventsListener listener) {
        this.mEventsListener = listener;
    }

    /**
     * Builds the notification for the track and either promotes the service to the foreground or
     * posts it normally, all under notificationLock.
     */
    private void buildNotification(final MusicTrack track, Action action) {
        if(track == null) {
            return;
        }

        // Without POST_NOTIFICATIONS nothing is built or posted, so no artwork load starts either.
        if (ActivityCompat.checkSelfPermission(mService, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // No notification permission granted
            return ;
        }

        // Based on the Action, we can set a new notification
        // Based on Action Play/Stop:
        // - if not playing (before Android 13), leave foreground and just update the notification
        synchronized (notificationLock) {
            // A null layout makes the builder return an art-less notification and start the
            // asynchronous artwork load.
            Notification notification = buildNotificationCompatImpl(track, action, null);

            // While playing (or on Android 13+), show as foreground service
            if (Action.Play.equals(action) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    // Type 0 is used below Android 14; from Android 14 on the media playback
                    // foreground service type is passed.
                    int type = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
                    }

                    ServiceCompat.startForeground(mService, NOTIFICATION_ID, notification, type);
                } catch (Exception e){
                    // If promotion throws, the exception is logged and the notification is still
                    // posted without foreground status.
                    ServiceProvider.get(CrashLoggingService.class).logException(e);
                    mNotificationManager.notify(NOTIFICATION_ID, notification);
                }
            } else {
                // Paused or stopped before Android 13: the service leaves the foreground, but
                // false keeps the notification, which notify then updates.
                mService.stopForeground(false);
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }
        }
    }

    /**
     * Builds the notification and session metadata for the track; with a null layout it returns at
     * once without a large icon and posts a version with art later.
     */
    private Notification buildNotificationCompatImpl(final MusicTrack track, Action action, Bitmap layout) {
        // Tracks whose streaming_service is "stream" get only the play/pause button, with no
        // previous or next.
        final boolean isStream = "stream".equals(track.streaming_service);

        // MediaSession metadata
        final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();


        // Intent for killing the app
        Intent killIntent = MusicPlayerCommands.killIntent(mService);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Dismissing the notification fires the kill command through this PendingIntent.
        PendingIntent deletePI = PendingIntent.getService(mService, 1, killIntent, flag);

        flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;


        // Always start main activity when clicking in the notification, even if user pressed the play/next button
        Intent startAppIntent = new Intent(mService, CoreApp.from(mService).getHomeActivityClass());
        // Tapping the notification body always opens the home activity that CoreApp reports.
        PendingIntent appPI = PendingIntent.getActivity(mService, 2, startAppIntent, flag);

        NotificationCompat.MediaStyle mediaStyle = new NotificationCompat.MediaStyle();
        mediaStyle.setMediaSession(this.mMediaSession.getSessionToken());
        // Compact view indices refer to actions in the order added: a stream has only play/pause
        // at index 0, other tracks have Previous, play/pause and Next at 0, 1 and 2.
        if (isStream) {
            mediaStyle.setShowActionsInCompactView(0);
        } else {
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
        }

        int smallIcon = R.drawable.ico_stat_notify;

        // The builder is final so the artwork callback can reuse it, set the large icon and build
        // again.
        final androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(mService, "media")
            .setStyle(mediaStyle)
            .setSmallIcon(smallIcon)
            .setContentTitle(track.title)
            .setLargeIcon(layout)
            .setContentText(track.artist_name)
            .setContentIntent(appPI)
            .setDeleteIntent(deletePI);

// If we have streaming, we have to customize actions
        if (!isStream) {
            builder.addAction(buildAction(Action.Previous));
        }

        // The middle button reflects the current action, e.g. Action.Play yields a pause button.
        builder.addAction(buildAction(action));

        if (!isStream) {
            builder.addAction(buildAction(Action.Next));
        }

        metadataBuilder
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.artist_name)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.duration)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, track.image_url);

        // Metadata is set now without art; the bitmap is added when Picasso delivers it.
        this.mMediaSession.setMetadata(metadataBuilder.build());

        if(layout == null) {
// We neeed to do the notification asynchronously
            Picasso.get().load(track.image_url).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    // Any exception while applying art is swallowed, leaving the art-less
                    // notification in place.
                    try {
                        // By load time the player may have moved on; art is applied only if
                        // mCurrentTrack still equals the track this build was for.
                        boolean sameTrack = (mCurrentTrack != null) && mCurrentTrack.equals(track);
                        if(sameTrack) {
                            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
                            mMediaSession.setMetadata(metadataBuilder.build());
                            builder.setLargeIcon(bitmap);
                            // Re-posted with notify, not startForeground, under the same id, so it
                            // replaces the notification already shown.
                            mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                        }
                    } catch (Exception ignored) {
                    }
                }
                // On a failed load the notification simply keeps no large icon.
                @Override
                public void onBitmapFailed(Exception ex, Drawable d) {
                }
                @Override
                public void onPrepareLoad(Drawable d) {
                }
            }) ;
        }

// Return notification but still loading artwork
        return builder.build();
    }

    /**
     * Maps an Action to an icon, a label and a service command intent, wrapped in a PendingIntent
     * with request code 1 and FLAG_UPDATE_CURRENT.
     */
    private androidx.core.app.NotificationCompat.Action buildAction(@NonNull Action action) {
        String actionStr;
        int icon;
        Intent intent;

        switch(action) {
            // Play means currently playing, so the button offered is pause.
            case Play:
                icon = com.briterio.musicplayer.R.drawable.ic_stat_pause;
                actionStr = mTxtPause;
                intent = MusicPlayerCommands.pauseIntent(mService);
                break;
            case Pause:
            case Stop:
                icon = com.briterio.musicplayer.R.drawable.ic_stat_play;
                actionStr = mTxtPlay;
                intent = MusicPlayerCommands.playIntent(mService, null, null, -1, null);
                break;
            case Next:
                icon = com.briterio.musicplayer.R.drawable.ic_stat_next;
                actionStr = mTxtNext;
                intent = MusicPlayerCommands.nextIntent(mService, null, null);
                break;
            case Previous:
                icon = com.briterio.musicplayer.R.drawable.ic_stat_previous;
                actionStr = mTxtPrev;
                intent = MusicPlayerCommands.prevIntent(mService, null, null);
                break;
            default:
                return null;
        }

        // From Android 12 on the PendingIntent is created mutable, below that immutable.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        final PendingIntent pendingIntent = PendingIntent.getService(mService, 1, intent, flag);

        return new androidx.core.app.NotificationCompat.Action.Builder(icon, actionStr, pendingIntent).build();
    }

    /**
     * Deactivates and releases the session and drops the receiver subscription; mMediaSession is
     * null only if initMedia never ran.
     */
    public void destroy() {
        if(mMediaSession != null) {
            mMediaSession.setActive(false);
            mMediaSession.release();
        }
        MusicPlayerEvents.unsubscribe(mService, mReceiver);
    }

    /**
     * Scans the running services for one whose class name matches serviceClass and that runs in
     * the foreground; returns false when none match.
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service rather than a capped list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }
}
