package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.solsavex.SolsaVexFragment

/**
 * The Green Marketplace (ScreenRoutes.GREEN_MARKETPLACE_ACTIVITY): its product catalogue, from
 * which a product's details open on top. Opened from the home screen's marketplace card and from
 * Explore.
 */
class GreenMarketplaceActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as GreenMarketplaceActivity_GeneratedInjector).injectGreenMarketplaceActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the catalogue itself.
        if (savedInstanceState == null) {
            showFragment(this, SolsaVexFragment.getInstance())
        }
    }
}
