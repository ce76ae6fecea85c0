/*
 * Shows the RenteBexPublicModel passed in through the fragment arguments as a dialog using the
 * rounded bottom-sheet theme. newInstance stores the model, onCreateView inflates the binding, and
 * onViewCreated then fills the texts and builds the target list through getProgressiveTargets.
 * onStart records a screen view only when a tracker was handed over earlier, and tapping the
 * header image dismisses the dialog.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import app.analytics.TrackingHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.databinding.DataBindingUtil
import app.binding.setHtmlText
import app.binding.setItems
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListBindingBase
import app.goals.RenteBexPublicModel
import app.goals.ProgressiveTargetModel
import app.listitems.ProgressiveTargetItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import app.util.ViewUtils.setOnClick
import util.visibleIf

@AndroidEntryPoint
class ProgressiveTargetFragment : Hilt_ProgressiveTargetFragment() {

    companion object {
        const val TAG = "ProgressiveTargetFragment"
        private const val ARG_GREEN_GOALS_PUBLIC = "arg_greengoalspublicmodel"

        /**
         * The model travels in the arguments bundle rather than a field, so Android hands it back
         * when it re-creates the fragment.
         */
        fun newInstance(renteBexPublicModel: RenteBexPublicModel): ProgressiveTargetFragment {
            val fragment = ProgressiveTargetFragment()
            val args = Bundle().apply {
                putParcelable(
                    ARG_GREEN_GOALS_PUBLIC,
                    renteBexPublicModel
                )
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * setAnalyticsTracker must be called before the sheet starts. onStart reads this property and
     * skips tracking if it was never set.
     */
    private lateinit var analyticsTracker: TrackingHelper
    /**
     * Set in onCreateView, so it must not be read before that call or after the view is gone.
     */
    private lateinit var binding: ListBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_progressive_targets, container, false)
        // Bound LiveData then follows the view's lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (!::analyticsTracker.isInitialized) return
        analyticsTracker.trackSelection(
            TrackScreenViewData.Builder().apply {
                setScreenName("Green Goals Progressive Targets Screen")
                setContentCategory("Green Goals")
            }.build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no model, none of the views are filled, but the close click below
        // is still set up.
        arguments?.getParcelable<RenteBexPublicModel>(ARG_GREEN_GOALS_PUBLIC)?.let { data ->
            binding.footerText.text = data.title

            binding.addressText.text = data.subTitle
            // Blank text counts as missing, so a description of only spaces hides the label.
            binding.labelText.visibleIf(!data.onTrackDescription.isNullOrBlank())
            binding.statusText.setHtmlText(data.onTrackDescription)

            binding.utilityText.visibleIf(!data.offTrackDescription.isNullOrBlank())
            binding.amountText.setHtmlText(data.offTrackDescription)

            binding.addressText.text = data.subTitle
            binding.addressText.text = data.subTitle

            binding.errorText.text =
                data.description.parseAsHtml()
            // unitDescription is used as a string resource id, where 0 means none: the text is
            // then left as it is and the view is hidden.
            data.unitDescription.takeIf { it != 0 }?.let {
                binding.valueText.setText(it)
            }
            binding.valueText.visibleIf(data.unitDescription != 0)

            binding.listView.setItems(getProgressiveTargets(data.progressiveTargetModel))
        }

        binding.imageHeader.setOnClick {
            dismiss()
        }
    }

    // Header row first, then the targets with one of them flagged
    private fun getProgressiveTargets(list: List<ProgressiveTargetModel>):
            List<ProgressiveTargetItem> {
        // For three targets the result has four items: the header row, then the first target with
        // isActual set, then the other two. An empty list gives only the header. The flag is set
        // on the caller's own model object.
        val newList = ArrayList<ProgressiveTargetModel>()
        newList.add(ProgressiveTargetModel(isHeader = true))
        list.firstOrNull()?.isActual = true
        newList.addAll(list)
        return newList.map {
            ProgressiveTargetItem(it)
        }
    }

    fun setAnalyticsTracker(analyticsTracker: TrackingHelper) {
        this.analyticsTracker = analyticsTracker
    }

    /**
     * Makes the dialog use the rounded bottom-sheet style instead of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }
}
