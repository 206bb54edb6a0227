/*
 * Builds the report-edit route from a report uid plus an optional filter or optional indicator
 * data, storing each as a string so the route serializes as plain text. The typed properties are
 * rebuilt from those strings by their initializers whenever an instance is made, including on
 * deserialization. The constructor is private, so the companion factories are the only direct way
 * to build one, and each factory fills at most one of the two JSON strings.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import world.respect.shared.domain.report.model.IndicatorData
import world.respect.shared.domain.report.model.ReportFilter

// Route arguments are carried as strings; the typed values are derived from them.
@Serializable
class ReportEdit private constructor(
    private val reportUidStr: String,
    private val filterJson: String? = null,
    private val indicatorJson: String? = null
) : RespectAppRoute {

    /**
     * The factories write this from a Long, so 42L is stored as "42" and read back as 42L; text
     * that is not a whole Long makes toLong throw.
     */
    @Transient
    val reportUid: Long = reportUidStr.toLong()

    @Transient
    val filter: ReportFilter? =
        filterJson?.let { Json.decodeFromString<ReportFilter?>(it) }

    @Transient
    val indicatorData: IndicatorData? =
        indicatorJson?.let { Json.decodeFromString<IndicatorData?>(it) }

    companion object {

        fun create(reportUid: Long): ReportEdit {
            return ReportEdit(
                reportUid.toString()
            )
        }

        fun create(reportUid: Long, filter: ReportFilter): ReportEdit {
            return ReportEdit(
                reportUid.toString(),
                Json.encodeToString(filter)
            )
        }

        fun create(reportUid: Long, indicatorData: IndicatorData): ReportEdit {
            return ReportEdit(
                reportUid.toString(),
                indicatorJson = Json.encodeToString(indicatorData)
            )
        }

    }

}
