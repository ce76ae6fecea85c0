/*
 * Fills the profile's utilities slot during maintenance with one message rendered from HTML. It
 * uses a view binding built by hand from fragment_maintenance_premise, and its view model is
 * shared at activity scope. The message comes only from the arguments bundle set in getInstance.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.util.toSpannedHtml
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.GenericMaintenanceViewModel
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The profile's utilities slot while the shared premises are under maintenance: the maintenance
 * message that ProfileFragment passes to [getInstance], read as HTML.
 */
class MaintenancePremiseFragment : Hilt_MaintenancePremiseFragment<MaintenancePremiseFragment.Binding>() {

    override val viewModel: GenericMaintenanceViewModel by activityViewModels()

    /**
     * The non-null assertion throws at inflation if the layout has no textViewMaintenanceMessage.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding = { inflater, group, attach ->
        val view = inflater.inflate(R.layout.fragment_maintenance_premise, group, attach)
        Binding(view, view.findViewById<SpTextView>(R.id.textViewMaintenanceMessage)!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws without the getInstance bundle, and a missing message becomes ""
        // before the HTML conversion.
        binding.textViewMaintenanceMessage.text = requireArguments().getString(ARG_MESSAGE).orEmpty().toSpannedHtml()
    }

    /** The views of fragment_maintenance_premise. */
    class Binding(private val root: View, val textViewMaintenanceMessage: SpTextView) : ViewBinding {
        override fun getRoot(): View = root
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"

        /**
         * The message is stored in the arguments, so it survives the system recreating the
         * fragment.
         */
        fun getInstance(message: String): MaintenancePremiseFragment =
            MaintenancePremiseFragment().apply { arguments = Bundle().apply { putString(ARG_MESSAGE, message) } }
    }
}
