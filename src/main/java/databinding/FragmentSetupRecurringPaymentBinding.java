/*
 * Binds the recurring-payment setup layout, whose root is a NestedScrollView, to its eight
 * required child views. bind resolves them in a fixed order and either builds the binding with all
 * of them or throws a NullPointerException naming the first one absent. inflate creates the view
 * tree and delegates to bind. The constructor is private, so every instance comes from bind and
 * holds only non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.ScamAlertBannerView;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_setup_recurring_payment: the card and premises fields with their
 * error texts, the recurring payment texts, the scam alert banner and the submit button.
 */
public final class FragmentSetupRecurringPaymentBinding implements ViewBinding {

    private final NestedScrollView rootView;

    public final ScamAlertBannerView scamAlertBannerView;

    public final SpButton submitButton;

    public final SpTextView textViewCardDetails;

    public final SpTextView textViewCardDetailsError;

    public final SpTextView textViewPremiseError;

    public final SpTextView textViewRecurringDesc;

    public final SpTextView textViewRecurringLabel;

    public final SpTextView textViewSelectPremises;

    private FragmentSetupRecurringPaymentBinding(NestedScrollView rootView, ScamAlertBannerView scamAlertBannerView,
        SpButton submitButton, SpTextView textViewCardDetails, SpTextView textViewCardDetailsError,
        SpTextView textViewPremiseError, SpTextView textViewRecurringDesc, SpTextView textViewRecurringLabel,
        SpTextView textViewSelectPremises) {
        this.rootView = rootView;
        this.scamAlertBannerView = scamAlertBannerView;
        this.submitButton = submitButton;
        this.textViewCardDetails = textViewCardDetails;
        this.textViewCardDetailsError = textViewCardDetailsError;
        this.textViewPremiseError = textViewPremiseError;
        this.textViewRecurringDesc = textViewRecurringDesc;
        this.textViewRecurringLabel = textViewRecurringLabel;
        this.textViewSelectPremises = textViewSelectPremises;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With attachToRoot false, inflate returns the root itself and still gives it parent's
     * LayoutParams; attaching is done separately and needs a non-null parent.
     */
    public static FragmentSetupRecurringPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setup_recurring_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSetupRecurringPaymentBinding bind(View rootView) {
        // id always holds the last id tried. Each later lookup, and the assignment inside it, runs
        // only if the one before found a view, so when a lookup fails id is left on that view's id
        // and the final throw reports it.
        int id = R.id.scamAlertBannerView;
        ScamAlertBannerView banner = ViewBindings.findChildViewById(rootView, id);
        // Example: with the banner present but no submit button, id becomes R.id.submitButton and
        // submit is null. The block below is then skipped, and the message names submitButton.
        SpButton submit = banner == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.submitButton);
        if (submit != null) {
            SpTextView card = ViewBindings.findChildViewById(rootView, id = R.id.textViewCardDetails);
            // If textViewCardDetails is missing, card is null and all five lookups below are
            // skipped, which keeps id at R.id.textViewCardDetails.
            SpTextView cardError = card == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.textViewCardDetailsError);
            SpTextView premiseError = cardError == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.textViewPremiseError);
            SpTextView desc = premiseError == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.textViewRecurringDesc);
            SpTextView label = desc == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.textViewRecurringLabel);
            SpTextView premises = label == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.textViewSelectPremises);
            // premises is non-null only when every earlier lookup succeeded, so this single test
            // covers all six text views.
            if (premises != null) {
                return new FragmentSetupRecurringPaymentBinding((NestedScrollView) rootView, banner, submit, card,
                    cardError, premiseError, desc, label, premises);
            }
        }
        // This line is reached from a missing banner or submit button as well as from a missing
        // text view. getResourceName gives the full name, such as package:id/textViewPremiseError.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
