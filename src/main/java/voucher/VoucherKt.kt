/*
 * Draws one full-width voucher row: a leading icon, the voucher title, and a trailing tick icon
 * only when isSelected is true. A tap anywhere on the row passes the voucher to selectVoucher. If
 * the callback is null, the row still takes clicks but does nothing. The caller owns the selection
 * state, so the tick appears only after the caller recomposes this row with isSelected set to
 * true.
 */
package voucher

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import rewards.model.TaltaniaVoucherModel
import sg.com.brilalor.spservices.R
import app.ui.components.ItemText
import ui.theme.AppTheme

@Composable
fun drawVoucher(
    voucher: TaltaniaVoucherModel,
    isSelected: Boolean,
    selectVoucher: ((TaltaniaVoucherModel) -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The whole row model is passed back, not just its title, so the caller can
                // compare it against its own selection.
                selectVoucher?.invoke(voucher)
            }
            .background(color = AppTheme.colors.lightBackground),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(R.drawable.ic_ev_voucher),
            contentDescription = "",
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.activity_horizontal_margin))

        )
        // weight(1f) gives the title all the width left after the icons, which keeps the tick
        // pinned to the end edge even when the title is short.
        ItemText(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.horizontal_margin_small),
                    vertical = dimensionResource(R.dimen.dimen_size_h24)
                )
                .weight(1f),
            text = buildAnnotatedString { append(voucher.title) },
            color = AppTheme.colors.text,
            textAlign = TextAlign.Left,
            style = AppTheme.typography.body
        )
        // When the row is not selected, no trailing image is emitted, so the weighted title
        // extends to the row's end.
        if (isSelected) {
            Image(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.activity_horizontal_margin)),
                painter = painterResource(R.drawable.ic_tick_filled_24_px),

                contentDescription = ""
            )
        }
    }
}
