package sg.com.brilalor.spservices.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * keys and each reader must null-check.
 */
@Parcelize
data class MethodOptions(
    @JsonFieldName("points")
    val points: Int? = null,

    @JsonFieldName("mode")
    val mode: String? = null,

    @JsonFieldName("card_info")
    val cardInfo: CardInfo? = null,

    @JsonFieldName("reference_id")
    val referenceId: String? = null
) : Parcelable {
    @Parcelize
    data class CardInfo(
        @JsonFieldName("external_id")
        val externalId: String? = null,

        @JsonFieldName("name_on_card")
        val nameOnCard: String? = null,

        @JsonFieldName("number")
        val number: String? = null,

        @JsonFieldName("scheme")
        val scheme: String? = null,

        @JsonFieldName("expiry_month")
        val expiryMonth: String? = null,

        @JsonFieldName("expiry_year")
        val expiryYear: String? = null,

        @JsonFieldName("is_default")
        val isDefault: Boolean? = null,

        @JsonFieldName("created_at")
        val createdAt: String? = null,

        @JsonFieldName("updated_at")
        val updatedAt: String? = null
    ) : Parcelable
}
