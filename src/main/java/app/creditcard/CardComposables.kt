/*
 * Draws three kinds of rows for a payment-methods screen: an optional scam-alert banner built from
 * a text creative, one row per credit card, and a GIRO entry row. Each composable gets its data
 * and a callback from the caller and keeps no state of its own. Taps go back through the callback:
 * the banner passes its URL, a card row passes the position it was given, and the GIRO row passes
 * nothing. Inside the card and GIRO rows, ConstraintLayout references tie the elements together,
 * and optional elements such as the subtitle, the recurring indicator and the maintenance pill
 * change where their neighbours are anchored. Sizes, strings and drawables all come from app
 * resources, so the layout follows the resource values.
 */
package app.creditcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.TextCreative
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.getCardIcon
import sg.com.brilalor.spservices.model.payment.getMaskedCardNumber
import app.ui.theme.ColorPalette
import app.ui.components.ItemText
import app.ui.components.spannedText
import app.checkout.ManageGiroCardModel
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import util.HtmlUtils

/**
 * Renders a tappable banner with a bold title and an HTML description over a stretched background
 * drawable. If the creative has a non-blank URL, a tap hands that URL to onClick.
 */
@Composable
fun renderScamAlert(
    creative: TextCreative? = null,
    onClick: ((String) -> Unit)? = null
) {
    // Both parameters default to null, so a call with no arguments draws nothing. A null creative
    // also means the later creative.title and creative.description reads never run on null.
    if (creative == null) {
        return
    }

    // The background is loaded as a Drawable and drawn with FillBounds, so the image stretches to
    // whatever size the padded text needs rather than setting the banner's size.
    val context = LocalContext.current
    val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_scam_alert) }

    // paint comes before padding, so the background covers the padding as well. clickable comes
    // after padding, so in Compose's modifier order the touch target is the padded-in content
    // area. A remembered interaction source with a null indication means a tap shows no ripple.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .paint(rememberDrawablePainter(drawable), contentScale = ContentScale.FillBounds)
            .padding(dimensionResource(R.dimen.activity_horizontal_margin))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Blank URLs are not passed on
                creative?.url?.takeIf { it.isNotBlank() }?.let { onClick?.invoke(it) }
            }
    ) {
        // A null title becomes an empty string, so the title slot is still laid out at zero text
        // width instead of being skipped.
        ItemText(
            text = creative.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.h4
        )
        // The description is turned from HTML into spanned text and drawn in charcoal. The colour
        // is resolved against the current context theme, so a themed charcoal value applies.
        spannedText(
            HtmlUtils.fromHtml(creative.description, LocalContext.current, null),
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.space)),
            ResourcesCompat.getColor(
                LocalContext.current.resources,
                R.color.charcoal,
                LocalContext.current.theme
            )
        )
    }
}

/**
 * Renders one card row: an icon, the masked number or an add-a-card prompt, optional label pill,
 * subtitle, recurring indicator and default badge, a chevron, and an optional divider. Tapping
 * anywhere on the row calls listener with the same position used in the accessibility text.
 */
@Composable
fun renderCreditCard(
    card: CreditCard,
    position: Int,
    showDivider: Boolean,
    listener: (position: Int) -> Unit
) {
    // The accessibility text depends on the card type. The add-card placeholder reads as the
    // add-card option. A normal card uses the card_item string formatted with position, so
    // position 3 becomes that string filled with 3. A PayNow card gets an empty description.
    val contentDescription =
        if (card.isAddCardPlaceHolder()) {
            stringResource(R.string.add_card_option)
        } else if (!card.isPayNowCard()) {
            stringResource(R.string.card_item, position)
        } else {
            ""
        }

    // The click and semantics modifiers sit on the outer column, so the whole row, divider
    // included, is one touch target and one accessibility node carrying the description above.
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable { listener(position) }
        .background(LocalAppColors.current.lightBackground)
        .semantics { this.contentDescription = contentDescription }

    Column(
        modifier = modifier
    ) {
        // Horizontal margins are applied here on the wrapping Box, and vertical margins on the
        // ConstraintLayout inside it. The divider below uses the same horizontal margin, so it
        // lines up with the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(R.dimen.activity_horizontal_margin),
                    end = dimensionResource(R.dimen.activity_horizontal_margin)
                )
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = dimensionResource(R.dimen.activity_vertical_margin),
                        bottom = dimensionResource(R.dimen.activity_vertical_margin)
                    )
            ) {
                // Seven references are created up front. The info, subtitle, autopay and default
                // references are only attached when their conditions hold, and constraints that
                // point to them are guarded by the same conditions.
                val (
                    cardImageView, cardNameTextView,
                    cardSubtitleTextView, cardInfoTextView,
                    cardDefaultTextView, cardAutopayTextView,
                    cardNameChevronImageView
                ) = createRefs()

                // The card icon is fixed at 32 by 32 dp and centred vertically against the parent.
                // Both text columns are measured from its end edge.
                Image(
                    painter = painterResource(id = card.getCardIcon()),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp, 32.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .constrainAs(cardImageView) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentScale = ContentScale.FillBounds
                )

                // The chevron is pinned to the end and centred vertically. The recurring indicator
                // and the default badge are chained leftwards from its start edge.
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_right_16_px),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(cardNameChevronImageView) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentScale = ContentScale.FillBounds
                )

                // This flag decides the number text's top anchor below. With a subtitle, the
                // number is pushed up to the parent top so the subtitle has room beneath it.
                val isSubTitle = card.subTitle.isNotBlank()

                // The placeholder shows the add-a-card string and every other card shows its
                // masked number. The start padding of horizontal_margin_extra_large is what
                // separates the text from the 32 dp icon.
                ItemText(
                    text = if (card.isAddCardPlaceHolder()) LocalContext.current.getString(R.string.add_a_card)
                    else card.getMaskedCardNumber(),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Left,
                    modifier = Modifier
                        .wrapContentHeight(Alignment.Top)
                        .padding(
                            start = dimensionResource(R.dimen.horizontal_margin_extra_large),
                            end = dimensionResource(R.dimen.medium_margin)
                        )
                        .constrainAs(cardNameTextView) {
                            start.linkTo(cardImageView.end)
                            // Without a subtitle the number lines up with the icon
                            top.linkTo(if (isSubTitle) parent.top else cardImageView.top)
                            bottom.linkTo(cardImageView.bottom)
                            // preferredWrapContent lets the text take its natural width but shrink
                            // when the constraints would otherwise be exceeded.
                            width = Dimension.preferredWrapContent
                            height = Dimension.preferredWrapContent
                        }
                )

                // The label pill appears only for a non-blank label. It is anchored just after the
                // number text and centred on it vertically, so it moves with the number's
                // position.
                card.label.takeIf { it.isNotBlank() }?.let {
                    val drawable = LocalContext.current?.let { context ->
                        ContextCompat.getDrawable(context, R.drawable.background_light_orange_radius)
                    }

                    Box(
                        modifier = Modifier
                            .wrapContentWidth(Alignment.Start)
                            .wrapContentHeight()
                            .paint(rememberDrawablePainter(drawable))
                            .constrainAs(cardInfoTextView) {
                                start.linkTo(cardNameTextView.end)
                                top.linkTo(cardNameTextView.top)
                                bottom.linkTo(cardNameTextView.bottom)
                                width = Dimension.preferredWrapContent
                                height = Dimension.preferredWrapContent
                            }
                    ) {
                        ItemText(
                            text = card.label,
                            modifier = Modifier.padding(dimensionResource(R.dimen.medium_margin))
                        )
                    }
                }

                // The subtitle appears only when non-blank, placed below the number text. Its
                // start is linked to the number text's start and it has the same extra-large start
                // padding, so both text lines begin at the same x position.
                card.subTitle.takeIf { it.isNotBlank() }?.let {
                    ItemText(
                        text = card.subTitle,
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(R.dimen.space),
                                start = dimensionResource(R.dimen.horizontal_margin_extra_large),
                                end = dimensionResource(R.dimen.medium_margin)
                            )
                            .constrainAs(cardSubtitleTextView) {
                                start.linkTo(cardNameTextView.start)
                                top.linkTo(cardNameTextView.bottom)
                                width = Dimension.preferredWrapContent
                                height = Dimension.preferredWrapContent
                            },
                        color = AppTheme.colors.subtitle,
                        textAlign = TextAlign.Left,
                        style = AppTheme.typography.subtitle
                    )
                }

                // The add-card placeholder never shows the recurring indicator, even if its flag
                // is set. The default badge reads isRecurring too, to choose its own end anchor.
                val isRecurring = !card.isAddCardPlaceHolder() && card.recurringSetupEnabled

                if (isRecurring) {
                    val contentDescription = LocalContext.current.getString(2131891350)
                    val recurringDescription = LocalContext.current.getString(R.string.recurring_indicator)

                    // The indicator sits just left of the chevron, centred vertically. Its
                    // semantics description is a separate string from the visible
                    // recurring_indicator text.
                    ItemText(
                        text = recurringDescription,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(dimensionResource(R.dimen.medium_margin))
                            .constrainAs(cardAutopayTextView) {
                                end.linkTo(cardNameChevronImageView.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.preferredWrapContent
                                height = Dimension.preferredWrapContent
                            }
                            .semantics { this.contentDescription = contentDescription },
                        color = AppTheme.colors.subtitle,
                        style = AppTheme.typography.title
                    )
                }

                // The default badge is shown only for the default card and is anchored on its end
                // side. The right-to-left order is chevron, then recurring indicator if shown,
                // then the badge, so the two never overlap.
                card.takeIf { it.isDefaultCard }?.let {
                    val drawable = LocalContext.current?.let { context ->
                        ContextCompat.getDrawable(context, R.drawable.pepper_rounded_border_background)
                    }
                    val defaultCardLabel = LocalContext.current.getString(R.string.default_card_label)

                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .paint(rememberDrawablePainter(drawable))
                            .constrainAs(cardDefaultTextView) {
                                // Sits left of the recurring indicator when it is shown
                                end.linkTo(if (isRecurring) cardAutopayTextView.start else cardNameChevronImageView.start)
                                // The badge is centred on the chevron rather than on the parent.
                                // Because the chevron is itself centred on the parent, it ends up
                                // at the same height as the recurring indicator.
                                top.linkTo(cardNameChevronImageView.top)
                                bottom.linkTo(cardNameChevronImageView.bottom)
                                width = Dimension.preferredWrapContent
                                height = Dimension.preferredWrapContent
                            }
                    ) {
                        ItemText(
                            text = defaultCardLabel,
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .padding(dimensionResource(R.dimen.spacing_large)),
                            color = AppTheme.colors.lightBackground,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.label
                        )
                    }
                }
            }
        }

        // The divider is left to the caller, for example to leave it off the last row of a list.
        if (showDivider) {
            Divider(
                color = LocalAppColors.current.dividerBg,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.activity_horizontal_margin),
                        end = dimensionResource(R.dimen.activity_horizontal_margin)
                    )
                    .height(1.dp)
            )
        }
    }

}

/**
 * Renders a GIRO section: a header text, then a tappable row with an icon, a label, an optional
 * maintenance pill and a chevron, then a divider. Only the row calls listener; the header is not
 * clickable.
 */
@Composable
fun renderGiro(giroModel: ManageGiroCardModel, listener: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            ItemText(
                text = stringResource(R.string.manage_credit_card_giro),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.activity_horizontal_margin),
                        end = dimensionResource(R.dimen.activity_horizontal_margin)
                    )
                    .wrapContentHeight(),
                color = LocalAppColors.current.text,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.h5
            )
            // clickable comes after background on this Box, so the light background and the touch
            // target both cover the padded row but not the header above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.vertical_spacing_small))
                    .background(LocalAppColors.current.lightBackground)
                    .clickable { listener() }
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            top = dimensionResource(R.dimen.activity_vertical_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin),
                            bottom = dimensionResource(R.dimen.activity_vertical_margin)
                        )
                ) {
                    // The amount reference is only attached when the model is in its maintenance
                    // period. The title's end constraint chooses between amount and arrow under
                    // the same condition, so it never points to an unplaced reference.
                    val (icon, title, amount, arrow) = createRefs()

                    Image(
                        painter = painterResource(id = giroModel.icon),
                        contentDescription = "",
                        modifier = Modifier
                            .wrapContentSize()
                            .constrainAs(icon) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        contentScale = ContentScale.FillBounds
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_chevron_right_16_px),
                        contentDescription = "",
                        modifier = Modifier
                            .wrapContentSize()
                            .constrainAs(arrow) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        contentScale = ContentScale.FillBounds
                    )

                    // The label text comes from a string resource id held in the model. Its
                    // horizontal padding keeps it apart from the icon on the left and from the
                    // pill or chevron on the right.
                    ItemText(
                        text = stringResource(giroModel.label),
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                start = dimensionResource(R.dimen.activity_horizontal_margin),
                                end = dimensionResource(R.dimen.activity_horizontal_margin)
                            )
                            .constrainAs(title) {
                                start.linkTo(icon.end)
                                // During maintenance the title ends at the pill, otherwise at the
                                // chevron. With preferredWrapContent width, a long label wraps
                                // inside that space instead of running under the pill.
                                end.linkTo(if (giroModel.isMaintenancePeriod) amount.start else arrow.start)
                                top.linkTo(parent.top)
                                // The bottom is tied to the icon's bottom rather than the
                                // parent's, so the label's vertical range follows the icon's
                                // position.
                                bottom.linkTo(icon.bottom)
                                width = Dimension.preferredWrapContent
                                height = Dimension.wrapContent
                            },
                        color = LocalAppColors.current.text,
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.body2
                    )

                    // During maintenance, an orange rounded pill with the maintenance text is
                    // placed just left of the chevron and centred vertically.
                    if (giroModel.isMaintenancePeriod) {
                        val drawable = LocalContext.current?.let { context ->
                            ContextCompat.getDrawable(context, R.drawable.background_light_orange_radius_long)
                        }

                        Box(
                            modifier = Modifier
                                .wrapContentWidth(Alignment.Start)
                                .wrapContentHeight()
                                .paint(rememberDrawablePainter(drawable))
                                .constrainAs(amount) {
                                    end.linkTo(arrow.start)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    width = Dimension.preferredWrapContent
                                    height = Dimension.preferredWrapContent
                                }
                        ) {
                            // The pill text is upper-cased with Locale.US, so the result does not
                            // depend on the device's default locale.
                            ItemText(
                                text = stringResource(R.string.amount_maintanence).uppercase().uppercase(Locale.US),
                                modifier = Modifier.padding(dimensionResource(R.dimen.medium_margin)),
                                color = ColorPalette.maintenancePillText,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                    }
                }
            }
            // Unlike the card row, the GIRO divider is always drawn, with the same horizontal
            // margins as the row content.
            Divider(
                color = LocalAppColors.current.dividerBg,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.activity_horizontal_margin),
                        end = dimensionResource(R.dimen.activity_horizontal_margin)
                    )
                    .height(1.dp)
            )
        }
    }
}
