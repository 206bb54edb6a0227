/*
 * Checks that the report editing routes survive a Json round trip. Each test builds a route
 * through its create factory, encodes and decodes it, and compares the restored ids, filter and
 * indicator with the inputs. The raw Json in the failure tests shows the stored form: ids are kept
 * as strings and the filter as an embedded Json string. Bad values are expected to fail while
 * decoding rather than later.
 */
package world.respect.shared.navigation

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import world.respect.shared.domain.report.model.IndicatorData
import world.respect.shared.domain.report.model.ReportFilter
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

/**
 * Each route is stored and restored with Json, as the app's navigation does.
 */
class ReportRoutesTest {

    /**
     * Shared filter reused by several tests; data class equality lets the restored copy compare
     * equal to it.
     */
    private val filter = ReportFilter(field = "gender", condition = "equals", value = "female")

    /**
     * The reified type lets the serializer be chosen for the route's own type, so restoring goes
     * through the same Json path as a stored route.
     */
    private inline fun <reified T> restore(route: T): T =
        Json.decodeFromString<T>(Json.encodeToString(route))

    @Test
    fun reportEditForReportAlone() {
        // Arguments left out of create are expected to come back as null.
        val route = restore(ReportEdit.create(reportUid = 42L))
        assertEquals(42L, route.reportUid)
        assertNull(route.filter)
        assertNull(route.indicatorData)
    }

    @Test
    fun reportEditWithFilter() {
        val route = restore(ReportEdit.create(reportUid = 42L, filter = filter))
        assertEquals(42L, route.reportUid)
        assertEquals(filter, route.filter)
        assertNull(route.indicatorData)
    }

    @Test
    fun reportEditWithIndicator() {
        val indicator = IndicatorData(name = "Attendance", description = "Days present")
        val route = restore(ReportEdit.create(reportUid = 42L, indicatorData = indicator))
        assertEquals(42L, route.reportUid)
        assertEquals(indicator, route.indicatorData)
        assertNull(route.filter)
    }

    @Test
    fun reportEditFilterForNewFilter() {
        // A route with no filter stands for adding a new filter to series 3.
        val route = restore(ReportEditFilter.create(reportUid = 42L, seriesId = 3))
        assertEquals(42L, route.reportUid)
        assertEquals(3, route.seriesId)
        assertNull(route.filter)
    }

    @Test
    fun reportEditFilterForExistingFilter() {
        val route = restore(ReportEditFilter.create(reportUid = 42L, seriesId = 3, filter = filter))
        assertEquals(42L, route.reportUid)
        assertEquals(3, route.seriesId)
        assertEquals(filter, route.filter)
    }

    @Test
    fun nonNumericIdsFailWhileDecoding() {
        // "abc" is not a number, so decoding is expected to throw NumberFormatException itself
        // rather than a SerializationException.
        assertFailsWith<NumberFormatException> {
            Json.decodeFromString<ReportEdit>("""{"reportUidStr":"abc"}""")
        }
        assertFailsWith<NumberFormatException> {
            Json.decodeFromString<ReportEditFilter>("""{"reportUidStr":"42","seriesIdStr":"x"}""")
        }
    }

    @Test
    fun malformedFilterFailsWhileDecoding() {
        // "{" is truncated Json inside filterJson, so parsing the nested filter must fail while
        // the route is decoded.
        assertFailsWith<SerializationException> {
            Json.decodeFromString<ReportEdit>("""{"reportUidStr":"42","filterJson":"{"}""")
        }
        assertFailsWith<SerializationException> {
            Json.decodeFromString<ReportEditFilter>(
                """{"reportUidStr":"42","seriesIdStr":"3","filterJson":"{"}"""
            )
        }
    }
}
