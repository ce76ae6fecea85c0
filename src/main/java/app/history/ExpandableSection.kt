/*
 * Draws a card whose header row holds a title and a toggle icon, with HTML body text shown only
 * while expanded. The expanded flag lives in remembered state. ToggleAction flips it when the icon
 * is tapped, and the recomposition reads it through isExpanded to pick the icon and decide whether
 * the body is composed. animateContentSize on the column animates the height change whenever the
 * body appears or disappears.
 */
package app.history

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import sg.com.brilalor.spservices.R
import app.ui.components.htmlText
import ui.theme.LocalAppColors

/**
 * The icons pair is ordered collapsed first, expanded second.
 */
@Composable
fun expandableSection(
    modifier: Modifier = Modifier,
    header: String,
    content: String,
    icons : Pair<Int, Int> = Pair(R.drawable.ic_arrow_bottom, R.drawable.ic_arrow_top),
    expanded : Boolean = false
) {
    // The expanded argument only seeds the state on first composition. Later changes to it are
    // ignored, because remember keeps the existing state.
    val expandedState : MutableState<Boolean> = remember { mutableStateOf(expanded) }
    Card(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.activity_vertical_margin))
                .animateContentSize(finishedListener = NoOpBinaryAction)
        ) {
            Row (
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets the title take the remaining width, so the icon stays at the
                // row's end.
                Text(
                    text = header,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentWidth(),
                    style = MaterialTheme.typography.h5,
                    color = LocalAppColors.current.textPrimary
                )
                // Only the icon is clickable, not the header text. With a null indication, tapping
                // it shows no ripple.
                Image(
                    painter = painterResource(
                        if (expandedState.isExpanded) icons.second
                        else icons.first
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ToggleAction(expandedState)
                        ),
                    alignment = Alignment.Center
                )
            }
            // The body leaves composition entirely when collapsed, so it is rebuilt each time the
            // section opens.
            if (expandedState.isExpanded) {
                htmlText(
                    htmlContent = content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(R.dimen.activity_vertical_margin))
                )
            }
        }
    }
}

/**
 * Reading value here inside composition subscribes the caller to the state, so toggling triggers
 * recomposition.
 */
internal val MutableState<Boolean>.isExpanded: Boolean
    get() = value
