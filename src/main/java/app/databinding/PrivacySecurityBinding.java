/*
 * Abstract data binding that holds a RecyclerView and a slot for the privacy and security view
 * model, passing the root and local field count through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.PrivacySecurityViewModel;

public abstract class PrivacySecurityBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public PrivacySecurityViewModel viewModel;

    public PrivacySecurityBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
