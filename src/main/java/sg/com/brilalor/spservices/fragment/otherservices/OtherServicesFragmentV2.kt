/*
 * Shows a list of service rows from an activity-scoped view model, or a placeholder chip when the
 * list is empty or not yet loaded. ContainerContent observes the view model's items and error
 * LiveData and picks which of the two to render. A row click first runs the row's own handler and
 * then reports a tracking event. The title comes from the arguments built by newInstance and is
 * applied once the view exists.
 */
package sg.com.brilalor.spservices.fragment.otherservices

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.meterreading.ui.renderChip
import app.ui.components.renderItem
import dagger.hilt.android.AndroidEntryPoint
import placeholder.LabelRowViewModel
import services.ServiceRowViewModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.buildScreenView
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModelV2
import ui.theme.LocalAppColors

@AndroidEntryPoint
class OtherServicesFragmentV2 : Hilt_OtherServicesFragmentV2() {

    /**
     * The view model is scoped to the hosting activity, so its items and error state are shared
     * with anything else in that activity using the same view model.
     */
    override val viewModel: OtherServicesViewModelV2 by activityViewModels()

    /**
     * Returns empty creation extras, so view models created through this fragment's default
     * factory get none of its default extras, such as its arguments.
     */
    override val defaultViewModelCreationExtras get() = CreationExtras.Empty

    @Composable
    override fun ContainerContent() {
        val items by viewModel.items.observeAsState()
        val error by viewModel.error.observeAsState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background),
        ) {
            // The placeholder is shown both for an empty list and for a list that has not been loaded
            items?.run {
                if (isNotEmpty()) {
                    OtherServicesList(this@run)
                } else {
                    // The error model drives the placeholder; if error is also null, nothing at
                    // all is drawn inside the background box.
                    ShowLayoutPlaceholder(error)
                }
            } ?: run {
                ShowLayoutPlaceholder(error)
            }
        }
    }

    @Composable
    fun OtherServicesList(applicationList: List<ServiceRowViewModel>) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    vertical = dimensionResource(id = R.dimen.vertical_spacing_small),
                ),
        ) {
            items(applicationList) { serviceRowViewModel ->
                renderItem(serviceRowViewModel) { position ->
                    serviceRowViewModel.onClick?.invoke(position)
                    // The label joins the service's string and TEXT_BUTTON with a space, so a
                    // service string "Water" is sent as "Water Button".
                    viewModel.trackClickEvent(
                        "Bill Services",
                        "${getString(serviceRowViewModel.service?.stringResId ?: 0)} $TEXT_BUTTON",
                    )
                }
            }
        }
    }

    @Composable
    fun ShowLayoutPlaceholder(
        model: LabelRowViewModel?,
    ) {
        // A null model renders nothing.
        model?.run {
            renderChip(
                this.icon,
                this.title,
                this.desc,
                this.buttonText,
                remember(this) { { this.onClick?.invoke() } },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is only set when a non-null string was stored; newInstance with no title
        // stores null, so setTitle is skipped.
        arguments?.getString(ARG_TITLE)?.let { setTitle(it) }
    }

    override fun screenViewTrackData(): TrackData =
        buildScreenView("Utilities Services Screen - Bill Services", "Explore")

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val TEXT_BUTTON = "Button"
        // The title is stored under ARG_TITLE and read back in onViewCreated.
        fun newInstance(title: String? = null) = OtherServicesFragmentV2().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
            }
        }
    }
}
