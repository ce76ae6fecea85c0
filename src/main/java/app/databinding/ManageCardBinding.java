/*
 * Holds the manage-card screen's view references and its ManageCardViewModel for subclasses to
 * bind. The constructor fills its fields by position, under names that differ from the
 * parameters'. For example, payOption becomes buttonRemove and removeCard becomes
 * buttonSetAsDefault, so a caller must match arguments by position, not by name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Base for the manage-card screen's bindings, its fields named as ManageCardFragmentV2 reads them.
 * cardFront, icPaymentIcon, status, paymentText and textTitle are accepted but not stored, so
 * subclasses cannot reach them through this class.
 */
public abstract class ManageCardBinding extends ViewDataBinding {

    /**
     * Not final, and not set by this class's constructor.
     */
    public ManageCardViewModel viewModel;
    public final SpButton buttonRemove;
    public final SpButton buttonSetAsDefault;
    public final CardView cardViewRecurringPayment;
    public final ImageView imageView;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final SpTextView textCardHolder;
    public final SpTextView textExpiry;
    public final SpTextView textViewDefault;
    public final SpTextView textLabelTwo;
    public final SpTextView textViewMaintenance;
    public final SpTextView textLabelThree;
    public final SpTextView textViewUnavailable;

    /**
     * Other parameters that fill fields under different names are cardInformation into
     * cardViewRecurringPayment, textLabelOne into textViewDefault, textValue into
     * textViewMaintenance, paymentLabel into textLabelThree and textTransaction into
     * textViewUnavailable.
     */
    public ManageCardBinding(Object component, View root, int localFieldCount
        , SpButton payOption, SpButton removeCard, CardView cardFront, CardView cardInformation,
        ImageView icPaymentIcon, ImageView imageView, NestedScrollView scrollView, Group status,
        RecyclerView recyclerView, SpTextView textCardHolder, SpTextView textExpiry,
        SpTextView textLabelOne, SpTextView textLabelTwo, SpTextView paymentText,
        SpTextView textValue, SpTextView paymentLabel, SpTextView textTitle,
        SpTextView textTransaction) {
        // localFieldCount is passed to ViewDataBinding before any field is set.
        super(component, root, localFieldCount);
        this.buttonRemove = payOption;
        this.buttonSetAsDefault = removeCard;
        this.cardViewRecurringPayment = cardInformation;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.textCardHolder = textCardHolder;
        this.textExpiry = textExpiry;
        this.textViewDefault = textLabelOne;
        this.textLabelTwo = textLabelTwo;
        this.textViewMaintenance = textValue;
        this.textLabelThree = paymentLabel;
        this.textViewUnavailable = textTransaction;
    }
}
