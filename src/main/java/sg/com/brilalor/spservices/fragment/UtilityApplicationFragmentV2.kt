/*
 * Builds a Compose screen that lists utility application actions, each tied to a URL from app
 * settings. A service appears only when its settings key returns a non-null string. Tapping an
 * entry runs its click handler, which opens the URL through the activity-scoped view model with
 * deeplink set to false, and then records a click event. The title comes from the arguments bundle
 * that newInstance writes and onViewCreated reads.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.meterreading.ui.ItemListRenderer
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModelV2
import ui.theme.AppTheme
import app.billing.model.UtilityService
import app.billing.model.UtilityServiceItem

@AndroidEntryPoint
class UtilityApplicationFragmentV2 : Hilt_UtilityApplicationFragmentV2() {

    @Composable
    override fun ContainerContent() {
        // The list is rebuilt on every recomposition, and the order of the blocks below sets the
        // order of the rows on screen.
        val applicationList: MutableList<UtilityServiceItem> = mutableListOf()

        // A key with no value adds no row and no placeholder. For example, if only the
        // close-account and OEM keys are set, the list holds two rows: CLOSE_UTILITIES, then
        // ELECTRICITY_MARKET.
        viewModel.appSettings.getString("urls_utilities_open_account")?.let { url ->
            applicationList.add(UtilityServiceItem(UtilityService.OPEN_UTILITIES, onClick = {
                viewModel.openUrl(url, deeplink = false)
            }))
        }

        viewModel.appSettings.getString("urls_utilities_close_account")?.let { url ->
            applicationList.add(UtilityServiceItem(UtilityService.CLOSE_UTILITIES, onClick = {
                viewModel.openUrl(url, deeplink = false)
            }))
        }

        viewModel.appSettings.getString("urls_utilities_services_status_check")?.let { url ->
            applicationList.add(UtilityServiceItem(UtilityService.CHECK_STATUS, onClick = {
                viewModel.openUrl(url, deeplink = false)
            }))
        }

        // The last three lookups go through settingsRepository.getAppSettings() rather than
        // viewModel.appSettings, but they follow the same rule of skipping null values.
        viewModel.vmInjectionWrapper.settingsRepository.getAppSettings()
            .getString("urls_utilities_reschedule_appointment")?.let { url ->
                applicationList.add(UtilityServiceItem(UtilityService.RESCHEDULE_APPOINTMENT, onClick = {
                    viewModel.openUrl(url, deeplink = false)
                }))
            }

        viewModel.vmInjectionWrapper.settingsRepository.getAppSettings()
            .getString("urls_utilities_supply_connection")?.let { url ->
                applicationList.add(UtilityServiceItem(UtilityService.GRID_CONNECTION, onClick = {
                    viewModel.openUrl(url, deeplink = false)
                }))
            }

        viewModel.vmInjectionWrapper.settingsRepository.getAppSettings()
            .getString("urls_oem_landing_url")?.let { url ->
                applicationList.add(UtilityServiceItem(UtilityService.ELECTRICITY_MARKET, onClick = {
                    viewModel.openUrl(url, deeplink = false)
                }))
            }

        //Views
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        vertical = dimensionResource(id = R.dimen.vertical_spacing_small),
                    ),
            ) {
                // Each row's own handler runs first, and only then is the click tracked. The
                // tracked label is the service's string resource followed by a space and "Button",
                // so a service titled "X" is reported as "X Button".
                items(applicationList) { model ->
                    ItemListRenderer.renderItem(model, onClick = { buttonText ->
                        model.onClick?.invoke(buttonText)
                        viewModel.trackClickEvent("Application", buttonText = getString(model.service?.stringResId ?: 0)+" "+TEXT_BUTTON)
                    })
                }
            }
        }
    }

    /**
     * activityViewModels returns the instance owned by the host activity, so other fragments in
     * that activity share its state.
     */
    override val viewModel: UtilityApplicationViewModelV2 by activityViewModels()

    /**
     * Returns empty creation extras, so the view model factory gets no default extras from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When newInstance was called without a title, the stored value is null, setTitle is
        // skipped and the existing title stays.
        arguments?.getString(ARG_TITLE)?.let {
            setTitle(it)
        }
    }

    override fun screenViewTrackData(): TrackData {
        // Supplies the screen name and category used for screen-view analytics.
        return TrackScreenViewHelper.buildScreenView("Utilities Services Screen - Application", "Explore")
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val TEXT_BUTTON = "Button"

        /**
         * Creates a new UtilityApplicationFragmentV2 instance.
         *
         * @param title Title of the fragment view as displayed in the view.
         *
         * @return A newly created UtilityApplicationFragmentV2 instance.
         */
        fun newInstance(title: String? = null): UtilityApplicationFragmentV2 = UtilityApplicationFragmentV2().apply {
            // A null title is stored as a null string under ARG_TITLE, which onViewCreated then
            // ignores.
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
            }
        }
    }
}
