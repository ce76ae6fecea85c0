package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ShareInvitesListFragment

/**
 * The invites to share someone's premise that wait for the user (ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY):
 * opened from the pending invites on the manage utilities screen.
 */
class ShareInvitesListActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ShareInvitesListActivity_GeneratedInjector).injectShareInvitesListActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            showFragment(this, ShareInvitesListFragment.newInstance())
        }
    }
}
