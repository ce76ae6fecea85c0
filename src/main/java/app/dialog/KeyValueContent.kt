/*
 * Renders a Compose dialog body with a header title, a description and an optional list of label
 * and value rows. The single ContainerContent override wraps everything in the app theme, taking
 * the dark mode flag and font size scale from viewModel. The header's close action calls dismiss.
 * All three constructor values default to empty, so a bare KeyValueContent() shows only an empty
 * header and description.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.model.DialogHeaderData
import app.ui.components.ItemText
import app.ui.header.DialogHeader
import ui.theme.AppTheme
import ui.theme.ProvideAppTheme
import sg.com.brilalor.spservices.R

/**
 * The order of data is kept on screen: each first is drawn as a label and each second as the value
 * beneath it.
 */
class KeyValueContent(
    private val title: String = "",
    private val description: String = "",
    private val data: List<Pair<String, String>> = emptyList()
): FeatureToggle() {


    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun ContainerContent() {
        // Dark mode and font scale are read from viewModel each time this composes, and they apply
        // to every text inside.
        ProvideAppTheme(darkTheme = viewModel.isDarkMode(), viewModel.fontSizeScale) {
            Box(modifier = Modifier.background(AppTheme.colors.background)) {
                // The nested scroll interop connection lets this Compose column take part in
                // nested scrolling with a View-based parent that hosts it. wrapContentHeight keeps
                // the column only as tall as its content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.activity_vertical_margin))
                        .wrapContentHeight()
                        .nestedScroll(rememberNestedScrollInteropConnection())
                ) {
                    // The header gets the title with an empty second field, and its close action
                    // dismisses the dialog.
                    DialogHeader(DialogHeaderData(title, ""), MaterialTheme.typography.h3) { dismiss() }
                    ItemText(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(Alignment.Top)
                            .padding(top = dimensionResource(R.dimen.spacing_large)),
                        textColor = AppTheme.colors.hintText,
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.body2
                    )

                    // With empty data neither the divider nor any rows are drawn, which leaves
                    // just the header and description.
                    if(data.isNotEmpty()) {

                        Divider(
                            color = AppTheme.colors.divider,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.activity_vertical_margin))
                                .height(IntrinsicSize.Min)
                        )

                        // Each pair becomes two stacked texts, the label in h5 and then the value
                        // in body2. For listOf("Plan" to "Basic", "Fee" to "5"), the order below
                        // the divider is Plan, Basic, Fee, 5.
                        for (item in data) {
                            ItemText(
                                text = item.first,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(top = dimensionResource(R.dimen.activity_vertical_margin)),
                                style = MaterialTheme.typography.h5,
                                textColor = AppTheme.colors.hintText
                            )
                            // The value sits closer to its label than to the previous row, because
                            // it uses the smaller spacing_large top padding rather than the
                            // vertical margin.
                            ItemText(
                                text = item.second,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(top = dimensionResource(R.dimen.spacing_large)),
                                style = MaterialTheme.typography.body2,
                                textColor = AppTheme.colors.hintText
                            )
                        }
                    }

                }
            }
        }
    }


}
