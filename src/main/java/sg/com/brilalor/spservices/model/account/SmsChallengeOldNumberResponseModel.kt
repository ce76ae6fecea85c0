/*
 * Challenge response carrying a nullable oob_code string, null by default.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class SmsChallengeOldNumberResponseModel(
    @SerializedName("oob_code") var oobCode: String? = null
)
