/*
 * Immutable poll settings that the sync callbacks pass to PollScheduler.scheduleNextSync to plan
 * the next poll.
 */
package cm.push.model

class PollSettings(val interval: Long, val days: Int, val startTime: Long)
