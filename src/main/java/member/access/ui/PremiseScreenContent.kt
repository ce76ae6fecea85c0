/*
 * Lays out the premise card in one ConstraintLayout: a section title, the owner's entry, a
 * divider, a members title with an optional leaves badge, a row of member entries and an optional
 * add-member icon. Every element reads from the single PremiseCardModel passed in, and the only
 * callback is onAddMemberClick. Elements are chained top to bottom through their refs, so each
 * one's vertical position depends on the element above it. The members row's end constraint checks
 * the same showAddMember flag that decides whether the icon is composed, so the row and the icon
 * do not overlap.
 */
package member.access.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import app.premise.PremiseCardModel
import ui.theme.AppTheme
import app.ui.components.ItemText
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import sg.com.brilalor.spservices.R
import java.util.Locale

@Composable
fun PremiseScreenContent(
    premiseState: PremiseCardModel
) {
    ConstraintLayout {
        // All seven refs are created up front, but leavesRef and addMemberRef are attached only
        // when their elements are composed.
        val (titleRef, ownerRef, dividerRef, membersTitleRef, leavesRef, membersRef, addMemberRef) = createRefs()

        ItemText(
            modifier = Modifier
                .wrapContentWidth(Alignment.CenterHorizontally)
                .wrapContentHeight()
                .padding(end = dimensionResource(R.dimen.horizontal_margin_small))
                .constrainAs(titleRef) {
                    // This title is anchored to the parent's top-start corner, and every other
                    // vertical position chains from it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            text = stringResource(2131890507).uppercase(Locale.ENGLISH),
            color = AppTheme.colors.sectionTitle,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.sectionTitle
        )

        showMemberDetails(
            modifier = Modifier
                .wrapContentWidth(Alignment.CenterHorizontally)
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.vertical_spacing_small))
                .constrainAs(ownerRef) {
                    // The owner entry sits directly below the title and shares its start edge.
                    top.linkTo(titleRef.bottom)
                    start.linkTo(titleRef.start)
                },
            item = premiseState.ownerItem
        )

        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.vertical_spacing_small),
                    bottom = dimensionResource(R.dimen.vertical_spacing_small)
                )
                .constrainAs(dividerRef) {
                    // Only a top link is given, which places the divider under the owner entry.
                    // Its width comes from fillMaxWidth.
                    top.linkTo(ownerRef.bottom)
                },
            color = AppTheme.colors.divider
        )

        ItemText(
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .wrapContentHeight()
                .padding(start = dimensionResource(R.dimen.horizontal_margin_small))
                .constrainAs(membersTitleRef) {
                    // The members block starts below the divider and aligns to the parent's start
                    // rather than to the owner entry.
                    top.linkTo(dividerRef.bottom)
                    start.linkTo(parent.start)
                },
            text = stringResource(2131890051).uppercase(Locale.ENGLISH),
            color = AppTheme.colors.sectionTitle,
            textAlign = TextAlign.Left,
            maxLines = 1,
            style = AppTheme.typography.sectionTitle
        )

        val leavesEarnedString = premiseState.leavesEarnedString

        // The leaves badge is composed only when the model gives a non-blank string. Null, empty
        // and whitespace-only strings all hide it.
        if (!leavesEarnedString.isNullOrBlank()) {
            // The border drawable is fetched from the current Context on each recomposition and
            // painted behind the row through rememberDrawablePainter.
            val drawable = ContextCompat.getDrawable(LocalContext.current, R.drawable.border_invite_leaves)
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(start = dimensionResource(R.dimen.activity_horizontal_margin))
                    .constrainAs(leavesRef) {
                        // Linking both top and bottom to the members title centres the badge
                        // vertically on it, and the badge starts at the title's end.
                        top.linkTo(membersTitleRef.top)
                        bottom.linkTo(membersTitleRef.bottom)
                        start.linkTo(membersTitleRef.end)
                    }
                    .paint(rememberDrawablePainter(drawable), contentScale = ContentScale.FillBounds)
            ) {
                // The badge text is a fixed literal, and leavesEarnedString only decides whether
                // the badge appears.
                ItemText(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensionResource(R.dimen.horizontal_margin_small))
                        .wrapContentHeight(),
                    text = "+ 5",
                    color = AppTheme.colors.leavesCount,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.leavesCount
                )
                // The leaf icon follows the count inside the bordered row. Its size comes from the
                // space and spacing_large dimensions.
                Image(
                    painter = painterResource(R.drawable.ic_leaf_small),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(Alignment.CenterVertically)
                        .size(
                            width = dimensionResource(R.dimen.space),
                            height = dimensionResource(R.dimen.spacing_large)
                        )
                )
            }
        }

        val premiseModel = premiseState.model

        // Without premise data the add-member icon is still shown
        val showAddMember = premiseModel?.let {
            // With a model present, all three conditions must hold: the premise is active, the
            // current user is its owner, and there is room left. For example, 3 members out of a
            // maximum of 4 shows the icon, and 4 out of 4 hides it.
            it.active && it.me.isOwner && it.currentMembersSize < it.maxUsers
        } ?: true

        // The icon is composed only when showAddMember is true, so addMemberRef is constrained
        // only in that case. This is why the members row below checks the same flag.
        if (showAddMember) {
            Image(
                painter = painterResource(R.drawable.ic_add_member),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // A tap goes straight to the model's callback. Because indication is null
                        // above, no ripple is drawn, and the remembered interaction source
                        // survives recomposition.
                        premiseState.onAddMemberClick()
                    }
                    .constrainAs(addMemberRef) {
                        // The icon is pinned to the parent's bottom-end corner.
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .semantics {
                        // The spoken label comes from the model, because the Image itself is given
                        // an empty description.
                        this.contentDescription = premiseState.contentDescAddIcon
                    }
            )
        }

        // wrapContentHeight after fillMaxSize lets the row's content take its own height inside
        // the filled space, centred vertically by default.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .constrainAs(membersRef) {
                    top.linkTo(membersTitleRef.bottom)
                    start.linkTo(parent.start)
                    // When the icon is present, the row ends at the icon's start so member entries
                    // do not run under it. Otherwise the row reaches the parent's end.
                    if (showAddMember) {
                        end.linkTo(addMemberRef.start)
                    } else {
                        end.linkTo(parent.end)
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row holds one entry per item in memberItems, laid out from the start edge. An
            // empty list leaves the row empty.
            for (details in premiseState.memberItems) {
                showMemberDetails(
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(R.dimen.space_small),
                            end = dimensionResource(R.dimen.space_small),
                            top = dimensionResource(R.dimen.vertical_spacing_small)
                        ),
                    item = details
                )
            }
        }
    }
}
