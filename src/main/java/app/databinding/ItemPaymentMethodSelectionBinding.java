/*
 * Abstract data binding base for a payment method selection row. It keeps ten view references plus
 * the bound model, and leaves the actual binding to a subclass. The constructor passes the binding
 * component, the root and the local field count to ViewDataBinding, then stores each view once.
 * setModel is the single hook declared here for supplying the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.model2.PaymentMethodSelectionModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ItemPaymentMethodSelectionBinding extends ViewDataBinding {

    /**
     * Public and mutable; nothing in this class assigns it, so it holds whatever a subclass or
     * caller puts there.
     */
    public PaymentMethodSelectionModel mModel;

    public final ImageView arrowIcon;

    public final Group detailsGroup;

    public final ImageView iconView;

    public final ImageView statusIcon;

    public final SpTextView amountText;

    public final SpTextView dateText;

    public final SpTextView footerText;

    public final SpTextView subtitleText;

    public final SpTextView titleText;

    public final SpTextView valueText;

    public ItemPaymentMethodSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowIcon
        , Group detailsGroup
        , ImageView iconView
        , ImageView statusIcon
        , SpTextView amountText
        , SpTextView dateText
        , SpTextView footerText
        , SpTextView subtitleText
        , SpTextView titleText
        , SpTextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.detailsGroup = detailsGroup;
        this.iconView = iconView;
        this.statusIcon = statusIcon;
        this.amountText = amountText;
        this.dateText = dateText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Lets callers supply the row's model through this base type without knowing the concrete
     * binding class.
     */
    public abstract void setModel(PaymentMethodSelectionModel model);

}
