package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.datastore.AppStorage
import app.injection.HiltActivityBase
import app.injection.showFragment
import javax.inject.Inject
import sg.com.brilalor.spservices.fragment.PpmsFragmentV2
import sg.com.brilalor.spservices.fragment.ppms.PpmsIntroWebviewFragment

/**
 * Prepaid electricity (ScreenRoutes.EDIT_PREPAID: Explore's prepaid entry and the `ppms` link): the
 * first time, the intro page of the client config's urls_ppms_intro (its link to the prepaid page
 * opens PpmsFragmentV2); afterwards the prepaid screen itself.
 */
class EditPrepaidActivity : HiltActivityBase() {

    @Inject
    lateinit var appStorage: AppStorage

    override fun inject() {
        (generatedComponent() as EditPrepaidActivity_GeneratedInjector).injectEditPrepaidActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            if (appStorage.getHasSeenPpmsIntro()) {
                showFragment(this, PpmsFragmentV2.newInstance())
            } else {
                appStorage.markPpmsIntroSeen()
                showFragment(
                    this,
                    PpmsIntroWebviewFragment.newInstance(appConfigManager.preferences.readString("urls_ppms_intro"))
                )
            }
        }
    }
}
