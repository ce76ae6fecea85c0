/*
 * This source-only StringDef limits referral share source strings to the single lowercase value
 * "user".
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(ReferralShareSourceType.USER)
annotation class ReferralShareSourceType {
    companion object {
        const val USER = "user"
    }
}
