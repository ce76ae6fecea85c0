/*
 * Shows one charging location's name, address, directions, connector list, favourite toggle and
 * promo tag, all read from the arguments Bundle that newInstance builds. onCreateView looks up
 * each required child view and builds the binding from them. onViewCreated then reads the
 * arguments, fills the views, wires the listeners and sets up the promo tag. The scan and
 * directions buttons report the chosen action to the parent through setFragmentResult under the
 * key "charging_point_detail" and then dismiss. Favourite changes and promo taps go out through
 * the public callbacks, and updateUserId changes the user value that the favourite toggle checks.
 */
package sg.com.brilalor.spservices.fragment.ev

import app.adapters.ChargingTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.BindingAdapters
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChargingPointDetailBinding
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargingConnectorDetails
import sg.com.brilalor.spservices.model.ev.ChargingPointLocation
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.ev.toConnectorInfoData
import sg.com.brilalor.spservices.widget.OmegaCenterIconButton
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The charging point detail fragment.
 */
@AndroidEntryPoint
class ChargingPointDetailFragmentV2 : Hilt_ChargingPointDetailFragmentV2() {

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentChargingPointDetailBinding

    /**
     * These four fields keep their defaults (null, false, empty) until onViewCreated reads the
     * arguments.
     */
    private var chargingPointLocationData: ChargingPointLocationData? = null
    private var chargingPointLocation: ChargingPointLocation? = null
    /**
     * When true and the location is not already a favourite, checking the toggle is reverted.
     */
    private var exceedLimit: Boolean = false
    /**
     * An empty value makes every check of the favourite toggle revert to unchecked.
     */
    private var userId: String = ""
    /**
     * Kept across view recreation, so onViewCreated reuses the same adapter instead of building a
     * new one.
     */
    private var connectorAdapter: ChargingTypeAdapter? = null

    // Triggered when the favourite toggle changes
    var favoriteLocationListener: ((Boolean) -> Unit)? = null
    /**
     * Receives the promo's url when the promo tag is tapped; it must be set before the tap, or the
     * tap does nothing.
     */
    var onPromoTagClick: ((String) -> Unit)? = null

    /**
     * Get CreationExtra property for the viewModels by {} property delegate. This implementation
     * returns [CreationExtras.Empty]
     *
     * @return The default creation extra.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        // View models built through this fragment receive no default extras, so their factories
        // get no arguments or application from here.
        return CreationExtras.Empty
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached here because the fragment system adds the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_charging_point_detail, container, false)

        // Finds a required child view or throws with its resource name
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the missing id's resource name, so a layout that lacks any of
        // these views fails at once.
        val buttonDirections = requiredView<SpButton>(R.id.buttonDirections)
        val buttonScanQRCode = requiredView<OmegaCenterIconButton>(R.id.buttonScanQRCode)
        val promoTag = requiredView<SpTextView>(R.id.promoTag)
        val recyclerViewConnector = requiredView<RecyclerView>(R.id.recyclerViewConnector)
        val textViewAddress = requiredView<SpTextView>(R.id.textViewAddress)
        val textViewAddressName = requiredView<SpTextView>(R.id.textViewAddressName)
        val textViewDetails = requiredView<SpTextView>(R.id.textViewDetails)
        val toggleButtonFavourite = requiredView<ToggleButton>(R.id.toggleButtonFavourite)

        // The cast requires the layout's root to be a NestedScrollView.
        val binding = FragmentChargingPointDetailBinding(
            view as NestedScrollView,
            buttonDirections,
            buttonScanQRCode,
            promoTag,
            recyclerViewConnector,
            textViewAddress,
            textViewAddressName,
            textViewDetails,
            toggleButtonFavourite
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves this null, which skips the whole detail block below.
        chargingPointLocationData = arguments?.getParcelable<ChargingPointLocationData>(ARG_CHARGING_LOCATION)
        chargingPointLocation = chargingPointLocationData?.chargingPointLocation
        exceedLimit = arguments?.getBoolean(ARG_EXCEED_LIMIT) ?: false
        userId = arguments?.getString(ARG_USER_ID) ?: ""

        chargingPointLocation?.let { chargingPointLocation ->
            binding.textViewAddressName.text = chargingPointLocation.address?.name
            // For example, street "1 Main St", city "Singapore" and postal code "123456" give "1
            // Main St, Singapore 123456".
            binding.textViewAddress.text = "${this.chargingPointLocation?.address?.street}, ${this.chargingPointLocation?.address?.city} ${this.chargingPointLocation?.address?.postalCode}"
            BindingAdapters.setDirectionsText(binding.textViewDetails, chargingPointLocation.directions)

            binding.recyclerViewConnector.layoutManager = LinearLayoutManager(context)

            // Initialize adapter only once
            if (connectorAdapter == null) {
                connectorAdapter = ChargingTypeAdapter()
            }

            initializeConnectors(this.chargingPointLocation?.connectors)

        }
        // These run even when no location was passed, so the buttons and the toggle still respond.
        initListeners()
        setPromoInfo()
    }

    /**
     * Initialize UI and click listener.
     */
    private fun initListeners() {
        binding.buttonScanQRCode.setOnClickListener {
            onScanQrClick()
            dismiss()
        }

        binding.buttonDirections.setOnClickListener {
            onDirectionButtonClicked()
        }

        // The initial state is set before the listener is attached, so it does not fire the
        // callback.
        binding.toggleButtonFavourite.isChecked = chargingPointLocationData?.isFavorite ?: false
        // The callback runs with the new state before the checks. A revert sets the toggle to
        // false, which fires the callback again. For example, with exceedLimit true and isFavorite
        // false, checking the toggle calls the callback with true and then with false.
        binding.toggleButtonFavourite.setOnCheckedChangeListener { _, isChecked ->
            favoriteLocationListener?.invoke(isChecked)
            chargingPointLocationData?.let {
                val isOverFavouriteLimit = exceedLimit && !it.isFavorite

                if (isOverFavouriteLimit || userId.isEmpty()) {
                    // Revert the toggle to unchecked
                    binding.toggleButtonFavourite.isChecked = false
                }
            }
        }
    }

    /**
     * Initializes the connectors for this charging location.
     */
    private fun initializeConnectors(connectors: List<ChargingConnectorDetails>?) {
        // Reassigning the same adapter is harmless on a rebuilt view and reattaches it to the new
        // RecyclerView.
        binding.recyclerViewConnector.adapter = connectorAdapter
        connectorAdapter?.apply {
            // A null connector list clears the adapter, so no stale connectors from an earlier
            // view remain.
            val connectorInfoList = connectors?.map { it.toConnectorInfoData() } ?: emptyList()
            connectorInfos.clear()
            connectorInfos.addAll(connectorInfoList)
            notifyDataSetChanged()
        }
    }

    /**
     * Send result when direction button has been clicked on.
     */
    private fun onDirectionButtonClicked() {
        val result = bundleOf("selected_action_button" to "action_direction")
        // Uses the address name, or the street when the name is null, or an empty string when both
        // are missing.
        result.putString(
            EXTRA_KEY_ADDRESS_NAME,
            chargingPointLocation?.address?.name ?: chargingPointLocation?.address?.street.orEmpty()
        )

        val lat = chargingPointLocation?.coordinates?.latitude
        val long = chargingPointLocation?.coordinates?.longitude

        // Send event only when lat/long is already provided
        if (!lat.isNullOrEmpty() && !long.isNullOrEmpty()) {
            result.putString(EXTRA_KEY_LAT, lat)
            result.putString(EXTRA_KEY_LONG, long)
            setFragmentResult("charging_point_detail", result)
        } else {
            // Creates the shared LogDispatcher lazily, checking again under the class lock so that
            // concurrent callers create only one instance.
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log(TAG, "Charging Point Lat/Lon is empty", LogLevel.ERROR)
        }
        dismiss()
    }

    /**
     * Send result when scan qr code button has been clicked on.
     */
    private fun onScanQrClick() {
        val result = bundleOf("selected_action_button" to "action_scan")
        // Unlike the directions result, the address key is left out entirely when there is no
        // address.
        chargingPointLocation?.address?.let {
            result.putString(EXTRA_KEY_ADDRESS_NAME, it.name ?: it.street.orEmpty())
        }
        setFragmentResult("charging_point_detail", result)
    }

    /**
     * To set the promo tag ui and add click listener.
     */
    private fun setPromoInfo() {
        // The tag is only made visible when promo info is present; otherwise it keeps the
        // visibility the layout gives it.
        chargingPointLocationData?.promoInfo?.let {
            binding.promoTag.setVisible(true)
            binding.promoTag.text = it.label
            binding.promoTag.setOnClick { onPromoTagClick?.invoke(it.url) }
        }
    }

    /** Important: change this if user may switch user status after create the fragment */
    fun updateUserId(userId: String) {
        // The value is read when the toggle changes, so calling this after creation affects the
        // next toggle.
        this.userId = userId
    }

    companion object {
        const val TAG = "ChargingPointDetailFragment"
        const val EXTRA_KEY_LAT = "extra_key_latitude"
        const val EXTRA_KEY_LONG = "extra_key_longitude"
        const val EXTRA_KEY_ADDRESS_NAME = "extra_key_addressName"

        private const val ARG_CHARGING_LOCATION = "arg_charging_location"
        private const val ARG_EXCEED_LIMIT = "arg_exceed_limit"
        private const val ARG_SHOW_TOOLTIP = "arg_show_tooltip"
        private const val ARG_USER_ID = "arg_user_id"

        /**
         * Packs every parameter into the arguments Bundle, which survives fragment recreation,
         * unlike constructor fields.
         */
        fun newInstance(
            chargingPointLocation: ChargingPointLocationData,
            exceedLimit: Boolean,
            userId: String,
            showTooltip: Boolean = false
        ): ChargingPointDetailFragmentV2 =
            ChargingPointDetailFragmentV2().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CHARGING_LOCATION, chargingPointLocation)
                    putBoolean(ARG_EXCEED_LIMIT, exceedLimit)
                    putBoolean(ARG_SHOW_TOOLTIP, showTooltip)
                    putString(ARG_USER_ID, userId)
                }
            }
    }
}
