/*
 * Builds profile-share content whose link embeds entries 0, 1 and 2 as name, email and iam_id.
 * Campaign and ids are fixed, and title, description and image are empty.
 */
package app.share2

import androidx.collection.SparseArrayCompat
import app.domain.AppStateProvider

class ExternalUserShareContent(
        private val params: SparseArrayCompat<String>,
        private val appConfigManager: AppStateProvider
) : ShareContentBase(appConfigManager) {

    override val linkBase: String
        get() = "https://links.example/" + "external_user/name/" + "${params.get(0)}/" + "email/" + "${params.get(1)}/" + "iam_id/" + "${params.get(2)}"

    override val utmCampaign: String get() = "profile_campaign"

    override val parameters: String get() = appConfigManager.preferences.readString("share_socialmedia_parameters_ofl")

    /**
     * Overrides the base class's preference-driven medium with the constant app.
     */
    override val utmMedium: String get() = "app"

    override val shareId: String get() = "user_info"

    override val identifier: String get() = "user_info"

    override val title: String get() = ""

    override val description: String get() = ""

    override val imageUrl: String
        get() = ""
}
