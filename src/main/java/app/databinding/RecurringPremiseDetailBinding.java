/*
 * Carries the views of one recurring premise screen: its root, the premise name and type texts and
 * the remove button. They are passed in already found and stored as given.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of one recurring premise's screen (fragment_recurring_premise_detail): its address,
 * its utilities and the remove button.
 */
public final class RecurringPremiseDetailBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SpButton buttonRemovePremise;

    public final SpTextView textViewPremiseName;

    public final SpTextView textViewType;

    /**
     * Stores the views without checking them, so a null argument shows up only when that field is
     * used.
     */
    public RecurringPremiseDetailBinding(ConstraintLayout rootView, SpButton buttonRemovePremise,
            SpTextView textViewPremiseName, SpTextView textViewType) {
        this.rootView = rootView;
        this.buttonRemovePremise = buttonRemovePremise;
        this.textViewPremiseName = textViewPremiseName;
        this.textViewType = textViewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
