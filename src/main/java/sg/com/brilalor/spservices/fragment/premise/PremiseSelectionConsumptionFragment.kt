/*
 * Shows a premise picker as Compose content. ContainerContent applies the theme, starts the view
 * model's observation and reads owned premises, invited premises and a loading flag from its
 * LiveData. ShowAllPremises turns those values into one flat list of headers, premise rows and
 * call-to-action items. ShowPremisesSelectionDialog draws that list under a dismissible title, and
 * RenderPremisesSelectionItems picks a component for each item type. Choosing a premise calls
 * viewModel.selectPremise, an empty section offers an action through the constructor callbacks,
 * and every tappable component also receives a dismiss() callback.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import member.access.ui.PremiseComponents
import dagger.hilt.android.AndroidEntryPoint
import app.premise.PremiseCtaPrimaryItem
import app.premise.PremiseCtaSecondaryItem
import app.premise.PremiseHeaderModel
import app.premise.PremiseInfoModel
import app.premise.PremiseListItem
import app.premise.PremiseTitleInfoModel
import app.premise.PremiseCtaItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.utility.AddressDetails
import sg.com.brilalor.spservices.viewmodel.ManageSharedUtilitiesViewModel
import ui.theme.AppTheme
import ui.theme.ProvideAppTheme
import java.util.Locale

/**
 * The constructor takes the id of the premise to mark as selected and three optional callbacks for
 * empty-section actions. Each callback is called with ?.invoke(), so a null callback is skipped.
 */
@AndroidEntryPoint
internal class PremiseSelectionConsumptionFragment(
    private val premiseId: String? = null,
    private val onLinkAccount: (() -> Unit)? = null,
    private val onHowGetInvites: (() -> Unit)? = null,
    private val onViewPendingInvites: (() -> Unit)? = null
) :
    Hilt_PremiseSelectionConsumptionFragment() {

    /**
     * This fragment-scoped view model replaces the base class property and supplies the theme
     * settings, the premise LiveData and selection handling.
     */
    override val viewModel: ManageSharedUtilitiesViewModel by viewModels()

    companion object {
        // The tag text differs from the class name.
        const val TAG = "PremiseConsumptionFragment"
    }

    @Composable
    private fun RenderPremisesSelectionItems(premisesList: List<PremiseListItem>) {
        // An empty list draws nothing. ShowAllPremises always adds two headers, so a list coming
        // from there is never empty.
        if (premisesList.isNotEmpty()) {
            // The interop connection lets this lazy list take part in nested scrolling with a
            // View-based scrolling parent that hosts the Compose content.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Top)
                    .padding(
                        horizontal = dimensionResource(R.dimen.activity_horizontal_margin),
                        vertical = dimensionResource(R.dimen.space_small)
                    )
                    .nestedScroll(rememberNestedScrollInteropConnection())
            ) {
                // The primary and secondary CTA branches are listed before the plain
                // PremiseCtaItem branch, so those two render with InfoItemWithAction and other CTA
                // items render with InfoItem. The cast needs them to be PremiseCtaItem instances.
                // An item of any other type renders nothing, because this when has no else branch.
                items(premisesList) { item ->
                    when (item) {
                        is PremiseTitleInfoModel -> PremiseComponents.DismissibleItem(
                            item
                        ) { dismiss() }
                        is PremiseHeaderModel -> PremiseComponents.HeaderSection(item)
                        is PremiseInfoModel -> PremiseComponents.PremiseItem(
                            item
                        ) { dismiss() }
                        is PremiseCtaPrimaryItem,
                        is PremiseCtaSecondaryItem -> PremiseComponents.InfoItemWithAction(
                            item as PremiseCtaItem,
                        ) { dismiss() }
                        is PremiseCtaItem -> PremiseComponents.InfoItem(
                            item
                        ) { dismiss() }
                    }
                }
            }
        }
    }

    @Composable
    private fun ShowAllPremises(
        ownedPremises: List<SharedPremiseModel>,
        sharedPremises: List<SharedPremiseModel>,
        hasPendingInvites: Boolean,
        selectedPremiseId: String? = null
    ) {
        // The order is fixed: owned header, owned rows or their CTA, shared header, shared rows or
        // their CTA. The title is kept out of this list.
        val items: MutableList<PremiseListItem> = mutableListOf()

        val myPremises = getString(R.string.my_utilities)
        // Uppercasing with Locale.ROOT makes the header text independent of the device language,
        // for example for Turkish dotted and dotless i.
        items.add(
            PremiseHeaderModel(
                myPremises.uppercase(Locale.ROOT),
                getString(R.string.thanos_premisesselector_section_own)
            )
        )
        items.addAll(getMyPremisesItems(ownedPremises, selectedPremiseId))

        val sharedPremise = getString(R.string.shared_utilities)
        // Unlike the owned header, the shared header is built with an extra true argument.
        items.add(
            PremiseHeaderModel(
                sharedPremise.uppercase(Locale.ROOT),
                getString(R.string.thanos_premisesselector_section_shared),
                true
            )
        )
        items.addAll(getSharedPremisesItems(sharedPremises, selectedPremiseId, hasPendingInvites))

        // The title is passed separately from the rows, so it sits above the lazy list instead of
        // scrolling with it.
        val topHeader = PremiseTitleInfoModel(
            getString(
                R.string.select_premises
            ), getString(R.string.thanos_premisesselector_close)
        )
        ShowPremisesSelectionDialog(topHeader, items)
    }

    @Composable
    private fun ShowPremisesSelectionDialog(
        topHeader: PremiseTitleInfoModel,
        premisesList: List<PremiseListItem>
    ) {
        // The outer column also joins nested scrolling through its own interop connection, next to
        // the one on the inner list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors.lightBackground)
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            Row(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.activity_vertical_margin),
                    start = dimensionResource(id = R.dimen.activity_vertical_margin),
                    end = dimensionResource(id = R.dimen.activity_vertical_margin)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The close action on the title dismisses the fragment, just as taps on list items
                // do.
                PremiseComponents.DismissibleItem(
                    headerModel = topHeader,
                ) { dismiss() }
            }
            // Render the premises selection items
            RenderPremisesSelectionItems(premisesList)
            // Adds a bottom gap below the list, equal to the vertical margin.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.activity_vertical_margin)))
        }
    }

    @Composable
    private fun getMyPremisesItems(
        list: List<SharedPremiseModel>,
        selectedPremiseId: String?
    ): List<PremiseListItem> {
        val items = mutableListOf<PremiseListItem>()
        if (list.isNotEmpty()) {
            val tagNumber = getString(R.string.thanos_premisesselector_own)
            // Each owned premise becomes one row in list order. The index is used only to build
            // the description tag.
            list.forEachIndexed { index, model ->
                val id = model.premiseId
                val addressDetails: AddressDetails? = model.addressDetails
                // Address is "<block> <street> ", skipping empty parts
                val address = if (addressDetails == null) {
                    ""
                } else {
                    // Block "12" with street "Main Rd" gives "12 Main Rd " with a trailing space.
                    // A street alone gives "Main Rd ", and null addressDetails gives an empty
                    // string.
                    val builder = StringBuilder()
                    val block = addressDetails.block
                    if (!block.isNullOrEmpty()) {
                        builder.append(block)
                        builder.append(" ")
                    }
                    val street = addressDetails.street
                    if (!street.isNullOrEmpty()) {
                        builder.append(street)
                        builder.append(" ")
                    }
                    builder.toString()
                }
                // The description is the resource text, a hyphen and the zero-based position, so
                // the third owned premise ends in "-2".
                val tag = "$tagNumber-$index"
                val isActive = model.active
                // The comparison uses ==, so a null selectedPremiseId can match only a premise
                // whose premiseId is also null.
                val isSelected = model.premiseId == selectedPremiseId
                items.add(
                    PremiseInfoModel(
                        id = id,
                        address = address,
                        description = tag,
                        active = isActive,
                        isSelected = isSelected
                    ) {
                        // The row's click hands the whole SharedPremiseModel to the view model,
                        // not just its id.
                        viewModel.selectPremise(model)
                    }
                )
            }
        } else {
            // Both branches show the same three strings. Only when viewModel.isNotOwner() is true
            // does the item get a click lambda that calls onLinkAccount.
            val dataModel = if (viewModel.isNotOwner()) PremiseCtaItem(
                getString(R.string.no_utilities_account),
                getString(R.string.link_utilities_account),
                getString(R.string.thanos_link_utilities_account_button)
            ) {
                onLinkAccount?.invoke()
            } else {
                PremiseCtaItem(
                    getString(R.string.no_utilities_account),
                    getString(R.string.link_utilities_account),
                    getString(R.string.thanos_link_utilities_account_button)
                )
            }
            items.add(
                dataModel
            )
        }
        return items
    }

    @Composable
    private fun getSharedPremisesItems(
        list: List<SharedPremiseModel>,
        selectedPremiseId: String?,
        hasPendingInvites: Boolean
    ): List<PremiseListItem> {
        val items = mutableListOf<PremiseListItem>()
        if (list.isNotEmpty()) {
            val tagNumber = getString(R.string.thanos_premisesselector_shared)
            // Shared rows are built the same way as owned rows, but take their tag text from a
            // different resource. Indexes start again at 0 here.
            list.forEachIndexed { index, model ->
                val id = model.premiseId
                val addressDetails: AddressDetails? = model.addressDetails
                // Address is "<block> <street> ", skipping empty parts
                val address = if (addressDetails == null) {
                    ""
                } else {
                    val builder = StringBuilder()
                    val block = addressDetails.block
                    if (!block.isNullOrEmpty()) {
                        builder.append(block)
                        builder.append(" ")
                    }
                    val street = addressDetails.street
                    if (!street.isNullOrEmpty()) {
                        builder.append(street)
                        builder.append(" ")
                    }
                    builder.toString()
                }
                val tag = "$tagNumber-$index"
                val isActive = model.active
                val isSelected = model.premiseId == selectedPremiseId
                items.add(
                    PremiseInfoModel(
                        id = id,
                        address = address,
                        description = tag,
                        active = isActive,
                        isSelected = isSelected
                    ) {
                        viewModel.selectPremise(model)
                    }
                )
            }
        } else {
            // With an empty shared list, the flag picks the CTA: a secondary item that opens
            // pending invites, or a primary item that explains how to get invited. Both render
            // with InfoItemWithAction.
            if (hasPendingInvites) {
                items.add(
                    PremiseCtaSecondaryItem(
                        getString(R.string.no_shared_utility),
                        getString(R.string.view_pending_invites),
                        getString(R.string.thanos_pending_invite_button)
                    ) {
                        onViewPendingInvites?.invoke()
                    }
                )
            } else {
                items.add(
                    PremiseCtaPrimaryItem(
                        getString(R.string.no_shared_utility),
                        getString(R.string.how_to_get_invited),
                        getString(R.string.thanos_how_to_get_invite_button)
                    ) {
                        onHowGetInvites?.invoke()
                    }
                )
            }

        }
        return items
    }


    @Composable
    override fun ContainerContent() {
        // The dark mode flag and font scale come from the view model and wrap everything below,
        // including the dialog colours from AppTheme.
        ProvideAppTheme(
            darkTheme = viewModel.isDarkMode(),
            fontScale = viewModel.fontSizeScale
        ) {
            // These two calls run each time this block composes, and always before the LiveData
            // below are read.
            viewModel.setSelectionMode(0)
            viewModel.startObserving()
            // observeAsState yields null until the first emission. The null lists fall back to
            // empty, so each section shows its CTA until data arrives.
            val premises by viewModel.premisesLiveData.observeAsState()
            val invitedPremises by viewModel.invitedPremisesLiveData.observeAsState()
            val ownedPremisesList = premises ?: listOf()
            val sharedPremisesList = invitedPremises ?: emptyList()
            // Only observed when there are no shared premises
            val hasPendingInvites = if (invitedPremises.isNullOrEmpty()) {
                // The value is read from viewModel.loading, and a value that has not been emitted
                // yet counts as false.
                val isLoading by viewModel.loading.observeAsState()
                isLoading ?: false
            } else {
                false
            }
            // The constructor's premiseId is passed down as the selected id, which marks a
            // matching owned or shared row as selected.
            ShowAllPremises(ownedPremisesList, sharedPremisesList, hasPendingInvites, premiseId)
        }
    }

}
