/*
 * Builds a Compose dialog where the user picks a premise from two tabs: premises they own and
 * premises shared with them. ContainerContent asks getPremisesData for both lists. That function
 * sets up the view model, reads its LiveData as Compose state and turns the premise models into
 * list items through getMyPremisesItems and getSharedPremisesItems. PremiseSelectionTabDialog
 * draws the title row, the two tab headers and, through RenderPremisesSelectionItems, the list for
 * the active tab. An empty list is replaced by one call-to-action item that runs one of the
 * optional constructor callbacks, and every row handler passed from here dismisses the fragment.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import interaction.TabInteractionSource
import member.access.ui.PremiseComponents
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel
import app.premise.PremiseCtaPrimaryItem
import app.premise.PremiseCtaSecondaryItem
import app.premise.PremiseHeaderModel
import app.premise.PremiseInfoModel
import app.premise.PremiseListItem
import app.premise.PremiseTitleInfoModel
import app.premise.PremiseCtaItem
import app.ui.components.ItemText
import ui.theme.AppTheme
import ui.theme.ProvideAppTheme
import ui.theme.LocalAppColors

/**
 * Dialog fragment with tab layout for selecting a premise.
 */
@AndroidEntryPoint
class PremiseSelectionTabFragment(
    private val selectionType: Int = 1,
    private val premiseId: String? = null,
    private val onLinkAccount: (() -> Unit)? = null,
    private val onHowGetInvites: (() -> Unit)? = null,
    private val onViewPendingInvites: (() -> Unit)? = null
) : Hilt_PremiseSelectionTabFragment() {

    /** Manage utilities view model. */
    override val viewModel: ManageUtilitiesViewModel by viewModels()

    /** Layout container content. */
    @Composable
    override fun ContainerContent() {
        // The theme follows the view model's dark-mode flag and font scale, so every
        // LocalAppColors lookup inside this block reads colours from that theme.
        ProvideAppTheme(viewModel.isDarkMode(), viewModel.fontSizeScale) {
            // For any other selectionType both lists are empty, getPremisesData is never called,
            // so the view model is not set up, and RenderPremisesSelectionItems draws nothing
            // under the tabs.
            val (myPremisesItems, sharedPremisesItems) = when (selectionType) {
                // 1 selects PPM premises, 2 selects pledged premises
                1, 2 -> getPremisesData(selectionType)
                else -> Pair(emptyList(), emptyList())
            }
            // Each header gets the same string twice; the tab shows header as its visible text and
            // uses description as the text's semantics content description.
            PremiseSelectionTabDialog(
                titleItem = PremiseTitleInfoModel(
                    getString(R.string.select_utilities),
                    ""
                ),
                myPremisesHeader = PremiseHeaderModel(
                    getString(R.string.my_utilities),
                    getString(R.string.my_utilities)
                ),
                myPremisesList = myPremisesItems,
                sharedPremisesHeader = PremiseHeaderModel(
                    getString(R.string.shared_with_me), getString(R.string.shared_with_me), true
                ),
                sharedPremisesList = sharedPremisesItems
            )
        }
    }

    /** Shows dialog with tab layout for list of premises. */
    @Composable
    private fun PremiseSelectionTabDialog(
        titleItem: PremiseTitleInfoModel,
        myPremisesHeader: PremiseHeaderModel,
        myPremisesList: List<PremiseListItem>,
        sharedPremisesHeader: PremiseHeaderModel,
        sharedPremisesList: List<PremiseListItem>
    ) {
        // The nested scroll interop connection lets scrolling inside this Compose content work
        // together with the View hierarchy that hosts the fragment.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(LocalAppColors.current.background)
                .nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            // The padding uses the vertical margin on start, top and end but not bottom, because
            // the divider below adds its own top spacing.
            Row(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.activity_vertical_margin),
                    top = dimensionResource(R.dimen.activity_vertical_margin),
                    end = dimensionResource(R.dimen.activity_vertical_margin)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Dismissing the title item closes this dialog fragment.
                PremiseComponents.DismissibleItem(titleItem) { dismiss() }
            }

            Divider(
                color = LocalAppColors.current.divider,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.vertical_spacing_medium),
                        bottom = dimensionResource(R.dimen.vertical_spacing_medium)
                    )
                    .height(1.dp)
            )

            // Open on the shared tab when the selected premise is one of the shared premises
            val isSharedPremiseSelected = sharedPremisesList
                .filter { it.getType() == 2 }
                .firstOrNull { (it as PremiseInfoModel).id == premiseId } != null
            // remember keeps the chosen tab across recompositions. The starting tab is worked out
            // only on first composition, so later changes to the shared list or premiseId do not
            // move the user's tab. Example: if premiseId equals the id of a shared row at that
            // moment, the dialog opens on index 1.
            var tabIndex by remember {
                mutableStateOf(if (isSharedPremiseSelected) ONE_INDEX else ZERO_INDEX)
            }

            // Tab row
            val tabs = listOf(myPremisesHeader, sharedPremisesHeader)
            // The built-in indicator and divider are blanked and the colours made transparent, so
            // the selected look comes only from each tab's Box background and text colour below.
            TabRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                selectedTabIndex = tabIndex,
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
                indicator = {},
                divider = {}
            ) {
                // Index 0 is myPremisesHeader and index 1 is sharedPremisesHeader, matching
                // ZERO_INDEX and ONE_INDEX, which choose the list at the bottom. Both the Tab's
                // onClick and the Box's clickable set the same tabIndex state.
                tabs.forEachIndexed { index, model ->
                    Tab(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        interactionSource = TabInteractionSource(),
                        selected = tabIndex == index,
                        selectedContentColor = LocalAppColors.current.selectedTabContent,
                        unselectedContentColor = LocalAppColors.current.background,
                        onClick = {
                            tabIndex = index
                        },
                        text = {
                            val shape = RoundedCornerShape(dimensionResource(R.dimen.circle_label_height))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .clickable { tabIndex = index }
                                    .clip(shape)
                                    .background(
                                        if (tabIndex == index) {
                                            LocalAppColors.current.selectedTabBackground
                                        } else {
                                            LocalAppColors.current.unselectedTabBackground
                                        }
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The text colour switches on the same tabIndex test as the Box
                                // background, so label and pill change together.
                                ItemText(
                                    text = model.header,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight()
                                        .padding(dimensionResource(R.dimen.vertical_spacing_small))
                                        .semantics { contentDescription = model.description },
                                    color = if (tabIndex == index) {
                                        LocalAppColors.current.selectedTabText
                                    } else {
                                        LocalAppColors.current.unselectedTabText
                                    },
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }
                    )
                }
            }

            // Only the active tab's list is composed; the other list is not drawn at all until its
            // tab is picked.
            if (tabIndex == ZERO_INDEX) {
                RenderPremisesSelectionItems(myPremisesList)
            } else {
                RenderPremisesSelectionItems(sharedPremisesList)
            }
        }

    }

    /**
     * Draws a scrolling list of premise rows with 1dp dividers between them, choosing each row's
     * layout from the item's runtime type. An empty list draws nothing, not even an empty
     * LazyColumn.
     */
    @Suppress("LongMethod")
    @Composable
    private fun RenderPremisesSelectionItems(premisesList: List<PremiseListItem>) {
        if (premisesList.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Top)
                    .padding(
                        top = dimensionResource(R.dimen.space_small),
                        bottom = dimensionResource(R.dimen.space_small)
                    )
                    .nestedScroll(rememberNestedScrollInteropConnection())
            ) {
                // The list is known to be non-empty here, so lastIndex is at least 0; three items
                // give lastIndex 2.
                val lastIndex = premisesList.size - 1
                itemsIndexed(premisesList) { index, item ->
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentHeight()
                            .padding(
                                horizontal = dimensionResource(R.dimen.activity_horizontal_margin),
                                vertical = dimensionResource(R.dimen.activity_vertical_margin)
                            )
                    ) {
                        // The branches are tried in order and the first match wins. The CTA types
                        // come before the general PremiseCtaItem branch, so they get the
                        // invite layout. Unknown item types still take up a padded, empty box.
                        when (item) {
                            is PremiseInfoModel -> PremiseComponents.PremiseItem(item) { dismiss() }

                            is PremiseCtaPrimaryItem, is PremiseCtaSecondaryItem ->
                                PremiseComponents.InfoItemWithAction(item as PremiseCtaItem) { dismiss() }

                            is PremiseCtaItem -> PremiseComponents.InfoItem(item) { dismiss() }

                            else -> {}
                        }
                    }
                    // Dividers go under every row except the last: with three items, rows 0 and 1
                    // get one and row 2 does not. The index >= 0 part always holds for
                    // itemsIndexed.
                    if (index >= 0 && index < lastIndex) {
                        Divider(
                            color = LocalAppColors.current.divider,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the owned-premises items. It keeps premises flagged isPpms when selection type is 1
     * and isPledged for any other type, and maps each to a PremiseInfoModel whose action calls
     * viewModel.selectPremise with that premise. When nothing is left after filtering, it returns
     * a single PremiseCtaItem instead, so for types 1 and 2 this tab is never blank.
     */
    @Composable
    private fun getMyPremisesItems(
        list: List<SharedPremiseModel>,
        selectionType: Int,
        selectedPremiseId: String?
    ): List<PremiseListItem> {
        val premiseItems = ArrayList<PremiseListItem>()
        val typeFilteredList = list.filter {
            if (selectionType == 1) it.isPpms else it.isPledged
        }
        if (typeFilteredList.isNotEmpty()) {
            val myPremisesLabel = getString(R.string.thanos_premisesselector_own)
            typeFilteredList.forEachIndexed { index, premise ->
                val addressDetails = premise.addressDetails
                // Joins block and street, each followed by a space, and skips null or empty parts.
                // Block "12" and street "Main Road" give "12 Main Road " with a trailing space;
                // null address details give no address text.
                val description = if (addressDetails != null) {
                    val builder = StringBuilder()
                    with(addressDetails) {
                        if (block.isNullOrEmpty().not()) {
                            builder.append(block).append(" ")
                        }
                        if (street.isNullOrEmpty().not()) {
                            builder.append(street).append(" ")
                        }
                    }
                    builder.toString()
                } else {
                    ""
                }
                // The third argument is the label plus the premise's position in the filtered
                // list, so the second kept premise gets the label followed by "-1". The fifth
                // argument marks the row selected when its id equals the premiseId given to the
                // fragment.
                premiseItems.add(
                    PremiseInfoModel(
                        premise.premiseId,
                        description,
                        "$myPremisesLabel-$index",
                        premise.active,
                        premise.premiseId == selectedPremiseId
                    ) { viewModel.selectPremise(premise) }
                )
            }
        } else {
            // The title resource follows the same selection-type split as the filter above.
            val title = if (selectionType == 1) {
                getString(2131890191)
            } else {
                getString(2131890186)
            }
            // Only when viewModel.isNotOwner() is true does the item get a click action, which
            // runs onLinkAccount if one was supplied. Otherwise the item has the same texts but no
            // action is passed here.
            val item = if (viewModel.isNotOwner()) {
                PremiseCtaItem(
                    title,
                    getString(R.string.link_utilities_account),
                    getString(2131891330)
                ) { onLinkAccount?.invoke() }
            } else {
                PremiseCtaItem(
                    title,
                    getString(R.string.link_utilities_account),
                    getString(2131891330)
                )
            }
            premiseItems.add(item)

        }
        return premiseItems
    }

    /**
     * Sets up the view model for the selection type and turns its two LiveData streams into list
     * items for both tabs. Because it is composable and called from ContainerContent,
     * setSelectionMode, startObserving and, when needed, loadPendingInvites run again on each
     * recomposition of that content. Values from observeAsState can be null, and null is treated
     * as an empty list.
     */
    @Composable
    private fun getPremisesData(selectionType: Int): Pair<List<PremiseListItem>, List<PremiseListItem>> {
        viewModel.setSelectionMode(selectionType)
        viewModel.startObserving()

        val myPremiseList by viewModel.premisesLiveData.observeAsState()
        val sharedPremiseList by viewModel.invitedPremisesLiveData.observeAsState()

        // Without shared premises, check for pending invites instead
        val showPendingInvites = if (sharedPremiseList.isNullOrEmpty()) {
            // Pending invites are requested only when there are no shared premises. Their
            // visibility flag is read as state here, and a null flag counts as false.
            viewModel.loadPendingInvites()
            val hasPendingInvites by viewModel.pendingInvitesVisible.observeAsState()
            hasPendingInvites ?: false
        } else {
            false
        }

        // The owned list is filtered inside getMyPremisesItems, while the shared list is filtered
        // here by the same isPpms or isPledged rule before it is passed on.
        val myPremisesItems = getMyPremisesItems(myPremiseList ?: emptyList(), selectionType, premiseId)
        val sharedPremisesItems = getSharedPremisesItems(
            sharedPremiseList?.filter {
                if (selectionType == 1) it.isPpms else it.isPledged
            } ?: emptyList(),
            premiseId,
            showPendingInvites
        )
        // The first element feeds the owned tab and the second the shared tab, matching the
        // destructuring order in ContainerContent.
        return Pair(myPremisesItems, sharedPremisesItems)
    }

    /**
     * Builds the shared-premises items the same way as getMyPremisesItems: it uses the shared
     * label with the list position as the third argument and marks a row selected when its id
     * matches. An empty input gives one call-to-action: a secondary item that opens pending
     * invites when showPendingInvites is true, or else a primary item about how to get invited.
     */
    @Suppress("ComplexMethod")
    @Composable
    private fun getSharedPremisesItems(
        list: List<SharedPremiseModel>,
        selectedPremiseId: String?,
        showPendingInvites: Boolean
    ): List<PremiseListItem> {
        val premiseItems = ArrayList<PremiseListItem>()
        if (list.isNotEmpty()) {

            val sharedPremisesLabel = getString(R.string.thanos_premisesselector_shared)
            list.forEachIndexed { index, premise ->
                val addressDetails = premise.addressDetails
                val description = if (addressDetails != null) {
                    val builder = StringBuilder()
                    with(addressDetails) {
                        if (block.isNullOrEmpty().not()) {
                            builder.append(block).append(" ")
                        }
                        if (street.isNullOrEmpty().not()) {
                            builder.append(street).append(" ")
                        }
                    }
                    builder.toString()
                } else {
                    ""
                }
                premiseItems.add(
                    PremiseInfoModel(
                        premise.premiseId,
                        description,
                        "$sharedPremisesLabel-$index",
                        premise.active,
                        premise.premiseId == selectedPremiseId
                    ) { viewModel.selectPremise(premise) }
                )
            }
        } else {
            // Both branches use the same title resource and differ only in texts and callback. A
            // null callback makes the safe-call invoke do nothing.
            if (showPendingInvites) {
                premiseItems.add(
                    PremiseCtaSecondaryItem(
                        getString(2131890186),
                        getString(R.string.view_pending_invites),
                        getString(R.string.thanos_pending_invite_button)
                    ) { onViewPendingInvites?.invoke() }
                )
            } else {
                premiseItems.add(
                    PremiseCtaPrimaryItem(
                        getString(2131890186),
                        getString(R.string.how_to_get_invited),
                        getString(2131891326)
                    ) { onHowGetInvites?.invoke() }
                )
            }
        }
        return premiseItems
    }

    /**
     * ZERO_INDEX is the owned-premises tab and ONE_INDEX is the shared tab, following the order of
     * the tabs list in PremiseSelectionTabDialog.
     */
    companion object {
        /** TAG. */
        const val TAG = "PremiseSelectionTypeFrag"
        private const val ZERO_INDEX = 0
        private const val ONE_INDEX = 1
    }
}
