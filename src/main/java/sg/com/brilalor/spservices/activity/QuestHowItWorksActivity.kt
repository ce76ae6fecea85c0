package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.QuestHowItWorksHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.community.QuestDescriptionTncFragment

/**
 * A quest's "How it works" (ScreenRoutes.howItWorks), opened from the unlock quest's menu with the
 * quest in the extra arg_quest: its description and terms and conditions.
 */
@ScreenAnnotations.OverlayScreen
class QuestHowItWorksActivity : QuestHowItWorksHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            showFragment(this, QuestDescriptionTncFragment.newInstance(intent.getParcelableExtra<GreenUpQuest>("arg_quest")))
        }
    }
}
