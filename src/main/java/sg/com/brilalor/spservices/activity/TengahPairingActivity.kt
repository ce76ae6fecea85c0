package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.injection.TengahPairingHiltActivity
import app.injection.showFragment
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.fragment.tengah.TengahOnboardingFragment
import sg.com.brilalor.spservices.fragment.tengah.TengahPairingIntroFragment
import sg.com.brilalor.spservices.viewmodel.tengah.TengahOnboardViewModel

/**
 * Adding an indoor cooling unit (ScreenRoutes.TENGAH_PAIRING_ACTIVITY). Its callers pass no extras;
 * a user not yet onboarded to MyTengah gets the onboarding first (whose "Get started" opens this
 * screen again), an onboarded one the pairing introduction.
 */
class TengahPairingActivity : TengahPairingHiltActivity() {

    private val viewModel: TengahOnboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The same account that the onboarding marks as onboarded.
            val accountNumber = viewModel.utilityProvider.premiseResult.value?.peekData()?.accounts?.firstOrNull()?.accountNumber
                ?: return
            viewModel.onMain {
                viewModel.handleError(viewModel.tengahProvider.checkEligibility(accountNumber)).collect { onboarded ->
                    showFragment(
                        this@TengahPairingActivity,
                        if (onboarded == true) TengahPairingIntroFragment.newInstance() else TengahOnboardingFragment.newInstance()
                    )
                }
            }
        }
    }
}
