package dialog

import androidx.annotation.DrawableRes

/**
 * A dialog that asks for one line of text: [initialInput] fills the field, [hint] labels it;
 * [positiveClickedWithResult] gets the text typed when the positive button is tapped.
 */
data class TextDialogConfig(
    @DrawableRes val iconRes: Int = 0,
    val title: CharSequence? = null,
    val hint: CharSequence? = null,
    val initialInput: CharSequence? = null,
    val positiveBtnText: CharSequence? = null,
    val negativeBtnText: CharSequence? = null,
    val positiveClickedWithResult: ((String) -> Unit)? = null,
    val negativeClicked: (() -> Unit)? = null
)
