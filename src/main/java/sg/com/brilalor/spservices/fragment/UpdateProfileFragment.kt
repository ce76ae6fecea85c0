package sg.com.brilalor.spservices.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import app.databinding.ProfileNameBaseBinding
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateNumberFragment
import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel

/**
 * The update-profile screen (fragment_update_profile, ProfileNameBinding): the profile header
 * (name, e-mail, number, avatar) from [UpdateProfileViewModel] over the display-name and e-mail
 * cards; the display-name card opens [UpdateDisplayNameFragment], the e-mail card [UpdateEmailFragment],
 * the mobile number card (cardThird, shown when the update-customer-number toggle is on) [UpdateNumberFragment]. ProfileFragment (the profile tab) extends it with the tab's own layout and view model.
 */
open class UpdateProfileFragment : Hilt_UpdateProfileFragment<ViewDataBinding>() {

    override val viewModel: UpdateProfileViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_update_profile

    override fun doBindings() {
        super.doBindings()
        (binding as? ProfileNameBaseBinding)?.cardViewDisplayName?.setOnClick {
            navigateTo(UpdateDisplayNameFragment.newInstance())
        }
        (binding as? ProfileNameBaseBinding)?.cardViewUpdateEmail?.setOnClick {
            navigateTo(UpdateEmailFragment.newInstance())
        }
        (binding as? ProfileNameBaseBinding)?.cardThird?.setOnClick {
            navigateTo(UpdateNumberFragment.newInstance())
        }
    }
}
