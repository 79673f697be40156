/*
 * Mutable record of one Bluetooth sighting: observed id, signal strength, the time it was
 * observed, the time it was processed, and a sequence number exposed through Sequenced. Every
 * field has a setter, so the sequence number and timestamps can be reassigned after construction.
 */
package net.pelvevik.android.core.modules;

import net.pelvevik.android.core.TokenProvider;
import net.pelvevik.android.core.Sequenced;
import net.pelvevik.android.core.events.EventManager;

public final class BluetoothObservation implements Sequenced {

    private String observedId;
    private long observationTimestamp;
    private long processTimestamp;
    private int rssi;
    private int sequenceNumber;

    /**
     * The two timestamps are both long and sit next to each other in the argument list, so
     * swapping them compiles without warning.
     */
    public BluetoothObservation(String observedId, long observationTimestamp, long processTimestamp, int rssi, int sequenceNumber) {
        this.observedId = observedId;
        this.observationTimestamp = observationTimestamp;
        this.processTimestamp = processTimestamp;
        this.rssi = rssi;
        this.sequenceNumber = sequenceNumber;
    }

    public String getObservedId() {
        return this.observedId;
    }

    public void setProcessTimestamp(long processTimestamp) {
        this.processTimestamp = processTimestamp;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setObservedId(String observedId) {
        this.observedId = observedId;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public long getProcessTimestamp() {
        return this.processTimestamp;
    }

    public int getRssi() {
        return this.rssi;
    }

    public void setObservationTimestamp(long observationTimestamp) {
        this.observationTimestamp = observationTimestamp;
    }

    public String toString() {
        // Fields appear in the order id, rssi, observation time, process time and sequence number.
        // Text from TokenProvider.unscramble and EventManager.unscramble is placed between them,
        // the two helpers taking turns.
        return this.observedId + TokenProvider.unscramble("") + this.rssi + EventManager.unscramble("") + this.observationTimestamp + TokenProvider.unscramble("") + this.processTimestamp + EventManager.unscramble("") + this.sequenceNumber;
    }

    public long getObservationTimestamp() {
        return this.observationTimestamp;
    }

}
