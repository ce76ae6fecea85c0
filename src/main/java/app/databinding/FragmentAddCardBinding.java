/*
 * Gives the add-card form typed access to its views: the card number, holder, expiry and CVV
 * inputs with their labels and example texts, the card logo, the card number scan text, the
 * placement banner, the scroll view and the save button. The constructor only stores what it is
 * given; finding the views, and the order of doing so, belong to the code that builds it. Both
 * rootView and addCardLayout are typed TapSafeFrameLayout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.TapSafeFrameLayout;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

/**
 * The views of fragment_add_card (the add-card form), in the order AddCardFragment finds them; the
 * root is also addCardLayout.
 */
public final class FragmentAddCardBinding implements ViewBinding {
    /**
     * Backs getRoot; when the same view is passed for both rootView and addCardLayout, the two
     * fields name one view, and changes made through either show in both.
     */
    @NonNull private final TapSafeFrameLayout rootView;
    @NonNull public final ConstraintLayout addCardContainer;
    @NonNull public final TapSafeFrameLayout addCardLayout;
    @NonNull public final SpButton buttonSaveCard;
    @NonNull public final SpTextView cardHolderExample;
    @NonNull public final SpTextView cardNumberExample;
    @NonNull public final SpTextView cvvExample;
    /**
     * The four inputs are all SpEditText and their labels and examples are all SpTextView, so
     * within each group argument position is the only thing tying a view to its field.
     */
    @NonNull public final SpEditText editTextCardHolder;
    @NonNull public final SpEditText editTextCardNumber;
    @NonNull public final SpEditText editTextCvv;
    @NonNull public final SpEditText editTextExpiryDate;
    @NonNull public final SpTextView expiryDateExample;
    @NonNull public final ImageView imageViewCreditCardLogo;
    @NonNull public final CarouselBannerAutoSlidingView placementBannerView;
    @NonNull public final ScrollView scrollViewCard;
    @NonNull public final SpTextView textViewCardHolderLabel;
    @NonNull public final SpTextView textViewCardNumberLabel;
    @NonNull public final SpTextView textViewCardNumberScan;
    @NonNull public final SpTextView textViewCvvLabel;
    @NonNull public final SpTextView textViewExpiryDateLabel;

    public FragmentAddCardBinding(@NonNull TapSafeFrameLayout rootView, @NonNull ConstraintLayout addCardContainer,
            @NonNull TapSafeFrameLayout addCardLayout, @NonNull SpButton buttonSaveCard,
            @NonNull SpTextView cardHolderExample, @NonNull SpTextView cardNumberExample,
            @NonNull SpTextView cvvExample, @NonNull SpEditText editTextCardHolder,
            @NonNull SpEditText editTextCardNumber, @NonNull SpEditText editTextCvv,
            @NonNull SpEditText editTextExpiryDate, @NonNull SpTextView expiryDateExample,
            @NonNull ImageView imageViewCreditCardLogo, @NonNull CarouselBannerAutoSlidingView placementBannerView,
            @NonNull ScrollView scrollViewCard, @NonNull SpTextView textViewCardHolderLabel,
            @NonNull SpTextView textViewCardNumberLabel, @NonNull SpTextView textViewCardNumberScan,
            @NonNull SpTextView textViewCvvLabel, @NonNull SpTextView textViewExpiryDateLabel) {
        this.rootView = rootView;
        this.addCardContainer = addCardContainer;
        this.addCardLayout = addCardLayout;
        this.buttonSaveCard = buttonSaveCard;
        this.cardHolderExample = cardHolderExample;
        this.cardNumberExample = cardNumberExample;
        this.cvvExample = cvvExample;
        this.editTextCardHolder = editTextCardHolder;
        this.editTextCardNumber = editTextCardNumber;
        this.editTextCvv = editTextCvv;
        this.editTextExpiryDate = editTextExpiryDate;
        this.expiryDateExample = expiryDateExample;
        this.imageViewCreditCardLogo = imageViewCreditCardLogo;
        this.placementBannerView = placementBannerView;
        this.scrollViewCard = scrollViewCard;
        this.textViewCardHolderLabel = textViewCardHolderLabel;
        this.textViewCardNumberLabel = textViewCardNumberLabel;
        this.textViewCardNumberScan = textViewCardNumberScan;
        this.textViewCvvLabel = textViewCvvLabel;
        this.textViewExpiryDateLabel = textViewExpiryDateLabel;
    }

    /**
     * Returns the root with its own type so callers can use TapSafeFrameLayout members without a
     * cast.
     */
    @Override
    @NonNull
    public TapSafeFrameLayout getRoot() {
        return rootView;
    }
}
