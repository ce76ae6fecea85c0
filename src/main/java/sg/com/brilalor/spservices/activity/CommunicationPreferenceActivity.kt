package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.NotificationSettingsFragment
import sg.com.brilalor.spservices.model.NotificationPreference

/**
 * Host of the notification settings (ScreenRoutes.COMMUNICATION_PREFERENCE_ACTIVITY): the profile
 * tab's settings row, the notification tab's menu, and a notification that asks to turn some
 * preferences on (their ids in EXTRA_COMMUNICATION_PREFERENCES_IDS) route here.
 */
class CommunicationPreferenceActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as CommunicationPreferenceActivity_GeneratedInjector)
            .injectCommunicationPreferenceActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the settings screen itself.
        if (savedInstanceState == null) {
            val ids = intent.getParcelableArrayListExtra<NotificationPreference>(EXTRA_COMMUNICATION_PREFERENCES_IDS)
            showFragment(this, NotificationSettingsFragment.newInstance(ids))
        }
    }

    companion object {
        const val EXTRA_COMMUNICATION_PREFERENCES_IDS = "EXTRA_COMMUNICATION_PREFERENCES_IDS"
    }
}
