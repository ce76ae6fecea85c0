/*
 * Adds the premise-sharing QR code fragment on first creation only, so a restored activity does
 * not add a second copy.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.MyQRCodePremiseSharingBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.premise.MyQRCodePremiseSharingFragment

@ScreenAnnotations.OverlayScreen
class MyQRCodePremiseSharingActivity : MyQRCodePremiseSharingBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            showFragment(this, MyQRCodePremiseSharingFragment.newInstance())
        }
    }
}
