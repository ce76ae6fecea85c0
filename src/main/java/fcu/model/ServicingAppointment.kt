/*
 * Parcelable appointment record; slot ID, start and end strings are nullable.
 */
package fcu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicingAppointment(
  val id: String,
  val status: String,
  val slotID: String?,
  val start: String?,
  val end: String?
) : Parcelable
