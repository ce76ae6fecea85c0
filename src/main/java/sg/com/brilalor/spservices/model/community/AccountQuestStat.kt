package sg.com.brilalor.spservices.model.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Counts default to 0, but id and timestamps default to null. All fields are nullable, so counts
 * may still arrive as null.
 */
@Parcelize
data class AccountQuestStat(
        @b_2("id")
        val id: String? = null,
        @b_2("claimedNumber")
        val claimedNumber: Int? = 0,
        @b_2("totalClaimedNumber")
        val totalClaimedNumber: Int? = 0,
        @b_2("createdAt")
        val createdAt: String? = null,
        @b_2("updatedAt")
        val updatedAt: String? = null
) : Parcelable
