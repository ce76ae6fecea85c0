/*
 * Describes payment method options read from JSON through Gson, with each snake_case key bound to
 * a property by @SerializedName. @Parcelize makes both classes Parcelable, so they can travel in
 * Android bundles.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so keys missing from the JSON leave their
 * fields null.
 */
@Parcelize
data class MethodOptions(
    @SerializedName("points")
    val points: Int? = null,

    @SerializedName("mode")
    val mode: String? = null,

    @SerializedName("card_info")
    val cardInfo: CardInfo? = null,

    @SerializedName("reference_id")
    val referenceId: String? = null
) : Parcelable {
    @Parcelize
    data class CardInfo(
        @SerializedName("external_id")
        val externalId: String? = null,

        @SerializedName("name_on_card")
        val nameOnCard: String? = null,

        @SerializedName("number")
        val number: String? = null,

        @SerializedName("scheme")
        val scheme: String? = null,

        @SerializedName("expiry_month")
        val expiryMonth: String? = null,

        @SerializedName("expiry_year")
        val expiryYear: String? = null,

        @SerializedName("is_default")
        val isDefault: Boolean? = null,

        @SerializedName("created_at")
        val createdAt: String? = null,

        @SerializedName("updated_at")
        val updatedAt: String? = null
    ) : Parcelable
}
