package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.UtilitiesFormFragment

/**
 * Link a utilities account (ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY): opened from manage utilities,
 * the premise pickers, the home and GreenUP link prompts and the link-utilities task; it shows the
 * form (UtilitiesFormFragment), which closes it with RESULT_OK once the account is linked.
 */
class LinkAccountFormActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as LinkAccountFormActivity_GeneratedInjector).injectLinkAccountFormActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, UtilitiesFormFragment.newInstance())
        }
    }
}
