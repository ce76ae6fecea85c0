/*
 * Shows a screen with a total-earning card above a two-tab pager of history lists, and all of it
 * sits in one vertically scrolling column. ContainerContent builds that column. It turns the view
 * model's LiveData into Compose state and gives a viewport-high section to the TabRow and to
 * ContentPager. ContentPager shares the outer ScrollState through a NestedScrollConnection, so
 * list scrolling and the outer column's scrolling are coordinated. TabLayout and the pager read
 * and drive one PagerState. onViewCreated writes initial values into the view model before the
 * first frame the user sees.
 */
package sg.com.brilalor.spservices.fragment.ema

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.fragment.app.activityViewModels
import app.ui.components.ItemText
import dagger.hilt.android.AndroidEntryPoint
import app.history.HistoryItemCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseComposeFragment
import sg.com.brilalor.spservices.model.ema.HistoryItemModel
import sg.com.brilalor.spservices.model.ema.HistoryYearModel
import sg.com.brilalor.spservices.model.ema.TotalEarningModel
import sg.com.brilalor.spservices.viewmodel.ema.EmaTotalEarningViewModel
import ui.theme.AppTheme

/**
 * Hilt-injected fragment whose whole UI is drawn in Compose through the overridden
 * ContainerContent. Lifecycle hooks adjust the toolbar and seed view-model data.
 */
@AndroidEntryPoint
class EmaTotalEarningFragment : Hilt_EmaTotalEarningFragment() {
    /**
     * Scoped to the hosting activity, so other fragments of the same activity share this instance.
     * Its state also outlives recreation of this fragment.
     */
    override val viewModel: EmaTotalEarningViewModel by activityViewModels()

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun ContentPager(pagerState: PagerState, tabs: List<String>, scrollState: ScrollState) {
        // observeAsState yields null until the LiveData holds a value, and it recomposes the pager
        // whenever either list changes.
        val filteredHistoryItemsLiveData = viewModel.filteredHistoryItemsLiveData.observeAsState()
        val historyItemsLiveData = viewModel.historyLineItemsLiveData.observeAsState()
        HorizontalPager(
            modifier = Modifier
                .fillMaxHeight()
                .nestedScroll(
                    remember {
                        // Upward scrolls move the outer column first; downward scrolls go to the list
                        object : NestedScrollConnection {
                            /**
                             * Only the y axis is touched, so horizontal paging swipes pass through
                             * unchanged. Example: a 30px upward drag gives available.y = -30.
                             * dispatchRawDelta(30) on the outer column may use just 20px if only
                             * 20px remain, so (0, -20) is reported as consumed and the list gets
                             * the other -10.
                             */
                            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                                return if (available.y > 0f) {
                                    Offset.Zero
                                } else {
                                    // dispatchRawDelta returns how much the outer column actually
                                    // moved. Negating it turns that back into the consumed offset
                                    // in the list's direction.
                                    Offset(x = 0f, y = -scrollState.dispatchRawDelta(-available.y))
                                }
                            }

                            /**
                             * Consumes nothing after the list has scrolled, so any leftover delta
                             * is passed on unchanged.
                             */
                            override fun onPostScroll(
                                consumed: Offset,
                                available: Offset,
                                source: NestedScrollSource
                            ): Offset {
                                return Offset.Zero
                            }
                        }
                    }
                ),
            state = pagerState,
        ) { page ->
            when (page) {
                // Page 0 lists the filtered history. Each LazyColumn fills the pager's bounded
                // height, which is what lets it measure inside the outer vertical scroll.
                0 -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The empty view shows when the LiveData value is null or the list is empty.
                    filteredHistoryItemsLiveData.value?.takeIf { it.isNotEmpty() }?.let {
                        items(it) { historyItem ->
                            when (historyItem.type) {
                                // Type 2 rows are year headers. The safe cast hands a null model
                                // to HistoryYearItem if the data has another class, and that
                                // header then shows empty text.
                                2 -> HistoryYearItem(historyItem.data as? HistoryYearModel)
                                else -> (historyItem.data as? HistoryItemModel)?.let { model ->
                                    HistoryItemCard(model)
                                }
                            }
                        }
                    } ?: run {
                        item {
                            EmptyView(stringResource(id = R.string.ema_no_activity))
                        }
                    }
                }
                // Page 1 mirrors page 0, but it uses the unfiltered line items and a different
                // empty-state string.
                1 -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    historyItemsLiveData.value?.takeIf { it.isNotEmpty() }?.let {
                        items(it) { historyItem ->
                            when (historyItem.type) {
                                2 -> HistoryYearItem(historyItem.data as? HistoryYearModel)
                                else -> (historyItem.data as? HistoryItemModel)?.let { model ->
                                    HistoryItemCard(model)
                                }
                            }
                        }
                    } ?: run {
                        item {
                            EmptyView(stringResource(id = R.string.ema_activity_empty))
                        }
                    }
                }
            }
        }
    }

    /**
     * Centred body text, pushed down from the top of the list, used as the single item when a page
     * has nothing to show.
     */
    @Composable
    private fun EmptyView(text: String) {
        ItemText(
            text = text,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.dimen_size_h50),
                start = dimensionResource(id = R.dimen.vertical_margin_extra_large),
                end = dimensionResource(id = R.dimen.vertical_margin_extra_large),
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }

    @Composable
    private fun HistoryYearItem(model: HistoryYearModel?) {
        // A null model or null year gives an empty string through orEmpty, so the header row still
        // takes up its padding.
        ItemText(
            text = model?.year.orEmpty(),
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.activity_vertical_margin),
                bottom = dimensionResource(id = R.dimen.activity_vertical_margin),
                end = dimensionResource(id = R.dimen.activity_vertical_margin)
            ),
            style = MaterialTheme.typography.subtitle1,
        )
    }

    /**
     * Draws one pill-shaped tab. Whether it is selected comes from pagerState.currentPage, so
     * swiping the pager re-highlights the tabs too, not only tapping them. index must be a valid
     * position in tabs.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun TabLayout(scope: CoroutineScope, pagerState: PagerState, index: Int, tabs: List<String>) {
        // The Tab's own onClick does nothing. Taps are caught by the clickable Box inside the text
        // slot, so only the pill area responds.
        Tab(
            selected = pagerState.currentPage == index,
            onClick = {},
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    top = dimensionResource(id = R.dimen.activity_vertical_margin),
                    bottom = dimensionResource(id = R.dimen.activity_vertical_margin)
                ),
            text = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable {
                            // animateScrollToPage suspends, so it runs in the composition-bound
                            // scope passed in from ContainerContent. That scope is cancelled when
                            // the composable leaves the tree.
                            scope.launch {
                                // Animate to the selected page
                                pagerState.animateScrollToPage(index)
                            }
                        }
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.circle_label_height)))
                        .background(
                            if (pagerState.currentPage == index) {
                                // The selected tab gets a primary-coloured pill, and the others
                                // blend in with the surface colour.
                                AppTheme.colors.primary
                            } else {
                                AppTheme.colors.surface
                            }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    ItemText(
                        text = tabs[index],
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.horizontal_margin_small),
                                vertical = dimensionResource(id = R.dimen.vertical_spacing_medium)
                            ),
                        color = if (pagerState.currentPage == index) {
                            AppTheme.colors.textPrimary
                        } else {
                            AppTheme.colors.textSecondary
                        },
                        textAlign = TextAlign.Center,
                        style = if (pagerState.currentPage == index) {
                            // Selected tabs use the larger h4 style and unselected ones use body1,
                            // so the label size changes as the page changes.
                            MaterialTheme.typography.h4
                        } else {
                            MaterialTheme.typography.body1
                        },
                    )
                }
            },
            interactionSource = MutableInteractionSource(),
            selectedContentColor = AppTheme.colors.onPrimary,
            unselectedContentColor = AppTheme.colors.background,
        )
    }

    /**
     * Builds the scrolling page: an optional earning card, a fixed-height blank card, then a block
     * exactly one viewport tall that holds the tab row and the pager.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun ContainerContent() {
        val tabs =
            listOf(stringResource(R.string.ema_earnings), stringResource(id = R.string.ema_activity))
        val totalEarningLiveData = viewModel.totalEarningLiveData.observeAsState()
        // A new TypedValue is filled on every composition. getValue resolves the tab_row_zindex
        // dimension resource, and typedValue.float is later used as the TabRow's zIndex.
        val typedValue = TypedValue()
        resources.getValue(R.dimen.tab_row_zindex, typedValue, true)
        BoxWithConstraints {
            // maxHeight is the height available to BoxWithConstraints. It gives the tab-and-pager
            // block a definite height, which the nested LazyColumns need because verticalScroll
            // measures its children with unbounded height.
            val screenHeight = maxHeight
            // This same ScrollState drives the outer column and is handed to ContentPager, so the
            // list's nested scroll can move this column.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // The earning card is left out entirely while the earning LiveData is null, and
                // everything below shifts up.
                totalEarningLiveData.value?.let {
                    Card(
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                                vertical = dimensionResource(id = R.dimen.vertical_spacing_small)
                            )
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen.cell_height)),
                        elevation = AppTheme.cardElevation.elevation,
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                                vertical = dimensionResource(id = R.dimen.vertical_spacing_small)
                            )
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_ema_gift),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(dimensionResource(id = R.dimen.dimen_size_h24))
                                    .height(dimensionResource(id = R.dimen.dimen_size_w24)),
                            )
                            Column(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.space))) {
                                // it.value is inserted into the formatted string resource as its
                                // argument, and the subtitle below is shown as given.
                                ItemText(
                                    text = stringResource(R.string.ema_activity_total_earning_value, it.value),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    color = AppTheme.colors.textPrimary,
                                    style = MaterialTheme.typography.h4,
                                )
                                ItemText(
                                    text = it.subTitle,
                                    modifier = Modifier
                                        .padding(top = dimensionResource(id = R.dimen.space))
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    color = AppTheme.colors.textPrimary,
                                    style = MaterialTheme.typography.subtitle2,
                                )
                            }
                        }
                    }
                }
                // A card of cell_height with an empty content lambda. It adds fixed height and
                // elevation to the scrollable header above the tabs.
                Card(
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.activity_horizontal_margin))
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.cell_height)),
                    elevation = AppTheme.cardElevation.elevation,
                ) {}
                Column(modifier = Modifier.height(screenHeight)) {
                    // The page count comes from tabs.size, which is two. That matches the two
                    // branches in ContentPager; any other page index would render nothing.
                    val pagerState = rememberPagerState(initialPage = 0) { tabs.size }
                    // Remembered per composition, this scope launches the tab-click animations in
                    // TabLayout.
                    val scope = rememberCoroutineScope()
                    // Empty indicator and divider lambdas remove the default underline, so only
                    // the pill drawn by TabLayout marks the selection.
                    TabRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .shadow(dimensionResource(id = R.dimen.tab_row_shadow))
                            .zIndex(typedValue.float)
                            .background(AppTheme.colors.background),
                        selectedTabIndex = pagerState.currentPage,
                        contentColor = AppTheme.colors.surface,
                        backgroundColor = AppTheme.colors.background,
                        indicator = {},
                        divider = {},
                    ) {
                        // Only the index is used, because TabLayout reads the label itself from
                        // tabs[index].
                        tabs.forEachIndexed { tabIndex, _ ->
                            // Set up the tab content
                            TabLayout(scope = scope, pagerState, index = tabIndex, tabs = tabs)
                        }
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.activity_vertical_margin)))
                    // The shared scrollState is passed down so the pager's nested scroll
                    // connection can scroll the outer column.
                    ContentPager(pagerState, tabs, scrollState)
                }
            }
        }
    }

    /**
     * Design-time preview that renders through the base class's ContainerContentPreview rather
     * than this fragment's ContainerContent.
     */
    @Preview
    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    /**
     * The toolbar is hidden and the title overlay is rebuilt on every resume, so coming back from
     * another screen applies both again.
     */
    override fun onResume() {
        super.onResume()
        baseActivity?.setToolbarHidden()
        createFakeToolbarOverlayEffect(R.string.ema_activity_earnings_title)
    }

    /**
     * Runs after the view exists and writes starting values into the activity-scoped view model.
     * Because the view model is shared, this replaces whatever values it held before.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with (viewModel) {
            // The earning value is a fixed literal, and the subtitle is resolved through the view
            // model's stringProvider.
            totalEarning.value = TotalEarningModel(
                value = "$35.00", subTitle = stringProvider.getString(R.string.ema_activity_total_earning_title)
            )
            // Both history lists start out as empty ArrayLists.
            filteredHistoryItems.value = ArrayList()
            historyLineItems.value = ArrayList()
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the fragment carries no arguments.
         */
        fun newInstance(): EmaTotalEarningFragment = EmaTotalEarningFragment()
    }
}
