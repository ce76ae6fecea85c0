/*
 * Shows the open electricity market screen, a set of tappable entries that each open a web page.
 * When the view is created, the layout is inflated, ButterKnife wires the click handler, and the
 * host activity's title is set. A tap logs an analytics event, picks a remote-config URL key and a
 * title resource id for the entry, and hands a Label to the activity-scoped view model to
 * navigate. A fixed screen-view record is supplied for tracking.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.common.utils.CommonUtils
import butterknife.ButterKnife
import butterknife.OnClick
import sg.com.brilalor.spservices.R
import app.model.Label
import app.model.BundleData
import tracking.Analytics
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.util.AnalyticsEvent
import app.logging.AppLogger
import sg.com.brilalor.spservices.viewmodel.OemFindOutMoreViewModel

/**
 * Fragment to show open electricity market information.
 */
class OpenElectricityMarketFragment : BaseFragment() {

    /**
     * activityViewModels scopes this view model to the host activity, so fragments in the same
     * activity share one instance.
     */
    override val viewModel: OemFindOutMoreViewModel by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_open_electricity_market

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_open_electricity_market, container, false)
        // Binding must follow inflation so the @OnClick handler below is attached to the inflated
        // containers.
        ButterKnife.bind(this, view)

        // When baseActivity is null the title is simply not set.
        baseActivity?.let {
            it.setTitleWithColor(it.getString(R.string.oem_tab_open_electricity_market), R.color.homeTabTopSection)
        }
        return view
    }

    @OnClick(R.id.containerFindOutMore, R.id.containerSubmitFinalMeter, R.id.containerLearnAbout, R.id.containerWhatToConsider, R.id.containerExploreWholesalePrice)
    fun onViewClicked(view: View) {
        // The event is logged before the id is checked, so unmatched ids are also logged.
        Analytics.logEvent("OpenElectricityMarketF", AnalyticsEvent.build(view.id))
        val oemViewModel = viewModel
        val id = view.id
        val params = HashMap<String, String>()
        // The remote config is fetched from the provider on every tap rather than cached in the
        // fragment.
        val remoteConfig = oemViewModel.remoteConfigProvider.get()
        // Each entry opens its configured URL; the page title is passed as a string resource id.
        val url: String
        when (id) {
            R.id.containerExploreWholesalePrice -> {
                url = remoteConfig.getString("urls_utilities_oem_sp_wholesale_electricity")
                params["sg.com.brilalor.spservices.TitleId"] = R.string.oem_sp_wholesale_electricity_title.toString()
            }
            R.id.containerFindOutMore -> {
                url = remoteConfig.getString("urls_utilities_oem_find_out_more")
                params["sg.com.brilalor.spservices.TitleId"] = R.string.oem_find_out_more_title.toString()
            }
            R.id.containerLearnAbout -> {
                url = remoteConfig.getString("urls_utilities_oem_purchase_options")
                params["sg.com.brilalor.spservices.TitleId"] = R.string.oem_purchase_options_title.toString()
            }
            R.id.containerSubmitFinalMeter -> {
                url = remoteConfig.getString("urls_utilities_oem_submit_final_reading")
                params["sg.com.brilalor.spservices.TitleId"] = R.string.oem_submit_final_reading_title.toString()
            }
            R.id.containerWhatToConsider -> {
                url = remoteConfig.getString("urls_utilities_oem_residential_consumer")
                params["sg.com.brilalor.spservices.TitleId"] = R.string.oem_residential_consumer_title.toString()
            }
            else -> {
                AppLogger.error("OemFindOutMoreVM", "showWebPage failed - invalid id")
                return
            }
        }
        // A null or empty configured URL only logs an error, and no navigation happens.
        if (CommonUtils.isNotNullOrEmpty(url)) {
            // Of these arguments, only params carries data from this method; the rest are fixed
            // literals.
            val options = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, params, null, null, null)
            oemViewModel.navigate(Label(url, options))
        } else {
            AppLogger.error("OemFindOutMoreVM", "showWebPage failed - no url")
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun screenViewTrackData(): TrackData {
        // The first argument is the screen name and the second its section.
        return TrackScreenViewData.Builder("Electricity Market Information Screen", "Electricity Market").build()
    }

}
