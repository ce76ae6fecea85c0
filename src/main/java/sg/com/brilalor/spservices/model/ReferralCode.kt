package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

//User's Friend promo-code container
class ReferralCode(
    @SerializedName("referral_code") val referralCode: String? = ""
)
