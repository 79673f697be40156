/*
 * Sequenced log entry that holds message text, a long timestamp and a sequence number, each
 * replaceable through a setter. toString puts the timestamp first, then the message, then the
 * sequence number, joined with text from Location.unscramble and KinesisUploader.unscramble.
 */
package net.pelvevik.android.core.modules;

import net.pelvevik.android.core.Sequenced;
import net.pelvevik.android.core.KinesisUploader;
import net.pelvevik.android.core.Location;

public final class LogLine implements Sequenced {

    private String log;
    private long timestamp;
    private int sequenceNumber;

    public LogLine(String log, long timestamp, int sequenceNumber) {
        this.log = log;
        this.timestamp = timestamp;
        this.sequenceNumber = sequenceNumber;
    }

    public String getLog() {
        return this.log;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public String toString() {
        // A null log prints as the word null, because string concatenation converts null that way.
        return this.timestamp + Location.unscramble("") + this.log + KinesisUploader.unscramble((Object)"") + this.sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

}
