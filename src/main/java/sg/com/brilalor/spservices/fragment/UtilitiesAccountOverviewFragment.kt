package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel
import sg.com.brilalor.spservices.viewmodel.UtilitiesOverviewViewModel
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The profile's utilities slot: one line per premise of the user's utilities accounts (account
 * number and address), from the profile's view model, refreshed as the accounts load; under them
 * "See all (n)" (UtilitiesOverviewViewModel's premises model), which opens manage utilities accounts.
 */
class UtilitiesAccountOverviewFragment : Hilt_UtilitiesAccountOverviewFragment<UtilitiesAccountOverviewFragment.Binding>() {

    override val viewModel: UtilitiesOverviewViewModel by viewModels()

    private val profileViewModel: ProfileViewModel by viewModels({ requireParentFragment() })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding = { inflater, group, attach ->
        val view = inflater.inflate(R.layout.fragment_utilities_account_overview, group, attach)
        Binding(view, view.findViewById<SpTextView>(R.id.textViewTitle)!!, view.findViewById<LinearLayout>(R.id.containerAccounts)!!,
            view.findViewById<SpTextView>(R.id.textViewSeeAll)!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTitle.setText(R.string.my_utilities)
        profileViewModel.utilityAccounts.observe(viewLifecycleOwner) { resource ->
            val premises = resource?.peekData()?.premises.orEmpty()
            binding.containerAccounts.removeAllViews()
            if (premises.isEmpty()) {
                binding.containerAccounts.addView(line(getString(R.string.no_utilities_account)))
            }
            premises.forEach { premise ->
                binding.containerAccounts.addView(
                    line(listOfNotNull(premise.accountNo, premise.address).joinToString("\n"))
                )
            }
        }
        viewModel.eventStateLiveData.observe(viewLifecycleOwner) { model ->
            binding.textViewSeeAll.text = model.accountInfoSeeAllText
            binding.textViewSeeAll.visibility = if (model.accountInfoSeeAllText == null) View.GONE else View.VISIBLE
            binding.textViewSeeAll.setOnClickListener { model.clickListener?.onRefresh() }
        }
    }

    private fun line(text: String) = SpTextView(requireContext()).apply {
        this.text = text
        setPadding(0, (resources.displayMetrics.density * 8).toInt(), 0, 0)
    }

    /** The views of fragment_utilities_account_overview. */
    class Binding(
        private val root: View,
        val textViewTitle: SpTextView,
        val containerAccounts: LinearLayout,
        val textViewSeeAll: SpTextView
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    companion object {
        fun newInstance(): UtilitiesAccountOverviewFragment = UtilitiesAccountOverviewFragment()
    }
}
