/*
 * Composables for a member access list: a card per member showing the name above an access-status
 * line, a centered message for when there are no members, and a header with a title above a row of
 * three column labels. Each function lays its children out with ConstraintLayout references linked
 * to the parent and to each other, reading all spacing from dimension resources and all text from
 * string resources. They hold no state of their own and take their data only from the item passed
 * in.
 */
package member.access.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.components.ItemCard
import app.ui.components.ItemText
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.MemberAccessItem

@Composable
fun showMemberAccessItem(member: MemberAccessItem) {
    // Only start, top and end padding is applied, so cards stacked in a list are separated by one
    // small top gap each.
    ItemCard(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = dimensionResource(id = R.dimen.activity_horizontal_margin),
            top = dimensionResource(id = R.dimen.vertical_spacing_small),
            end = dimensionResource(id = R.dimen.activity_horizontal_margin)
        )
        .wrapContentHeight(),
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        top = dimensionResource(id = R.dimen.vertical_spacing_medium),
                        bottom = dimensionResource(id = R.dimen.vertical_spacing_medium)
                    )
                    .wrapContentHeight()
            ) {
                // The first reference holds the member name and the second holds the access-status
                // line placed below it.
                val (text1, text2) = createRefs()
                // Constraint blocks are not composable, so the margin is resolved here
                val horizontalMargin = dimensionResource(id = R.dimen.activity_horizontal_margin)

                ItemText(text = member.memberName,
                    modifier = Modifier
                        .constrainAs(text1) {
                            // A bias of 0 pins the name to the start while the end margin keeps it
                            // clear of the right edge, and fillToConstraints lets long names wrap
                            // inside that width instead of spilling over.
                            linkTo(start = parent.start,
                                end = parent.end,
                                endMargin = horizontalMargin,
                                bias = 0.toFloat())
                            // Linking both top and bottom to the parent centers the name in
                            // whatever height is left once the status line below it is laid out.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(8.dp), style = ItemTextStyle.Primary
                )


                // The pending string is shown only when the label equals PENDING with its first
                // character uppercased; any other label, including an empty one, falls through to
                // the general access string.
                ItemText(
                    text = if (member.label == MemberAccessViewModel.PENDING.capitalize())
                        stringResource(id = R.string.member_access_pending)
                    else stringResource(id = R.string.member_access),
                    modifier = Modifier
                        .constrainAs(text2) {
                            // Zero top margin and zero biases keep the status text hard against
                            // the name's bottom and the start side; the gone margins take effect
                            // only if a linked target is gone.
                            linkTo(
                                start = parent.start,
                                top = text1.bottom,
                                end = parent.end,
                                bottom = parent.bottom,
                                startMargin = horizontalMargin,
                                topMargin = 0.dp,
                                endMargin = 8.dp,
                                bottomMargin = 8.dp,
                                endGoneMargin = horizontalMargin,
                                bottomGoneMargin = horizontalMargin,
                                horizontalBias = 0f,
                                verticalBias = 0f
                            )
                            width = Dimension.fillToConstraints
                        }
                        .padding(8.dp),
                    style = if (member.label == MemberAccessViewModel.PENDING) ItemTextStyle.Tertiary
                    else ItemTextStyle.Secondary
                )
            }
        })
}

@Composable
fun showEmptyState() {
    // Centered body2 message with an extra-large top margin, so it sits well below anything above
    // it when the list is empty.
    ItemText(text = stringResource(id = R.string.empty_member_access),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                top = dimensionResource(id = R.dimen.vertical_margin_extra_large),
                end = dimensionResource(id = R.dimen.activity_horizontal_margin),
                bottom = dimensionResource(id = R.dimen.activity_vertical_margin)
            ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2)
}

@Composable
fun showMemberDetails() {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = dimensionResource(id = R.dimen.activity_horizontal_margin),
            top = dimensionResource(id = R.dimen.vertical_spacing_small),
            end = dimensionResource(id = R.dimen.activity_horizontal_margin),
            bottom = dimensionResource(id = R.dimen.vertical_spacing_small)
        )
        .wrapContentHeight(Alignment.CenterVertically)) {
        // The first reference is the title and the second is the row of column labels under it.
        val (text1, layout1) = createRefs()

        ItemText(text = stringResource(id = R.string.member_details),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(text1) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // Title bottom to row top, and row top to title bottom, chain the two
                    // vertically between the parent's top and bottom edges.
                    bottom.linkTo(layout1.top)
                    width = Dimension.fillToConstraints
                },
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.h5)
        // The row takes half the available width, and its start and end links to the parent center
        // it horizontally.
        Row(modifier = Modifier
            .fillMaxWidth(0.5f)
            .padding(
                end = dimensionResource(id = R.dimen.activity_horizontal_margin)
            )
            .wrapContentHeight(Alignment.CenterVertically)
            .constrainAs(layout1) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(text1.bottom)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            // Each of the three labels has weight 1, so they split the row's width into equal
            // thirds, and wrapContentWidth centers each text inside its own third.
            ItemText(
                text = stringResource(id = R.string.label_premise),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
            ItemText(
                text = stringResource(id = R.string.label_supply_number),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
            ItemText(
                text = stringResource(id = R.string.label_access_account),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
