/*
 * Runs an artist PagedCall against a ContentApiServer that listens on the port of the app's API
 * URL, then checks what the call recorded. Artists keeps each received id and passes each object's
 * modification date to announceModificationDate. Its boolean result comes from comparing that date
 * with the stored local change date, which decides whether paging goes on. onFailure and
 * onCompleted only record what happened. The assertions read these fields and Api.modified right
 * after sync returns, so they rely on start having finished by then.
 */
package com.briterio.base.model.api

import android.content.Context
import android.net.Uri
import com.briterio.BriterioApp
import com.briterio.performers.model.api.ArtistService
import com.briterio.performers.model.database.entity.Artist
import com.briterio.server.ContentApiServer
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The paged calls of the data providers against the content stand-in's pages (`_links.next`). */
@RunWith(RobolectricTestRunner::class)
class PagedCallTest {
    private val app = RuntimeEnvironment.getApplication() as BriterioApp
    private lateinit var server: ContentApiServer

    /** The artists, two a page, as ArtistDataProvider fetches them */
    private inner class Artists(context: Context, val festival: String = Api.festival(app)) : PagedCall<Artist>(context) {
        val received = mutableListOf<String>()
        var failedPage: Int? = null
        var completed = false

        override val firstPageCall
            get() = Api[app].create(ArtistService::class.java)
                .getArtists(festival, Api.edition(app), Api.childEdition(app), 2)

        /**
         * The result of isDateBeforeModifiedDate is what the paging acts on: in the stopping test
         * it ends the walk after the first artist.
         */
        override fun onReceivedObject(`object`: Artist, latestLocalChangeDate: Calendar?): Boolean {
            received.add(`object`.id.toString())
            announceModificationDate(`object`.modified_at)
            return isDateBeforeModifiedDate(`object`.modified_at, latestLocalChangeDate)
        }

        override fun onFailure(page: Int, error: Exception) {
            failedPage = page
        }

        override fun onCompleted() {
            completed = true
        }

        fun sync() = apply { start(app, Artist::class.java, "artists") }
    }

    @Before
    fun setUp() {
        // The port comes from app.apiUrl, so the requests made through Api reach this server
        // without further setup.
        server = ContentApiServer.start(Uri.parse(app.apiUrl).port)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun followsTheNextLinksAndKeepsTheNewestModificationDate() {
        val artists = Artists(app).sync()
        // Six artists at two a page means three pages were reached through the next links, and the
        // set check shows no artist came twice.
        assertEquals(6, artists.received.size)
        assertEquals(6, artists.received.toSet().size)
        assertEquals(true, artists.completed)
        // The stored date must be the newest one announced across all pages, not merely the last
        // one received.
        assertEquals("2026-12-01T10:00:00+01:00", Api.modified(app, Artist::class.java.name))
    }

    @Test
    fun stopsAtTheFirstObjectOlderThanTheLocalData() {
        // A stored local change date newer than every artist makes the first object already old
        // enough to stop on, yet the call still counts as completed.
        Api.modified(app, Artist::class.java.name, "2026-12-02T10:00:00+01:00")
        val artists = Artists(app).sync()
        assertEquals(1, artists.received.size)
        assertEquals(true, artists.completed)
    }

    @Test
    fun aFailedPageIsReportedAndNothingIsCompleted() {
        // With no server, the first request fails: pages are numbered from 1, onCompleted is never
        // called and no modification date is stored.
        server.stop()
        val artists = Artists(app).sync()
        assertEquals(1, artists.failedPage)
        assertEquals(false, artists.completed)
        assertNull(Api.modified(app, Artist::class.java.name))
    }

    @Test
    fun aFirstPageAnsweredWithAnErrorIsReportedAndNothingIsCompleted() {
        // A festival the server does not know gets an error answer rather than a connection
        // failure, and it is reported the same way, as a failure of page 1.
        val artists = Artists(app, "unknown").sync()
        assertEquals(1, artists.failedPage)
        assertEquals(false, artists.completed)
    }
}
