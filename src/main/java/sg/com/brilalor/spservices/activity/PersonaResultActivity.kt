package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.PersonaResultHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.persona.PersonaResultFragment

/**
 * The user's GreenUP persona result (ScreenRoutes.PERSONA_RESULT_ACTIVITY), opened from the profile
 * avatar of a user with a persona.
 */
@ScreenAnnotations.OverlayScreen
class PersonaResultActivity : PersonaResultHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            showFragment(this, PersonaResultFragment.newInstance())
        }
    }
}
