package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.ThemeDetailsHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.ThemeChallengeDetailFragment
import sg.com.brilalor.spservices.model.community.GreenUpThemeData

/**
 * A GreenUP theme's details (ScreenRoutes.THEME_DETAILS_ACTIVITY), opened from the GreenUP tab's
 * theme card and from Green Goals' challenge card (extra arg_from_green_goals), with the theme in
 * the extra arg_theme_data.
 */
@ScreenAnnotations.OverlayScreen
class ThemeDetailsActivity : ThemeDetailsHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            showFragment(this, ThemeChallengeDetailFragment.newInstance(
                themeData = intent.getParcelableExtra<GreenUpThemeData>(ThemeChallengeDetailFragment.ARG_THEME_DATA),
                fromRenteBex = intent.getBooleanExtra(ThemeChallengeDetailFragment.ARG_FROM_GREEN_GOALS, false)
            ))
        }
    }
}
