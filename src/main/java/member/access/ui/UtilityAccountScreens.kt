/*
 * Renders a utility account's details and its member list as Compose UI, choosing a composable for
 * each item by the numeric type on UtilityAccountDetails and then casting to the matching model
 * class. UtilityInfoList lays a whole list out inside one card, and MemberItem renders one
 * member-list entry at a time. Callbacks pass down unchanged from the caller. The copy callback
 * returns a Boolean that UtilityDetailsCard keeps in local state to switch between the copy and
 * copied visuals, while the other callbacks only report clicks. Each branch casts without
 * checking, so an item's type number must agree with its concrete class or the cast throws at
 * composition.
 */
package member.access.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import app.ui.components.ButtonStyle
import app.ui.components.Button
import app.ui.components.ItemCard
import app.ui.components.ItemText
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.EditMailingAddress
import sg.com.brilalor.spservices.model.utility.UtilityAccountDetails
import sg.com.brilalor.spservices.model.utility.UtilityAddress
import sg.com.brilalor.spservices.model.utility.UtilityDetails
import sg.com.brilalor.spservices.model.utility.UtilityMember
import sg.com.brilalor.spservices.model.utility.UtilityMemberAdd
import sg.com.brilalor.spservices.model.utility.UtilityMemberHeader
import ui.theme.AppTheme

/**
 * Stacks every item of utilityInfoItems, in list order, in one full-width card. Types 0, 1, 3 and
 * 5 map to address, account details, member and edit-button rows, and any other type draws
 * nothing. An empty list yields an empty card.
 */
@Composable
fun UtilityInfoList(
    utilityInfoItems: List<UtilityAccountDetails>,
    drawable: Drawable?,
    copyAccountCallback: (String) -> Boolean,
    editMailingAddressCallback: () -> Unit,
) {
    ItemCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            utilityInfoItems.forEach { item ->
                when (item.type) {
                    // Type 0 must be a UtilityAddress, type 1 a UtilityDetails, type 3 a
                    // UtilityMember and type 5 an EditMailingAddress, because each cast below
                    // assumes that pairing.
                    0 -> AddressSection(item as UtilityAddress)
                    1 -> UtilityDetailsCard(item as UtilityDetails, drawable, copyAccountCallback)
                    // Members shown in this list get a no-op click handler, so tapping a name here
                    // has no effect.
                    3 -> MemberCard(item as UtilityMember) { }
                    5 -> EditMailingAddressButton(item as EditMailingAddress, editMailingAddressCallback)
                    else -> {}
                }
            }
        }
    }
}

/**
 * Renders one entry of the member section: type 2 gives the header with the manage action, type 4
 * gives the add-member card, and every other type is treated as a member card. A precondition is
 * that any type other than 2 or 4 is a UtilityMember, or the cast in the else branch throws.
 */
@Composable
fun MemberItem(
    memberItem: UtilityAccountDetails,
    manageAccessCallback: () -> Unit,
    addMemberCallback: () -> Unit,
    actionButtonCallback: () -> Unit,
) {
    when (memberItem.type) {
        2 -> {
            MemberHeader(memberItem as UtilityMemberHeader, manageAccessCallback)
        }
        4 -> {
            MemberAddButton(memberItem as UtilityMemberAdd, addMemberCallback)
        }
        else -> {
            MemberCard(memberItem as UtilityMember, actionButtonCallback)
        }
    }
}

/**
 * Lays out label/value pairs in two columns split at a guideline. Utility type and account number
 * are always shown, followed by a copy control. Mailing address and email appear only for owners,
 * and a divider closes the block unless it is the last item. When copyCallback is null, taps on
 * the copy control leave it in the uncopied state.
 */
@Composable
fun UtilityDetailsCard(
    model: UtilityDetails,
    drawable: Drawable?,
    copyCallback: ((String) -> Boolean)? = null
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The guideline sits at 35% of the layout width. Labels end at it and are right-aligned,
        // and values start at it and are left-aligned. On a 400dp-wide layout, for example, labels
        // fill up to 140dp and values begin there.
        val guideline = createGuidelineFromStart(0.35f)
        // All ten references are created up front, even though the mailing, email and divider
        // references go unplaced when their conditional blocks are skipped.
        val (
            utilityTypeLabel, utilityTypeValue, accountNumberLabel, accountNumberValue, copyButton,
            mailingAddressLabel, mailingAddressValue, emailLabel, emailValue, divider
        ) = createRefs()

        ItemText(
            text = stringResource(2131891751),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    top = dimensionResource(id = R.dimen.activity_horizontal_margin)
                )
                .constrainAs(utilityTypeLabel) {
                    // Each label is pinned to the top of its value rather than to the row above,
                    // so label and value share a baseline row while the values form the vertical
                    // chain.
                    top.linkTo(utilityTypeValue.top)
                    start.linkTo(parent.start)
                    end.linkTo(guideline)
                },
            color = AppTheme.colors.labelText,
            textAlign = TextAlign.Right,
            style = AppTheme.typography.label
        )

        val utilityTypeDescription = stringResource(2131891225)
        ItemText(
            text = model.utilityType,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.horizontal_margin_small),
                    top = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                )
                .semantics { contentDescription = utilityTypeDescription }
                .constrainAs(utilityTypeValue) {
                    // The utility type value anchors the whole chain at the parent top, and the
                    // account number value hangs from it below.
                    top.linkTo(parent.top)
                    start.linkTo(guideline)
                },
            textAlign = TextAlign.Left,
            style = AppTheme.typography.value
        )

        ItemText(
            text = stringResource(2131886128),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    top = dimensionResource(id = R.dimen.activity_horizontal_margin)
                )
                .constrainAs(accountNumberLabel) {
                    top.linkTo(accountNumberValue.top)
                    start.linkTo(utilityTypeLabel.start)
                    end.linkTo(guideline)
                },
            color = AppTheme.colors.labelText,
            textAlign = TextAlign.Right,
            style = AppTheme.typography.label
        )

        val accountNumberDescription = stringResource(2131891223)
        ItemText(
            text = model.accountNumber,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.horizontal_margin_small),
                    top = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                )
                .semantics { contentDescription = accountNumberDescription }
                .constrainAs(accountNumberValue) {
                    // Because this value links to the bottom of the utility type value, a
                    // multi-line utility type pushes the account number row and the copy control
                    // down with it.
                    top.linkTo(utilityTypeValue.bottom)
                    start.linkTo(guideline)
                },
            textAlign = TextAlign.Left,
            style = AppTheme.typography.value
        )

        // isCopied is plain remembered state with no key. It survives recompositions, including
        // ones with a different model, and is discarded only when this card leaves composition.
        var isCopied by remember { mutableStateOf(false) }

        // This row is the copy control. It is placed under the account number and left-aligned
        // with it, and the given drawable is painted stretched (FillBounds) behind it as a
        // background.
        Row(
            modifier = Modifier
                .wrapContentWidth(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(top = dimensionResource(id = R.dimen.medium_margin))
                .constrainAs(copyButton) {
                    top.linkTo(accountNumberValue.bottom)
                    start.linkTo(accountNumberValue.start)
                }
                .paint(rememberDrawablePainter(drawable), contentScale = ContentScale.FillBounds)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The callback's Boolean becomes the copied state: true switches to the tick
                    // icon and the copied text, while false, or a null callback, keeps the copy
                    // visuals.
                    isCopied = copyCallback?.invoke(model.accountNumber) ?: false
                }
        ) {
            Icon(
                painter = painterResource(id = if (isCopied) R.drawable.ic_tick_grey else R.drawable.ic_copy),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The icon carries its own no-ripple click handler that performs the same
                        // copy-and-update as the row, so a tap on the icon also copies.
                        isCopied = copyCallback?.invoke(model.accountNumber) ?: false
                    }
                    .padding(
                        start = dimensionResource(id = R.dimen.horizontal_margin_medium),
                        top = dimensionResource(id = R.dimen.spacing_large),
                        end = dimensionResource(id = R.dimen.spacing_large),
                        bottom = dimensionResource(id = R.dimen.spacing_large)
                    )
            )

            ItemText(
                text = stringResource(if (isCopied) 2131890517 else 2131890518),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(end = dimensionResource(id = R.dimen.horizontal_margin_small)),
                textAlign = TextAlign.Left,
                style = AppTheme.typography.caption
            )
        }

        // Owner-only block. For non-owners, the mailing address and email references stay
        // unplaced, which is why the divider below picks a different anchor.
        if (model.isOwner) {
            ItemText(
                text = stringResource(2131889964),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        top = dimensionResource(id = R.dimen.dimen_size_h18)
                    )
                    .constrainAs(mailingAddressLabel) {
                        // The mailing label links to the account number label's bottom, and its
                        // larger top padding adds vertical space below the account number row.
                        top.linkTo(accountNumberLabel.bottom)
                        start.linkTo(accountNumberLabel.start)
                        end.linkTo(guideline)
                    },
                color = AppTheme.colors.labelText,
                textAlign = TextAlign.Right,
                style = AppTheme.typography.label
            )

            val mailingAddressDescription = stringResource(2131891221)
            ItemText(
                text = model.mailingAddress,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.horizontal_margin_small),
                        top = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                    )
                    .semantics { contentDescription = mailingAddressDescription }
                    .constrainAs(mailingAddressValue) {
                        // The mailing value aligns to its label's top, which differs from the rows
                        // above where the label follows the value.
                        top.linkTo(mailingAddressLabel.top)
                        start.linkTo(guideline)
                    },
                textAlign = TextAlign.Left,
                style = AppTheme.typography.value
            )

            ItemText(
                text = stringResource(2131891748),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        top = dimensionResource(id = R.dimen.dimen_size_h18)
                    )
                    .constrainAs(emailLabel) {
                        // The email label hangs from the bottom of the mailing value, so a
                        // multi-line mailing address pushes the email row down instead of
                        // overlapping it.
                        top.linkTo(mailingAddressValue.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(guideline)
                    },
                color = AppTheme.colors.labelText,
                textAlign = TextAlign.Right,
                style = AppTheme.typography.label
            )

            val emailDescription = stringResource(2131891222)
            ItemText(
                text = model.email,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.horizontal_margin_small),
                        top = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                    )
                    .semantics { contentDescription = emailDescription }
                    .constrainAs(emailValue) {
                        top.linkTo(emailLabel.top)
                        start.linkTo(guideline)
                    },
                textAlign = TextAlign.Left,
                style = AppTheme.typography.value
            )
        }

        // The divider separates consecutive detail cards, so it is left out when the model marks
        // itself as the last item.
        if (!model.isLastItem) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        top = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                    )
                    .height(1.dp)
                    .constrainAs(divider) {
                        // The divider's anchor is the lowest element that was actually placed: the
                        // email value for owners, and the copy control otherwise.
                        top.linkTo(if (model.isOwner) emailValue.bottom else copyButton.bottom)
                    },
                color = AppTheme.colors.divider
            )
        }
    }
}

/**
 * Draws a small spacer and then a card whose whole row is clickable, showing an add icon next to
 * the model's display text. A null onClick makes the tap a no-op.
 */
@Composable
internal fun MemberAddButton(type: UtilityMemberAdd, onClick: (() -> Unit)?) {
    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.vertical_spacing_small)))
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = AppTheme.cardElevation.elevation,
        shape = RoundedCornerShape(AppTheme.cardElevation.radius)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick?.invoke() }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.add_member_v2),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(id = R.dimen.horizontal_margin_large),
                        top = dimensionResource(id = R.dimen.activity_vertical_margin),
                        end = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        bottom = dimensionResource(id = R.dimen.activity_vertical_margin)
                    )
                    .align(Alignment.CenterVertically)
            )

            // The semantics description replaces the visible display text for accessibility
            // services.
            val displayDescription = stringResource(2131891219)
            ItemText(
                text = type.display,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = dimensionResource(id = R.dimen.activity_vertical_margin))
                    .align(Alignment.CenterVertically)
                    .semantics { contentDescription = displayDescription },
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Builds the section header from a bold, highlight-colored prefix string followed by a space and
 * memberSizeDisplay. Owners get the header plus a right-aligned manage link that fires onClick,
 * while non-owners get the header text alone.
 */
@Composable
internal fun MemberHeader(model: UtilityMemberHeader, onClick: (() -> Unit)?) {
    // The annotated string is built once and shared by both branches, so owner and non-owner
    // headers read the same.
    val headerText = buildAnnotatedString {
        withStyle(SpanStyle(color = AppTheme.colors.highlightText, fontWeight = FontWeight.Bold)) {
            append(stringResource(2131886218))
        }
        append(" ")
        append(model.memberSizeDisplay)
    }
    // The same accessibility label is attached to the header text in both branches.
    val labelAccess = stringResource(2131891220)
    if (model.isOwner) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(
                    top = dimensionResource(id = R.dimen.activity_vertical_margin),
                    bottom = dimensionResource(id = R.dimen.vertical_spacing_small)
                )
        ) {
            val (headerRef, manageRef) = createRefs()

            ItemText(
                text = headerText,
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentHeight()
                    .constrainAs(headerRef) {
                        start.linkTo(parent.start)
                        // The header's end is constrained to the manage link's start, so long
                        // header text is bounded by the link and does not run under it.
                        end.linkTo(manageRef.start)
                    }
                    .semantics { contentDescription = labelAccess },
                color = AppTheme.colors.labelText,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.body2
            )

            val manageDescription = stringResource(2131891364)
            ItemText(
                text = stringResource(2131889970),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(end = dimensionResource(id = R.dimen.horizontal_margin_medium))
                    .constrainAs(manageRef) {
                        // The manage link is centered vertically in the header row and pinned to
                        // its end, so it stays beside a header that wraps to several lines.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onClick?.invoke()
                    }
                    .semantics { contentDescription = manageDescription },
                color = AppTheme.colors.linkText
            )
        }
    } else {
        // Non-owners get only the header text, with vertical padding on both sides instead of the
        // owner layout's smaller bottom spacing.
        ItemText(
            text = headerText,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = dimensionResource(id = R.dimen.activity_vertical_margin),
                    bottom = dimensionResource(id = R.dimen.activity_vertical_margin)
                )
                .semantics { contentDescription = labelAccess },
            color = AppTheme.colors.labelText,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Draws a spacer and then a small card holding only the member's name. Tapping the name (not the
 * whole card) invokes onButtonClick, and a null onButtonClick makes the tap a no-op.
 */
@Composable
internal fun MemberCard(member: UtilityMember, onButtonClick: (() -> Unit)?) {
    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.vertical_spacing_small)))
    ItemCard(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        elevation = dimensionResource(id = R.dimen.card_view_elevation_small),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_view_radius_small))
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    vertical = dimensionResource(id = R.dimen.dimen_size_h18)
                )
        ) {
            // Only the start of the name is constrained, so the name stays against the card's left
            // padding.
            val nameRef = createRef()

            ItemText(
                text = member.name,
                modifier = Modifier
                    .constrainAs(nameRef) {
                        start.linkTo(parent.start)
                    }
                    .clickable { onButtonClick?.invoke() }
            )
        }
    }
}


/**
 * Shows the account address as a single headline-styled text in a full-width row. It carries an
 * accessibility description that replaces the raw address text.
 */
@Composable
internal fun AddressSection(address: UtilityAddress) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val labelAddress = stringResource(2131891224)
        ItemText(
            text = address.address,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.activity_vertical_margin),
                    top = dimensionResource(id = R.dimen.activity_vertical_margin),
                    end = dimensionResource(id = R.dimen.activity_vertical_margin)
                )
                .semantics { contentDescription = labelAddress },
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.h4
        )
    }
}

/**
 * Shows a full-width grey edit button only when model.canEdit is true, with at least the standard
 * bottom-button height. Otherwise a spacer of the same vertical margin keeps the card's bottom
 * spacing.
 */
@Composable
internal fun EditMailingAddressButton(
    model: EditMailingAddress,
    editMailingAddressCallback: (() -> Unit)? = null
) {
    if (model.canEdit) {
        val labelEdit = stringResource(2131886889)
        Button(
            text = labelEdit,
            onClick = { editMailingAddressCallback?.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.activity_vertical_margin))
                .heightIn(min = dimensionResource(id = R.dimen.bottom_button_height)),
            style = ButtonStyle.GREY_BUTTON
        )
    } else {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.activity_vertical_margin)))
    }
}
