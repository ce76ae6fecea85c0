package app.analytics

import sg.com.brilalor.spservices.model.Reminder

/**
 * Interface for scheduling reminders
 */
interface ReminderScheduler {
    /**
     * Schedule an exact alarm for a reminder
     * @param reminder The reminder to schedule
     * @param triggerTimeMillis The time to trigger the reminder in milliseconds
     * @param requestCode The request code for the intent
     */
    fun scheduleReminder(reminder: Reminder, triggerTimeMillis: Long, requestCode: Int)

    /**
     * Cancel a scheduled reminder alarm
     * @param reminder The reminder to cancel
     * @param requestCode The request code for the intent
     */
    fun cancelReminder(reminder: Reminder?, requestCode: Int)

    /**
     * Cancel a scheduled REC reminder alarm
     * @param reminder The reminder to cancel
     */
    fun cancelRecReminder(reminder: Reminder?)

    /**
     * Schedule an exact alarm for a REC reminder
     * @param reminder The reminder to schedule
     * @param triggerTimeMillis The time to trigger the reminder in milliseconds
     */
    fun scheduleRecReminder(reminder: Reminder, triggerTimeMillis: Long)

    /**
     * Check if exact alarms can be scheduled
     * @return true if the app can schedule exact alarms
     */
    fun canScheduleExact(): Boolean
}
