package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.oem.OpenElectricityMarketWebviewFragment

/**
 * The Open Electricity Market landing page (the `oem` deep link, ElectricityMarketUriHandler): the
 * page of the extra arg_url in a web view, under the title of the string resource arg_extra_title_id.
 */
class OpenElectricityMarketActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as OpenElectricityMarketActivity_GeneratedInjector).injectOpenElectricityMarketActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity keeps the page the fragment manager brings back.
        if (savedInstanceState == null) {
            showFragment(
                this,
                OpenElectricityMarketWebviewFragment.newInstance(
                    intent.getStringExtra(EXTRA_URL),
                    intent.getStringExtra(EXTRA_TITLE_ID)
                )
            )
        }
    }

    private companion object {
        const val EXTRA_URL = "arg_url"
        const val EXTRA_TITLE_ID = "arg_extra_title_id"
    }
}
