/*
 * Hosts a SelectUtilitiesFragment in its own container and closes itself when that child reports a
 * selection or the toolbar button is tapped. newInstance puts a selection type in the arguments.
 * onCreateView inflates the layout and builds the ToolbarBinding by hand, then onViewCreated wires
 * the button and places the child fragment, passing on the selection type and registering this
 * fragment as its listener. The binding must be assigned in onCreateView before onViewCreated
 * reads it, an order the fragment lifecycle provides.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class PremiseSelectionFragment : Hilt_PremiseSelectionFragment(),
    SelectUtilitiesFragment.OnItemSelectedListener {
    /**
     * Assigned only in onCreateView, and only once every required child has been found.
     */
    private lateinit var binding: ToolbarBinding
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The given inflater and container are not used; with a null parent, the root's layout
        // params are not resolved against any container.
        val rootView = LayoutInflater.from(context).inflate(R.layout.fragment_premise_selection, null, false)
        // Each required child is looked up in turn; the id last tried is reported if one is missing
        var missingId = R.id.buttonClose
        val buttonClose = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.buttonClose)
        if (buttonClose != null) {
            missingId = R.id.containerPremise
            val containerPremise = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.containerPremise)
            if (containerPremise != null) {
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(rootView, R.id.divider)
                if (divider != null) {
                    missingId = R.id.textLabel
                    val textLabel = ViewBindings.findChildViewById<SpTextView>(rootView, R.id.textLabel)
                    if (textLabel != null) {
                        // The root is cast to RelativeLayout, so a layout with another root type
                        // fails here with a ClassCastException.
                        binding = ToolbarBinding(
                            rootView as RelativeLayout,
                            buttonClose,
                            containerPremise,
                            divider,
                            textLabel
                        )
                        return rootView
                    }
                }
            }
        }
        // Reached only when a lookup returned null, for example a missing divider leaves missingId
        // at R.id.divider, which is then reported by resource name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Called back by the child fragment after a selection; it closes this whole fragment, not just
     * the child.
     */
    override fun onSelected() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { dismiss() }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // A null arguments Bundle gives 0, and Bundle.getInt also returns 0 for a missing key, so
        // both cases reach the child as type 0. The listener is set before commit so the child can
        // report a selection as soon as it is attached.
        fragmentTransaction.replace(
            R.id.containerPremise, SelectUtilitiesFragment.newInstance(
                arguments?.getInt(
                    "arg_selection_type"
                ) ?: 0
            ).also { fragment -> fragment.itemSelectedListener = this }, null
        )
        // commit schedules the transaction, so the child is attached later rather than during this
        // call.
        fragmentTransaction.commit()
    }

    companion object {
        const val TAG = "PremiseSelectionFragment"
        fun newInstance(selectionType: Int) =
            PremiseSelectionFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_selection_type", selectionType)
                }
            }
    }
}
