package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ShareAddMemberFragment

/**
 * Add a member to a premise (ScreenRoutes.SHARE_ADD_MEMBER_ACTIVITY): opened from a premise's
 * details, its card on the manage utilities screen or the profile, with the premise's id and
 * address; the member is invited by e-mail (ShareAddMemberFragment). The success screen closes it
 * with RESULT_OK.
 */
class ShareAddMemberActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ShareAddMemberActivity_GeneratedInjector).injectShareAddMemberActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, ShareAddMemberFragment.newInstance(
                intent?.getStringExtra("sg.com.brilalor.spservices.SharePremiseId").orEmpty(),
                intent?.getStringExtra("sg.com.brilalor.spservices.SharePremiseAddress").orEmpty()
            ))
        }
    }
}
