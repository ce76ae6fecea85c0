package dialog

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * What the success dialog after a scanned reading shows: an icon, a title, the server's message,
 * a primary button (submit another reading), a secondary one (finish) and what closing it any
 * other way does.
 */
data class SuccessDialogConfig(
    @DrawableRes val drawable: Int,
    val title: CharSequence,
    val message: CharSequence,
    val primaryBtnTitle: CharSequence,
    val secondaryBtnTitle: CharSequence,
    val onPrimaryBtnClick: () -> Unit,
    val onSecondaryBtnClick: () -> Unit,
    val onCloseBtnClick: () -> Unit
)

/** Shows [config] as the reading's success dialog (SubmitSuccessDialog). */
fun Context.showSuccessDialog(config: SuccessDialogConfig) {
    SubmitSuccessDialog(
        config.drawable, config.title, config.message, config.primaryBtnTitle, config.secondaryBtnTitle,
        config.onPrimaryBtnClick, config.onSecondaryBtnClick, config.onCloseBtnClick
    ).show(this)
}
