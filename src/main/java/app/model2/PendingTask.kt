/*
 * Describes one pending task keyed by a PendingTaskType, with texts, an image id and optional
 * leaves, count text and premise.
 */
package app.model2

/**
 * Only taskId is required and fixed. The rest are mutable and default to empty, zero, null or
 * false.
 */
data class PendingTask(
    val taskId: PendingTaskType,
    var title: String = "",
    var description: String = "",
    var imageId: Int = 0,
    var leaves: Int? = null,
    var numOfCompletedString: String? = null,
    var premiseId: String? = null,
    var isMaintenanceEnable: Boolean = false
)
