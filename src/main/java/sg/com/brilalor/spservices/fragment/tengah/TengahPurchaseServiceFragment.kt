/*
 * Shows the products of one eligible contract, passed in as a parcelable argument, and lets the
 * user pick one and go on to a terms screen. Products are grouped by their uppercased type into
 * tabs, or into a single heading when there is only one type. Each tracked screen view stores a
 * category that later button click events reuse. When there are no products, the button instead
 * finishes the hosting activity, and the selection observer that enables the button is never
 * registered.
 */
package sg.com.brilalor.spservices.fragment.tengah

import app.adapters.ProductAdapter
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.tengah.EligibleProduct
import sg.com.brilalor.spservices.api.response.tengah.TengahProductInfo
import app.databinding.FragmentTengahPurchaseServiceBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.ui.OnItemSelectedListener
import viewbinding.viewBinding
import app.util.ViewUtils.setOnClick
import app.fcu.state.FcuServiceState

@AndroidEntryPoint
class TengahPurchaseServiceFragment : Hilt_TengahPurchaseServiceFragment() {

    companion object {
        const val TAG = "TengahPurchaseServiceFragment"
        private const val EXTRA_PRODUCT = "extra_product"

        /**
         * The product goes into the arguments under EXTRA_PRODUCT, and service reads it back
         * lazily; service is null when the arguments or that entry are missing.
         */
        fun newInstance(product: EligibleProduct) = TengahPurchaseServiceFragment().apply {
            arguments = bundleOf(EXTRA_PRODUCT to product)
        }
    }

    private val binding by viewBinding(FragmentTengahPurchaseServiceBinding::bind)
    private val adapter = ProductAdapter()

    private val service: EligibleProduct? by lazy {
        arguments?.getParcelable(EXTRA_PRODUCT)
    }

    override val containerLayoutId: Int = R.layout.fragment_tengah_purchase_service
    override val viewModel by viewModels<BaseViewModel>()

    /**
     * Stays empty until trackCurrentSelectedScreenView runs; both CTA click handlers read it, so
     * it reflects the last tab that was tracked.
     */
    private var currentTrackingCategory = ""

    /**
     * Any title other than the EWS or extended-warranty string maps to SERVICING. Callers use the
     * result's name as a key into the uppercased groups, so a lookup finds products only when that
     * name equals the uppercased type string; otherwise they get an empty list.
     */
    private fun getKeyByTitle(title: String) = when {
        title == getString(R.string.label_ews) -> FcuServiceState.EWS
        title == getString(R.string.warranty_extended_warranty) -> FcuServiceState.EW
        else -> FcuServiceState.SERVICING
    }

    private fun setupFcuAndWarrantyInfo() {
        binding.warrantyInsightView.visibility =
            if (service?.products.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A missing service or a missing count both show 0.
        val numOfFcu = service?.contractNumFCU ?: 0
        binding.tvTotalUnit.text = numOfFcu.toString()
    }

    private fun setupTabsAndButton() {
        // groupBy keeps the order in which types first appear, so tab order follows product order.
        val dataGroups = service?.products?.groupBy { it.type }.orEmpty()

        // Types that differ only in case, such as "ew" and "EW", collapse into one key, and the
        // group seen last replaces the earlier one.
        val modifiedKeysMap =
            dataGroups.mapKeys { (key, _) ->
                key.uppercase(Locale.ROOT)
            }

        // Tab title paired with an empty description
        val keyTabValues = mutableListOf<Pair<String, String>>()

        // Builds one tab per key in map order. Every type other than EW or EWS gets the servicing
        // title, so two unknown types give two tabs with the same title.
        modifiedKeysMap.forEach {
            when (it.key) {
                "EW" -> keyTabValues.add(Pair(getString(R.string.warranty_extended_warranty), ""))
                "EWS" -> keyTabValues.add(Pair(getString(R.string.label_ews), ""))
                else -> keyTabValues.add(Pair(getString(R.string.label_servicing), ""))
            }
        }

        if (modifiedKeysMap.isNotEmpty()) {
            // Two or more groups use the tab navigator. One group shows its title as a plain
            // heading instead.
            if (modifiedKeysMap.size > 1) {
                binding.tabNavigator.setItems(keyTabValues)
                binding.tabNavigator.setListener(object : OnItemSelectedListener {
                    override fun onSelected(position: Int) {
                        // Tracking runs before the list swap, so currentTrackingCategory already
                        // names the new tab when Proceed is tapped.
                        trackScreenClickEvent(keyTabValues[position].first)
                        trackCurrentSelectedScreenView(keyTabValues[position].first)

                        val key = getKeyByTitle(keyTabValues[position].first)
                        val firstValue = modifiedKeysMap[key.name] ?: emptyList()

                        adapter.setItems(firstValue)
                    }
                })
            } else {
                binding.tvServicing.visibility = View.VISIBLE
                binding.tvServicing.text = keyTabValues.first().first
            }
            // The first group is tracked and shown at start, whether or not tabs are visible.
            trackCurrentSelectedScreenView(keyTabValues.first().first)

            val key = getKeyByTitle(keyTabValues.first().first)
            val firstValue = modifiedKeysMap[key.name] ?: emptyList()
            adapter.setItems(firstValue)

            binding.buttonCta.setOnClick {
                viewModel.trackClickEvent(
                    category = currentTrackingCategory,
                    label = "Proceed Button"
                )

                // This branch runs only when products exist, so service is non-null and the !!
                // calls hold. With no selection the tap does nothing beyond tracking.
                adapter.selectedProduct.value?.let { product ->
                    navigateTo(
                        TengahEwsTncFragment.newInstance(
                            product = TengahProductInfo(
                                product = product,
                                contractID = service!!.contractID,
                                postal = service!!.postal,
                                block = service!!.block,
                                floor = service!!.floor,
                                unit = service!!.unit
                            )
                        )
                    )
                }
            }
        } else {
            binding.tvSelectOption.visibility = View.GONE
            binding.tvServicing.visibility = View.VISIBLE
            binding.tvMessage.visibility = View.VISIBLE
            // An empty appState leaves a trailing space in the category, "MyTengah Buy Extended
            // Warranty & Servicing ".
            trackCurrentSelectedScreenView("")

            // No observer is registered in this case, so the button stays enabled.
            binding.buttonCta.isEnabled = true
            binding.buttonCta.setText(R.string.btn_back_to_home)
            binding.buttonCta.setOnClick {
                viewModel.trackClickEvent(
                    category = currentTrackingCategory,
                    label = "Back to Home Button"
                )
                baseActivity?.finish()
            }
        }
    }

    /**
     * [appState] is the selected tab title appended to the tracking names.
     */
    private fun trackCurrentSelectedScreenView(appState: String) {
        // A tab title T gives the category "MyTengah Buy Extended Warranty & Servicing T" and the
        // screen name "MyTengah Buy Extended Warranty & Servicing T Screen".
        currentTrackingCategory = "MyTengah Buy Extended Warranty & Servicing %s".format(appState)
        val data =
            TrackScreenViewHelper.buildScreenView("MyTengah Buy Extended Warranty & Servicing %s Screen".format(appState),
                "MyTengah")
        viewModel.trackScreenView(data)
    }

    private fun trackScreenClickEvent(appState: String) {
        viewModel.trackClickEvent(
            category = "MyTengah Buy Extended Warranty & Servicing %s".format(appState),
            label = "%s Button".format(appState)
        )
    }

    override fun doBindings() {
        super.doBindings()
        updateActionBarStyle(titleRes = R.string.warranty_buy_extended_warranty_and_servicing)

        // The items are filled in before the adapter is attached to the RecyclerView.
        setupTabsAndButton()
        setupFcuAndWarrantyInfo()
        binding.rvOptions.adapter = adapter
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        val firstValue = service?.products
        if (!firstValue.isNullOrEmpty()) {
            // The button is enabled exactly while a product is selected; a null selection disables
            // it again.
            adapter.selectedProduct.observe(viewLifecycleOwner) { product ->
                binding.buttonCta.isEnabled = product != null
            }
        }
    }
}
