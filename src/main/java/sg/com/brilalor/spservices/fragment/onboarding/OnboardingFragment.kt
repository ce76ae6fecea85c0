package sg.com.brilalor.spservices.fragment.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.viewmodel.OnboardingViewModel

/**
 * The first screen of a new install: what the app offers and, when the user came through a
 * referral link, who invited them. "Get started" or "Log in" marks the onboarding as seen and hands
 * over to the hosting activity through [OnboardingListener].
 */
@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {

    /**
     * Implemented by the hosting activity.
     */
    interface OnboardingListener {
        /** The user went on without logging in. */
        fun onBoardingComplete()

        /** The user chose to log in. */
        fun onLoginBoarding()
    }

    override val viewModel: OnboardingViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_onboarding

    private val listener: OnboardingListener?
        get() = activity as? OnboardingListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.referralShareMetaData = arguments?.let {
            BundleCompat.getParcelable(it, KEY_REFERRAL, ReferralShareMetaData::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val invitedBy = ViewCompat.requireViewById<TextView>(view, R.id.textViewInvitedBy)
        viewModel.referralShareMetaData?.name?.takeIf { it.isNotBlank() }?.let { name ->
            invitedBy.text = getString(R.string.onboarding_invited_by, name)
            invitedBy.setVisible(true)
        }
        ViewCompat.requireViewById<View>(view, R.id.buttonGetStarted).setOnClick {
            viewModel.completeOnboarding()
        }
        ViewCompat.requireViewById<View>(view, R.id.buttonLogin).setOnClick {
            viewModel.saveOnboardingSeen()
            listener?.onLoginBoarding()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.onboardingState.observe(viewLifecycleOwner, EventObserver<Unit>(handleEvent = {
            listener?.onBoardingComplete()
        }))
    }

    companion object {
        private const val KEY_REFERRAL = "ReferralShareMetaData"

        fun newInstance(referralShareMetaData: ReferralShareMetaData?) = OnboardingFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_REFERRAL, referralShareMetaData)
            }
        }
    }
}
