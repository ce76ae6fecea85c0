package sg.com.brilalor.spservices.model

import hi.b_2

//User's Friend promo-code container
class ReferralCode(
    @b_2("referral_code") val referralCode: String? = ""
)
