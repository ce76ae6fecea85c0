/*
 * Draws one row inside a ConstraintLayout scope supplied by the caller. On the left is a heading;
 * pinned to the right edge is a coloured pill that shows the item's label and, optionally, an
 * information icon. The scope is reset and given fresh references on every call. Its helpers hash
 * is read before and after the constraints are declared, and onClick runs only when the two values
 * differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ui.theme.AppTheme
import sg.com.brilalor.spservices.R

/**
 * The item supplies the pill's background colour, its label and whether the information icon
 * appears.
 */
class TransactionResultItem(
    val constraints: ConstraintLayoutScope,
    groupChanged: Int,
    val onClick: () -> Unit,
    val text: String,
    val changedFlags: Int,
    val item: ConsumerRecRepository,
) {

    @Composable
    operator fun invoke() {
        // Read before reset so it can be compared with the value after the new constraints are
        // declared.
        val helpersHash = constraints.helpersHashCode
        // Reset comes before createRefs so that each call declares its references into an emptied
        // scope.
        constraints.reset()
        with(constraints) {
            val (layoutMinDriver, textMinBattery) = createRefs()

            ItemText(
                text = text,
                modifier = Modifier
                    .constrainAs(layoutMinDriver) {
                        start.linkTo(parent.start)
                        end.linkTo(textMinBattery.start)
                    }
                    .padding(end = dimensionResource(id = R.dimen.small_margin)),
                color = AppTheme.colors.onSurface,
                style = MaterialTheme.typography.h4,
            )

            Row(
                modifier = Modifier
                    .background(
                        item.backgroundColor,
                        RoundedCornerShape(
                            topStart = dimensionResource(id = R.dimen.dimen_size_h24),
                            bottomStart = dimensionResource(id = R.dimen.dimen_size_h24)
                        )
                    )
                    .constrainAs(textMinBattery) {
                        end.linkTo(parent.end)
                    }
                    .padding(
                        start = dimensionResource(id = R.dimen.details_transaction_result_padding_start),
                        top = dimensionResource(id = R.dimen.details_transaction_result_padding_top),
                        end = dimensionResource(id = R.dimen.details_transaction_result_padding_end),
                        bottom = dimensionResource(id = R.dimen.details_transaction_result_padding_bottom)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon appears only when showInfoIcon is true; its empty content description
                // gives it no spoken label.
                if(item.showInfoIcon){
                    Image(
                        painter = painterResource(R.drawable.ic_information_white),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 7.dp)
                    )
                }
                ItemText(
                    text = item.label,
                    color = AppTheme.colors.onPrimary,
                    style = MaterialTheme.typography.h6,
                )
            }
        }

        // onClick runs during composition only when the helpers hash differs from the value read
        // before reset; an equal hash skips it.
        if (constraints.helpersHashCode != helpersHash){
            onClick()
        }
    }
}
