/*
 * Declares the abstract binding for a card that shows a dashboard goal item. The subclass finds
 * the card, two images, a progress bar and five text views, and passes them to the constructor,
 * which keeps them as final fields. The subclass also supplies setViewModel, which binds the item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.listitems.GoalsDashboardItem;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public GoalsDashboardItem viewModel;
    public final CardView cardView;
    public final ImageView imageView;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final SpTextView titleText;
    public final SpTextView subtitleText;
    public final SpTextView valueText;
    public final SpTextView detailText;
    public final SpTextView footerText;

    /**
     * Stores each view reference as given once the base binding is set up. The index argument goes
     * straight to ViewDataBinding.
     */
    public CardLayoutBinding(Object component, View view, int index, CardView cardView,
            ImageView imageView, ImageView iconView, ProgressBar progressBar, SpTextView titleText,
            SpTextView subtitleText, SpTextView valueText, SpTextView detailText,
            SpTextView footerText) {
        super(component, view, index);
        this.cardView = cardView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
    public abstract void setViewModel(GoalsDashboardItem viewModel);
}
