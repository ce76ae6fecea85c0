/*
 * Supplies share content for consumer recommendations. Apart from the fixed link base, every value
 * comes from a consumer_rec preference key. Only entry 0 of the parameter array is read, as the
 * identifier and as the share id suffix. Title, description and image always use the DEFAULT keys.
 */
package app.share2

import androidx.collection.SparseArrayCompat
import app.domain.AppStateProvider

class ConsumerRecShareContent(private val params: SparseArrayCompat<String>, private val appConfigManager: AppStateProvider) : ShareContentBase(appConfigManager) {
    override val linkBase: String get() = "https://links.example/consumer-rec"
    override val utmCampaign: String get() = appConfigManager.preferences.readString("consumer_rec_config_share_socialmedia_parameters_utm_campaign")
    override val parameters: String get() = appConfigManager.preferences.readString("consumer_rec_config_share_socialmedia_parameters_ofl")
    override val shareId: String get() = "consumer_rec_social_${params.get(0)}"
    override val identifier: String get() = params.get(0) ?: ""
    override val title: String get() = appConfigManager.preferences.readString("consumer_rec_config_share_socialmedia_title_DEFAULT")
    override val description: String get() = appConfigManager.preferences.readString("consumer_rec_config_share_socialmedia_description_DEFAULT")
    override val imageUrl: String get() = appConfigManager.preferences.readString("consumer_rec_config_share_socialmedia_image_url_DEFAULT")

    /**
     * Each constant carries a snake_case string in value for places that need a plain text form of
     * the source.
     */
    enum class ConsumerRecSource(val value: String) {
        PAYMENT_SUCCESSFUL("payment_successful"),
        CERTIFICATES("certificates")
    }
}
