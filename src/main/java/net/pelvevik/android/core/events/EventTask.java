package net.pelvevik.android.core.events;

import java.util.List;

/**
 * An event task is a way of describing what should be done in response to a
 * specific event type. Event tasks are given names, should be unique and are
 * used to help reference them.
 * <p>
 * An event task includes two parts, a list of event types for which it should
 * fire, and then the function to carry out when that event is triggered.
 *
 */
public final class EventTask {
    private final String name;
    private final List<EventType> eventTypes;
    private final EventFunction function;

    /**
     * Constructor for an event task, with the name of the task and the
     * event types that should trigger it and the function to execute on an
     * event defined in the function reference.
     *
     * @param name the name of the task being created
     * @param types the types of events for which the task should be triggered
     * @param function a reference to the task to execute in response to the event
     */
    public EventTask(String name, List<EventType> types, EventFunction function) {
        this.name = name;
        this.eventTypes = types;
        this.function = function;
    }

    /**
     * Determines if the event sent should cause the function to be executed
     *
     * @param event the event to check if it is a relevant type
     * @return a boolean determining from the type whether the function should be called
     */
    public boolean isRelevantEvent(EventType event) {
        return eventTypes.contains(event);
    }

    /**
     * Executes the function.
     *
     * @param event the event which was triggered
     */
    public void eventFunction(EventType event) {
        function.run(event);
    }

    /**
     * Get the name of the task
     *
     * @return returns the name of the task
     */
    public String getName() {
        return name;
    }
}
