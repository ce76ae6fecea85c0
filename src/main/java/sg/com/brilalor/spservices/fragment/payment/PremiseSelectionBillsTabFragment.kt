/*
 * Shows a premise picker inside a fragment and reports the user's choice through the constructor
 * callbacks. ContainerContent reads the owned and shared premise lists from the view model and
 * keeps only active ones. ShowPremiseActive turns them into a flat list of section headers and
 * rows, then adds a fixed "others" section at the end. PremiseSelectionDialog draws a closable
 * title row above that list, and RenderPremisesSelectionItems picks a composable for each entry by
 * its type. Every close or row tap calls dismiss().
 */
package sg.com.brilalor.spservices.fragment.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel
import app.premise.PremiseHeaderModel
import app.premise.PremiseInfoModel
import app.premise.PremiseListItem
import app.premise.PremiseCtaItem
import app.premise.PremiseTitleInfoModel
import member.access.ui.DismissibleItem
import member.access.ui.HeaderSection
import member.access.ui.InfoItem
import member.access.ui.PremiseItem
import ui.theme.AppTheme
import ui.theme.ProvideAppTheme

/**
 * selectedPremiseId marks the row shown as current, and a null or empty value marks the "others"
 * row instead; onPremiseSelected gets the id of a tapped owned or shared row, and onOtherSelected
 * fires for the "others" row.
 */
class PremiseSelectionBillsTabFragment(
    private val selectedPremiseId: String? = null,
    val onPremiseSelected: (premiseId: String) -> Unit,
    private val onOtherSelected: () -> Unit
) : Hilt_PremiseSelectionBillsTabFragment() {

    /**
     * Created with viewModels(), so the view model belongs to this fragment rather than to the
     * host activity.
     */
    override val viewModel: ManageUtilitiesViewModel by viewModels()


    /**
     * Lays out the dialog body: the title row with its close action, then the premise list, then a
     * bottom spacer of the vertical margin.
     */
    @Composable
    private fun PremiseSelectionDialog(
        topHeader: PremiseTitleInfoModel,
        premisesList: List<PremiseListItem>
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors.background)
                .nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.activity_vertical_margin),
                    top = dimensionResource(id = R.dimen.activity_vertical_margin),
                    end = dimensionResource(id = R.dimen.activity_vertical_margin)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DismissibleItem(headerModel = topHeader, textStyle = AppTheme.typography.title) {
                    // Tapping the header's close control closes the fragment without calling
                    // either selection callback.
                    dismiss()
                }
            }
            RenderPremisesSelectionItems(premisesList = premisesList)

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.activity_vertical_margin)))
        }
    }

    @Composable
    private fun RenderPremisesSelectionItems(
        premisesList: List<PremiseListItem>,
    ) {
        // An empty list draws nothing, although ShowPremiseActive always passes at least the two
        // "others" entries.
        if (premisesList.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Top)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        vertical = dimensionResource(id = R.dimen.vertical_spacing_small),
                    )
                    .nestedScroll(rememberNestedScrollInteropConnection())
            ) {
                // Entries are matched by type, and an entry of any other PremiseListItem type
                // produces no UI.
                items(premisesList) { item ->
                    when (item) {
                        is PremiseTitleInfoModel -> {
                            DismissibleItem(headerModel = item) {
                                dismiss()
                            }
                        }
                        is PremiseHeaderModel -> {
                            HeaderSection(data = item)
                        }
                        is PremiseInfoModel -> {
                            // The trailing lambda closes the dialog, while the row's own onClick
                            // in the model carries the selection callback.
                            PremiseItem(data = item) {
                                dismiss()
                            }
                        }
                        is PremiseCtaItem -> {
                            InfoItem(data = item) {
                                dismiss()
                            }
                        }
                        else -> {
                            // no-op
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the entries in a fixed order: owned header and rows (only if any are owned), shared
     * header and rows (only if any are shared), then the "others" header and row, and passes them
     * to PremiseSelectionDialog.
     */
    @Composable
    private fun ShowPremiseActive(
        ownerPremises: List<SharedPremiseModel>,
        sharedPremises: List<SharedPremiseModel>,
        selectedPremiseId: String? = null
    ) {
        val items = ArrayList<PremiseListItem>()

        if (ownerPremises.isNotEmpty()) {
            items.add(
                PremiseHeaderModel(
                    header = getString(R.string.my_utilities).uppercase(),
                    description = getString(R.string.thanos_pay_tab_my_utilities_label)
                )
            )

            // The label is read once and reused for every owned row, and each row's subtitle is
            // this label, a hyphen and the zero-based index, so the third owned premise gets
            // "<label>-2".
            val localizedContent = getString(R.string.thanos_premisesselector_own)
            ownerPremises.forEachIndexed { index, item ->

                items.add(
                    PremiseInfoModel(
                        icon = item.premiseId,
                        title = "${
                            item.addressDetails?.let { address ->
                                val sb = StringBuilder()
                                if (!address.block.isNullOrEmpty()) {
                                    sb.append(address.block).append(" ")
                                }
                                if (!address.street.isNullOrEmpty()) {
                                    sb.append(address.street).append(" ")
                                }
                                sb.toString()
                            } ?: ""
                        }",
                        subtitle = "$localizedContent-$index",
                        status = item.active,
                        isSelected = item.premiseId == selectedPremiseId,
                        onClick = {
                            if (it != selectedPremiseId) {
                                onPremiseSelected.invoke(item.premiseId)
                            }
                        }
                    )
                )
            }
        }

        // Unlike the owned header, this header sets isBottomDivider to true.
        if (sharedPremises.isNotEmpty()) {

            items.add(
                PremiseHeaderModel(
                    header = getString(R.string.shared_utilities).uppercase(),
                    description = getString(R.string.thanos_pay_tab_share_label),
                    isBottomDivider = true
                )
            )


            // Shared rows are numbered from zero again, independently of the owned rows.
            val localizedContent = getString(R.string.thanos_premisesselector_shared)

            sharedPremises.forEachIndexed { index, item ->
                items.add(
                    PremiseInfoModel(
                        icon = item.premiseId,
                        title = "${
                            item.addressDetails?.let { address ->
                                val sb = StringBuilder()
                                if (!address.block.isNullOrEmpty()) {
                                    sb.append(address.block).append(" ")
                                }
                                if (!address.street.isNullOrEmpty()) {
                                    sb.append(address.street).append(" ")
                                }
                                sb.toString()
                            } ?: ""
                        }",
                        subtitle = "$localizedContent-$index",
                        status = item.active,
                        isSelected = item.premiseId == selectedPremiseId,
                        onClick = {
                            if (it != selectedPremiseId) {
                                onPremiseSelected.invoke(item.premiseId)
                            }
                        }
                    )
                )
            }
        }

        // The "others" section is added regardless of how many owned or shared premises there are.
        items.add(
            PremiseHeaderModel(
                header = getString(R.string.explore_cat_others).uppercase(),
                description = getString(R.string.thanos_pay_tab_others_label),
                isBottomDivider = true
            )
        )

        items.add(
            PremiseInfoModel(
                icon = "",
                title = getString(R.string.other_premises),
                subtitle = getString(2131891390),
                status = true,
                isSelected = selectedPremiseId.isNullOrEmpty(),
                onClick = { onOtherSelected.invoke() }
            )
        )

        PremiseSelectionDialog(
            topHeader = PremiseTitleInfoModel(
                headerName =  getString(R.string.select_premises),
                closeBtnLabel = getString(R.string.thanos_pay_tab_selector_close)
            ),
            premisesList = items
        )
    }

    @Composable
    override fun ContainerContent() {
        // The theme follows the view model's dark-mode flag and font-size scale.
        ProvideAppTheme(viewModel.isDarkMode(), viewModel.fontSizeScale) {
            // Loading is requested from inside the themed content, before the two lists are
            // observed.
            viewModel.loadPremises()

            // A LiveData that has not yet emitted yields null, which becomes an empty list, and
            // inactive premises are dropped before any rows are built.
            val ownerPremises = viewModel.ownerPremises.observeAsState().value?.filter {
                it.active
            } ?: emptyList()

            val sharedPremises = viewModel.sharedPremises.observeAsState().value?.filter {
                it.active
            } ?: emptyList()

            // The fragment's constructor value is passed through, so the selected-row marks follow
            // the id given when the fragment was created.
            ShowPremiseActive(
                ownerPremises = ownerPremises,
                sharedPremises = sharedPremises,
                selectedPremiseId = selectedPremiseId
            )
        }
    }

    companion object {
        const val TAG = "PremiseBillsTabFragment"
    }
}
