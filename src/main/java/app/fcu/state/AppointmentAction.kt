/*
 * Names three appointment operations: scheduling, rescheduling and cancelling one.
 */
package app.fcu.state

enum class AppointmentAction {
  SCHEDULE_APPOINTMENT,
  RESCHEDULE_APPOINTMENT,
  CANCEL_APPOINTMENT
}
