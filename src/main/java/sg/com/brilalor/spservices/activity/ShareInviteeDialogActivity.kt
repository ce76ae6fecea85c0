package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ShareInviteeLandingFragment

/**
 * A share invite (ScreenRoutes.SHARE_INVITEE_DIALOG_ACTIVITY, from a `share_invite?email=` link that
 * ShareInviteRouter sends here with the invited e-mail): ShareInviteeLandingFragment, whose Sign up
 * and Log in go on with that e-mail.
 */
class ShareInviteeDialogActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ShareInviteeDialogActivity_GeneratedInjector).injectShareInviteeDialogActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, ShareInviteeLandingFragment.newInstance(
                intent?.getStringExtra("sg.com.brilalor.spservices.ShareReceiverEmail")
            ))
        }
    }
}
