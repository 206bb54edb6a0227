package world.respect.shared.domain.report.model

import kotlinx.serialization.Serializable

/**
 * An indicator that a report can be opened with.
 */
@Serializable
data class IndicatorData(
    val name: String,
    val description: String,
)
