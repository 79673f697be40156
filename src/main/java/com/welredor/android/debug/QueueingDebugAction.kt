/*
 * Keeps a newest-first history of debug actions, at most 500 long, and streams copies of it. Each
 * recorder callback adds one action per event, stamping the actions it builds with
 * currentTimeFunc, then sends a snapshot of the whole history into a channel that debugActions
 * reads. With isOverlay the channel buffers up to 500 snapshots; otherwise only the latest unread
 * one survives.
 */
package com.welredor.android.debug

import android.util.Log
import java.util.Date
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class QueueingDebugAction(
    isOverlay: Boolean,
    private val currentTimeFunc: () -> Long
) : DebugActionRecorder, DebugActionProvider {
    /**
     * Newest action sits at the front; addAction trims the back so the size never exceeds 500,
     * e.g. the 501st insert drops the oldest.
     */
    private val actions = ArrayDeque<DebugAction>(500)

    private fun addAction(action: DebugAction) {
        actions.addFirst(action)
        if (actions.size > 500) actions.removeLast()
    }

    /**
     * Sends never suspend: on overflow the oldest snapshot is dropped, and rendezvous capacity
     * with DROP_OLDEST behaves as a conflated channel holding one.
     */
    private val debugActionsChannel: Channel<List<DebugAction>> =
        if (isOverlay) Channel(500, BufferOverflow.DROP_OLDEST) else Channel(
            Channel.RENDEZVOUS,
            BufferOverflow.DROP_OLDEST
        )

    /**
     * receiveAsFlow hands each snapshot to only one collector, even when several collect.
     */
    override val debugActions: Flow<List<DebugAction>> =
        debugActionsChannel.receiveAsFlow().onEach { list ->
            Log.v(TAG, "Emitting actions list:\n${list.joinToString("\n")}")
        }

    override suspend fun onEventsTracked(events: List<EventTracked>) {
        events.forEach {
            Log.v(TAG, "Tracked event: $it")
            addAction(it)
            // toList copies the deque, so later additions don't change snapshots already sent; one
            // snapshot goes out per event.
            debugActionsChannel.send(actions.toList())
        }
    }

    override suspend fun onEventsPublished(events: List<EventPublished>) {
        events.forEach {
            Log.v(TAG, "Published event: $it")
            addAction(it)
            debugActionsChannel.send(actions.toList())
        }
    }

    override suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    ) {
        addAction(
            Identification(
                tag,
                alias,
                expiry,
                priority,
                Date(currentTimeFunc()),
                insertionResult
            )
        )
        debugActionsChannel.send(actions.toList())
    }

    override suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    ) {
        addAction(IdentificationPublished(tag, alias, priority, Date(currentTimeFunc()), serverResponse))
        debugActionsChannel.send(actions.toList())
    }

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>) {
        addAction(
            Targeting(
                provider,
                cohortsAttached,
                Date(currentTimeFunc())
            )
        )
        debugActionsChannel.send(actions.toList())
    }

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) {
        addAction(
            CohortUpdate(
                currentCohorts,
                Date(currentTimeFunc())
            )
        )
        debugActionsChannel.send(actions.toList())
    }

    companion object {
        private val TAG = QueueingDebugAction::class.java.simpleName
    }
}
