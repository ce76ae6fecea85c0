/*
 * Declares builders that turn referral, share-type or QR-code data into a share link string.
 */
package app.domain

import androidx.collection.SparseArrayCompat
import app.share2.ShareType

interface ShareLinkGenerator {
    fun buildReferralLink(lfsuUccUri: String?, referralCode: String): String
    fun buildShareLink(shareType: ShareType, shareDataIds: SparseArrayCompat<String>): String
    fun buildQrCodeLink(accountId: String?, maskedEmail: String, premiseAddress: String?): String
}
