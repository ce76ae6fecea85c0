/*
 * Shows one introduction page by filling a hand-bound layout from an IntroductionModel passed in
 * the fragment's arguments. newInstance stores the model as a parcelable under a private key, and
 * the binding inflater looks up the image and two text views, failing early if any is absent.
 * onViewCreated then hides the toolbar, reads the model back, and sets the title, image and
 * description, while the view model is shared with the hosting activity.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentIntroductionBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.IntroductionModel
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import sg.com.brilalor.spservices.widget.SpTextView

@AndroidEntryPoint
class IntroductionFragment : Hilt_IntroductionFragment<FragmentIntroductionBinding>() {

    // Binds the inflated layout's views, failing on the first one that is missing
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentIntroductionBinding
        get() = bindingInflater@{ inflater, container, _ ->
            val view = inflater.inflate(R.layout.fragment_introduction, container, false)
            // id tracks the view currently being looked up, so that if a lookup returns null the
            // error names that view; each successful lookup moves it to the next id.
            var id = R.id.imageViewGuideline
            val imageViewGuideline = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewGuideline)
            if (imageViewGuideline != null) {
                id = R.id.textViewEnergyInsights
                val textViewEnergyInsights = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewEnergyInsights)
                if (textViewEnergyInsights != null) {
                    id = R.id.textViewTitle
                    val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                    if (textViewTitle != null) {
                        // Reached only when all three children were found; the cast expects the
                        // layout's root to be a ConstraintLayout and throws ClassCastException
                        // otherwise.
                        return@bindingInflater FragmentIntroductionBinding(
                            view as ConstraintLayout,
                            imageViewGuideline,
                            textViewEnergyInsights,
                            textViewTitle
                        )
                    }
                }
            }
            // Reached after the first null lookup: if textViewTitle is missing, id still holds
            // R.id.textViewTitle, so its resource name goes into the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Scoped to the activity, so fragments in the same activity receive the same BaseViewModel
     * instance.
     */
    override val viewModel: BaseViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseActivity?.setToolbarHidden(true)

        // With no arguments or no model, nothing is set and the views keep the values from the
        // layout.
        arguments?.getParcelable<IntroductionModel>(ARG_GUIDELINE)?.let { model ->
            binding.textViewTitle.apply {
                setText(model.title)
                // The content description replaces the visible title for accessibility services.
                contentDescription = getString(R.string.accessibility_introduction_scr)
            }
            // model.image is passed as a drawable resource id.
            binding.imageViewGuideline.setImageResource(model.image)
            binding.textViewEnergyInsights.setText(model.description)
        }
    }

    companion object {

        const val TAG = "IntroductionFragment"

        private const val ARG_GUIDELINE = "guideline"

        /**
         * The model travels in the arguments bundle, so it is available again when the fragment is
         * recreated.
         */
        fun newInstance(guideline: IntroductionModel) = IntroductionFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_GUIDELINE, guideline)
            }
        }
    }
}
