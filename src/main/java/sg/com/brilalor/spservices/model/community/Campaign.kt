package sg.com.brilalor.spservices.model.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Only description lacks a default and must always be passed, though it may be null. Every other
 * field defaults to null.
 */
@Parcelize
data class Campaign(
        @b_2("description")
        val description: String?,
        @b_2("availableGifts")
        val availableGifts: Int? = null,
        @b_2("totalGifts")
        val totalGifts: Int? = null,
        @b_2("id")
        val id: String? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("assetID")
        val assetId: String? = null,
        @b_2("remarks")
        val remarks: String? = null,
        @b_2("questID")
        val questID: String? = null
) : Parcelable
