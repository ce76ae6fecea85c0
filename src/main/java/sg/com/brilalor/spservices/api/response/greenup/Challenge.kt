package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable. openDate stays a raw String, so callers must parse it and handle bad
 * values.
 */
data class Challenge(
    @b_2("asset_id")
    val assetId: String?,
    @b_2("asset_type")
    val assetType: String?,
    @b_2("subtitle")
    val subtitle: String?,
    @b_2("title")
    val title: String?,
    @b_2("id")
    val id: String?,
    @b_2("cta_label")
    val ctaLabel: String?,
    @b_2("deeplink")
    val deeplink: String?,
    @b_2("dialog_asset_id")
    val dialogAssetId: String?,
    @b_2("dialog_message")
    val dialogMessage: String?,
    @b_2("type")
    val type: String?,
    @b_2("open_date")
    val openDate: String?,
    @b_2("quiz")
    val quiz: Quiz?
)
