/*
 * Shows a dismissible sheet with up to three optional explanations: idle fee, charging rate and
 * insufficient credits. newInstance stores only the non-null texts in the arguments bundle, and
 * onCreate reads them back into fields. onCreateView inflates the layout and collects its child
 * views into the binding. onViewCreated wires the close button, then shows or hides each section
 * depending on whether its text is present.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.databinding.ConfirmChargeInfoBottomSheetBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils.setOnClick

class ConfirmChargeInfoBottomSheetFragment : Hilt_ConfirmChargeInfoBottomSheetFragment() {

    /**
     * Assigned only inside onCreateView after every required view is found, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConfirmChargeInfoBottomSheetBinding

    /**
     * A description is null when newInstance received null for it, because that key is then never
     * written and getString returns null for an absent key.
     */
    private var idleFeeDescription: String? = null
    private var chargingRateDescription: String? = null
    private var insufficientCreditsDescription: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment was built without newInstance; all three fields then
        // stay null and every section is hidden.
        idleFeeDescription = arguments?.getString(ARG_IDLE_FEE_DESCRIPTION)
        chargingRateDescription = arguments?.getString(ARG_CHARGING_RATE_DESCRIPTION)
        insufficientCreditsDescription = arguments?.getString(ARG_INSUFFICIENT_CREDITS_DESCRIPTION)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.fragment_confirm_charge_info_bottom_sheet,
            container,
            false
        )
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.buttonClose
        // A failed lookup leaves this block through return@run, with missingId still holding the
        // id of the view that was not found. Only when all eleven lookups succeed does the block
        // return the root, so reaching the throw below means a required view was missing.
        run {
            val buttonClose = ViewBindings.findChildViewById<ImageButton>(root, R.id.buttonClose) ?: return@run
            missingId = R.id.chargingRateDetailTV
            val chargingRateDetailTV =
                ViewBindings.findChildViewById<SpTextView>(root, R.id.chargingRateDetailTV) ?: return@run
            missingId = R.id.chargingRateGroup
            val chargingRateGroup = ViewBindings.findChildViewById<Group>(root, R.id.chargingRateGroup) ?: return@run
            missingId = R.id.chargingRateTV
            val chargingRateTV = ViewBindings.findChildViewById<SpTextView>(root, R.id.chargingRateTV) ?: return@run
            missingId = R.id.idleFeeDetailTV
            val idleFeeDetailTV = ViewBindings.findChildViewById<SpTextView>(root, R.id.idleFeeDetailTV) ?: return@run
            missingId = R.id.idleFeeGroup
            val idleFeeGroup = ViewBindings.findChildViewById<Group>(root, R.id.idleFeeGroup) ?: return@run
            missingId = R.id.idleFeeTV
            val idleFeeTV = ViewBindings.findChildViewById<SpTextView>(root, R.id.idleFeeTV) ?: return@run
            missingId = R.id.insufficientCreditsDetailTV
            val insufficientCreditsDetailTV =
                ViewBindings.findChildViewById<SpTextView>(root, R.id.insufficientCreditsDetailTV) ?: return@run
            missingId = R.id.insufficientCreditsGroup
            val insufficientCreditsGroup =
                ViewBindings.findChildViewById<Group>(root, R.id.insufficientCreditsGroup) ?: return@run
            missingId = R.id.insufficientCreditsTV
            val insufficientCreditsTV =
                ViewBindings.findChildViewById<SpTextView>(root, R.id.insufficientCreditsTV) ?: return@run
            missingId = R.id.textViewTitle
            val textViewTitle = ViewBindings.findChildViewById<SpTextView>(root, R.id.textViewTitle) ?: return@run
            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val layout = root as ConstraintLayout
            binding = ConfirmChargeInfoBottomSheetBinding(
                layout,
                buttonClose,
                chargingRateDetailTV,
                chargingRateGroup,
                chargingRateTV,
                idleFeeDetailTV,
                idleFeeGroup,
                idleFeeTV,
                insufficientCreditsDetailTV,
                insufficientCreditsGroup,
                insufficientCreditsTV,
                textViewTitle
            )
            return layout
        }
        // For example, if idleFeeGroup is absent, missingId still holds R.id.idleFeeGroup, and the
        // message names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonClose.setOnClick {
            dismiss()
        }
        // Runs after the binding exists and after onCreate has filled the description fields, so
        // setupUI reads both in a ready state.
        setupUI()
    }

    private fun setupUI() {
        // Each section follows the same rule: a non-null description makes its group visible and
        // puts the text in its detail view, and null hides the group. An empty string is still
        // non-null, so its section shows with blank detail text.
        idleFeeDescription?.let { description ->
            binding.idleFeeGroup.isVisible = true
            binding.idleFeeDetailTV.text = description
        } ?: kotlin.run {
            // Hide info section if no idle fee description exists
            binding.idleFeeGroup.isVisible = false
        }

        chargingRateDescription?.let { description ->
            binding.chargingRateGroup.isVisible = true
            binding.chargingRateDetailTV.text = description
        } ?: kotlin.run {
            binding.chargingRateGroup.isVisible = false
        }

        insufficientCreditsDescription?.let { description ->
            binding.insufficientCreditsGroup.isVisible = true
            binding.insufficientCreditsDetailTV.text = description
        } ?: kotlin.run {
            binding.insufficientCreditsGroup.isVisible = false
        }
    }

    companion object {

        const val TAG = "ConfirmChargeInfoBottomSheetFragment"

        private const val ARG_IDLE_FEE_DESCRIPTION = "arg_idle_fee_description"
        private const val ARG_CHARGING_RATE_DESCRIPTION = "arg_charging_rate_description"
        private const val ARG_INSUFFICIENT_CREDITS_DESCRIPTION = "arg_insufficient_credits_description"

        /**
         * All parameters default to null, and null ones write no key, so calling newInstance()
         * with no arguments gives a sheet with none of the three sections visible.
         */
        fun newInstance(
            idleFeeDescription: String? = null,
            chargingRateDescription: String? = null,
            insufficientCreditsDescription: String? = null
        ) = ConfirmChargeInfoBottomSheetFragment().apply {
            arguments = Bundle().apply {
                idleFeeDescription?.let { putString(ARG_IDLE_FEE_DESCRIPTION, it) }
                chargingRateDescription?.let { putString(ARG_CHARGING_RATE_DESCRIPTION, it) }
                insufficientCreditsDescription?.let { putString(ARG_INSUFFICIENT_CREDITS_DESCRIPTION, it) }
            }
        }
    }

    /**
     * Returns no creation extras, so view models made through this fragment's default factory
     * receive nothing from it, including its arguments bundle.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
