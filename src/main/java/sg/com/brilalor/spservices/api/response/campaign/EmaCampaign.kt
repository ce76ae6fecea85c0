/*
 * Gson model of one campaign with its account, premises address, status, running totals and the
 * target for the current day, nested as a TodayTarget; any field whose key is missing stays null.
 */
package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName

data class EmaCampaign(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("ami_account")
    val amiAccount:String?,
    @field:SerializedName("premises_address")
    val premisesAddress:String?,
    @field:SerializedName("status")
    val status:String?,
    @field:SerializedName("total_saved_kwh")
    val totalSavedKwh:Float?,
    @field:SerializedName("total_earned_sgd")
    val totalEarnedKwh:Float?,
    @field:SerializedName("todays_target")
    val todayTarget:TodayTarget?
    )
