/*
 * Builds local reminder notifications and schedules the recurring rec reminder through
 * ReminderScheduler, keeping the remaining repeat count in the app data store. scheduleReminders
 * first cancels a rec reminder and may reset the count to 4. Then, if repeats remain and exact
 * scheduling is allowed, it schedules one reminder three months ahead, shifted by
 * adjustToQuietHour, and stores the decremented count.
 */
package app.analytics

import app.repository.UserAccessHelper
import java.util.Calendar
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.NotificationType
import sg.com.brilalor.spservices.model.Reminder

class ReminderPlanner(
    val reminderStore: ReminderScheduler,
    val stringResolver: StringResolver,
    private val userAccessHelper: UserAccessHelper
)
{
  fun createChurnReminder(billPeriodDue: Int): Reminder {
    return Reminder(
      id = billPeriodDue.toString().hashCode(),
      type = NotificationType.CHURN_USER_NOTIFICATION,
      title = stringResolver.getString(R.string.churn_reminder_title),
      message = stringResolver.getString(R.string.churn_reminder_content),
      autoCancel = true,
      fromLocalSource = true
    )
  }

  // Hours outside 10..23 move to 10:00 or 23:00, then the date moves one day ahead
  fun adjustToQuietHour(calendar: Calendar) {
    val calendarHourOfDay: Int = calendar.get(Calendar.HOUR_OF_DAY)
    val validHours = 23 downTo 10
    // Hours 6 to 9 become 10 and hours 0 to 5 become 23; minutes are left untouched. For example,
    // 07:40 on the 1st gives 10:40 on the 2nd, and 03:15 gives 23:15 on the next day.
    val calendarHourOfDayAdjusted = if (calendarHourOfDay !in validHours) {
      if (calendarHourOfDay > 5) 10 else 23
    } else {
      calendarHourOfDay
    }

    calendar.set(Calendar.HOUR_OF_DAY, calendarHourOfDayAdjusted)
    // The day is added even when the hour was already within range.
    calendar.add(Calendar.DATE, 1)
  }

  fun createRecReminder(billPeriodDue: Int): Reminder {
    return Reminder(
      id = billPeriodDue.toString().hashCode(),
      type = NotificationType.REC_REMINDER_NOTIFICATION,
      title = stringResolver.getString(R.string.rec_reminder_title),
      message = stringResolver.getString(R.string.rec_reminder_content),
      autoCancel = true,
      fromLocalSource = true
    )
  }

  fun scheduleReminders(forceReset: Boolean) {
    // The reminder built from 2000 is cancelled before any new scheduling, so its id is the hash
    // of "2000".
    reminderStore.cancelRecReminder(createRecReminder(2000))

    if (forceReset) {
      // Resets the remaining count so that up to four further calls can each schedule one
      // reminder.
      userAccessHelper.appDataStore.setRecReminderCount(4)
    }

    val endCalendar: Calendar = Calendar.getInstance()
    endCalendar.setTimeInMillis(System.currentTimeMillis())
    endCalendar.add(Calendar.MONTH, 3)

    val recReminder = createRecReminder(3)
    val startTime: Long = endCalendar.getTimeInMillis()
    var repetition: Int = userAccessHelper.appDataStore.getRecReminderCount()
    // At most one reminder is scheduled per call, and the stored count drops by one only when that
    // scheduling happens.
    if (repetition > 0 && reminderStore.canScheduleExact()) {
      --repetition

      val adjustedCalendar: Calendar = Calendar.getInstance()
      adjustedCalendar.setTimeInMillis(startTime)
      adjustToQuietHour(adjustedCalendar)

      reminderStore.scheduleRecReminder(recReminder, adjustedCalendar.getTimeInMillis())
      userAccessHelper.appDataStore.setRecReminderCount(repetition)
    }
  }
}
