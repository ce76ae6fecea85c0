/*
 * Parcelable holder of a thing name and an optional, mutable display name.
 */
package fcu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FcuDeviceInfo(val thingName: String, var displayName: String?) : Parcelable
