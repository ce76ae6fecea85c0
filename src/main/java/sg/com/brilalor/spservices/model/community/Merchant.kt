package sg.com.brilalor.spservices.model.community

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Information of a merchant.
 */
@Parcelize
data class Merchant(
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("outlets") val outlets: Gift.MerchantOutlets? = null
) : Parcelable
