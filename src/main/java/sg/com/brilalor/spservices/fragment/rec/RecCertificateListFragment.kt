/*
 * Lists the user's certificates for the currently chosen program filter. Setting up the view
 * attaches an empty adapter. Each filter event then relabels the filter and asks the view model to
 * load that program's certificates. Each certificates emission replaces the adapter's items.
 * Tapping a certificate opens its transaction details using the order id carried by the tapped
 * item.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BindingAdapter
import app.event.EventObserver
import app.ui.items.CertificateItem
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.RecCertificateListViewModel

/**
 * My Green Credits certificates (the payment result's "View My Green Credits"): the certificates of
 * the user's paid orders under the chosen program; a certificate opens its order's details.
 */
@AndroidEntryPoint
class RecCertificateListFragment : Hilt_RecCertificateListFragment() {

    /**
     * Scoped to this fragment, not the activity, so a new instance of the fragment starts with its
     * own filter and list.
     */
    override val viewModel: RecCertificateListViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_rec_cert_list

    /**
     * Created with the fragment and kept across view rebuilds. onViewCreated reattaches it to each
     * new RecyclerView.
     */
    private val adapter = BindingAdapter<CertificateItem>(emptyList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.rec_certificates_title)
        binding.textViewFilterTitle.text = getString(R.string.rec_certificates_filter_title)
        binding.recyclerViewCertificateList.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewCertificateList.adapter = adapter
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // An EventObserver handles each filter event once. The label is updated before the load is
        // started for that same program.
        viewModel.filter.observe(viewLifecycleOwner, EventObserver { program ->
            binding.textViewFilter.text = viewModel.getFilterName(program)
            viewModel.loadCertificates(program)
        })
        // Every emission rebuilds the whole item list. An empty list clears it.
        viewModel.certificates.observe(viewLifecycleOwner) { certificates ->
            adapter.setItems(certificates.map { certificate ->
                CertificateItem(certificate, null) { navigateTo(RecTransactionDetailsFragmentV2.newInstance(it.boltOrderId)) }
            })
        }
    }

    companion object {
        fun newInstance() = RecCertificateListFragment()
    }
}
