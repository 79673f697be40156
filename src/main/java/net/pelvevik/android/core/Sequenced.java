package net.pelvevik.android.core;

/**
 * A record that carries the sequence number given to it by the core, so that
 * the receiver can order the records and find gaps.
 */
public interface Sequenced {

    int getSequenceNumber();

    void setSequenceNumber(int sequenceNumber);
}
