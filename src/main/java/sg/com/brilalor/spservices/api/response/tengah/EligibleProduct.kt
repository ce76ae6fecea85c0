package sg.com.brilalor.spservices.api.response.tengah

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class EligibleProduct(
    @b_2("products") val products: List<TengahServiceProduct>,
    @b_2("contractID") val contractID: String?,
    @b_2("postal") val postal: String,
    @b_2("block") val block: String,
    @b_2("floor") val floor: String,
    @b_2("unit") val unit: String,
    @b_2("contractNumFCU") val contractNumFCU: Int
) : Parcelable
