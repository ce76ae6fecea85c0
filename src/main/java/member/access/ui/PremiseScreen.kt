/*
 * Draws a premise as a clickable card and dims it when the premise is inactive. showPremiseState
 * is the entry point: it reads model?.active and either draws the card alone or stacks a
 * half-transparent Box over it inside a ConstraintLayout, where MemberRowConstraints stretches the
 * Box across the parent. The card shows the short address with a chevron, then a divider, then a
 * label placed by LabelConstraints. Each text takes its spoken description from the same
 * PremiseCardModel through FirstTextSemantics or SecondTextSemantics. showMemberDetails places an
 * avatar at the start and a member section below it.
 */
package member.access.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.ItemCard
import app.ui.components.ItemText
import app.premise.PremiseCardModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.PremiseMemberDetails
import ui.theme.AppTheme

/**
 * A click anywhere on the card passes the model to premiseSelected. Nothing happens when either is
 * null, and indication = null means no press ripple is drawn.
 */
@Composable
private fun PremiseCardModel.showPremiseCard() {
    ItemCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { model?.let { premiseSelected?.invoke(it) } }
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    vertical = dimensionResource(id = R.dimen.activity_vertical_margin),
                    horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(id = R.dimen.activity_vertical_margin)),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text shows shortAddress, but a screen reader announces contentDescAddress,
                // so spoken and visible text can differ. weight(1f) takes all the width the
                // chevron leaves, which pushes the chevron to the end.
                ItemText(
                    text = model?.shortAddress.orEmpty(),
                    modifier = Modifier
                        .weight(1f)
                        .semantics(properties = FirstTextSemantics(this@showPremiseCard)),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.body1
                )
                // A null contentDescription keeps the chevron out of accessibility reading.
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_right_16_px),
                    contentDescription = null
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = AppTheme.colors.lightBackground
            )
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(id = R.dimen.vertical_spacing_medium))
            ) {
                val text = createRef()
                // The visible text and its content description both come from contentDescAddIcon,
                // so they always match.
                ItemText(
                    text = contentDescAddIcon.orEmpty(),
                    modifier = Modifier
                        .constrainAs(text, LabelConstraints())
                        .semantics(properties = SecondTextSemantics(this@showPremiseCard)),
                    color = AppTheme.colors.text
                )
            }
        }
    }
}

@Composable
fun showPremiseState(premiseModel: PremiseCardModel) {
    // Only an explicit false draws the overlay. A null model or a null active falls through to the
    // plain card.
    if (premiseModel.model?.active == false)
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            val (overlay) = createRefs()
            // The card is emitted before the Box, so the Box draws on top of it.
            premiseModel.showPremiseCard()
            // Half-transparent layer over the card of an inactive premise
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .alpha(0.5f)
                    .background(AppTheme.colors.greyButton)
                    .constrainAs(overlay, MemberRowConstraints())
            )
        }
    else
        premiseModel.showPremiseCard()
}

@Composable
private fun showMemberDetails(modifier: Modifier, details: PremiseMemberDetails) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (avatar, labels) = createRefs()
        // The avatar is pinned to the parent's start and centred vertically, and its width wraps
        // its content.
        PremiseMemberAvatar(details, Modifier.constrainAs(avatar, StartAnchorConstraints()))
        // Because the condition is false, the section starts at the avatar's start, sits below it
        // and stretches to the parent's end. The third argument is then ignored.
        PremiseMemberSection(details, Modifier.constrainAs(labels, ConditionalAnchorConstraints(avatar, false, avatar)))
    }
}
