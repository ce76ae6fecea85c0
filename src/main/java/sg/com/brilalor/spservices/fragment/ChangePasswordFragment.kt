/*
 * Lets the user submit a password change: the submit button calls submitPasswordChange, and when
 * the view model emits passwordChange the fragment calls changePasswordAndLogout and shows a
 * success dialog. Pressing OK in that dialog logs out and navigates to the login activity, passing
 * an UnauthorizedRedirect entry set to "true". Errors from the view model go to the default error
 * handler.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.MapUtils
import app.analytics.ScreenRoutes
import app.databinding.ScrollBinding
import app.event.EventObserver
import app.model.BundleData
import app.model.Label
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ChangePasswordViewModel

@AndroidEntryPoint
class ChangePasswordFragment : BaseViewBindingFragment<ScrollBinding>() {

    override val viewModel: ChangePasswordViewModel by viewModels()

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> ScrollBinding get() {
        // A function reference to ScrollBinding.inflate fits the three-argument type that the base
        // class calls from onCreateView.
        return ScrollBinding::inflate
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed, and a
        // recreated view registers fresh observers without duplicates.
        viewModel.passwordChange.observe(viewLifecycleOwner, EventObserver {
            viewModel.changePasswordAndLogout()
            showResetPasswordSuccess()
        })
        viewModel.error.observe(viewLifecycleOwner, getDefaultErrorHandler())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleResId = R.string.title_change_password)
        baseActivity?.supportActionBar?.p(true)
        // This only sends the request; the result comes back through the passwordChange observer.
        binding.buttonSubmit.setOnClick {
            viewModel.submitPasswordChange()
        }
    }

    private fun showResetPasswordSuccess() {
        // The dialog has only a positive button, and the logout and navigation run only when it is
        // pressed.
        showDialog(
            title = getString(R.string.title_password_reset_sent),
            message = getString(R.string.password_sent_message),
            positiveButtonText = getString(R.string.ok),
            onPositiveClick = {
                viewModel.logout()
                baseActivity?.navigateTo(
                    Label(
                        ScreenRoutes.LOGIN_ACTIVITY,
                        BundleData(
                            8, 0, false, false, 0, -1, -1, -1, -1,
                            MapUtils.hashMapOf("sg.com.brilalor.spservices.UnauthorizedRedirect", "true"),
                            null, null, null
                        )
                    )
                )
            }
        )
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("Change Password Screen", "Profile")
    }

    companion object {
        /**
         * Takes no arguments, so the fragment reads nothing from a Bundle.
         */
        fun newInstance(): ChangePasswordFragment {
            val fragment = ChangePasswordFragment()
            return fragment
        }
    }
}
