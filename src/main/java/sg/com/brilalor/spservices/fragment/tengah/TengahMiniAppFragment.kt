/*
 * Shows a list of service entries in a RecyclerView and opens a help page from the options menu.
 * doBindings creates the ServiceAdapter once. The adapter's click callback runs the item's onClick
 * and then logs a click event. onViewModelInitialized fills the adapter afterwards, so it needs
 * the adapter from doBindings, or the list stays unfilled. Each entry carries a status, a boolean
 * worked out from device or account state, and an action handler built around the shared view
 * model. The screen title comes from the argument stored by newInstance.
 */
package sg.com.brilalor.spservices.fragment.tengah

import app.adapters.ServiceAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.viewBinding
import app.fcu.state.DeviceType
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentUtilityServiceAppBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahMiniAppViewModel
import app.tengah.coroutines.CarSharingActionHandler
import app.tengah.coroutines.CoolingPaymentActionHandler
import app.tengah.coroutines.ServicingActionHandler
import app.tengah.coroutines.WarrantyActionHandler
import app.billing.model.UtilityService
import app.billing.model.UtilityServiceItem

@AndroidEntryPoint
class TengahMiniAppFragment : Hilt_TengahMiniAppFragment() {

    /**
     * The binding below binds to views of this same layout, so the two must change together.
     */
    override val containerLayoutId: Int = R.layout.fragment_utility_service_app

    /**
     * The view model is scoped to the host activity, so every fragment in that activity using
     * activityViewModels gets this same instance and its state.
     */
    override val viewModel: TengahMiniAppViewModel by activityViewModels()

    private val binding: FragmentUtilityServiceAppBinding by viewBinding(FragmentUtilityServiceAppBinding::bind)

    /**
     * This is nullable so doBindings builds the adapter only once; onViewModelInitialized adds
     * nothing while it is still null.
     */
    private var tengahServicesAdapter: ServiceAdapter? = null

    /**
     * Returns no extras instead of the fragment defaults, so the view model factory receives
     * nothing from this fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun doBindings() {
        super.doBindings()
        if (tengahServicesAdapter == null) {
            // The callback gets one list item; items without an onClick are ignored and log no
            // tracking event.
            tengahServicesAdapter = ServiceAdapter {
                it.onClick?.let { onClick ->
                    onClick(it.service?.stringResId ?: 0)
                    // The label is the service text plus a fixed suffix; a service whose text is
                    // Servicing logs "Servicing Button".
                    viewModel.trackClickEvent("MyTengah", "${getString(it.service?.stringResId ?: 0)} ${TEXT_BUTTON}")
                }
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = tengahServicesAdapter
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes entries put there by the activity or other fragments, so only the help menu
        // remains.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                goToHelpCenter()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, the menu callbacks above are not invoked for this fragment.
        setHasOptionsMenu(true)
        arguments?.apply {
            // A title replaces the current one only when the argument is non-null; otherwise the
            // existing title stays.
            getString(ARG_TITLE)?.apply {
                setTitle(this)
            }
        }
        (baseActivity?.supportActionBar)?.apply {
            // Shows the up arrow only when the base activity and its action bar are both present.
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Entries go in a fixed order: cooling payment, warranty and servicing, servicing, then
        // car sharing. Each is added only when its feature flag is on, so the list can be empty.
        tengahServicesAdapter?.let { servicesAdapter ->
            val items = ArrayList<UtilityServiceItem>()
            // The third argument is true when no ICU device is present, and false once one is.
            if (viewModel.featureFlags.isCoolingPaymentEnabled()) {
                items.add(
                    UtilityServiceItem(
                        UtilityService.COOLING_PAYMENT,
                        viewModel.tengahServiceStatus(),
                        !viewModel.hasDevice(DeviceType.ICU),
                        CoolingPaymentActionHandler(viewModel)
                    )
                )
            }
            // This entry uses the same service status as cooling payment, but checks for an EWS
            // device instead.
            if (viewModel.featureFlags.isWarrantyAndServicingEnabled()) {
                items.add(
                    UtilityServiceItem(
                        UtilityService.WARRANTY_AND_SERVICING,
                        viewModel.tengahServiceStatus(),
                        !viewModel.hasDevice(DeviceType.EWS),
                        WarrantyActionHandler(viewModel)
                    )
                )
            }
            if (viewModel.featureFlags.isServicingEnabled()) {
                val servicingAccountId = viewModel.servicingAccountId
                // A null, empty or whitespace-only account id drops the servicing entry even when
                // its flag is on.
                if (!servicingAccountId.isNullOrBlank()) {
                    // The third argument is false only when servicing access and a linked
                    // servicing account are both present.
                    items.add(
                        UtilityServiceItem(
                            UtilityService.SERVICING,
                            viewModel.servicingStatus(),
                            !(viewModel.hasServicingAccess() && viewModel.accountRepository.isServicingLinked()),
                            ServicingActionHandler(viewModel)
                        )
                    )
                }
            }
            // Car sharing always passes false as the third argument, whatever the device or
            // account state.
            if (viewModel.featureFlags.isCarSharingEnabled()) {
                items.add(
                    UtilityServiceItem(
                        UtilityService.CAR_SHARING,
                        viewModel.carSharingStatus(),
                        false,
                        CarSharingActionHandler(viewModel)
                    )
                )
            }
            // Replaces the adapter's items with the list built above.
            servicesAdapter.setItems(items)
        }
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("MyTengah Screen", "MyTengah")
    }

    private fun goToHelpCenter() {
        // This extra is sent with the navigation, so the opened page gets the help string as its
        // title.
        val extras = HashMap<String, String>()
        extras["sg.com.brilalor.spservices.Title"] = getString(R.string.help)
        // Nothing happens when the fragment has no base activity.
        baseActivity?.navigateTo(
            Label(
                "https://contactus.example/#/form?mobile=1",
                BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)
            )
        )
    }

    companion object {

        private const val TEXT_BUTTON: String = "Button"

        private const val ARG_TITLE = "arg_title"

        /**
         * A null title still stores the key, but reading it back gives null, so onViewCreated
         * keeps the current title.
         */
        fun newInstance(title: String? = null): TengahMiniAppFragment {
            return TengahMiniAppFragment().apply {
                arguments = Bundle().also {
                    it.putString(ARG_TITLE, title)
                }
            }
        }
    }
}
