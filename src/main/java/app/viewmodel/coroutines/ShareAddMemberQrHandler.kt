/*
 * Turns a dynamic link into a share-member event on the view model. The link must be non-blank and
 * its encoded path must parse into referral parameters. The link must also have seven path
 * segments, the first being external_user, and name, iam_id and email must all be non-blank. If
 * any check fails, onInvalidCode is called. On success, the decoded member and the view model's
 * premise, if it has one, are posted together as one content event.
 */
package app.viewmodel.coroutines

import android.net.Uri
import app.deeplink.DeepLinkUtils
import app.event.ContentEvent
import app.event.MessageHelper
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model2.DynamicLinkData
import app.share.ShareMemberModel
import app.share.SharePremiseInformationModel
import app.share.SharePremiseModel
import app.util.ReferralParser
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

internal class ShareAddMemberQrHandler(
    private val viewModel: ShareAddMemberQRCodeViewModel,
) : (DynamicLinkData?) -> Unit {

    override fun invoke(dynamicLinkData: DynamicLinkData?) {

        val url: Uri? = dynamicLinkData?.link
        // A null link and a link whose text is blank are treated the same way; both end in
        // onInvalidCode.
        val url1: Uri? = if (url != null) url.takeIf { !it.toString().isBlank() } else null
        if (url1 != null) {
            // The leading slash is removed before parsing, so for an encoded path of /a/b the
            // parser receives a/b.
            val referralMap: Map<String, String>? = ReferralParser.parseQueryParams(url1.encodedPath?.removePrefix("/"))
            if (referralMap != null) {

                val isExternalUserLink: Boolean = url1.pathSegments.size == 7
                        && DeepLinkUtils.hasPathSegment(url1, 0, "external_user")
                val hasRequiredFields: Boolean = !referralMap["name"].isNullOrBlank()
                        && !referralMap["iam_id"].isNullOrBlank()
                        && !referralMap["email"].isNullOrBlank()
                if (isExternalUserLink && hasRequiredFields) {

                    try {
                        // Only iam_id is URL-decoded, while name and email are used as they come
                        // from the parsed map. The non-null assertions depend on the blank checks
                        // above.
                        val iamId: String = URLDecoder.decode(referralMap["iam_id"]!!, "UTF-8")
                        // A missing premise gives an empty list rather than null, so the event
                        // always carries a list.
                        val sharePremiseModels: List<SharePremiseModel> = when (val premise = viewModel.premise) {
                            null -> emptyList()
                            else -> listOf(premise)
                        }
                        val shareMemberModel = ShareMemberModel(
                            referralMap["name"]!!, iamId, referralMap["email"]!!
                        )
                        viewModel.shareMemberEvent.value = ContentEvent(
                            SharePremiseInformationModel(sharePremiseModels, shareMemberModel)
                        )
                    } catch (e: UnsupportedEncodingException) {
                        // Shared logger, created on first use
                        val logger: LogDispatcher? = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            // The second null check inside the lock stops a thread that waited for
                            // the lock from replacing an instance another thread has just created.
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logger?.log(
                            "ShareAddMemberQRCodeViewModel",
                            " Error when decode IamId of member",
                            LogLevel.ERROR,
                        )
                        MessageHelper.showMessage(0, 1, viewModel._generalError)
                    }
                } else {
                    viewModel.onInvalidCode()
                }
            } else viewModel.onInvalidCode()
        } else viewModel.onInvalidCode()
    }
}
