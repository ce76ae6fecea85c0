/*
 * Shows the meter reading landing screen, offering self-submission, on-behalf submission and, when
 * the view model enables it, submission to a switch retailer. Each button logs a click event
 * before it navigates. The view is inflated in onCreateView into landingBinding, which doBindings
 * then reads.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import databinding.FragmentMeterReadingLandingOnceBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel
import app.util.ViewUtils

class MeterReadingLandingOnceFragment :
    Hilt_MeterReadingLandingOnceFragment() {

    override val viewModel: MeterReadingViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_meter_reading_landing_once
    /**
     * Set only in onCreateView, so doBindings must run after it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var landingBinding: FragmentMeterReadingLandingOnceBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false, so the returned root is attached by the fragment
        // framework, not here.
        return FragmentMeterReadingLandingOnceBinding.inflate(inflater, container, false).also { binding ->
            landingBinding = binding
        }.root
    }

    override fun doBindings() {
        ViewUtils.setOnClick(landingBinding.buttonSelfSubmission) {
            viewModel.trackClickEvent("Submit Meter", "Submit Meter Reading Button")
            safeNavigateToSelfSubmission()
        }
        ViewUtils.setOnClick(landingBinding.buttonOnBehalfSubmission) {
            viewModel.trackClickEvent("Submit Meter", "Submit Meter Reading on Behalf Button")
            navigateToOnBehalfSubmission()
        }
        // The OEM link is shown only when isOemSubmitEnabled returns true; its click handler below
        // is attached either way.
        ViewUtils.setVisible(
            landingBinding.textViewOemSubmission, viewModel.isOemSubmitEnabled()
        )
        ViewUtils.setOnClick(landingBinding.textViewOemSubmission) {
            viewModel.trackClickEvent("Submit Meter", "Submit To Switch Retailer Button")
            viewModel.navigateToOemSubmit()
        }
        setHasOptionsMenu(true)
    }

    companion object {
        private const val TAG = "MeterReadingLandingOnceFragment"
        fun newInstance(): MeterReadingLandingOnceFragment {
            return MeterReadingLandingOnceFragment()
        }
    }
}
