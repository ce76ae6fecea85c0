package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

//User's Friend promo-code container
class ReferralCode(
    @b_2("referral_code") val referralCode: String? = ""
)
