/*
 * Carries the products offered at one address, parsed by Gson and Parcelable so it can travel
 * between Android components in a Bundle or Intent.
 */
package sg.com.brilalor.spservices.api.response.tengah

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only contractID may be null; the address fields and contractNumFCU are non-null.
 */
@Parcelize
data class EligibleProduct(
    @SerializedName("products") val products: List<TengahServiceProduct>,
    @SerializedName("contractID") val contractID: String?,
    @SerializedName("postal") val postal: String,
    @SerializedName("block") val block: String,
    @SerializedName("floor") val floor: String,
    @SerializedName("unit") val unit: String,
    @SerializedName("contractNumFCU") val contractNumFCU: Int
) : Parcelable
