/*
 * Shows the sign-up confirmation screen with the user's email, taken first from the fragment
 * arguments and then from the shared view model's email LiveData. The login text and the back key
 * both run handleCtaNavigation. That routine chooses between post-sign-up navigation and finishing
 * the activity, based on whether an email argument or referral metadata was passed to newInstance.
 * The view model comes from activityViewModels, so this screen shares its instance with the host
 * activity.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ScrollPageBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.viewmodel.SignUpViewModel
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class SignUpSuccessFragment :
    Hilt_SignUpSuccessFragment<ScrollPageBinding>() {

    override val containerLayoutId: Int = R.layout.fragment_sign_up_success

    override val viewModel: SignUpViewModel by activityViewModels()

    override val bindingInflater: Inflate<ScrollPageBinding> = ScrollPageBinding::inflate

    private var email: String? = null

    companion object {
        private const val ARG_EMAIL = "arg_email"

        fun newInstance(
            referralShareMetaData: ReferralShareMetaData? = null,
            email: String? = null
        ): SignUpSuccessFragment {
            val args = Bundle().apply {
                // handleCtaNavigation reads the metadata back with this same literal key, so the
                // two strings must stay identical; a null value is stored as well.
                putParcelable("sg.com.brilalor.spservices.ReferralShareMetadata", referralShareMetaData)
                putString(ARG_EMAIL, email)
            }
            return SignUpSuccessFragment().apply { arguments = args }
        }
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable and hold focus to receive the back key event, and this
        // runs on every resume so focus is regained after returning to the screen.
        view?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            // The back key behaves like the call-to-action button
            it.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_BACK
                ) {
                    handleCtaNavigation()
                }
                // Returning false leaves the event unconsumed, so the default back handling still
                // runs after handleCtaNavigation.
                return@setOnKeyListener false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.sign_up)
        binding.textViewLogin.setOnClick { handleCtaNavigation() }
        // The email field is set only when the argument is present, and handleCtaNavigation
        // depends on it being non-null.
        arguments?.getString(ARG_EMAIL)?.let {
            email = it
            binding.textViewEmail.text = it
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // A LiveData emission replaces the text set from the arguments but leaves the email field
        // alone, so the navigation choice still depends on the argument alone.
        viewModel.emailLiveData.observe(viewLifecycleOwner) {
            binding.textViewEmail.text = it
        }
    }

    override fun screenViewTrackData() =
        TrackScreenViewHelper.buildScreenView("Sign Up Success Screen", "Accounts")

    private fun handleCtaNavigation() {
        val referralShareMetaData = arguments?.getParcelable<ReferralShareMetaData>(
            "sg.com.brilalor.spservices.ReferralShareMetadata"
        )

        // The email branch takes priority even when referral metadata is also present; with
        // metadata only, the activity is finished before navigating.
        if (email != null) {
            viewModel.navigateToPostSignUp()
        } else if (referralShareMetaData != null) {
            activity?.finish()
            viewModel.navigateToPostSignUp()
        } else {
            activity?.finish()
        }
    }
}
