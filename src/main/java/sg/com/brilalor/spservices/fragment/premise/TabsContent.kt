/*
 * Renders one Material Tab per title and keeps the chosen position in a MutableState owned by the
 * caller. Each Tab's own onClick is left empty, so selection changes only through the clickable
 * Box inside each tab's text slot. Every selected-or-not choice compares tabIndex.value with the
 * tab's index. That covers the Tab's selected flag and the label's background, colour and
 * typography, so one state write restyles every tab on the next recomposition.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ItemText
import interaction.TabInteractionSource
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme

/**
 * The fragment is used only inside the click handler, to reach its viewModel and trackEvents.
 */
@Composable
internal fun TabsContent(
        tabs :List<String>,
        tabIndex: MutableState<Int>,
        fragment: ManageSharedUtilitiesFragmentV2
) {


                // Titles map to positions by list index, so tabIndex.value should lie in 0 until
                // tabs.size. With two titles and a value of 2, no tab appears selected.
                tabs.forEachIndexed { index, title ->

                    Tab(
                            selected = tabIndex.value == index,
                            // Selection is handled by the clickable label below
                            onClick = {

                            },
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
                                                    // The state is written first and then copied into
                                                    // viewModel.selectedTabPosition, so both hold the
                                                    // tapped index by the time trackEvents(true) runs.
                                                    // Tapping the tab that is already selected repeats
                                                    // all three steps.
                                                    tabIndex.value = index
                                                    fragment.viewModel.selectedTabPosition = tabIndex.value
                                                    fragment.trackEvents(true)

                                                }
                                                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.circle_label_height)))
                                                .background(if (tabIndex.value == index) AppTheme.colors.disabledBg else AppTheme.colors.transparent),
                                        contentAlignment = Alignment.Center
                                ) {
                                    // The selected label gets the text colour and h4 typography,
                                    // and the others get the subtitle colour and body1. This sits
                                    // on top of the pill behind the label, which is disabledBg
                                    // when selected and transparent otherwise.
                                    ItemText(
                                            text = title,
                                            color = if (tabIndex.value == index) AppTheme.colors.text else AppTheme.colors.subtitle,
                                            style = if (tabIndex.value == index) AppTheme.typography.h4 else AppTheme.typography.body1,
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin_small), vertical = dimensionResource(id = R.dimen.vertical_spacing_medium))
                                    )
                                }
                            },

                            interactionSource = TabInteractionSource(),

                            selectedContentColor = AppTheme.colors.primary,

                            unselectedContentColor = AppTheme.colors.greyButtonText
                    )

                }

    }
