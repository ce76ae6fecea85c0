/*
 * Hosts a premise picker inside a layout with a close button. newInstance stores the selected
 * premise id and an owner flag as arguments, and keeps the two callbacks in fields. onViewCreated
 * puts a SelectUtilitiesPayTabFragment in the child container and passes it wrappers around those
 * callbacks. Each wrapper forwards a choice only when it changes the current selection, and then
 * calls dismiss(), as the close button does.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ImageButtonBinding
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

@AndroidEntryPoint
class PremiseSelectionPayTabFragment : Hilt_PremiseSelectionPayTabFragment() {

    /**
     * These callbacks are set only by newInstance and are not kept in the arguments bundle; when
     * one is null, a choice only dismisses.
     */
    private var onPremiseSelected: ((PremiseResponseModel) -> Unit)? = null
    private var onOtherSelected: (() -> Unit)? = null
    private lateinit var binding: ImageButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when no premise is selected; it is compared with the picked premise and decides
        // whether choosing the other option counts as a change.
        val selectedId = arguments?.getString(ARG_PREMISE_ID)

        childFragmentManager.commit {
            val fragment = SelectUtilitiesPayTabFragment.newInstance(
                selectedPremiseId = selectedId,
                isOwner = arguments?.getBoolean(ARG_PREMISE_OWNER),
                onPremiseSelected = {
                    if (it.id != selectedId) {
                        onPremiseSelected?.invoke(it)
                    }
                    dismiss()
                },
                onOtherSelected = {
                    if (!selectedId.isNullOrEmpty()) {
                        onOtherSelected?.invoke()
                    }
                    dismiss()
                }
            )
            // replace leaves a single picker in containerPremise each time the view is created.
            replace(R.id.containerPremise, fragment)
        }

        binding.closeButton.setOnClick { dismiss() }
    }

    companion object {
        const val TAG = "PremiseSelectionPayTabFragment"

        /**
         * Creates a new instance of [PremiseSelectionPayTabFragment]
         *
         * @param premiseId The premise id to be indicated as selected
         * @param fromBrandFilter Flag stored as the premise owner argument, false when null
         * @param onPremiseSelected Lambda handler to handle the user's selection of an owned premise
         * @param onOtherSelected Lambda handler to handle the user's selection of the other option
         * @return A new instance of [PremiseSelectionPayTabFragment]
         */
        fun newInstance(
            premiseId: String?,
            fromBrandFilter: Boolean?,
            onPremiseSelected: (PremiseResponseModel) -> Unit,
            onOtherSelected: () -> Unit
        ): PremiseSelectionPayTabFragment {
            return PremiseSelectionPayTabFragment().apply {
                this.onPremiseSelected = onPremiseSelected
                this.onOtherSelected = onOtherSelected
                arguments = bundleOf(ARG_PREMISE_ID to premiseId).apply {
                    // A null flag is stored as false.
                    putBoolean(ARG_PREMISE_OWNER, fromBrandFilter ?: false)
                }
            }
        }

        private const val ARG_PREMISE_ID = "arg_premise_id"
        private const val ARG_PREMISE_OWNER = "arg_premise_owner"
    }
}
