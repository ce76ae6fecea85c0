package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.UpdateProfileFragment

/**
 * Host of the update-profile screen (ScreenRoutes.UPDATE_PROFILE_ACTIVITY): the profile tab's
 * header (ProfileViewModel.onDismiss) and the personal-info deep link route here.
 */
class UpdateProfileActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as UpdateProfileActivity_GeneratedInjector).injectUpdateProfileActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the update-profile screen itself.
        if (savedInstanceState == null) {
            showFragment(this, UpdateProfileFragment())
        }
    }
}
