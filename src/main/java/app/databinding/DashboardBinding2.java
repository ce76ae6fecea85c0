/*
 * Holds typed references to the views of a dashboard card layout so that a data binding subclass
 * can fill them. The constructor hands the binding component, the root and the local field count
 * to ViewDataBinding, then stores each view it keeps in a public final field. mViewModel is public
 * and mutable, and nothing in this class reads it. Any transfer from the view model to the views
 * has to come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.items.DashboardViewModel;
import sg.com.brilalor.spservices.widget.NumberProgressBar;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Declared abstract because the ViewDataBinding callbacks such as executeBindings and setVariable
 * are left to concrete subclasses.
 */
public abstract class DashboardBinding2 extends ViewDataBinding {

    /**
     * Starts as null, and nothing here assigns it or reacts when it changes.
     */
    public DashboardViewModel mViewModel;

    public final ConstraintLayout cardView;

    public final AppCompatImageView fuelsaverIcon;

    public final AppCompatImageView smsIcon;

    public final ImageView chevronIcon;

    public final AppCompatImageView notificationHint;

    public final ImageView infoIcon;

    public final LinearLayout progressLayout;

    public final NumberProgressBar progressBar;

    public final SpTextView subtitleText;

    public final SpTextView dateText;

    public final SpTextView amountText;

    public final SpTextView valueText;

    public final SpTextView actionText;

    public final SpTextView encText;

    public final SpTextView titleText;

    public final SpTextView footerText;

    public final SpTextView labelText;

    public final View dividerView;

    public final LinearLayout footerLayout;

    // some of the views passed in are not kept as fields
    public DashboardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout cardView
        , AppCompatImageView fuelsaverIcon
        , ImageView ignoredIcon
        , AppCompatImageView smsIcon
        , ImageView chevronIcon
        , AppCompatImageView notificationHint
        , ImageView infoIcon
        , ImageView ignoredImage
        , LinearLayout progressLayout
        , NumberProgressBar progressBar
        , SpTextView ignoredTitle
        , SpTextView ignoredSubtitle
        , SpTextView subtitleText
        , SpTextView dateText
        , SpTextView amountText
        , SpTextView valueText
        , SpTextView actionText
        , SpTextView encText
        , SpTextView titleText
        , SpTextView footerText
        , SpTextView labelText
        , View dividerView
        , LinearLayout footerLayout
    ) {
        // The arguments are positional and many share a type, so a subclass that passes views in a
        // different order still compiles but wires the wrong widgets to these fields.
        super(_bindingComponent, _root, _localFieldCount);
        // All stored views are final, so a binding keeps the same widgets for its whole lifetime.
        this.cardView = cardView;
        this.fuelsaverIcon = fuelsaverIcon;
        this.smsIcon = smsIcon;
        this.chevronIcon = chevronIcon;
        this.notificationHint = notificationHint;
        this.infoIcon = infoIcon;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.valueText = valueText;
        this.actionText = actionText;
        this.encText = encText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
    }

}
