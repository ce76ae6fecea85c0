/*
 * Abstract data-binding holder for a card layout. The constructor hands obj, view and i to
 * ViewDataBinding and keeps four of the passed views in final fields. mViewModel is a public
 * SusGoalItem slot for the bound item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.listitems.SusGoalItem;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ChartCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final ConstraintLayout layoutContainer;
    public SusGoalItem mViewModel;
    public final SpTextView textView;

    public ChartCardBinding(Object obj, View view, int i, SpTextView headerText, CardView topCard, CardView cardView, CardView bottomCard, ImageView imageView, ConstraintLayout layoutContainer, ImageView iconView, SpTextView textView, SpTextView captionText) {
        // ViewDataBinding takes these as the binding component, the root view and the number of
        // observed local fields.
        super(obj, view, i);
        this.cardView = cardView;
        this.imageView = imageView;
        this.layoutContainer = layoutContainer;
        this.textView = textView;
    }
}
