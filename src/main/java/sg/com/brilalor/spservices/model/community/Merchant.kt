package sg.com.brilalor.spservices.model.community

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

/**
 * Information of a merchant.
 */
@Parcelize
data class Merchant(
    @field:b_2("code") val code: String?,
    @field:b_2("id") val id: String? = null,
    @field:b_2("url") val url: String? = null,
    @field:b_2("name") val name: String? = null,
    @field:b_2("outlets") val outlets: Gift.MerchantOutlets? = null
) : Parcelable
