package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.event.EventObserver
import app.injection.HiltActivityBase
import app.injection.showFragment
import app.model2.DynamicLinkData
import app.share.SharePremiseInformationModel
import app.viewmodel.coroutines.ShareAddMemberQrHandler
import sg.com.brilalor.spservices.fragment.ShareAddMemberActionFragment
import sg.com.brilalor.spservices.fragment.ShareAddMemberQRCodeFragment
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

/**
 * Add a member to a premise (ScreenRoutes.SHARE_ADD_MEMBER_ACTIVITY): opened from a premise's
 * details, its card on the manage utilities screen or the profile, with the premise's id and
 * address (the arguments that ShareAddMemberQRCodeFragment reads); the member is invited by e-mail
 * or added from their own QR code, scanned there. The success screen closes it
 * with RESULT_OK. As ADD_MEMBER_SHARING_SYSTEM_HANDLER_ROUTE it is opened with a member's own link
 * (external_user/..., AccountTakeOverRouter) as its data: the member read from it is added from
 * ShareAddMemberActionFragment.
 */
class ShareAddMemberActivity : HiltActivityBase() {

    private val viewModel: ShareAddMemberQRCodeViewModel by viewModels()

    override fun inject() {
        (generatedComponent() as ShareAddMemberActivity_GeneratedInjector).injectShareAddMemberActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val link = intent?.data
            if (link != null) {
                viewModel.shareMemberEvent.observe(this, EventObserver { member: SharePremiseInformationModel ->
                    showFragment(this, ShareAddMemberActionFragment.newInstance(member))
                })
                ShareAddMemberQrHandler(viewModel).invoke(DynamicLinkData(link))
                return
            }
            showFragment(this, ShareAddMemberQRCodeFragment.newInstance(
                intent?.getStringExtra("sg.com.brilalor.spservices.SharePremiseId").orEmpty(),
                intent?.getStringExtra("sg.com.brilalor.spservices.SharePremiseAddress").orEmpty()
            ))
        }
    }
}
