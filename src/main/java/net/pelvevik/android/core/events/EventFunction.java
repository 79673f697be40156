/*
 * Callback interface that an event task runs with the triggered event type.
 */
package net.pelvevik.android.core.events;

public interface EventFunction {
    void run(EventType event);
}
