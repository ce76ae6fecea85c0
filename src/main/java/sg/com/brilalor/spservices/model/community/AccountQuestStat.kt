/*
 * Parcelable record of an account's quest claim counts and timestamps, filled from JSON by Gson.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountQuestStat(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("claimedNumber")
        val claimedNumber: Int? = 0,
        @SerializedName("totalClaimedNumber")
        val totalClaimedNumber: Int? = 0,
        @SerializedName("createdAt")
        val createdAt: String? = null,
        @SerializedName("updatedAt")
        val updatedAt: String? = null
) : Parcelable
