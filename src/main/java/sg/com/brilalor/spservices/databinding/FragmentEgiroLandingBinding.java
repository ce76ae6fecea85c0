/*
 * Wraps the eGIRO landing layout's two views in a data binding with no variables and no observed
 * fields, so the binding lifecycle methods below do nothing.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;

/**
 * Binding of layout/fragment_egiro_landing (EGiroLandingFragment): the placeholder of the states that
 * keep eGIRO from opening, and the container of its web page. It binds no variables.
 */
public class FragmentEgiroLandingBinding extends ViewDataBinding {

    public final FrameLayout containerWebView;

    public final LayoutServicesPlaceholderBinding layoutServicePlaceholder;

    public FragmentEgiroLandingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields; with none, there is nothing for
        // onFieldChange to watch.
        super(bindingComponent, root, 0);
        containerWebView = root.findViewById(R.id.containerWebView);
        layoutServicePlaceholder = LayoutServicesPlaceholderBinding.bind(root.findViewById(R.id.layoutServicePlaceholder));
        // Clearing the plain tag removes the layout marker that EgiroDataBinderMapper checked. The
        // keyed tag R.id.dataBinding then stores this instance on the root, so the framework can
        // find the binding from the view later.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
