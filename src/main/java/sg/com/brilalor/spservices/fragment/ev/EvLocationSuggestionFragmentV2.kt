/*
 * Opens a full-screen place search and has no view of its own. In onCreate it launches Google
 * Places autocomplete when GMS is available, and otherwise the Huawei site search when HMS is
 * available; both are limited to FILTER_COUNTRY. When a place is picked, its name and coordinates
 * are written into chargingFilter and pushed to the activity-scoped EvChargingListViewModelV2. The
 * fragment then pops itself through baseActivity. onResume reloads chargingFilter from the view
 * model, and the entry-point argument picks the analytics screen name and category.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.huawei.hms.site.widget.SearchFilter
import com.huawei.hms.site.widget.SearchIntent
import dagger.hilt.android.AndroidEntryPoint
import app.viewmodel.coroutines.SelectionState
import java.net.URLEncoder
import payments.isGmsAvailable
import payments.isHmsAvailable
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

@AndroidEntryPoint
class EvLocationSuggestionFragmentV2 : Hilt_EvLocationSuggestionFragmentV2() {
    override val containerLayoutId = -1

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewData.Builder()
            .setScreenName(screenName)
            .setContentCategory("Electric Vehicle")
            .build()
    }

    override val viewModel: EvChargingListViewModelV2 by activityViewModels()

    /**
     * Default filter, used only until onResume finds a non-null filter in the view model.
     * updateChargingFilter sets its label and coordinates in place before passing it to
     * setChargingFilter.
     */
    private var chargingFilter: SelectionState = SelectionState(ArrayList(), false, false, "", null)
    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * which lets onCreate launch the search right away.
     */
    private val autoCompleteActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let {
                    val place = Autocomplete.getPlaceFromIntent(it)
                    val selectedLocation = place.name.toString()
                    updateChargingFilter(
                        selectedLocation,
                        place.latLng?.latitude ?: 0.0,
                        place.latLng?.longitude ?: 0.0
                    )
                    // Leaves this screen only after the filter has been handed to the view model.
                    // A result with null data neither updates the filter nor goes back.
                    baseActivity?.onBackPressed()
                }
            }
            Activity.RESULT_CANCELED -> {
                // The user canceled the operation.
                baseActivity?.onBackPressed()
            }
        }
    }
    /**
     * The Huawei result is read through searchIntent, which showHuaweiAutoSuggestion stores before
     * launching.
     */
    private val hwAutoCompleteActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (SearchIntent.isSuccess(result.resultCode)) {
                // Obtain search results.
                searchIntent?.getSiteFromIntent(result.data)?.let { site ->
                    val selectedLocation = site.name
                    updateChargingFilter(
                        selectedLocation,
                        site.location.lat,
                        site.location.lng
                    )
                }
            }
            // Runs for success, failure and cancel alike, and is posted to the main looper so the
            // back press happens after this callback returns.
            Handler(Looper.getMainLooper()).post { baseActivity?.onBackPressed() }
        }
    /**
     * Stays empty unless the entry point matches one of the two cases in onCreate; trackClickEvent
     * then gets an empty category.
     */
    private var screenName = ""
    private var contentCategory = ""

    private var searchIntent: SearchIntent? = null

    // This screen only launches the place search and has no view of its own.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null view, viewLifecycleOwner is never available for this fragment.
        return null
    }

    /**
     * Picking "Orchard" at 1.30, 103.83 sets label "Orchard" and coordinates Pair(1.30, 103.83),
     * logs a click under contentCategory, then publishes the filter.
     */
    private fun updateChargingFilter(label: String, lat: Double, lng: Double) {
        chargingFilter.label = label
        chargingFilter.coordinates = Pair(lat, lng)
        viewModel.trackClickEvent(contentCategory, label)
        viewModel.setChargingFilter(chargingFilter)
    }

    private fun showGoogleAutoSuggestion(context: Context) {
        // Places is initialized on every launch with the key from resources.
        Places.initialize(context, getString(R.string.google_maps_key))

        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

        // Start the autocomplete intent.
        val intent = Autocomplete
            .IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
            .setCountry(FILTER_COUNTRY)
            .build(context)

        autoCompleteActivityResult.launch(intent)
    }

    private fun showHuaweiAutoSuggestion() {
        val intent = SearchIntent()
        // The Huawei API key is URL-encoded as UTF-8 before being set on the intent.
        intent.apiKey = URLEncoder.encode(getString(R.string.api_key), UTF8)
        val searchFilter = SearchFilter()
        searchFilter.countryCode = FILTER_COUNTRY
        intent.searchFilter = searchFilter

        this.searchIntent = intent

        hwAutoCompleteActivityResult.launch(intent.getIntent(baseActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // GMS takes priority; if neither service is available, nothing is launched and the
            // fragment stays open with no view.
            if (isGmsAvailable(it)) {
                showGoogleAutoSuggestion(it)
            } else if (isHmsAvailable(it)) {
                showHuaweiAutoSuggestion()
            }
        }
        // A null or blank entry point matches neither case, so screenName and contentCategory stay
        // empty.
        when (arguments?.getString(EXTRA_ENTRY_POINT)?.takeIf { it.isNotBlank() }) {
            "EV_CHARGING_POINTS" -> {
                screenName = "EV Charging Points Search Location Screen"
                contentCategory = "EV Charging Points Search Location"
            }
            "EV_MAP" -> {
                screenName = "EV Map View Search Location Screen"
                contentCategory = "EV Map View Search Location"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getChargingFilter()?.let {
            chargingFilter = it
        }
    }

    companion object {
        const val EXTRA_ENTRY_POINT = "extra_entry_point"
        private const val UTF8 = "UTF-8"
        private const val FILTER_COUNTRY = "SG"

        /**
         * The entry point travels in the arguments bundle, so onCreate can still read it after the
         * fragment is recreated.
         */
        fun newInstance(entryPoint: String): EvLocationSuggestionFragmentV2 {
            val fragment = EvLocationSuggestionFragmentV2()
            val bundle = Bundle()
            bundle.putString(EXTRA_ENTRY_POINT, entryPoint)
            fragment.arguments = bundle
            return fragment
        }
    }
}
