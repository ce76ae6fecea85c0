/*
 * Wraps the placements list read from the "placements" JSON key, and it is valid only when that
 * list is non-empty, so the default empty list is invalid.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlacementModel(
    @SerializedName("placements")
    val placements: List<Placement> = mutableListOf()
) : Parcelable, Validity {
    override fun isValid() = placements.isNotEmpty()
}
