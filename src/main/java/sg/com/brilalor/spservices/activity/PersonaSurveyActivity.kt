package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.PersonaSurveyHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.persona.PersonaSurveyFragment

/**
 * The GreenUP persona survey (ScreenRoutes.PERSONA_SURVEY_ACTIVITY), opened from the persona quest's
 * "Take the survey".
 */
@ScreenAnnotations.OverlayScreen
class PersonaSurveyActivity : PersonaSurveyHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            showFragment(this, PersonaSurveyFragment.newInstance())
        }
    }
}
