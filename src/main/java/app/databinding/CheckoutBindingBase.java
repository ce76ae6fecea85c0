/*
 * Base for the generated data binding of a checkout screen, keeping the item RecyclerView and
 * submit button from the views a subclass passes in, plus a slot for the CheckoutViewModel the
 * binding reads.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class CheckoutBindingBase extends ViewDataBinding {
    public final RecyclerView itemList;
    public final SpButton submitButton;
    public CheckoutViewModel viewModel;

    public CheckoutBindingBase(Object obj, View view, int i, SpButton spButton, NestedScrollView nestedScrollView, RecyclerView recyclerView, SpTextView spTextView, View view2) {
        // ViewDataBinding receives the binding component, the root view and the count of observed
        // local fields.
        super(obj, view, i);
        this.submitButton = spButton;
        this.itemList = recyclerView;
    }
}
