/*
 * Fills a PaymentMethodInfo widget from a card: the subtitle shows the masked last four digits
 * with a scheme logo, and two flags control whether the icon and title views are shown. A null
 * card leaves the widget untouched.
 */
package app.tengah.coroutines;

import android.widget.ImageView;

import app.databinding.BaseTextImageBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ev.model.EvCreditCardInfo;
import app.util.ViewUtils;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.PaymentMethodInfo;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class PaymentCardBinder {
    public static final void bindCard(PaymentMethodInfo info, EvCreditCardInfo card, Boolean shouldShowChevron, Boolean shouldShowCardChangeStatus) {
        int i;
        String last4Digits;
        Intrinsics.checkNotNullParameter(info, "<this>");
        if (card != null) {
            BaseTextImageBinding binding = info.getBinding();
            // Binding is a late-initialised property, so reading it before it is set throws
            // UninitializedPropertyAccessException rather than returning.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SpTextView subtitleView = binding.subtitleView;
            Intrinsics.checkNotNullParameter(card, "<this>");
            StringBuilder builder = new StringBuilder().append("**** ");
            // Masked number "411111******1234" gives "**** 1234". A number shorter than four
            // characters, such as "12", is appended whole to give "**** 12".
            if (card.getMaskedNumber().length() >= 4) {
                String maskedNumber = card.getMaskedNumber();
                int startIndex = maskedNumber.length() - 4;
                last4Digits = maskedNumber.substring(startIndex);
                Intrinsics.checkNotNullExpressionValue(last4Digits, "this as java.lang.String).substring(startIndex)");
            } else {
                last4Digits = card.getMaskedNumber();
            }
            String maskedText = builder.append(last4Digits).toString();
            subtitleView.setText(maskedText);
            Intrinsics.checkNotNullParameter(card, "<this>");
            // Scheme ordinals 0, 1 and 2 map to the Visa, Mastercard and Amex logos. Any other
            // scheme gets 0, which leaves the subtitle with no drawable.
            switch (card.getScheme().ordinal()) {
                case 0:
                    i = R.drawable.ic_visa;
                    break;
                case 1:
                    i = R.drawable.ic_mastercard;
                    break;
                case 2:
                    i = R.drawable.logo_amex;
                    break;
                default:
                    i = 0;
                    break;
            }
            // Places the logo at the start side of the text, so it follows layout direction. The
            // other three sides are cleared.
            subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(i, 0, 0, 0);
            BaseTextImageBinding binding2 = info.getBinding();
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView iconView = binding2.iconView;
            Intrinsics.checkNotNullExpressionValue(iconView, "binding.chevron");
            // Only an explicit true shows the view. Both false and null hide it, and the same
            // holds for the title below.
            ViewUtils.INSTANCE.setVisible(iconView, Intrinsics.areEqual(shouldShowChevron, Boolean.valueOf(true)));
            BaseTextImageBinding binding3 = info.getBinding();
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SpTextView titleView = binding3.titleView;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.cardChangeStatus");
            ViewUtils.INSTANCE.setVisible(titleView, Intrinsics.areEqual(shouldShowCardChangeStatus, Boolean.valueOf(true)));
        }
    }

}
