/*
 * Describes one challenge as Gson reads it from JSON, mapping snake_case keys to properties and
 * nesting an optional Quiz.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

/**
 * open_date is kept as a raw string, so any date parsing is left to the code that uses it, and any
 * field may be null.
 */
data class Challenge(
    @SerializedName("asset_id")
    val assetId: String?,
    @SerializedName("asset_type")
    val assetType: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("cta_label")
    val ctaLabel: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("dialog_asset_id")
    val dialogAssetId: String?,
    @SerializedName("dialog_message")
    val dialogMessage: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("open_date")
    val openDate: String?,
    @SerializedName("quiz")
    val quiz: Quiz?
)
