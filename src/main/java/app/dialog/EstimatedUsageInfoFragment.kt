/*
 * Shows a bottom sheet explaining the estimated usage chart, filled from an optional
 * SingaporeEstimatedChartModel set by the caller before the sheet is shown. onCreateView inflates
 * the layout and wraps its views in the ItemStateBinding slots that onViewCreated later reads.
 * onStart logs a screen view through analyticsTracker, so both the tracker and, if content is
 * wanted, the model must be assigned before the fragment starts.
 */
package app.dialog

import app.analytics.TrackingHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ItemStateBinding
import text.html.HtmlConverter
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SingaporeEstimatedChartModel
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class EstimatedUsageInfoFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so onViewCreated can read it, but any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemStateBinding

    /**
     * Must be set by whoever creates the fragment; onStart reads it, and an unset lateinit throws
     * there.
     */
    lateinit var analyticsTracker: TrackingHelper

    /**
     * When null, onViewCreated fills no text and wires only the close click.
     */
    var model: SingaporeEstimatedChartModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the dialog attaches the returned root itself.
        val view = inflater.inflate(R.layout.dialog_singapore_estimated_usage_info, container, false)

        // Finds a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the resource if the layout lacks that
        // id, so a layout edit that drops a view fails when the sheet is created.
        val buttonClose: ImageButton = requireChild(R.id.buttonClose)
        val textViewAbout: SpTextView = requireChild(R.id.textViewAbout)
        val textViewDescription: SpTextView = requireChild(R.id.textViewDescription)
        val textViewMoreDetails: SpTextView = requireChild(R.id.textViewMoreDetails)
        val textViewUnitConvert: SpTextView = requireChild(R.id.textViewUnitConvert)
        binding = ItemStateBinding(view as ConstraintLayout, buttonClose, textViewAbout, textViewDescription,
            textViewMoreDetails, textViewUnitConvert)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a sheet brought back from the background logs another screen
        // view.
        analyticsTracker.trackSelection(
            TrackScreenViewData.Builder().apply {
                setScreenName("Green Goals About This Chart Screen")
                setContentCategory("Green Goals")
            }.build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model?.let { model ->
            binding.textViewAccountNo.setText(model.title)
            // context is null once the fragment is detached; the HTML description is then left
            // unset.
            context?.apply {
                (binding.textViewAddress as SpTextView).setText(
                    HtmlConverter.convertHtml(
                        model.description,
                        this,
                        null
                    )
                )
            }
            (binding.textViewUtility as SpTextView).setVisible(model.remarks.isNotEmpty())
            (binding.textViewUtility as SpTextView).setText(
                model.remarks
            )
            (binding.textViewNotPremiseMember as SpTextView).setOnClick {
                // faqListener is optional; with none set, the click does nothing.
                model.faqListener?.invoke()
            }
        }

        (binding.textViewAmount as ImageButton).setOnClick {
            // The dismiss handler is attached whether or not a model was supplied.
            dismiss()
        }
    }
}
