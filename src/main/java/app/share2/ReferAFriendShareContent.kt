/*
 * Builds referral share content whose link places entry 0 after the referral segment and entry 1
 * as the user name. Title, description and image come from community preference keys with a fixed
 * suffix. Campaign, share id and identifier are empty.
 */
package app.share2

import androidx.collection.SparseArrayCompat
import app.domain.AppStateProvider

class ReferAFriendShareContent(
    private val params: SparseArrayCompat<String>, private val appConfigManager: AppStateProvider
) : ShareContentBase(appConfigManager) {

    /**
     * Suffix shared by the title, description and image preference keys.
     */
    private val referralCode = "REFER-A-FRIEND"

    /**
     * Plain concatenation turns a missing entry into the text null.
     */
    override val linkBase: String
        get() = "https://links.example/signup/referral/" + params.get(0) + "/source/user/name/" + params.get(1)

    override val utmCampaign: String
        get() = ""

    override val parameters: String
        get() = appConfigManager.preferences.readString("share_socialmedia_parameters_ofl")

    override val shareId: String
        get() = ""

    override val identifier: String
        get() = ""

    override val title: String
        get() = appConfigManager.preferences.readString("community_config_share_socialmedia_title_$referralCode")

    override val description: String
        get() = appConfigManager.preferences.readString("community_config_share_socialmedia_description_$referralCode")

    override val imageUrl: String
        get() = appConfigManager.preferences.readString("community_config_share_socialmedia_image_url_$referralCode")
}
