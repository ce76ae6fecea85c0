/*
 * Wraps the views of a summary card layout. The constructor takes the card's full view set and
 * keeps the root, the broadcast, title and secondary detail texts, the detail Group and the two
 * property buttons as final fields. getRoot returns the root to satisfy RootBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import views.RootBinding;

public final class CardSummaryBinding implements RootBinding {
    public final ConstraintLayout rootView;

    public final SpTextView broadcastText;
    public final SpTextView secondaryDetail;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call
     * here shows or hides all the detail views together.
     */
    public final Group detailGroup;
    public final SpTextView titleText;
    public final SpButton primaryPropertyButton;
    public final SpButton secondaryPropertyButton;

    public CardSummaryBinding(ConstraintLayout rootView, SpTextView broadcastText,
                               CardView rootCard, SpTextView footerText, SpTextView tertiaryDetail,
                               SpTextView secondaryDetail, ImageView iconView, Group detailGroup,
                               SpTextView titleText, SpTextView primaryDetail, SpButton primaryPropertyButton,
                               SpButton secondaryPropertyButton, View contentView) {
        this.rootView = rootView;
        this.broadcastText = broadcastText;
        this.secondaryDetail = secondaryDetail;
        this.detailGroup = detailGroup;
        this.titleText = titleText;
        this.primaryPropertyButton = primaryPropertyButton;
        this.secondaryPropertyButton = secondaryPropertyButton;
    }

    @Override
    public View getRoot() {
        // Always the ConstraintLayout passed to the constructor.
        return rootView;
    }
}
