/*
 * Declares the view references that a subscription detail screen's binding exposes: three included
 * text-field bindings, a payment method widget, five text views and a view model slot. The
 * constructor hands the root and the observed-field count to ViewDataBinding, then stores the
 * references once. The class is abstract, so a subclass must supply the ViewDataBinding methods
 * that do the binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel;
import sg.com.brilalor.spservices.widget.PaymentMethodInfo;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class FragmentEvSubscriptionDetailBinding extends ViewDataBinding {
    public final TextFieldsBinding paymentDefault;
    public final PaymentMethodInfo paymentMethodInfo;
    public final TextFieldsBinding paymentSecondary;
    public final TextFieldsBinding paymentTertiary;
    /**
     * This field is neither final nor set by the constructor, so it is null until something
     * assigns it, and readers must allow for that.
     */
    public EvSubscriptionDetailsViewModel viewModel;
    public final SpTextView footerText;
    public final SpTextView headerText;
    public final SpTextView noteText;
    public final SpTextView subtitleText;
    public final SpTextView titleText;

    /**
     * n goes straight to ViewDataBinding as the number of observed local fields. The text views
     * arrive in screen order: title, subtitle, header, one that is not kept as a field, footer,
     * then note.
     */
    public FragmentEvSubscriptionDetailBinding(final Object o, final View view, final int n, final Barrier barrier, final View view2, final View view3, final ConstraintLayout constraintLayout, final TextFieldsBinding paymentDefault, final PaymentMethodInfo paymentMethodInfo, final TextFieldsBinding paymentSecondary, final TextFieldsBinding paymentTertiary, final ConstraintLayout constraintLayout2, final SpTextView titleText, final SpTextView subtitleText, final SpTextView headerText, final SpTextView spTextView, final SpTextView footerText, final SpTextView noteText) {
        super(o, view, n);
        this.paymentDefault = paymentDefault;
        this.paymentMethodInfo = paymentMethodInfo;
        this.paymentSecondary = paymentSecondary;
        this.paymentTertiary = paymentTertiary;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.footerText = footerText;
        this.noteText = noteText;
    }
}
