/*
 * Holds the views of a payment screen: two buttons, several text views, two images and a scroll
 * container, plus a PayNowViewModel field. The constructor stores a subset of its view parameters
 * in fields. It also exposes four of those same views a second time under other field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.payment.PayNowViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class FragmentPayNowBinding extends ViewDataBinding{

    /**
     * Nothing in this class assigns this field, so it stays null until a subclass or caller sets
     * it.
     */
    public PayNowViewModel mViewModel;

    public final SpButton cancelButton;

    public final SpButton payButton;

    public final SpTextView descriptionText;

    public final SpTextView noteText;

    public final SpTextView titleText;

    public final SpTextView amountText;
    public final ImageView logoImage;
    public final ImageView statusIcon;

    public final SpTextView footerText;
    public final NestedScrollView scrollContainer;

    /** The layout's id names of views above: the QR code's regenerate button (shown while no QR code is ready), the expiry note and the bank guide texts. */
    public final SpButton buttonRegenerate;
    public final SpTextView textViewExpireMessage;
    public final SpTextView bankGuide;
    public final SpTextView bankGuideFAQ;

    /**
     * Parameters are positional, and their order differs from the field order, starting with
     * titleText and amountText. A caller must follow this parameter list, not the field list.
     */
    public FragmentPayNowBinding(Object _bindingComponent, View _root, int _localFieldCount
       , SpTextView titleText, SpTextView amountText
       , SpTextView textView22, SpTextView textView24
       , SpButton payButton, SpButton cancelButton
       , ImageView logoImage, CardView cardView
       , SpTextView descriptionText, SpTextView textView30
       , SpTextView textView32, SpTextView textView34
       , SpTextView infoText, ImageView statusIcon
       , LinearLayout container, NestedScrollView scrollContainer
       , SpTextView footerText, SpTextView tipText
       , SpTextView noteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.payButton = payButton;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.titleText = titleText;
        this.amountText = amountText;
        this.logoImage = logoImage;
        this.statusIcon = statusIcon;
        this.footerText = footerText;
        this.scrollContainer = scrollContainer;
        // These four fields hold the same objects as cancelButton, noteText, titleText and
        // amountText. A change made through either name affects one view.
        this.buttonRegenerate = cancelButton;
        this.textViewExpireMessage = noteText;
        this.bankGuide = titleText;
        this.bankGuideFAQ = amountText;
    }
}
