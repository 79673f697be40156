/*
 * Static helpers that each look up the AudioManager from the given context and apply one
 * speakerphone or stream-volume query or change, keeping no state between calls.
 */
package co.selrania.android.media.audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtils
{
    public static void setSpeakerOn(Context context, boolean speakerOn, int mode)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Mode and speakerphone are changed only when the current speakerphone state differs from
        // the requested one; if it already matches, the given mode is not applied either.
        if (isSpeakerOn(context) != speakerOn) {
            audioManager.setMode(mode);
            audioManager.setSpeakerphoneOn(speakerOn);
        }
    }

    public static int getVolume(Context context, int streamType)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(streamType);
    }

    public static void setVolume(Context context, int streamType, int index)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags of 0 set the volume index without showing the volume UI or playing a sound.
        audioManager.setStreamVolume(streamType, index, 0);
    }

    public static int getMaxStreamVolume(Context context, int streamType)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(streamType);
    }

    public static boolean isSpeakerOn(Context context)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * direction and flags are handed to adjustStreamVolume unchanged, so the step size and any UI
     * are decided by the platform.
     */
    public static void adjustVolume(Context context, int streamType, int direction, int flags)
    {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(streamType, direction, flags);
    }

    public static void setStreamSolo(Context context, int streamType, boolean state)
    {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamSolo(streamType, state);
    }
}
