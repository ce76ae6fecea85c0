/*
 * Shows a list of premises that the user can pick from, then hands the picked premise back through
 * a callback and dismisses itself. newInstance puts the list, the selected id and the callback
 * straight into fields rather than into arguments. onCreateView sets the binding, and
 * onViewCreated then uses it to wire the close button and fill the recycler view. Those fields are
 * only set in newInstance, so an instance built in any other way has no list or callback.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PremiseAdapter
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentPremiseSelectionTengahBinding
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

class TengahPremiseSelectionFragment : Hilt_TengahPremiseSelectionFragment() {

    private val myUtilitiesAdapter = PremiseAdapter { premise -> onItemClick(premise) }
    private var myRecyclerView: RecyclerView? = null
    /**
     * Both lateinit fields must be set through newInstance before the view is created, or reading
     * them throws.
     */
    private lateinit var premiseList: List<PremiseResponseModel>
    private lateinit var onItemSelected: (PremiseResponseModel) -> Unit
    private var selectedPremiseId: String = ""

    private lateinit var binding: FragmentPremiseSelectionTengahBinding
    companion object {
        const val TAG = "TengahPremiseSelectionFragment"

        fun newInstance(list: List<PremiseResponseModel>, selectedPremiseId: String, onItemSelected: (premise: PremiseResponseModel) -> Unit) =
            TengahPremiseSelectionFragment().apply {
                premiseList = list
                this.selectedPremiseId = selectedPremiseId
                this.onItemSelected = onItemSelected
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_premise_selection_tengah, container, false)
        binding = FragmentPremiseSelectionTengahBinding.bind(view)
        return view
    }

    private fun updateMyUtilities(list: List<PremiseResponseModel>) {
        myUtilitiesAdapter.apply {
            // Gives the adapter the current id so it can mark the premise that is already
            // selected.
            this.selectedPremiseId = this@TengahPremiseSelectionFragment.selectedPremiseId
            identifierPrefix = getString(R.string.thanos_premisesselector_own)
            // Replaces the contents instead of appending, so running this again does not duplicate
            // premises.
            premises.clear()
            premises.addAll(list)
            notifyDataSetChanged()
        }
    }


    /**
     * The callback runs before dismiss, so the caller gets the premise while this fragment is
     * still attached.
     */
    fun onItemClick(premise: PremiseResponseModel) {
        onItemSelected(premise)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener { dismiss() }
        myRecyclerView = binding.recyclerViewMyUtilities
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // If the fragment has no context, the recycler view is left without a layout manager or
        // data.
        context?.let { context ->
            myRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = myUtilitiesAdapter
                updateMyUtilities(premiseList)
            }
        }

    }
}
