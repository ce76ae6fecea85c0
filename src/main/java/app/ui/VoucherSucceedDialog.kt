/*
 * Shows a title-less, non-cancelable success dialog for a redeemed voucher, filled in its init
 * block from pairs of texts and drawables. Empty or blank texts hide their views instead of
 * showing blanks. The positive button dismisses and runs onPositiveClick, and the close icon
 * dismisses and runs positiveAction. The negative button delegates to BooleanDialogClickListener.
 * The binding is protected so subclasses can change views after this init has run.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.DialogVoucherRedeemSucceedBinding

open class VoucherSucceedDialog(
    context: Context,
    titles: Pair<String, String> = Pair(context.getString(2131890637), context.getString(2131890634)),
    giftTexts: Pair<String, String> = Pair(context.getString(2131890636), context.getString(2131890635)),
    buttonTexts: Pair<String?, String> = Pair(context.getString(2131886315), context.getString(R.string.done)),
    resources: Pair<Int, Int> = Pair(R.drawable.ic_confetti, R.drawable.ic_voucher_succeed),
    onPositiveClick: () -> Unit,
    @JvmField val positiveAction: () -> Unit,
    @JvmField val onShareCta: () -> Unit = NoOpAction
) : BaseSpDialog(context) {

    /**
     * The form GreenUpPointsDialog builds on: the title and message, the two lines above the
     * points row, the button labels and the two buttons' actions.
     */
    constructor(
        context: Context,
        buttonCta: Pair<String, String>,
        message: Pair<String, String>,
        titleRange: Pair<String, String>,
        onPositiveCta: () -> Unit,
        onNegativeCta: () -> Unit
    ) : this(context, titles = message, giftTexts = buttonCta, buttonTexts = titleRange,
        onPositiveClick = onPositiveCta, positiveAction = onNegativeCta)

    private object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    protected lateinit var binding: DialogVoucherRedeemSucceedBinding

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogVoucherRedeemSucceedBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_voucher_redeem_succeed, null, false)).apply {
            setContentView(root)
            textViewTitle.text = titles.first
            // An empty description or gift line is hidden with GONE and takes no space. The gift
            // description and negative label are always set as given.
            if (titles.second.isNotEmpty()) textViewDescription.text = titles.second else textViewDescription.visibility = View.GONE
            if (giftTexts.first.isNotEmpty()) textViewGift.text = giftTexts.first else textViewGift.visibility = View.GONE
            textViewGiftDescription.text = giftTexts.second
            // A null or blank first button text, e.g. Pair(null, "Done"), hides the positive
            // button, leaving only the negative one.
            if (buttonTexts.first.isNullOrBlank()) buttonPositive.visibility = View.GONE else buttonPositive.text = buttonTexts.first
            buttonNegative.text = buttonTexts.second
            imageViewVoucherBackground.setImageDrawable(ContextCompat.getDrawable(context, resources.first))
            imageViewVoucherSucceed.setImageDrawable(ContextCompat.getDrawable(context, resources.second))

            // The close icon appears only when the negative label equals the learn-more string.
            // With the default label, the done string, it stays hidden unless the two strings
            // match. The same flag is passed to the negative button's listener.
            val isGiftAvailableAlready = buttonNegative.text == context.getString(R.string.rewards_lbl_learn_more)
            imageViewClose.setVisible(isGiftAvailableAlready)

            buttonPositive.setOnClick {
                dismiss()
                onPositiveClick.invoke()
            }

            buttonNegative.setOnClickListener(BooleanDialogClickListener(isGiftAvailableAlready, this@VoucherSucceedDialog))
            imageViewClose.setOnClick {
                dismiss()
                positiveAction.invoke()
            }
        }
        setCancelable(false)
    }
}
