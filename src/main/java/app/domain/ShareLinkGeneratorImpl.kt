/*
 * Builds share links by choosing a ShareContent for the share type from keyed share data ids. Its
 * link, title, description, image, campaign and id fields are then combined with parameters read
 * from remote preferences into a templated https URL on links.example under /share/. The referral
 * and QR-code builders only pack their inputs under fixed SparseArrayCompat keys and pass them to
 * buildShareLink.
 */
package app.domain

import androidx.collection.SparseArrayCompat
import app.share2.CommunityShareContent
import app.share2.ConsumerRecShareContent
import app.share2.ExternalUserShareContent
import app.share2.ReferAFriendShareContent
import app.share2.ShareContent
import app.share2.ShareContext
import app.share2.ShareType
import app.util.TemplateResolver

class ShareLinkGeneratorImpl(private val shareData: ShareContext,
                             private val remoteConfig: AppStateProvider,
                             private val urlBuilder: TemplateResolver
) : ShareLinkGenerator {

    override fun buildReferralLink(lfsuUccUri: String?, referralCode: String): String {
        val parameters = SparseArrayCompat<String>().apply {
            // Key 0 always holds the referral code. Key 1 is set only when a URI is given, so a
            // null URI leaves that key absent instead of empty.
            put(0, referralCode)
            lfsuUccUri?.let { put(1, it) }
        }

        return buildShareLink(ShareType.REFERRAL_CODE, parameters)
    }

    override fun buildShareLink(shareType: ShareType, shareDataIds: SparseArrayCompat<String>): String {
        // The when has no else, so it must cover every ShareType and a new type needs a branch
        // here. Only the community content also receives the asset URL builder and string
        // provider.
        val shareContent: ShareContent = when (shareType) {
            ShareType.GREEN_UP -> {
                CommunityShareContent(shareDataIds, shareData.appConfig,
                        shareData.assetUrlBuilder, shareData.stringProvider)
            }

            ShareType.CONSUMER_REC -> {
                ConsumerRecShareContent(shareDataIds, shareData.appConfig)
            }

            ShareType.REFERRAL_CODE -> {
                ReferAFriendShareContent(shareDataIds, shareData.appConfig)
            }

            ShareType.MY_QRCODE -> {
                ExternalUserShareContent(shareDataIds, shareData.appConfig)
            }

        }

        // Each pair is a parameter name and its value. The values taken from shareContent change
        // with the share type, and the rest are read from remote preferences under
        // share_socialmedia_parameters_ keys.
        val arguments = listOf(
                "link" to shareContent.linkBase,
                "isi" to remoteConfig.preferences
                        .readString("share_socialmedia_parameters_isi"),
                "ibi" to remoteConfig.preferences
                        .readString("share_socialmedia_parameters_ibi"),
                "imv" to remoteConfig.preferences
                        .readString("share_socialmedia_parameters_imv"),
                "efr" to remoteConfig.preferences
                        .readString("share_socialmedia_parameters_efr"),
                "apn" to remoteConfig.preferences
                        .readString("share_socialmedia_parameters_apn"),
                "amv" to remoteConfig.preferences
                        .readString("share_socialmedia_parameters_amv"),
                "st" to shareContent.title,
                "sd" to shareContent.description,
                "si" to shareContent.imageUrl, "ofl" to shareContent.parameters,
                "utm_campaign" to shareContent.utmCampaign,
                "utm_medium" to shareContent.utmMedium,
                "utm_source" to shareContent.identifier,
                "ct" to shareContent.shareId,
                "pt" to remoteConfig.preferences
                        .readString("share_socialmedia_parameters_pt"))
        return urlBuilder.resolveTemplate("https", "links.example",
                "/share/", *arguments.toTypedArray())
    }

    override fun buildQrCodeLink(accountId: String?, maskedEmail: String, premiseAddress: String?): String {
        val parameters = SparseArrayCompat<String>().apply {
            // Keys 0 and 2 stay unset when the account id or premise address is null, while key 1
            // always carries the masked email.
            accountId?.let { put(0, it) }
            put(1, maskedEmail)
            premiseAddress?.let { put(2, it) }
        }
        return buildShareLink(ShareType.MY_QRCODE, parameters)
    }
}
