/*
 * Sequenced step record with observation and process timestamps, an optional heading and a
 * sequence number, each changeable through a setter. toString writes the heading only when it is
 * present, then the two timestamps and the sequence number.
 */
package net.pelvevik.android.core.modules;

import net.pelvevik.android.core.Sequenced;
import net.pelvevik.android.core.Location;

public final class Step implements Sequenced {

    private long processTimestamp;
    private int sequenceNumber;
    private long observationTimestamp;
    /**
     * Boxed so that a step can carry no heading; toString treats null as absent, not as zero.
     */
    private Double heading;

    public Step(long observationTimestamp, long processTimestamp, Double heading, int sequenceNumber) {
        this.observationTimestamp = observationTimestamp;
        this.processTimestamp = processTimestamp;
        this.heading = heading;
        this.sequenceNumber = sequenceNumber;
    }

    public void setHeading(Double heading) {
        this.heading = heading;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public long getProcessTimestamp() {
        return this.processTimestamp;
    }

    public long getObservationTimestamp() {
        return this.observationTimestamp;
    }

    public void setObservationTimestamp(long observationTimestamp) {
        this.observationTimestamp = observationTimestamp;
    }

    public Double getHeading() {
        return this.heading;
    }

    public String toString() {
        // The conditional is bracketed, so a null heading drops both the heading and the
        // Location.unscramble text after it. With heading 90.0 the output starts with 90.0; with
        // null it starts with the observation time.
        return (this.heading == null?"":this.heading + Location.unscramble("")) + this.observationTimestamp + BeaconBatteryLevel.unscramble("") + this.processTimestamp + Location.unscramble("") + this.sequenceNumber;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setProcessTimestamp(long processTimestamp) {
        this.processTimestamp = processTimestamp;
    }

}
