/*
 * Parcelable campaign record read by Gson, holding gift counts and links to an asset and a quest
 * by id.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Campaign(
        @SerializedName("description")
        val description: String?,
        @SerializedName("availableGifts")
        val availableGifts: Int? = null,
        @SerializedName("totalGifts")
        val totalGifts: Int? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("assetID")
        val assetId: String? = null,
        @SerializedName("remarks")
        val remarks: String? = null,
        @SerializedName("questID")
        val questID: String? = null
) : Parcelable
