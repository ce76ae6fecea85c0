package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * totalEarnedKwh is read from total_earned_sgd, so it holds an SGD amount despite its name. Every
 * field may be null.
 */
data class EmaCampaign(
    @field:JsonFieldName("id")
    val id: String?,
    @field:JsonFieldName("name")
    val name: String?,
    @field:JsonFieldName("ami_account")
    val amiAccount:String?,
    @field:JsonFieldName("premises_address")
    val premisesAddress:String?,
    @field:JsonFieldName("status")
    val status:String?,
    @field:JsonFieldName("total_saved_kwh")
    val totalSavedKwh:Float?,
    @field:JsonFieldName("total_earned_sgd")
    val totalEarnedKwh:Float?,
    @field:JsonFieldName("todays_target")
    val todayTarget:TodayTarget?
    )
