/*
 * Shows a dialog with a header row (title plus close icon) above a list of tappable option rows.
 * ContainerContent wraps ShowPremiseOptionDialog in the app theme, taking dark mode and font scale
 * from the view model. The list is one lazy column: the header comes first, then one text row per
 * option, with a divider between options but none after the last. Tapping the icon only dismisses.
 * Tapping an option passes its title to its onClick, if it has one, and then dismisses. Header and
 * options come from the constructor and are read only while composing.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.ItemText
import dagger.hilt.android.AndroidEntryPoint
import premise.PremiseOptionItem
import app.premise.UtilityAccountOptionHeaderModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import ui.theme.AppTheme
import ui.theme.ProvideAppTheme
import ui.theme.LocalSpColors

/**
 * Hilt generates the Hilt_PremiseMoreOptionBottomDialog superclass this extends, which lets the
 * viewModels() delegate below be resolved through Hilt.
 */
@AndroidEntryPoint
class PremiseMoreOptionBottomDialog(
    // The defaults give the no-argument constructor the framework uses to restore the sheet; a
    // restored sheet shows only its close icon.
    private val header: UtilityAccountOptionHeaderModel = UtilityAccountOptionHeaderModel("", R.drawable.ic_navigation_cross_toolbar),
    private val data: List<PremiseOptionItem> = emptyList(),
) : Hilt_PremiseMoreOptionBottomDialog() {

    companion object {
        internal const val TAG = "PremiseMoreOptionBottomFragment"
        /**
         * Subtracted from the option count to get the index of the last option.
         */
        private const val ONE_INDEX = 1
    }

    /**
     * Overrides the base class's view model; it is read only for the dark-mode flag and font scale
     * handed to the theme.
     */
    override val viewModel: BaseViewModel by viewModels()

    // The default view model factory gets no creation extras.
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Every composable below runs inside this theme, so LocalSpColors and the typography reflect
     * the view model's settings.
     */
    @Composable
    override fun ContainerContent() = ProvideAppTheme(darkTheme = viewModel.isDarkMode(), fontScale = viewModel.fontSizeScale) {
        ShowPremiseOptionDialog(
            header = header,
            data = data
        )
    }

    @Composable
    private fun ShowPremiseOptionDialog(
        header: UtilityAccountOptionHeaderModel,
        data: List<PremiseOptionItem>
    ) {
        // With three options this is 2. With an empty list it is -1, and since no option rows are
        // built, no divider check runs.
        val lastIndex = data.size - ONE_INDEX

        // The nested-scroll interop connection lets this column's scrolling cooperate with the
        // enclosing View-based nested-scroll parent, so dragging the list and dragging the dialog
        // work together.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(LocalSpColors.current.lightBackground)
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // The header is a fixed first item and is shown even when there are no options.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                            end = dimensionResource(id = R.dimen.activity_horizontal_margin),
                            top = dimensionResource(id = R.dimen.activity_vertical_margin),
                            bottom = dimensionResource(id = R.dimen.vertical_spacing_small)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // weight(1F, true) makes the title fill the width the icon leaves free, so a
                    // long title takes less room instead of pushing the icon out of the row.
                    ItemText(
                        modifier = Modifier.weight(1F, true),
                        text = header.title,
                        style = MaterialTheme.typography.h4,
                        color = LocalSpColors.current.greyButtonText,
                        textAlign = TextAlign.Left
                    )
                    // With indication set to null, a tap on the icon shows no ripple. The title
                    // also serves as the icon's content description.
                    Image(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    dismiss()
                                },
                            ),
                        painter = painterResource(id = header.drawableResource),
                        contentDescription = header.title,
                    )
                }
            }
            // Each option row calls its nullable onClick with its own title and then dismisses.
            // The dialog closes even when onClick is null.
            itemsIndexed(data) { index, item ->
                ItemText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                            end = dimensionResource(id = R.dimen.activity_horizontal_margin),
                            top = dimensionResource(id = R.dimen.activity_vertical_margin),
                            bottom = dimensionResource(id = R.dimen.activity_vertical_margin)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                item.onClick?.invoke(item.title)
                                dismiss()
                            },
                        ),
                    text = item.title,
                    style = MaterialTheme.typography.body2,
                    color = LocalSpColors.current.text,
                    textAlign = TextAlign.Left
                )
                // A divider follows every option except the last. With three options, lastIndex is
                // 2, so dividers follow indexes 0 and 1. With one option, lastIndex is 0, the
                // range is empty, and no divider is drawn.
                if (index in 0..<lastIndex) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = LocalSpColors.current.dividerBg
                    )
                }
            }
        }
    }

}
