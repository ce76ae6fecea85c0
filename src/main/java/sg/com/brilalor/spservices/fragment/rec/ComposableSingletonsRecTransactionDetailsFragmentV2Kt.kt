/*
 * Holds five composable lambdas that each emit one lazy list item. They are stored in vals on an
 * object, so each lambda instance is created once and shared by every caller. Three of them render
 * ticketSection(), one renders a centered subtitle line, and one renders a spacer.
 */
package sg.com.brilalor.spservices.fragment.rec

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import sections.ticketSection
import separators.ItemSeparator
import sg.com.brilalor.spservices.R
import app.ui.components.ItemText
import ui.theme.LocalAppColors

/**
 * Lazy list item content used by the REC transaction details screen.
 */
internal object ComposableSingletonsRecTransactionDetailsFragmentV2Kt {
  /**
   * lambda_1, lambda_2 and lambda_3 have identical bodies, and each calls ticketSection() with no
   * arguments.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    ticketSection()
  }

  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    ticketSection()
  }

  internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    ticketSection()
  }

  /**
   * Padding is applied twice. The top padding comes before fillMaxWidth and offsets the whole
   * item, while the later horizontal padding insets the text inside the full width. Both use
   * activity_vertical_margin.
   */
  internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier
      .padding(top = dimensionResource(id = R.dimen.activity_vertical_margin))
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(horizontal = dimensionResource(id = R.dimen.activity_vertical_margin))
    val text = stringResource(id = 2131891676)
    val color = LocalAppColors.current.subtitle
    val style = MaterialTheme.typography.subtitle2
    ItemText(text = text, modifier = modifier, color = color, textAlign = TextAlign.Center, style = style)
  }

  /**
   * The separator's height reuses activity_vertical_margin, so the gap matches the text item's top
   * padding.
   */
  internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
    ItemSeparator(Modifier.height(dimensionResource(id = R.dimen.activity_vertical_margin)))
  }
}
