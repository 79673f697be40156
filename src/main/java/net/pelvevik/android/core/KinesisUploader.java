/*
 * Buffers position, observation, step and log records in three on-disk Firehose recorders under
 * the app cache directory and uploads them when a flush method is called. Each send method builds
 * one string from the device id (read through PreferenceCache), the payload's toString() and
 * sourceId, then queues the save on a single-thread executor. Flush methods check free space,
 * refresh the Cognito logins when TokenProvider hands out a different token, and then queue
 * submitAllRecords on the same executor. Because that executor runs tasks one at a time in order,
 * every save queued before a flush is on disk before that flush's submission runs. Login failures
 * clear the token and are reported through the log recorder.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.pelvevik.android.core.modules.BeaconLastSeen;
import net.pelvevik.android.core.modules.BluetoothObservation;
import net.pelvevik.android.core.modules.Step;

public final class KinesisUploader {
    private final Context context;
    private final TokenProvider tokenProvider;
    private final PreferenceCache cache;
    private final String sourceId;
    private String loginToken;
    private String observationKey;
    private String logKey;
    private String positionKey;
    private String stepKey;
    /**
     * One worker thread, so saves and submissions never overlap and run in the order they were
     * queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Shared by all three recorders, so a setLogins/refresh here changes the identity used by
     * every upload.
     */
    CognitoCredentialsProvider credentials = new CognitoCredentialsProvider(
            Location.decode(""), Regions.US_EAST_1);
    /**
     * Limits refreshLogins to one new-token retry per updateLoginToken call; only updateLoginToken
     * resets it.
     */
    private boolean tokenRetried = false;
    KinesisFirehoseRecorder positionRecorder, observationRecorder, logRecorder;

    /**
     * Decodes an obfuscated string: characters are XORed with alternating keys, starting from the end.
     */
    public static String decode(Object encoded) {
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        // Walks from the last character toward the first in steps of two: the character at i is
        // XORed with 0x42 and the one before it with 0xb. For a length-4 input, indexes 3 and 1
        // get 0x42 and indexes 2 and 0 get 0xb; for length 3, indexes 2 and 0 get 0x42 and index 1
        // gets 0xb.
        int i = length - 1;
        while (i >= 0) {
            char charAt = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (charAt ^ 0x42);
            // With an odd length the loop reaches index 0 as the "current" character, so there is
            // no earlier character to XOR and it stops here.
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0xb);
        }
        return new String(chars);
    }

    /**
     * Decodes an obfuscated string by XORing the characters, from the end
     * backwards, alternately with two keys.
     */
    public static String unscramble(Object o) {
        String s = (String) o;
        int length = s.length();
        char[] chars = new char[length];
        // Same two-step backward walk as decode, but with 0x47 for the character at i and 0x1d for
        // the one before it, so the last character always gets 0x47.
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x47);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0x1d);
        }
        return new String(chars);
    }

    /**
     * The region argument is stored as sourceId and is appended to every record built by the send
     * methods.
     */
    public KinesisUploader(Context context, String region, TokenProvider tokenProvider, PreferenceCache cache) {
        this.context = context;
        this.tokenProvider = tokenProvider;
        this.cache = cache;
        this.observationKey = "";
        this.logKey = "";
        this.positionKey = "";
        this.stepKey = "";
        this.sourceId = region;
        // The limits are 400 MiB for the observation recorder, 100 MiB for positions and 10 MiB
        // for logs, which is what checkDiskSpace measures against.
        KinesisRecorderConfig counterPositionRecorderConfig = new KinesisRecorderConfig().withMaxStorageSize(400 * 1024 * 1024);
        KinesisRecorderConfig recordersRecorderConfig = new KinesisRecorderConfig().withMaxStorageSize(100 * 1024 * 1024);
        KinesisRecorderConfig logRecorderConfig = new KinesisRecorderConfig().withMaxStorageSize(10 * 1024 * 1024);
        positionRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + BeaconLastSeen.decode("")),
                Regions.US_EAST_1, credentials, recordersRecorderConfig);
        observationRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + Location.decode("")),
                Regions.US_EAST_1, credentials, counterPositionRecorderConfig);
        logRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + BeaconLastSeen.decode("")),
                Regions.US_EAST_1, credentials, logRecorderConfig);
    }

    /**
     * Runs on the caller's thread, not the executor, so the flush methods wait for the refresh
     * before they queue their submission.
     */
    private void refreshLogins() {
        Map<String, String> logins = new HashMap<>();
        logins.put(BeaconLastSeen.decode(""), loginToken);

        credentials.setLogins(logins);

        try {
            credentials.refresh();
        } catch (NotAuthorizedException e) {
            // A second NotAuthorizedException, after one freshly requested token, goes to
            // onLoginFailure, which bounds the recursion to two calls.
            if (tokenRetried) {
                onLoginFailure(e);
            } else {
                Log.e(Location.decode(""), BeaconLastSeen.decode(""), e);
                loginToken = tokenProvider.requestNewToken();
                tokenRetried = true;
                refreshLogins();
            }
        } catch (Exception e) {
            // Any other failure does not get a retry.
            onLoginFailure(e);
        }
    }

    /**
     *
     * @param position
     * Data object to send
     */
    public void sendPosition(final Position position) {
        // Later saves reuse the device id that the cache loaded from preferences on the first
        // call.
        final String deviceId = cache.getDeviceId(context);
        String uploadObj = deviceId + Location.decode("") + position.toString() + BeaconLastSeen.decode("") + sourceId;
        this.asyncSave(positionRecorder, uploadObj, this.positionKey);
    }

    private void asyncSave(final KinesisFirehoseRecorder recorder, final String data, final String key) {
        this.executor.execute(new Runnable() {
            public void run() {
                try {
                    // saveRecord only writes to the recorder's local storage, and the key is
                    // passed as the delivery stream name; nothing leaves the device until a flush.
                    recorder.saveRecord(data + BeaconLastSeen.decode(""), key);
                } catch (Exception e) {
                    // A failed save is logged with its stream key and the record is dropped; the
                    // caller is never told.
                    Log.e(Location.decode(""), BeaconLastSeen.decode("") + key, e);
                }

            }
        });
    }

    private void onLoginFailure(Exception e) {
        // Clearing the token makes the next updateLoginToken treat any non-null token as new and
        // try the refresh again.
        loginToken = null;
        Log.e(Location.decode(""), BeaconLastSeen.decode(""), e);
        // The report is only queued in the log recorder; it is uploaded on a later flushLogs.
        this.sendLog(Location.decode("") + e.toString());
    }

    /**
     *
     * @param obdToSend Observation to send
     */
    public void sendObservation(final BluetoothObservation obdToSend) {
        String deviceId = cache.getDeviceId(context);
        final String uploadObj = deviceId + Location.decode("") + obdToSend.toString() + BeaconLastSeen.decode("") + sourceId;
        asyncSave(observationRecorder, uploadObj, observationKey);
    }

    /**
     *
     * @param message 	Message to send to log stream
     */
    public void sendLog(String message) {
        String deviceId = cache.getDeviceId(context);
        // The prefix is added before the replace, so the removal also applies to the prefix. The
        // record's time is the wall-clock millisecond at which sendLog ran, not when it is
        // uploaded.
        message = Location.decode("") + message;
        message = message.replace(BeaconLastSeen.decode(""), "");
        final String uploadObj = deviceId + Location.decode("") + System.currentTimeMillis() + BeaconLastSeen.decode("") + message + Location.decode("") + sourceId;
        this.asyncSave(logRecorder, uploadObj, logKey);
    }

    public void sendStep(final Step stepToSend) {
        final String deviceId = cache.getDeviceId(context);
        final String uploadObj = deviceId + Location.decode("") + stepToSend.toString() + BeaconLastSeen.decode("") + sourceId;
        // Steps go into the observation recorder under stepKey, so flushObservations uploads them
        // too.
        this.asyncSave(observationRecorder, uploadObj, stepKey);
    }

    private void checkDiskSpace(KinesisFirehoseRecorder recorder, String logData) {
        // For example, with a 104,857,600-byte limit and 104,857,000 bytes used, 600 bytes remain,
        // which is under 1024, so a warning is logged.
        long freeSpace = recorder.getDiskByteLimit() - recorder.getDiskBytesUsed();
        if (freeSpace < 1024) {
            Log.e(BeaconLastSeen.decode(""), Location.decode("") + logData);
            // The warning goes to the log recorder, not to the recorder that is nearly full.
            this.sendLog(BeaconLastSeen.decode("") + logData);
        }
    }

    /**
     * Get a new login token
     */
    private void updateLoginToken() {
        tokenRetried = false;
        // A null token keeps the current logins, and a token equal to the current one skips the
        // network refresh.
        String newToken = this.tokenProvider.getToken();
        if (newToken != null && !newToken.equals(this.loginToken)) {
            this.loginToken = newToken;
            this.refreshLogins();
        }
    }

    /**
     * Submit the observations to the stream
     */
    public void flushObservations() {
        // Order matters: logins are refreshed synchronously before the submission is queued, so
        // the queued upload uses the updated credentials.
        this.checkDiskSpace(this.observationRecorder, Location.decode(""));
        this.updateLoginToken();
        this.submitAsync(this.observationRecorder, BeaconLastSeen.decode(""));
    }

    /**
     * Submit the log items to the stream
     */
    public void flushLogs() {
        updateLoginToken();
        this.submitAsync(this.logRecorder, Location.decode(""));
        // Besides the queued submission, this submits again right away on the caller's thread.
        // Errors from that call are only written to the local log.
        try {
            this.logRecorder.submitAllRecords();
        } catch(AmazonClientException e) {
            Log.e(BeaconLastSeen.decode(""), Location.decode(""), e);
        } catch(Exception e) {
            Log.e(BeaconLastSeen.decode(""), Location.decode(""), e);
        }

    }

    /**
     * Submit the positions to the stream
     */
    public void flushPositions() {
        this.checkDiskSpace(this.positionRecorder, Location.decode(""));
        this.updateLoginToken();
        this.submitAsync(positionRecorder, BeaconLastSeen.decode(""));
    }


    /**
     * Asynchronously upload to firehose
     *
     * @param recorder 	The recorder object to upload from
     * @param logData 	The name of the recorder's data being uploaded
     */
    private void submitAsync(final KinesisFirehoseRecorder recorder, final String logData) {
        this.executor.execute(new Runnable() {
            public void run() {
                try {
                    recorder.submitAllRecords();
                } catch(AmazonClientException e) {
                    // Client errors are only logged locally. Other errors are also sent through
                    // sendLog, which queues them in the log recorder, including when the recorder
                    // that failed is the log recorder itself.
                    Log.e(Location.decode(""), BeaconLastSeen.decode("") + logData, e);
                } catch(Exception e) {
                    Log.e(Location.decode(""), BeaconLastSeen.decode("") + logData, e);
                    KinesisUploader.this.sendLog(Location.decode("") + logData + BeaconLastSeen.decode("") + e.toString());
                }

            }
        });
    }
}
