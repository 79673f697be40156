package net.pelvevik.android.core.events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event manager passes triggered events on to the registered tasks.
 * <p>
 * Events of different types can be generated, and different tasks will be carried
 * out in response to these. Tasks can be added and cleared at runtime, using the
 * API exposed below.
 *
 */
public final class EventManager {

    private final Map<String, EventTask> tasks = new ConcurrentHashMap<>();

    /**
     * An event trigger will cause the event to be sent on to the each of the
     * tasks, which in turn will decide whether the event is appropriate and
     * act accordingly.
     *
     * @param event the event to pass to each of the tasks
     */
    public void eventTrigger(final EventType event) {
        for (EventTask task : tasks.values()) {
            if (task.isRelevantEvent(event)) {
                task.eventFunction(event);
            }
        }
    }

    /**
     * Clear all the tasks that are present.
     */
    public void removeAllTasks() {
        tasks.clear();
    }

    /**
     * Add a task to the list of tasks, referenced by the name of the task.
     * A task with the same name replaces the previous one.
     *
     * @param task a new event task to be added too the manager
     */
    public void addTask(EventTask task) {
        this.tasks.put(task.getName(), task);
    }

    /**
     * Decodes an obfuscated string by XORing the characters, from the end
     * backwards, alternately with two keys.
     */
    public static String unscramble(Object o) {
        String s = (String) o;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x29);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0x4c);
        }
        return new String(chars);
    }

    /**
     * Decodes an obfuscated string: characters are XORed with alternating keys, starting from the end.
     */
    public static String decode(Object encoded) {
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (charAt ^ 0x1f);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 0x56);
        }
        return new String(chars);
    }

}
