/*
 * Shows the details of one EV charging location that is passed in through the fragment arguments:
 * its address, its directions, its connector list and a favourite toggle. newInstance puts the
 * location into a Bundle, and doBindings reads it back, fills the views and wires the buttons. The
 * view model is scoped to the hosting activity, so favourite changes, analytics events and
 * navigation to charging go through state shared with that activity. Info messages from the view
 * model appear as error dialogs.
 */
package sg.com.brilalor.spservices.fragment.ev

import app.adapters.ChargingTypeAdapter
import app.analytics.TextContentObserver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEvChargingInfoBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.ev.toConnectorInfoData
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

@AndroidEntryPoint
class ChargingInfoFragmentV2 : BaseViewBindingFragment<FragmentEvChargingInfoBinding>() {

    /**
     * This is null when the arguments held no location. Its isFavorite flag is updated after a
     * favourite change succeeds, and the next toggle reads it.
     */
    private var chargingPointLocationData: ChargingPointLocationData? = null

    private var connectorAdapter: ChargingTypeAdapter? = null

    override val viewModel: EvChargingListViewModelV2 by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEvChargingInfoBinding =
        FragmentEvChargingInfoBinding::inflate

    override fun doBindings() {
        setTitle(R.string.ev_charging_view_title)
        binding.recyclerViewConnector.layoutManager = LinearLayoutManager(context)
        // The adapter outlives the view, so a rebind reuses it and bindData refills its list.
        if (connectorAdapter == null) {
            connectorAdapter = ChargingTypeAdapter()
        }
        bindData()
        bindListener()
    }

    private fun bindData() {
        chargingPointLocationData =
            arguments?.getParcelable(ARG_CHARGING_LOCATION)
        val chargingPointLocation = chargingPointLocationData?.chargingPointLocation
        chargingPointLocation?.address?.let {
            binding.textViewAddressName.text = it.name
            binding.textViewAddress.text = getString(
                R.string.address_format,
                it.street,
                it.city,
                it.postalCode
            )
        }

        // orEmpty turns a missing location or connector list into an empty list, so the adapter is
        // cleared rather than left with stale rows.
        val connectorInfo = chargingPointLocation?.connectors?.map { it.toConnectorInfoData() }.orEmpty()

        with(binding.recyclerViewConnector) {
            adapter = connectorAdapter
        }

        // The whole list is replaced, so there is no per-item diff, only a full refresh.
        connectorAdapter?.let {
            it.connectorInfos.clear()
            it.connectorInfos.addAll(connectorInfo)
            it.notifyDataSetChanged()
        }

        binding.textViewDetailsDesc.text = chargingPointLocation?.directions
        with(binding.toggleButtonFavourite) {
            // The checked state is set before the listener is attached, so restoring it does not
            // call onFavouriteToggled.
            isChecked = chargingPointLocationData?.isFavorite ?: false
            setOnCheckedChangeListener { _, checked -> onFavouriteToggled(checked) }
        }
    }

    private fun bindListener() {
        with(binding) {
            buttonDirections.setOnClickListener { showMap() }
            buttonScanQRCode.setOnClickListener { showQrCode() }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.infoMessage.observe(
            viewLifecycleOwner,
            TextContentObserver(context) { message: String ->
                showDefaultErrorDialog(
                    message
                )
            }
        )
    }

    private fun onFavouriteToggled(isChecked: Boolean) {
        with(viewModel) {
            chargingPointLocationData?.let {
                // Undo the toggle when no more favourites can be added or there is no favourite key
                if ((isFavoriteLimitReached() && !it.isFavorite || favoriteKey.isEmpty())
                ) {
                    // Setting isChecked fires the listener again with false, so onFavouriteToggled
                    // re-enters with isChecked false before this call continues.
                    binding.toggleButtonFavourite.isChecked = false
                }
                chargingPointLocationData?.chargingPointLocation?.id?.let { id ->
                    if (isChecked) {
                        if (addFavorite(id)) {
                            chargingPointLocationData?.isFavorite = true
                        }
                    } else {
                        if (removeFavorite(id)) {
                            chargingPointLocationData?.isFavorite = false
                        }
                    }
                }
            }
        }
    }

    private fun showMap() {
        // A missing coordinate falls back to 0 and a missing name to an empty encoded string, so
        // the URI is always formatted. For example, no coordinates gives latitude 0 and longitude
        // 0.
        chargingPointLocationData?.chargingPointLocation?.let { location ->
            val geoIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    getString(
                        R.string.format_google_maps_uri,
                        location.coordinates?.latitude ?: 0,
                        location.coordinates?.longitude ?: 0,
                        Uri.encode(location.address?.name ?: "")
                    )
                )
            )
            val context = context
            // The resolveActivity check keeps startActivity from running when no app handles the
            // URI, and the event is tracked only when the map is actually opened.
            if (context != null && geoIntent.resolveActivity(context.packageManager) != null) {
                viewModel.trackEvent(
                    "EV - Charging Points Expand", "Direction Button"
                )
                startActivity(geoIntent)
            }
        }
    }

    private fun showQrCode() {
        // Unlike the directions button, this event is always tracked before navigating.
        viewModel.trackEvent(
            "EV - Charging Points Expand", "Scan To Charge Button"
        )
        viewModel.navigateToCharging()
    }

    /**
     * Returns empty extras instead of the default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "EV - Charging Point Location Info Screen",
            "Electric Vehicle"
        )

    companion object {

        const val ARG_CHARGING_LOCATION = "arg_charging_location"

        // data may be null, and the fragment then shows no address and no connectors, with the
        // favourite toggle unchecked.
        fun newInstance(data: ChargingPointLocationData?): ChargingInfoFragmentV2 {
            return ChargingInfoFragmentV2().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CHARGING_LOCATION, data)
                }
            }
        }
    }
}
