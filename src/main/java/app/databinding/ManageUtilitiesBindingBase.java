/*
 * Abstract data binding that stores the tab row and two included
 * LayoutManageSharedUtilitiesBinding instances. It leaves setViewModel to the subclass. The two
 * includes are separate bindings, each with its own view model field, so the subclass decides
 * which of them receives the model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;

/**
 * Views of fragment_manage_shared_utilities that ManageSharedUtilitiesFragment reaches: the tab
 * row and the two included parts of layout_manage_shared_utilities.
 */
public abstract class ManageUtilitiesBindingBase extends ViewDataBinding {

    /**
     * This field is public and not final. Nothing in this class writes it, so it holds whatever
     * the subclass's setViewModel assigns, and it is null until then.
     */
    public ManageUtilitiesViewModel mViewModel;
    public final TabLayout tabNavigator;
    public final LayoutManageSharedUtilitiesBinding includedToolbar;
    public final LayoutManageSharedUtilitiesBinding includedContent;

    protected ManageUtilitiesBindingBase(Object bindingComponent, View root, int localFieldCount,
            TabLayout tabNavigator, LayoutManageSharedUtilitiesBinding includedToolbar, LayoutManageSharedUtilitiesBinding includedContent) {
        super(bindingComponent, root, localFieldCount);
        this.tabNavigator = tabNavigator;
        this.includedToolbar = includedToolbar;
        this.includedContent = includedContent;
    }

    public abstract void setViewModel(ManageUtilitiesViewModel viewModel);
}
