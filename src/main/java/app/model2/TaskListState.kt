/*
 * Selects the task list view: guest, empty, populated, or none.
 */
package app.model2

enum class TaskListState {
    GUEST_USER,
    EMPTY_TASK,
    TASK_LIST,
    NONE,
}
