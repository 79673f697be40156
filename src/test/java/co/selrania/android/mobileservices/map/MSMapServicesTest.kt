/*
 * Checks MSMapServices.distanceBetween over a path of points against the platform's
 * Location.distanceBetween for each leg.
 */
package co.selrania.android.mobileservices.map

import android.location.Location
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MSMapServicesTest {

    /**
     * Location.distanceBetween writes the distance in metres into result[0].
     */
    private fun distance(from: MSLatLng, to: MSLatLng): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }

    @Test
    fun distanceBetweenSumsTheConsecutiveLegs() {
        val gate = MSLatLng(51.0500, 3.7200)
        val bar = MSLatLng(51.0510, 3.7215)
        val stage = MSLatLng(51.0502, 3.7230)

        // The gate, bar, stage path must equal the sum of its two legs within 0.01 m; a single
        // point has no leg and gives 0.
        assertEquals(distance(gate, bar) + distance(bar, stage), MSMapServices.distanceBetween(gate, bar, stage), 0.01f)
        assertEquals(0f, MSMapServices.distanceBetween(gate), 0f)
    }
}
