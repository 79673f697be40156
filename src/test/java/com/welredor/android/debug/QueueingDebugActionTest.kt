/*
 * Checks that QueueingDebugAction emits the whole list of recorded actions after each one, newest
 * first. The clock lambda returns 5000, which becomes the Identification's date. take(2) collects
 * exactly the two emissions: the first after the tracked event, the second after the
 * identification is placed ahead of it.
 */
package com.welredor.android.debug

import com.welredor.android.event.db.model.EventEntity
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class QueueingDebugActionTest {

    @Test
    fun recordedActionsComeOutNewestFirst() = runBlocking {
        val recorder = QueueingDebugAction(isOverlay = true) { 5000L }
        val tracked = EventTracked.from(EventEntity("purchase", Date(1000L), "v1", mapOf("price" to 3)))

        recorder.onEventsTracked(listOf(tracked))
        recorder.onIdentification("alias", "tag", null, null, Identification.InsertionResult.Success)

        val lists = recorder.debugActions.take(2).toList()
        assertEquals(listOf(tracked), lists[0])
        // The constructor call lists "tag" before "alias", the reverse of the onIdentification
        // arguments.
        assertEquals(
            listOf(Identification("tag", "alias", null, null, Date(5000L), Identification.InsertionResult.Success), tracked),
            lists[1]
        )
    }
}
