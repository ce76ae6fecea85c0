/*
 * Describes one refresh change: a job start or stop transition, flags to force a refresh or reset
 * state, and its source.
 */
package app.model2

data class RefreshingChangedProperty(
        var jobRunningState: JobRunningState = JobRunningState.NO_CHANGE,
        var forceRefreshing: Boolean = false,
        var resetState: Boolean = false,
        val source: String = "") {
    enum class JobRunningState {
        NO_CHANGE,
        JOB_STARTED,
        JOB_STOPPED
    }
}
