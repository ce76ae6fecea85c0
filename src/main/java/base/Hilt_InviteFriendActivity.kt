package base

import app.injection.HiltActivityBase
import sg.com.brilalor.spservices.activity.InviteFriendActivity
import sg.com.brilalor.spservices.activity.InviteFriendActivity_GeneratedInjector

/**
 * The Hilt base of InviteFriendActivity; only that activity may extend it.
 */
abstract class Hilt_InviteFriendActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as InviteFriendActivity_GeneratedInjector).injectInviteFriendActivity(this as InviteFriendActivity)
    }
}
