/*
 * Mutable holder for gift card display options, with every field defaulted so callers set only
 * what they need; sizeRes and iconRes hold Android resource ids rather than measured sizes or
 * images.
 */
package app.ui.components

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import sg.com.brilalor.spservices.R

class GiftCardParams(
    var showTitle: Boolean = false,
    var showTotal: Boolean = false,
    var badgeCount: Int? = null,
    var showIcon: Boolean = false,
    var textStyle: androidx.compose.ui.text.TextStyle? = null,
    var underline: Boolean = false,
    var bold: Boolean = false,
    var giftTitle: String = "",
    var showGift: Boolean = false,
    var giftTotal: String = "",
    @DimenRes var sizeRes: Int = R.dimen.dimen_size_w12,
    @DrawableRes var iconRes: Int = R.drawable.ic_gift
)
