/*
 * Extracts a single frame, or the duration, from a local video file using Android's media classes.
 * Both methods open the path as a FileInputStream and hand its file descriptor to a MediaPlayer,
 * which is prepared only to read the duration in milliseconds. For frames, a
 * MediaMetadataRetriever on the same descriptor fetches the image at a time derived from that
 * duration. Failures become null or -1 instead of exceptions.
 */
package co.selrania.android.media.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import co.selrania.android.media.graphics.BitmapUtils;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.io.FileInputStream;
import java.io.IOException;

public class VideoUtils {

    private final static String TAG = "appstrakt_videoUtil";

    /**
     * Which point of the clip getFrameAt samples: the start, the halfway point, or the full
     * duration.
     */
    public enum FramePosition {
        START,
        MIDDLE,
        END
    }

    /**
     * Passing -1 for both sizes skips scaling, since scaling needs both sizes to be positive.
     */
    public static Bitmap getFrameAt(String videoPath, FramePosition pos) {
        return getFrameAt(videoPath, pos, -1, -1);
    }

    public static Bitmap getFrameAt(String videoPath, FramePosition pos, int scaleToWidth, int scaleToHeight) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(videoPath);
            MediaPlayer mp = new MediaPlayer();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(fis.getFD());
            mp.setDataSource(fis.getFD());
            mp.prepare();
            int videoMsLength = mp.getDuration();

            // Starting at the full duration means END needs no case of its own.
            int frameAtMs = videoMsLength;
            switch (pos) {
            case START:
                frameAtMs = 0;
                break;
            case MIDDLE:
                frameAtMs = videoMsLength / 2;
                break;
            }

            // getFrameAtTime takes microseconds, hence the factor of 1000; e.g. MIDDLE of a 10000
            // ms clip is 5000 ms, requested as 5000000 µs.
            Bitmap thumbnail = retriever.getFrameAtTime(frameAtMs * 1000);
            retriever.release();
            mp.release();
            fis.close();

            // Cropping happens only when a frame was found and both target sizes are positive; the
            // unscaled frame is then recycled because only the scaled copy is returned.
            if (thumbnail != null && scaleToHeight > 0 && scaleToWidth > 0) {
                Bitmap scaled = BitmapUtils.scaleCenterCrop(thumbnail, scaleToWidth, scaleToHeight);
                thumbnail.recycle();
                return scaled;

            } else {
                return thumbnail;
            }

        } catch (Exception e) {
            // Any failure, from an unreadable path to a failed prepare, is logged and reported as
            // null.
            ServiceProvider.get(LoggingService.class).log(TAG, e.toString() + "");
            return null;
        } finally {
            // On success the stream has already been closed once, and any IOException from this
            // second close is ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Retrieves the duration of a local video file in milliseconds.
     *
     * @param videoPath
     * @return duration in milliseconds or -1 on error
     */
    public static int getDurationMs(String videoPath) {
        MediaPlayer mp = new MediaPlayer();
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(videoPath);
            mp.setDataSource(fis.getFD());
            // The player must be prepared before getDuration gives a usable value; an exception at
            // any step yields -1.
            mp.prepare();
            int duration = mp.getDuration();
            mp.release();
            return duration;

        } catch (Exception e) {
            return -1;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
