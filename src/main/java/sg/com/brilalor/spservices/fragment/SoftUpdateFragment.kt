/*
 * Shows a soft-update prompt whose header image and feature name are optional integer resource IDs
 * passed through the arguments. The button calls goToPlayStore, and the host activity's screen is
 * refreshed on each resume. The view model is shared with the activity.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.BindingAdapters
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SoftUpdateBinding
import extensions.refreshScreen
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class SoftUpdateFragment : BaseViewBindingFragment<SoftUpdateBinding>() {
    companion object {
        const val TAG = "SoftUpdateFragment"
        const val ARG_FOR_IMAGE = "arg_for_image"
        const val ARG_FOR_FEATURE_NAME = "arg_for_feature_name"

        /**
         * Each value is stored only when non-null, which is why onViewCreated checks containsKey
         * instead of reading getInt's default of 0.
         */
        fun newInstance(forImage: Int? = null, forName: Int? = null): SoftUpdateFragment {
            val args = Bundle().apply {
                forImage?.let {
                    putInt(ARG_FOR_IMAGE, it)
                }
                forName?.let {
                    putInt(ARG_FOR_FEATURE_NAME, it)
                }
            }
            return SoftUpdateFragment().apply { arguments = args }
        }
    }

    override val viewModel: CommunityViewModel by activityViewModels()
    override val bindingInflater: Inflate<SoftUpdateBinding> = SoftUpdateBinding::inflate

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including when the user comes back from the store.
        baseActivity?.refreshScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.soft_update_title)

        arguments?.let { args ->
            if (args.containsKey(ARG_FOR_IMAGE)) {
                BindingAdapters.loadImage(
                    binding.imageViewHeader,
                    args.getInt(ARG_FOR_IMAGE),
                    null
                )
            }
            if (args.containsKey(ARG_FOR_FEATURE_NAME))
                // The feature name is resolved as a string resource and inserted into the
                // description format; without that argument the description keeps the layout's
                // text.
                binding.textViewDescription.text = getString(
                    R.string.soft_update_description,
                    getString(args.getInt(ARG_FOR_FEATURE_NAME))
                )
        }
        binding.buttonCTA.setOnClick {
            goToPlayStore()
        }
    }
}
