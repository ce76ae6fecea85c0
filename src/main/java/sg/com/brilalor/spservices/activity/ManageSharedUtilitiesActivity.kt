/*
 * Opens shared-utility management. It shows one account's details when a SharedPremiseModel extra
 * is present, and the shared-utilities list otherwise. In each case the feature toggle chooses
 * between the newer and older fragment. Fragments are added on first creation only, while the
 * member-permission result is set on every creation.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import sg.com.brilalor.spservices.activity.ScreenAnnotations.OverlayScreen
import app.injection.FragmentNavigator
import app.injection.ManageSharedUtilitiesActivityBase
import javax.inject.Inject
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.fragment.ManageSharedUtilitiesFragment
import sg.com.brilalor.spservices.fragment.ManageUtilityAccountDetailsFragment
import sg.com.brilalor.spservices.fragment.premise.ManageSharedUtilitiesFragmentV2
import sg.com.brilalor.spservices.fragment.premise.UtilityAccountDetailsFragment
import sg.com.brilalor.spservices.model.SharedPremiseModel

@OverlayScreen
class ManageSharedUtilitiesActivity : ManageSharedUtilitiesActivityBase() {

    @Inject
    lateinit var featureToggleManager: FeatureToggleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is skipped after recreation, when the fragment manager restores whichever fragment
        // was showing.
        if (savedInstanceState == null) {
            // With no extras, or no SharedPremiseModel among them, the elvis branch shows the
            // list. Its ShowSharedTab string becomes true only for "true" in any letter case, and
            // false when the extra is missing.
            intent?.extras?.getParcelable<SharedPremiseModel>("sg.com.brilalor.spservices.SharedPremiseModel")?.let { sharedPremise ->
                FragmentNavigator.showFragment(this,
                    if (featureToggleManager.getIsNewAdvvyDesign())
                        UtilityAccountDetailsFragment.newInstance(sharedPremise)
                    else ManageUtilityAccountDetailsFragment.newInstance(sharedPremise)
                )
            } ?: FragmentNavigator.showFragment(
                this,
                if (featureToggleManager.getIsNewAdvvyDesign())
                    ManageSharedUtilitiesFragmentV2.newInstance(
                        intent?.getStringExtra("sg.com.brilalor.spservices.ShowSharedTab").toBoolean()
                    )
                else ManageSharedUtilitiesFragment.newInstance(
                    intent?.getStringExtra("sg.com.brilalor.spservices.ShowSharedTab").toBoolean()
                )
            )
        }

        // The value is nullable because intent is read with ?., so only an explicit true sets
        // RESULT_OK. The caller receives that result unless a later setResult replaces it.
        val isMemberPermissionEvent =
            intent?.getBooleanExtra("sg.com.brilalor.spservices.MemberPermissionEvent", false)
        if (isMemberPermissionEvent == true) {
            setResult(RESULT_OK)
        }
    }
}
