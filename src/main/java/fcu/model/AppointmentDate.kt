/*
 * Pairs a date with a flag saying whether it has a slot.
 */
package fcu.model

import java.util.Date

data class AppointmentDate(val date: Date, val hasSlot: Boolean)
