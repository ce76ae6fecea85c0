/*
 * Lists hot deals in a vertical RecyclerView, using a view model scoped to this fragment. Every
 * resume reloads the deals in the view model's onIO block, and each list the view model publishes
 * rebuilds the adapter. Errors go to the default error handler. Selecting any deal opens the FAQ
 * and help web page taken from the app config.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.HotDealAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LinearRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.HotDeal
import sg.com.brilalor.spservices.viewmodel.HotDealsViewModel

@AndroidEntryPoint
class HotDealsFragment : Hilt_HotDealsFragment<LinearRecyclerBinding>(), HotDealAdapter.OnHotDealSelectedListener {

    override val viewModel: HotDealsViewModel by viewModels()

    private lateinit var adapter: HotDealAdapter

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning to the screen fetches the
        // deals again.
        viewModel.onIO {
            viewModel.loadHotDeals()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        with(viewModel) {
            hotDeals.observe(viewLifecycleOwner) { updateUi(it) }
            generalError.observe(viewLifecycleOwner, defaultErrorHandler)
        }
    }

    private fun updateUi(hotDeals: List<HotDeal>) {
        // Each emission builds a fresh adapter and attaches it in place of the old one, so no
        // state from the previous adapter is kept.
        adapter = HotDealAdapter(this)
        adapter.deals.clear()
        adapter.deals.addAll(hotDeals)
        adapter.notifyDataSetChanged()
        binding.recyclerView.adapter = adapter
    }

    override fun itemSelected(hotDeal: HotDeal) {
        // The chosen hotDeal is not used: every deal opens the same FAQ and help URL.
        viewModel.navigateToWebView(viewModel.appConfigManager.getConfig().getString("urls_faq_help"), titleId = R.string.menu_faq_and_help)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * The base class calls this to inflate the shared linear recycler layout.
     */
    override val bindingInflater = LinearRecyclerBinding::inflate

    companion object {
        fun newInstance() = HotDealsFragment()
    }
}
