package net.pelvevik.android.core.events;

/**
 * The events the core triggers on its event manager.
 */
public enum EventType {
    /**
     * Reordering changes ordinal() and the order of values().
     */
    START,
    HEARTBEAT,
    STOP
}
