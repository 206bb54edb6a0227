package world.respect.shared.domain.report.model

import kotlinx.serialization.Serializable

/**
 * One filter of a report's series.
 */
@Serializable
data class ReportFilter(
    val field: String,
    val condition: String,
    val value: String,
)
