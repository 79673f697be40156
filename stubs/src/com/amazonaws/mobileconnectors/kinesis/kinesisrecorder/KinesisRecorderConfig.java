// Stand-in for com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig of
// aws-android-sdk-kinesis (not served): the storage limit of a recorder.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public class KinesisRecorderConfig {
    /** Default disk space a recorder may use, as in the real SDK. */
    public static final long DEFAULT_MAX_STORAGE_SIZE = 5 * 1024 * 1024;

    private long maxStorageSize = DEFAULT_MAX_STORAGE_SIZE;

    public KinesisRecorderConfig withMaxStorageSize(long maxStorageSize) {
        this.maxStorageSize = maxStorageSize;
        return this;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }
}
