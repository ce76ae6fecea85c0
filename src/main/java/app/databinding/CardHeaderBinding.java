/*
 * Abstract data-binding base for a card header. The constructor receives the card container and
 * three text views and keeps the container, title and subtitle as public fields. Subclasses must
 * implement setViewModel to attach a ProfileUtilitiesUIModel.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.model2.ProfileUtilitiesUIModel;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class CardHeaderBinding extends ViewDataBinding {

    public final CardView cardContainer;
    public final SpTextView labelSubtitle;
    public final SpTextView labelTitle;
    /**
     * Public and non-final, so it may be null until a subclass's setViewModel assigns it.
     */
    public ProfileUtilitiesUIModel viewModel;

    public CardHeaderBinding(Object o, View view, int i, CardView cardContainer, View overlay, View separator, SpTextView labelTitle, SpTextView labelSubtitle, SpTextView labelHeader) {
        super(o, view, i);
        this.cardContainer = cardContainer;
        this.labelSubtitle = labelSubtitle;
        this.labelTitle = labelTitle;
    }

    public abstract void setViewModel(ProfileUtilitiesUIModel viewModel);
}
