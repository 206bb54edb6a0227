/*
 * Carries a report uid, a series id and an optional filter as strings for the filter-edit route,
 * and decodes them back to Long, Int and ReportFilter in transient initializers that run on every
 * construction, including deserialization. Only the companion factories call the constructor
 * directly, and only the three-argument one sets the filter JSON.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import world.respect.shared.domain.report.model.ReportFilter

// Route arguments are carried as strings; the typed values are derived from them.
@Serializable
class ReportEditFilter private constructor(
    private val reportUidStr: String,
    private val seriesIdStr: String,
    private val filterJson: String? = null,
) : RespectAppRoute {

    @Transient
    val reportUid: Long = reportUidStr.toLong()

    /**
     * A series id of 3 is stored as "3"; toInt throws if the stored text is not numeric or is
     * outside Int range.
     */
    @Transient
    val seriesId: Int = seriesIdStr.toInt()

    @Transient
    val filter: ReportFilter? =
        filterJson?.let { Json.decodeFromString<ReportFilter?>(it) }


    companion object {

        fun create(reportUid: Long, seriesId: Int): ReportEditFilter {
            return ReportEditFilter(
                reportUidStr = reportUid.toString(),
                seriesIdStr = seriesId.toString()
            )
        }

        fun create(reportUid: Long, seriesId: Int, filter: ReportFilter): ReportEditFilter {
            return ReportEditFilter(
                reportUidStr = reportUid.toString(),
                seriesIdStr = seriesId.toString(),
                filterJson = Json.encodeToString(filter)
            )
        }
    }
}
